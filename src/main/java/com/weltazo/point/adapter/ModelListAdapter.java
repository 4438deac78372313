/*
 * Lays out templates two per list row, each half showing a template's big picture and decoded
 * description. Tapping a half hands that template to Navigator.openPostPicture. Row r maps to
 * items 2r and 2r+1, and the right half is hidden when the list has an odd length.
 */
package com.weltazo.point.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltazo.point.R;
import com.weltazo.point.bean.Template;
import com.weltazo.point.util.ImageLoader;
import com.weltazo.point.util.TextCodec;

import java.util.List;

public class ModelListAdapter extends BaseAdapter {
	private List<Template> items;
	private ImageLoader imageLoader;
	private LayoutInflater inflater;
	Context context;

	public ModelListAdapter(Context context, List<Template> items) {
		this.context = context;
		this.items = items;
		imageLoader = new ImageLoader();
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		// Rounds up: 5 templates give 5/2 + 1 = 3 rows, and 4 give 2.
		return (items == null) ? 0 : items.size() % 2 == 0 ? items.size() / 2 : items.size() / 2 + 1 ;
	}

	/**
	 * Returns the row index, not a template; callers use getLeftItem and getRightItem for the
	 * data.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ModelListViewHolder holder;
		if (convertView == null) {
			Log.d("shantest", "convertView == null ");
			convertView = inflater.inflate(R.layout.model_list_item, null);
			holder = new ModelListViewHolder();
			holder.leftImage = (ImageView) convertView.findViewById(R.id.item_image);
			holder.rightImage = (ImageView) convertView.findViewById(R.id.item_image1);
			holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.right_linear);
			holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.leftLinear);
			holder.leftText = (TextView) convertView.findViewById(R.id.item_text);
			holder.rightText = (TextView) convertView.findViewById(R.id.item_text1);
			convertView.setTag(holder);
		} else {
			Log.d("shantest", "convertView != null ");
			holder = (ModelListViewHolder) convertView.getTag();
		}

		Template leftItem = this.getLeftItem(position);
		imageLoader.showImage(leftItem.getBigPicUrl(), holder.leftImage);
		holder.leftText.setText(TextCodec.decode(leftItem.getModelDesc()));

		final Template rightItem = this.getRightItem(position);
		// Visibility is set in both branches, so a recycled row that last showed two templates
		// hides its right half for an odd last item.
		if (rightItem != null) {
			imageLoader.showImage(rightItem.getBigPicUrl(), holder.rightImage);
			holder.rightText.setText(TextCodec.decode(rightItem.getModelDesc()));
			holder.rightLayout.setVisibility(View.VISIBLE);
		} else {
			holder.rightLayout.setVisibility(View.INVISIBLE);
		}

		holder.leftLayout.setOnClickListener(new ModelLeftClickListener(this, leftItem));
		// On an odd last row rightItem is null, and its half has been made invisible above.
		holder.rightLayout.setOnClickListener(new ModelRightClickListener(this, rightItem));

		return convertView;
	}

	public Template getLeftItem(int position) {
		return items.get(position * 2);
	}

	public Template getRightItem(int position) {
		// Null only when 2r+1 equals the size: with 5 items, row 2 gets index 4 on the left and
		// null on the right.
		return items.size() == position * 2 + 1 ? null : items
				.get(position * 2 + 1);
	}

	class ModelListViewHolder {
		ImageView leftImage;
		TextView leftText;
		ImageView rightImage;
		TextView rightText;
		LinearLayout rightLayout;
		LinearLayout leftLayout;
	}
}
