/*
 * Shows tags as a grid of labels and tracks which ones are selected. Selection is held in two
 * places. selectedIds, a set of prime values as strings, sets each row's colour. tagIds, a
 * comma-separated string, is parsed into the set by the constructor and rebuilt from the set in
 * notifyDataSetChanged. TagClickListener changes the set and then calls notifyDataSetChanged, so
 * the two match after each click.
 */
package com.weltazo.point.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltazo.point.R;
import com.weltazo.point.bean.Tag;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 
 * 标签的显示布局
 * 
 */
public class TagAdapter extends BaseAdapter {
    
    private Context context;

    private String tagIds;

    private LayoutInflater inflater;

    List<Tag> tags;

    Set<String> selectedIds;

    public TagAdapter(Context context, List<Tag> tags, String tagIds) {
        this.context = context;
        this.tags = tags;
        this.tagIds = tagIds;
        selectedIds = new HashSet<String>();
        // tagIds must not be null. An empty string splits into a single "" entry, which
        // notifyDataSetChanged later removes.
        String[] array = tagIds.split(",");
        for (int i = 0; i < array.length; i++) {
            selectedIds.add(array[i].trim());
        }
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tag_grid_item, null);
            holder = new TagViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tag_grid_textView);
            convertView.setTag(holder);
        } else {
            holder = (TagViewHolder) convertView.getTag();
        }
        // Matching uses String.valueOf(getPrime()) against the trimmed ids, so " 3" in tagIds
        // matches prime 3.
        boolean checked = selectedIds.contains(String.valueOf(tags.get(position).getPrime()));
        if (checked) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.point_color_pink));
        } else {
            holder.textView.setTextColor(Color.parseColor("#bbbbbb"));
        }
        holder.textView.setOnClickListener(new TagClickListener(this, checked, position));
        holder.textView.setText(tags.get(position).getLabel());
        return convertView;
    }

    public String getTagIds() {
        return tagIds;
    }

    /**
     * Changes only the string; selectedIds is not parsed again, and the next notifyDataSetChanged
     * overwrites tagIds from the set.
     */
    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    public Set<String> getSelectedIds() {
        return selectedIds;
    }

    public void setSelectedIds(Set<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    class TagViewHolder {
        TextView textView;
    }

    @Override
    public void notifyDataSetChanged() {
        selectedIds.remove("");
        // HashSet.toString gives "[3, 7]", so tagIds becomes "3, 7". The constructor trims the
        // spaces when parsing, and the order follows the set, not the grid.
        tagIds = selectedIds.toString().replace("[", "").replace("]", "");
        super.notifyDataSetChanged();
    }
}
