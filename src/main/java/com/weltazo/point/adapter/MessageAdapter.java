/*
 * Binds the user's notifications to list rows. Each row shows the sender's avatar, the related
 * photo thumbnail, the nickname with the time, and two lines of text chosen by the message type.
 * Rows are recycled through a MessageViewHolder kept in the view tag. Tapping the thumbnail opens
 * the photo through MessageImageClickListener.
 */
package com.weltazo.point.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltazo.point.R;
import com.weltazo.point.bean.UserMessage;
import com.weltazo.point.util.ImageLoader;
import com.weltazo.point.util.StringUtil;
import com.weltazo.point.util.TextCodec;
import com.weltazo.point.widget.RoundImageView;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<UserMessage> messages;
	private ImageLoader imageLoader;
	Context context;

	public MessageAdapter(List<UserMessage> messages, Context context) {
		this.messages = messages;
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader();
	}

	public List<UserMessage> getMessages() {
		return messages;
	}

	public void setMessages(List<UserMessage> messages) {
		this.messages = messages;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public int getCount() {
		// A null list counts as empty. getItem has no such guard, so it expects a position below
		// this count.
		return messages == null ? 0 : messages.size();
	}

	public Object getItem(int position) {
		return messages.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		MessageViewHolder holder;
		// A fresh row is inflated and its views are looked up once. A recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.messege_item, null);
			holder = new MessageViewHolder();
			holder.headImage = (RoundImageView) convertView.findViewById(R.id.msg_headImageView);
			holder.nicknameText = (TextView) convertView.findViewById(R.id.msg_nickname_textView);
			holder.infoText = (TextView) convertView.findViewById(R.id.msg_info_textView);
			holder.infoText2 = (TextView) convertView.findViewById(R.id.msg_info_textView2);
			holder.pictureImage = (ImageView) convertView.findViewById(R.id.pictureImageView);
			holder.timeText = (TextView) convertView.findViewById(R.id.msg_time_textView);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}

		final UserMessage item = (UserMessage) getItem(position);
		imageLoader.showImage(item.getFromUserPicUrl(), holder.headImage);
		imageLoader.showImage(item.getPhotoSmallUrl(), holder.pictureImage);

		holder.nicknameText.setText(item.getFromUserNickName() + "  " + StringUtil.formatTime(item.getDateTime()));

		// Type 4 is a liked comment, 1 a liked post, and 3 a reply that quotes the original
		// comment with the reply below it. Any other type is a new comment on the post.
		if(item.getMessageType() == 4)
    	{
    		holder.infoText.setText("赞了您发布的评论");
    		holder.infoText2.setText(TextCodec.decode(item.getAdmireComments()));
    	}else if(item.getMessageType() == 1)
    	{
    		holder.infoText.setText("赞了您发布的该内容");
    		// Cleared so a recycled row does not keep the second line of the message it showed
    		// before.
    		holder.infoText2.setText("");
    	}else if(item.getMessageType() == 3)
    	{
    		holder.infoText.setText("回复了您的评论" + " \"" + TextCodec.decode(item.getComments()) + "\"");
    		holder.infoText2.setText(TextCodec.decode(item.getReplyComments()));
    	}else
    	{
    		holder.infoText.setText("评论了您发布的该内容");
    		holder.infoText2.setText(TextCodec.decode(item.getComments()));
    	}

    	holder.timeText.setText(StringUtil.formatTime(item.getDateTime()));
		// A new listener is set on each bind so a recycled row opens the photo of its current
		// message.
		holder.pictureImage.setOnClickListener(new MessageImageClickListener(this, item));

		return convertView;
	}

	public class MessageViewHolder {
		RoundImageView headImage;
		TextView nicknameText;
		TextView infoText;
		TextView infoText2;
		TextView timeText;
		ImageView pictureImage;
	}
}
