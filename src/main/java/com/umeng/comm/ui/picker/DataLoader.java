/*
 * Issues the network requests behind the list dialogs: the first page of a user's followings, any
 * later page by its server-given navigator path, and places near a location. Page results go to
 * the callback passed with each call, while location results always go to locationsCallback, which
 * must be set before loadLocations.
 */
package com.umeng.comm.ui.picker;

import android.location.Location;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.callback.ApiCallbacks.Callback;
import com.umeng.comm.core.net.ApiRequest;
import com.umeng.comm.core.net.UResponse;
import com.umeng.comm.core.request.FeedLocationApi;
import com.umeng.comm.core.request.UserApi;
import com.umeng.comm.core.response.LocationsResponse;
import com.umeng.comm.core.response.UsersResponse;

/**
 * 列表对话框的数据：关注的人的第一页、navigator 指向的下一页、某个位置附近的地点
 */
class DataLoader {

    /** 附近地点的回调，由地点对话框设置 */
    Callback<LocationsResponse> locationsCallback;

    /**
     * 获取 userId 关注的人的第一页
     */
    void loadFirstPage(String userId, Callback<UsersResponse> callback) {
        new UserApi().fetchFollowings(userId, callback);
    }

    /**
     * 获取下一页，navigator 是服务器返回的下一页的地址 (相对于 API 地址)
     */
    <T extends UResponse> void loadPage(String navigator, Class<T> responseClass, Callback<T> callback) {
        // responseClass tells ApiRequest which UResponse subclass to build from the reply; it must
        // match the callback's type T.
        new ApiRequest<T>(navigator, callback).execute(responseClass);
    }

    /**
     * 获取 location 附近的地点，结果交给 locationsCallback。请求以登录用户 user 的身份发出。
     */
    void loadLocations(Location location, CommUser user) {
        // The response goes to whatever locationsCallback holds at the moment of this call.
        new FeedLocationApi().postLocation(location, locationsCallback);
    }
}
