/*
 * Base for list pickers shown in a dialog. createContentView inflates a titled layout in which a
 * RefreshLayout wraps a ListView, connects pull-to-refresh and load-more to PullRefreshListener
 * and LoadMoreListener, then lets the subclass set up its adapter and click handling.
 * onItemSelected relies on adapter having been assigned in initView; it records the item, reports
 * it and closes the dialog.
 */
package com.umeng.comm.ui.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;
import com.umeng.comm.core.utils.ResourceHelper;
import com.umeng.comm.core.utils.ResourceHelper.ResourceType;
import com.umeng.comm.ui.adapters.CommonAdapter;
import com.umeng.comm.ui.widgets.RefreshLayout;

/**
 * 带标题的列表对话框：下拉刷新，滑到底部加载更多，选中一项后交给回调并关闭
 *
 * @param <T> 列表项的类型
 */
public abstract class BaseListDialog<T> extends Dialog {

    protected CommonAdapter<T> adapter;
    protected RefreshLayout refreshLayout;
    protected TextView titleView;
    protected ListView listView;
    /**
     * Created together with the dialog, so a subclass constructor can configure it, for example by
     * setting its callbacks, before createContentView runs.
     */
    protected DataLoader loader = new DataLoader();
    /** 选中的一项 */
    protected T selected;
    private ResultCallback<T> selectedCallback;

    public BaseListDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 设置选中一项时的回调
     */
    public void setSelectedCallback(ResultCallback<T> callback) {
        selectedCallback = callback;
    }

    /**
     * 创建对话框的内容 (布局 umeng_comm_list_dialog)，再初始化控件和监听器
     */
    protected View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(
                ResourceHelper.getResourceId(ResourceType.LAYOUT, "umeng_comm_list_dialog"), null);
        titleView = (TextView) view.findViewById(ResourceHelper.getResourceId(ResourceType.ID,
                "umeng_comm_dialog_title"));
        refreshLayout = (RefreshLayout) view.findViewById(ResourceHelper.getResourceId(
                ResourceType.ID, "umeng_comm_refresh_layout"));
        listView = (ListView) view.findViewById(ResourceHelper.getResourceId(ResourceType.ID,
                "umeng_comm_list_view"));
        // The listeners receive this dialog, so refresh and loadMore calls reach the subclass
        // overrides.
        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
        // initView runs before initListener, so the listeners can rely on the views and adapter
        // already being set.
        initView();
        initListener();
        return view;
    }

    protected abstract void initView();

    protected abstract void initListener();

    /**
     * 重新加载列表
     */
    public abstract void refresh();

    /**
     * 加载下一页；没有分页的列表什么也不做
     */
    public void loadMore() {
    }

    /**
     * 选中第 position 项：交给回调，然后关闭对话框
     */
    protected void onItemSelected(int position) {
        // position indexes the adapter's data; an out-of-range position throws before anything is
        // reported.
        selected = adapter.getItem(position);
        if (selectedCallback != null) {
            selectedCallback.onSuccess(selected);
        }
        // dismiss runs even when no callback is set, so a selection always closes the dialog.
        dismiss();
    }
}
