/*
 * Lists the users that the logged-in user follows so one can be picked. Two paths fill the same
 * adapter. The constructor starts a follow-list query that FriendsListCallback handles. refresh,
 * run on attach to the window and on pull, and loadMore fetch pages through the loader, and their
 * callbacks end in applyFriendsResult. Each merge drops users already shown, and the page path
 * keeps the next-page token that loadMore depends on.
 */
package com.umeng.comm.ui.picker;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.operation.impl.OperationManager;
import com.umeng.comm.core.response.UsersResponse;
import com.umeng.comm.core.utils.IoUtils;
import com.umeng.comm.core.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class FriendPickerDialog extends BaseListDialog<CommUser> {

    /**
     * Read once at construction, and the constructor dereferences its id, so a null logged-in user
     * makes construction fail.
     */
    private CommUser currentUser = CommConfig.getConfig().loginedUser;

    /**
     * Taken from the navigator of each applied page; null or empty means no further page.
     */
    private String nextPageToken;

    /**
     * Constructor for {@link FriendPickerDialog}
     *
     * @param context
     * @param theme   the theme will be used by Dialog.
     */
    public FriendPickerDialog(Context context, int theme) {
        super(context, theme);
        setContentView(createContentView());
        loadFollowers(currentUser.id);
    }

    /**
     * Constructor for {@link FriendPickerDialog}
     *
     * @param context
     */
    public FriendPickerDialog(Context context) {
        this(context, 0);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        refresh();
    }

    @Override
    protected void initView() {
        adapter = new FriendsAdapter(this, getContext(), new ArrayList<CommUser>());
        refreshLayout.setAdapter(adapter);
        String title = ResourceHelper.getString("umeng_comm_my_friends");
        titleView.setText(title);
    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener(new FriendItemClickListener(this));
    }

    /**
     * 获取关注列表
     *
     * @param userId
     */
    private void loadFollowers(String userId) {
        OperationManager.getInstance().getFollowOperation()
                .queryFollowing(userId, new FriendsListCallback(this));
    }

    @Override
    public void refresh() {
        loader.loadFirstPage(currentUser.id, new FriendsRefreshCallback(this));
    }

    @Override
    public void loadMore() {
        // With no token, before the first page arrives or after the last one, load-more is
        // switched off instead of sending a request.
        if (TextUtils.isEmpty(nextPageToken)) {
            refreshLayout.setLoadMoreEnabled(false);
        } else {
            loader.loadPage(nextPageToken, UsersResponse.class, new FriendsPageCallback(this));
        }
    }

    @Override
    protected void onItemSelected(int position) {
        super.onItemSelected(position);
        selected = null;
    }

    void applyFriendsResult(UsersResponse response) {
        // 处理结果
        List<CommUser> friends = response.data;
        if (!IoUtils.isEmpty(friends) && friends.size() != 0) {
            // removeAll uses CommUser equality to drop users the adapter already shows. The token
            // only advances when the page had entries, so an empty page keeps the old token.
            friends.removeAll(adapter.getData());
            adapter.addData(friends);
            nextPageToken = response.navigator;
            // Each friend is tagged with the current user's id under "follow_user_id" before the
            // list is saved through the follow operation.
            for (CommUser friend : friends) {
                friend.extraData.putString("follow_user_id",
                        currentUser.id);
            }
            OperationManager.getInstance().getFollowOperation()
                    .saveFollowings(friends);
        }
    }
}
