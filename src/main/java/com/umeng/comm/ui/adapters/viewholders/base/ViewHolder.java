/*
 * Holds the icon, title and subtitle views of one list row. They are found once by resource name,
 * so CommonAdapter can rebind recycled rows without searching the view tree again.
 */
package com.umeng.comm.ui.adapters.viewholders.base;

import android.view.View;
import android.widget.TextView;

import com.umeng.comm.core.utils.ResourceHelper;
import com.umeng.comm.core.utils.ResourceHelper.ResourceType;
import com.umeng.comm.ui.widgets.NetworkImageView;

/**
 * 列表项的控件：图标、标题和副标题 (布局 umeng_comm_list_item)
 */
public class ViewHolder {

    public NetworkImageView icon;
    public TextView title;
    public TextView subtitle;

    public ViewHolder(View itemView) {
        // The casts require the layout's views with these ids to be a NetworkImageView and two
        // TextViews.
        icon = (NetworkImageView) itemView.findViewById(ResourceHelper.getResourceId(ResourceType.ID,
                "umeng_comm_item_icon"));
        title = (TextView) itemView.findViewById(ResourceHelper.getResourceId(ResourceType.ID,
                "umeng_comm_item_title"));
        subtitle = (TextView) itemView.findViewById(ResourceHelper.getResourceId(ResourceType.ID,
                "umeng_comm_item_subtitle"));
    }
}
