/*
 * Base list adapter. Each row inflates the umeng_comm_list_item layout once, caches a ViewHolder
 * in the view's tag, and on every getView passes that holder, the item and its position to the
 * subclass's bindView. The adapter reads and appends to the caller's own list, so outside changes
 * to that list appear after notifyDataSetChanged.
 */
package com.umeng.comm.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.umeng.comm.core.utils.ResourceHelper;
import com.umeng.comm.core.utils.ResourceHelper.ResourceType;
import com.umeng.comm.ui.adapters.viewholders.base.ViewHolder;

import java.util.Collection;
import java.util.List;

/**
 * 列表的通用 Adapter：每一项用布局 umeng_comm_list_item 和 {@link ViewHolder} 显示，子类只绑定数据
 *
 * @param <T> 数据的类型
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context context;
    /** 数据，与构造时传入的是同一个列表 */
    protected List<T> data;

    public CommonAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * 将数据绑定到列表项的控件
     */
    public abstract void bindView(ViewHolder holder, T item, int position);

    /**
     * 在末尾加入数据并刷新列表
     */
    public void addData(List<T> items) {
        // items must be non-null. They are appended in order, and duplicates are kept.
        data.addAll(items);
        notifyDataSetChanged();
    }

    public Collection<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted before a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only newly inflated rows get a new ViewHolder; recycled rows reuse the one in their tag.
        // bindView must therefore set every field it uses, or a row can show values left over from
        // an earlier item.
        if (convertView == null) {
            // The parent is passed with attachToRoot false, so the row gets the parent's layout
            // params without being added to it here.
            convertView = LayoutInflater.from(context).inflate(
                    ResourceHelper.getResourceId(ResourceType.LAYOUT, "umeng_comm_list_item"), parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        bindView((ViewHolder) convertView.getTag(), getItem(position), position);
        return convertView;
    }
}
