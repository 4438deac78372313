/*
 * Shows photo cards two per list row, each half with the card's picture and a shortened first
 * comment. Tapping a half opens MainPhotoHActivity on that card. Row r covers cards 2r and 2r+1;
 * the click listeners receive r and turn it back into a card index. They also carry the query set
 * with setType into the activity.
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
import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Query;
import com.weltazo.point.util.ImageLoader;
import com.weltazo.point.util.StringUtil;
import com.weltazo.point.util.TextCodec;

import java.util.List;

public class PhotoListAdapter extends BaseAdapter {
	/**
	 * Package-visible so the click listeners can pass the whole list on to the activity.
	 */
	List<Card> items;
	private ImageLoader imageLoader;
	private LayoutInflater inflater;
	Context context;
	/**
	 * Stays null until setType is called, and is passed on to the activity as it is.
	 */
	Query type;

	public PhotoListAdapter(Context context, List<Card> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader();
	}

	public int getCount() {
		// Rounds up, so 7 cards give 7/2 + 1 = 4 rows.
		return (items == null) ? 0 : items.size() % 2 == 0 ? (items.size() / 2) : (items.size() / 2 + 1);
	}

	public Object getItem(int position) {
		// Returns the row index rather than a card.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		PhotoListViewHolder holder;
		if (convertView == null) {
			Log.d("shantest", "convertView == null ");
			convertView = inflater.inflate(R.layout.photo_list_item, null);
			holder = new PhotoListViewHolder();
			holder.leftImage = (ImageView) convertView.findViewById(R.id.item_image);
			holder.leftText = (TextView) convertView.findViewById(R.id.item_text);
			holder.rightImage = (ImageView) convertView.findViewById(R.id.item_image1);
			holder.rightText = (TextView) convertView.findViewById(R.id.item_text1);
			holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.right_linear);
			holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.leftLinear);
			convertView.setTag(holder);
		} else {
			Log.d("shantest", "convertView != null ");
			holder = (PhotoListViewHolder) convertView.getTag();
		}

		final Card leftItem = this.getLeftItem(position);
		// The big picture is used when a card has no small picture url.
		if(StringUtil.isEmpty(leftItem.getSmallPicUrl())) {
			imageLoader.showImage(leftItem.getBigPicUrl(), holder.leftImage);
		}else {
			imageLoader.showImage(leftItem.getSmallPicUrl(), holder.leftImage);
		}
		// The comment is decoded before truncation, so the cut is made on the decoded text.
		holder.leftText.setText(StringUtil.truncate(TextCodec.decode(leftItem.getFirstComments())));

		final Card rightItem = this.getRightItem(position);
		if (rightItem != null) {
			if(StringUtil.isEmpty(rightItem.getSmallPicUrl())) {
				imageLoader.showImage(rightItem.getBigPicUrl(), holder.rightImage);
			}else {
				imageLoader.showImage(rightItem.getSmallPicUrl(), holder.rightImage);
			}
			holder.rightText.setText(StringUtil.truncate(TextCodec.decode(rightItem.getFirstComments())));
			holder.rightLayout.setVisibility(View.VISIBLE);
		} else {
			// Set in both branches so a recycled row that showed two cards hides its right half on
			// an odd last row.
			holder.rightLayout.setVisibility(View.INVISIBLE);
		}

		holder.leftLayout.setOnClickListener(new PhotoListLeftClickListener(this, position));
		// Both listeners get the row index and turn it into 2r and 2r+1 themselves.
		holder.rightLayout.setOnClickListener(new PhotoListRightClickListener(this, position));

		return convertView;
	}

	public Card getLeftItem(int position) {
		return items.get(position * 2);
	}

	public Card getRightItem(int position) {
		// With 7 cards, row 3 maps to index 6 on the left and, since 7 equals 3*2+1, to null on
		// the right.
		return items.size() == position * 2 + 1 ? null : items.get(position * 2 + 1);
	}

	class PhotoListViewHolder {
		ImageView leftImage;
		TextView leftText;
		ImageView rightImage;
		TextView rightText;
		LinearLayout rightLayout;
		LinearLayout leftLayout;
	}

	public Query getType() {
		return type;
	}

	public void setType(Query type) {
		this.type = type;
	}
}
