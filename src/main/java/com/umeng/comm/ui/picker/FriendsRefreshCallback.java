/*
 * Handles the first-page load started by refresh. It turns the pull-to-refresh spinner on when the
 * request starts and off on success, then merges the users through applyFriendsResult.
 */
package com.umeng.comm.ui.picker;

import com.umeng.comm.core.callback.ApiCallbacks;
import com.umeng.comm.core.response.UsersResponse;

class FriendsRefreshCallback implements ApiCallbacks.Callback<UsersResponse> {
    final FriendPickerDialog owner;

    FriendsRefreshCallback(FriendPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.refreshLayout.setRefreshing(true);
    }

    @Override
    public void onSuccess(UsersResponse response) {
        owner.refreshLayout.setRefreshing(false);
        owner.applyFriendsResult(response);
    }
}
