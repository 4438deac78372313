/*
 * Presents a flat list of Profile entries as rows of three, so row position p covers list indexes
 * 3p, 3p+1 and 3p+2. getCount turns the list size into a row count, rounding up so that a short
 * last row still shows. The getFirstAuthor, getSecondAuthor and getThirdAuthor accessors map a row
 * back to the profile in each column, and the second and third return null for the empty slots of
 * that last row. getView inflates the three-column row layout once and keeps its image and text
 * views in a holder attached as the view tag, so recycled rows skip the view lookups.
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
import com.weltazo.point.bean.Profile;
import com.weltazo.point.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AuthorGridAdapter extends BaseAdapter {
    //布局填充器
    private LayoutInflater inflater;

    //照片作者列表
    private List<Profile> authors;
    private Context context;
    private ImageLoader imageLoader;
    /**
     * Number of profiles per row; the row count and all three column accessors are built on it.
     */
    public static final int COLUMN_COUNT = 3;

    public AuthorGridAdapter(List<Profile> authors, Context context) {
        this.authors = authors;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (authors == null)
            return 0;
        // Ceiling division: 7 profiles give 7 / 3 = 2 with remainder 1, so 3 rows, while 6
        // profiles give exactly 2.
        return authors.size() % COLUMN_COUNT == 0 ? authors.size() / COLUMN_COUNT : authors.size() / COLUMN_COUNT + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AuthorViewHolder holder;
        if (convertView == null) {
            Log.d("devtest", "convertView == null ");
            convertView = inflater.inflate(R.layout.author_item, null);
            holder = new AuthorViewHolder();
            holder.leftImage = (ImageView) convertView.findViewById(R.id.authorLeftImageView);
            holder.middleImage = (ImageView) convertView.findViewById(R.id.authorMiddleImageView);
            holder.rightImage = (ImageView) convertView.findViewById(R.id.authorRightImageView);

            holder.leftName = (TextView) convertView.findViewById(R.id.authorLeftTextView);
            holder.middleName = (TextView) convertView.findViewById(R.id.authorMiddleTextView);
            holder.rightName = (TextView) convertView.findViewById(R.id.authorRightTextView);

            // The tag lets a recycled convertView hand back its holder instead of searching the
            // view tree again.
            convertView.setTag(holder);
        } else {
            Log.d("devtest", "convertView != null ");
            holder = (AuthorViewHolder) convertView.getTag();
        }
        return convertView;
    }

    public Profile getFirstAuthor(int position) {
        // No bounds check is made here; for any row below getCount, index 3p is below the list
        // size, so column one always exists.
        return authors.get(position * AuthorGridAdapter.COLUMN_COUNT);
    }

    public Profile getThirdAuthor(int position) {
        // the last row may hold only one or two authors
        if (authors.size() <= position * AuthorGridAdapter.COLUMN_COUNT + 2)
            return null;
        return authors.get(position * AuthorGridAdapter.COLUMN_COUNT + 2);
    }

    public Profile getSecondAuthor(int position) {
        // Only equality with 3p+1 is tested: with 7 profiles, row 2 starts at index 6, size 7
        // equals 6 + 1, and the second slot is null.
        if (authors.size() == position * AuthorGridAdapter.COLUMN_COUNT + 1)
            return null;
        return authors.get(position * AuthorGridAdapter.COLUMN_COUNT + 1);
    }

    public List<Profile> getAuthors() {
        return authors;
    }

    /**
     * Only the list reference is replaced and no notifyDataSetChanged is issued, so the list sees
     * the new row count only once the caller triggers a refresh.
     */
    public void setAuthors(ArrayList<Profile> authors) {
        this.authors = authors;
    }

    /**
     * 图片作者列表中每一项包含的视图holder
     */
    class AuthorViewHolder {
        ImageView leftImage;
        ImageView middleImage;
        ImageView rightImage;

        LinearLayout leftLayout;
        LinearLayout middleLayout;
        LinearLayout rightLayout;

        TextView leftName;
        TextView middleName;
        TextView rightName;
    }
}
