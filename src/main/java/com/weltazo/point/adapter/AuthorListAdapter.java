/*
 * Binds one Profile per row of a list, with an avatar, a nickname and a follow toggle. getView
 * reuses recycled rows through a holder stored as the view tag, then rebinds every part of the row
 * for the current profile. This covers fresh click listeners for the avatar and the toggle, the
 * toggle's checked state taken from the profile's isCare value, the avatar image through a shared
 * ImageLoader, and the name.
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
import com.weltazo.point.bean.Profile;
import com.weltazo.point.util.ImageLoader;
import com.weltazo.point.widget.RoundImageView;

import java.util.List;

public class AuthorListAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    private List<Profile> authors;
    private ImageLoader imageLoader;

    public AuthorListAdapter(Context context, List<Profile> authors) {
        this.context = context;
        this.authors = authors;
        inflater = LayoutInflater.from(context);
        // One loader instance serves every row of this adapter.
        imageLoader = new ImageLoader();
    }

    @Override
    public int getCount() {
        if (authors == null)
            return 0;
        return authors.size();
    }

    @Override
    public Object getItem(int position) {
        // Indexes the list directly, so position must be below getCount; with a null list getCount
        // is 0 and no row is requested.
        return authors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AuthorListViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.author_list_item, null);
            holder = new AuthorListViewHolder();
            holder.avatar = (RoundImageView) convertView
                    .findViewById(R.id.authorImageView);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.authorTextView);
            holder.followToggle = (ToggleButton) convertView
                    .findViewById(R.id.point_topic_togglebutton);
            convertView.setTag(holder);
        } else {
            holder = (AuthorListViewHolder) convertView.getTag();
        }
        Profile author = (Profile) getItem(position);
        // New listeners are attached on every bind because a recycled row's old listeners would
        // still hold the previous row's profile.
        holder.avatar.setOnClickListener(new AuthorListAvatarClickListener(this, author));

        // Visibility is reset on each bind, not only when the row is first inflated.
        holder.followToggle.setVisibility(View.VISIBLE);
        // The holder is passed along so the follow listener can act on this row's own views.
        holder.followToggle
                .setOnClickListener(new AuthorListFollowClickListener(this, holder,
                        author));

        // Only an isCare of exactly "1" checks the toggle; any other value clears it, which
        // recycled rows need. A null isCare would throw.
        if (author.getIsCare().equals("1"))
            holder.followToggle.setChecked(true);
        else
            holder.followToggle.setChecked(false);

        // The avatar source is read from getUserPicUrl, and the shown name from getNickName.
        imageLoader.showImage(author.getUserPicUrl(), holder.avatar);
        holder.nameText.setText(author.getNickName());

        return convertView;
    }

    class AuthorListViewHolder {
        TextView nameText;
        RoundImageView avatar;
        ToggleButton followToggle;
    }
}
