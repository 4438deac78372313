/*
 * List adapter for collected photos. Each photo shows as a rounded image of its card's big
 * picture, with a delete icon that appears when the row is checked. A parallel list of Boolean
 * flags, one per photo at construction, holds the checked state. setChecked and isChecked read and
 * write it by position, and getView reads it to show or hide the icon. Each bind gives the delete
 * icon a PhotoDeleteClickListener holding this adapter and the position.
 */
package com.weltazo.point.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.weltazo.point.R;
import com.weltazo.point.bean.Selection;
import com.weltazo.point.util.ImageLoader;
import com.weltazo.point.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class CollectPhotoAdapter extends BaseAdapter {
    private List<Selection> photos;

    Context context;

    private ImageLoader imageLoader;

    /**
     * Sized only in the constructor, so it must stay the same length as photos, since getView
     * reads it at every position.
     */
    private List<Boolean> checkedStates;

    /**
     * checkedStates is sized once, one false per photo. photos must be non-null here, even though
     * getCount accepts null.
     */
    public CollectPhotoAdapter(List<Selection> photos, Context context) {
        this.photos = photos;
        this.context = context;
        imageLoader = new ImageLoader();

        checkedStates = new ArrayList<Boolean>();
        for (int i = 0; i < photos.size(); i++) {
            checkedStates.add(false);
        }
    }

    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    public Object getItem(int position) {
        return photos.get(position);
    }

    /**
     * The position doubles as the id, so ids are not stable across changes to the list.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        if (convertView == null) {
            holder = new PhotoViewHolder();

            // Inflated with no parent, so the row root's XML layout params are not applied against
            // the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.collect_photo_item, null);
            holder.imageView = (RoundImageView) convertView.findViewById(R.id.imageView);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.del_imageView);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }

        // Checked rows show the delete icon. The state belongs to the position, not to the photo.
        if(checkedStates.get(position)){
            holder.deleteView.setVisibility(View.VISIBLE);
        } else {
            holder.deleteView.setVisibility(View.GONE);
        }
        // Rebound every time, so a recycled view reports its current position and not an old one.
        holder.deleteView.setOnClickListener(new PhotoDeleteClickListener(this, position));
        // 照片获取照片url
        imageLoader.showImageScaled(photos.get(position).getCard().getBigPicUrl(), holder.imageView, null, 0, 0);
        return convertView;
    }

    /**
     * An out-of-range position throws, unlike isChecked, which answers false.
     */
    public void setChecked(int position, boolean checked) {
        if(position >= 0 && position < checkedStates.size()) {
            checkedStates.set(position, checked);
        } else {
            throw new ArrayIndexOutOfBoundsException();
        }
    }

    /**
     * Any position outside checkedStates reads as unchecked.
     */
    public boolean isChecked(int position) {
        if(position >= 0 && position < checkedStates.size()) {
            return checkedStates.get(position);
        } else {
            return false;
        }
    }

    /**
     * Kept in the row's tag, so recycled rows skip the findViewById calls.
     */
    static class PhotoViewHolder {
        RoundImageView imageView;
        ImageView deleteView;
    }
}
