package com.umeng.comm.ui.picker;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.callback.ApiCallbacks;

import java.util.List;

class FriendsListCallback extends ApiCallbacks.ResultCallback<List<CommUser>> {
    final FriendPickerDialog owner;

    FriendsListCallback(FriendPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<CommUser> friends) {
        // Appends the followers fetched at construction, less the ones a page load already listed.
        friends.removeAll(owner.adapter.getData());
        owner.adapter.addData(friends);
    }
}
