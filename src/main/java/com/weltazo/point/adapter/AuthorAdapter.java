/*
 * Binds a list of Order records to author rows that show an avatar, a nickname and a follow
 * toggle. getView inflates a row or reuses one, keeps its views in an AuthorViewHolder stored as
 * the row's tag, and attaches new click listeners for the bound Order on every bind. A follow
 * click goes to AuthorFollowClickListener, which starts a follow or unfollow task on a new thread.
 * The task posts its result to a handler, which updates the Order's care flag and shows a tip. The
 * helpers show tips and open screens through the adapter's context.
 */
package com.weltazo.point.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.weltazo.point.R;
import com.weltazo.point.bean.Order;
import com.weltazo.point.util.ImageLoader;
import com.weltazo.point.widget.RoundImageView;

import java.util.List;

/**
 * Lists Order entries as authors. Avatar comes from getUserPicUrl, name from getNickName, and the follow
 * toggle is checked only when getIsCare is "1".
 */
public class AuthorAdapter extends BaseAdapter {

    /**
     * May be null, in which case getCount reports 0; getItem has no null check of its own.
     */
    private List<Order> authors;

    /**
     * Package-visible because the listeners and handlers use it to show tips and navigate.
     */
    Context context;

    private LayoutInflater inflater;

    private ImageLoader imageLoader;

    public AuthorAdapter(Context context, List<Order> authors) {
        this.context = context;
        this.authors = authors;
        this.inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader();
    }

    public int getCount() {
        return authors == null ? 0 : authors.size();
    }

    public Object getItem(int position) {
        return authors.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AuthorViewHolder holder;
        if (convertView == null) {
            // The row is inflated without a parent, so the list does not apply layout params from
            // the layout's root.
            convertView = inflater.inflate(R.layout.author_list_item, null);
            holder = new AuthorViewHolder();
            holder.avatarView = (RoundImageView) convertView.findViewById(R.id.authorImageView);
            holder.nameView = (TextView) convertView.findViewById(R.id.authorTextView);
            holder.followButton = (ToggleButton) convertView.findViewById(R.id.point_topic_togglebutton);
            // Storing the holder as the tag lets a recycled row skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (AuthorViewHolder) convertView.getTag();
        }
        Order author = (Order) getItem(position);
        // Listeners are rebuilt on each bind so that a recycled row acts on the Order now at this
        // position, not the one it showed before.
        holder.avatarView.setOnClickListener(new AvatarClickListener(this, author));
        holder.followButton.setVisibility(View.VISIBLE);
        holder.followButton.setOnClickListener(new AuthorFollowClickListener(this, holder, author));
        // getIsCare must not be null here. Any value other than "1" shows as not followed.
        if (author.getIsCare().equals("1")) {
            holder.followButton.setChecked(true);
        } else {
            holder.followButton.setChecked(false);
        }
        imageLoader.showImage(author.getUserPicUrl(), holder.avatarView);
        holder.nameView.setText(author.getNickName());
        return convertView;
    }

    class AuthorViewHolder {
        TextView nameView;

        RoundImageView avatarView;

        ToggleButton followButton;
    }


}
