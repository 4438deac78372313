/*
 * Binds each comment Item to a recycled row and marks rows that were already admired, using the
 * ids stored on the device. getView reuses a CommentViewHolder kept in the row's tag and loads the
 * avatar through ImageLoader. It works out the admire icon and count from the admire_comment_ids
 * property, read through PointApplication. Clicks on the admire area go to CommentAdmireListener,
 * which gets this adapter, the comment and the holder.
 */
package com.weltazo.point.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltazo.point.R;
import com.weltazo.point.application.PointApplication;
import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Item;
import com.weltazo.point.util.ImageLoader;

import java.util.List;

/**
 * Comment list adapter for one topic. Each row shows avatar, text, admire count and name, and its
 * admire area records an admire.
 */
public class CommentListAdapter extends BaseAdapter {
    Context context;
    /**
     * Source of the stored property read on every bind. getView looks it up each time rather than
     * caching it, so a newly added id shows on the next redraw.
     */
    PointApplication app;
    private LayoutInflater inflater;
    private List<Item> comments;
    /**
     * Null until setTopic is called; nothing in this adapter sets it otherwise.
     */
    Card topic;
    private ImageLoader imageLoader;

    public CommentListAdapter(List<Item> comments, Context context,
                           PointApplication app) {
        this.comments = comments;
        this.context = context;
        this.app = app;
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader();
    }

    @Override
    public int getCount() {
        if (comments == null)
            return 0;
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;

        if (convertView == null) {
            // Inflated without a parent, so the list does not apply the layout params of the row
            // root.
            convertView = inflater.inflate(R.layout.comment_item, null);
            holder = new CommentViewHolder();
            holder.avatar = (ImageView) convertView
                    .findViewById(R.id.rightheadImageView);
            holder.contentText = (TextView) convertView
                    .findViewById(R.id.rightheadTextView);
            holder.zanIcon = (ImageView) convertView
                    .findViewById(R.id.zan_rightComment_imageView);
            holder.zanCountText = (TextView) convertView
                    .findViewById(R.id.rightcomment_zanNum_textView);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.nameTextView);

            holder.zanLayout = (LinearLayout) convertView.findViewById(R.id.zan_item);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        // Every field is rebound on each call, because a recycled view still holds the previous
        // row's values.
        Item comment = (Item) getItem(position);
        imageLoader.showImage(comment.getUserPicUrl(), holder.avatar);
        holder.contentText.setText(comment.getComment());
        // getAdmire is shown as it is here; the admired branch below may overwrite it.
        holder.zanCountText.setText(comment.getAdmire());
        holder.nameText.setText(comment.getUserName());

        // Admired comment ids are kept locally as one comma-separated property, which
        // CommentAdmireListener appends to.
        String ids = app.getProperty("admire_comment_ids");
        // Putting a comma in front of ids and another after the id makes this a whole-token match.
        // With ids "12,5,", the id 5 matches ",5," but the id 2 does not, since ",12,5," contains
        // no ",2,". Each stored id must therefore be followed by a comma to be found.
        if (comment.getId() != null && ids != null && ("," + ids).contains("," + comment.getId() + ",")) {
            holder.zanIcon.setImageResource(R.drawable.zan3_red);
            // An admired comment shows its stored count plus one, e.g. "4" shows 5. A count that
            // is not an integer keeps the raw text set above.
            try {
                holder.zanCountText.setText(String.valueOf(Integer.parseInt(comment.getAdmire()) + 1));
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        } else {
            // Resetting the icon here keeps a recycled row from keeping the red admired icon.
            holder.zanIcon.setImageResource(R.drawable.zan2);
        }

        // A new listener on each bind ties the click to this row's comment and holder.
        holder.zanLayout.setOnClickListener(new CommentAdmireListener(this, comment, holder));

        return convertView;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class CommentViewHolder {
        ImageView avatar;
        TextView contentText;
        ImageView zanIcon;
        TextView zanCountText;
        TextView nameText;
        LinearLayout zanLayout;
    }

    public Card getTopic() {
        return topic;
    }

    /**
     * The topic is sent with every admire request from this adapter.
     */
    public void setTopic(Card topic) {
        this.topic = topic;
    }

}
