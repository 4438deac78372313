/*
 * Adapter with no rows, used to fill an empty page. getCount is always 0, so a list never asks for
 * a position, and the null item and null view are never requested.
 */
package com.weltazo.point.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 
 * 空页面填充适配器
 * 
 */
public class EmptyAdapter extends BaseAdapter {
    
    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
