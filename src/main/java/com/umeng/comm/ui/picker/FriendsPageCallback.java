/*
 * Receives a page loaded by loadMore and hands it to applyFriendsResult. Unlike the refresh
 * callback, it does nothing on start, so no spinner appears.
 */
package com.umeng.comm.ui.picker;

import com.umeng.comm.core.callback.ApiCallbacks;
import com.umeng.comm.core.response.UsersResponse;

class FriendsPageCallback implements ApiCallbacks.Callback<UsersResponse> {
    final FriendPickerDialog owner;

    FriendsPageCallback(FriendPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(UsersResponse response) {
        owner.applyFriendsResult(response);
    }
}
