/*
 * Location picker. Each time the dialog attaches to a window, it shows the refresh spinner and
 * asks LocationHelper for a location through a LocationUpdateCallback on this dialog; the loader's
 * locationsCallback is a LocationsCallback on this dialog. addLocations and refreshAdapter are the
 * entry points for updating the list, which always keeps a "don't show location" entry first;
 * clicks go to LocationItemClickListener.
 */
package com.umeng.comm.ui.picker;

import android.content.Context;
import android.location.Location;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.LocationItem;
import com.umeng.comm.core.location.LocationHelper;
import com.umeng.comm.core.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择位置：定位后列出附近的地点，第一项是“不显示位置”
 */
public class LocationPickerDialog extends BaseListDialog<LocationItem> {

    /**
     * Read once when the dialog is created, so a later login does not change it.
     */
    CommUser currentUser = CommConfig.getConfig().loginedUser;

    /** 最近一次定位的位置 */
    Location location;

    /** 列表的数据：“不显示位置”和附近的地点 */
    List<LocationItem> locations = new ArrayList<LocationItem>();

    public LocationPickerDialog(Context context, int theme) {
        super(context, theme);
        // Set before createContentView, so the loader has its callback before any refresh can
        // start.
        loader.locationsCallback = new LocationsCallback(this);
        setContentView(createContentView());
    }

    public LocationPickerDialog(Context context) {
        this(context, 0);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs each time the window attaches, so every showing fetches a fresh location.
        refresh();
    }

    @Override
    protected void initView() {
        String dontShow = ResourceHelper.getString("umeng_comm_text_dont_show_location");
        // Index 0 is reserved for this entry, which has an empty address and zero coordinates;
        // addLocations relies on it being there.
        locations.add(LocationItem.makeLocationItem(dontShow, "", 0, 0));
        // The adapter holds this same list object, so in-place changes to locations appear after
        // refreshAdapter.
        adapter = new LocationAdapter(this, getContext(), locations);
        refreshLayout.setAdapter(adapter);
        titleView.setText(ResourceHelper.getString("umeng_comm_location"));
    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener(new LocationItemClickListener(this));
    }

    /**
     * 重新定位，再获取新位置附近的地点
     */
    @Override
    public void refresh() {
        refreshLayout.setRefreshing(true);
        LocationHelper.getInstance().requestLocation(getContext(), new LocationUpdateCallback(this));
    }

    /**
     * 新的地点换掉旧的，“不显示位置”留在第一项
     */
    void addLocations(List<LocationItem> items) {
        // Clears indices 1 to the end through a sublist view and keeps index 0. When only the
        // first entry exists, the range is empty and nothing is removed. For example, 6 items
        // followed by 3 new ones leave 4.
        locations.subList(1, locations.size()).clear();
        // The new items are not displayed until refreshAdapter is called.
        locations.addAll(items);
    }

    void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }
}
