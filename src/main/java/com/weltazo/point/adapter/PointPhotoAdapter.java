/*
 * Binds photo cards one per list row, each showing the photo's big picture, the poster's avatar
 * and the decoded first comment. Rows are recycled through a holder kept in the view tag. The
 * query stored by setType is only held for callers and is not read while binding.
 */
package com.weltazo.point.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltazo.point.R;
import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Query;
import com.weltazo.point.util.ImageLoader;
import com.weltazo.point.util.TextCodec;
import com.weltazo.point.widget.RoundImageView;

import java.util.List;

public class PointPhotoAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Card> items;
	private ImageLoader imageLoader;
	private Context context;
	private Query type;

	public PointPhotoAdapter(Context context, List<Card> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader();
	}

	public int getCount() {
		// A null list counts as empty. getItem is unguarded and expects a position below this
		// count.
		return items == null ? 0 : items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		PointPhotoViewHolder holder;
		// Views are looked up only when a new row is inflated; a reused row takes them from the
		// holder in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.point_photo_item, null);
			holder = new PointPhotoViewHolder();
			holder.photoImage = (RoundImageView) convertView.findViewById(R.id.imageView);
			holder.headImage = (RoundImageView) convertView.findViewById(R.id.head_imageView);
			holder.firstCommentText = (TextView) convertView.findViewById(R.id.firstcomment_textView);
			convertView.setTag(holder);
		} else {
			holder = (PointPhotoViewHolder) convertView.getTag();
		}

		// The cast holds because getItem returns the card itself, unlike in the two-per-row
		// adapters.
		final Card item = (Card) getItem(position);
		// 显示图片
		imageLoader.showImage(item.getBigPicUrl(), holder.photoImage);
		// 显示头像
		imageLoader.showImage(item.getUserPicUrl(), holder.headImage);
		// 显示第一条评论
		holder.firstCommentText.setText(TextCodec.decode(item.getFirstComments()));

		return convertView;
	}

	class PointPhotoViewHolder {
		RoundImageView photoImage;
		RoundImageView headImage;
		TextView firstCommentText;
	}

	public Query getType() {
		return type;
	}

	public void setType(Query type) {
		this.type = type;
	}
}
