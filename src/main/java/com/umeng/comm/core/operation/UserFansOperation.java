package com.umeng.comm.core.operation;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.callback.ApiCallbacks.ResultCallback;

import java.util.List;

/**
 * Stores and reads, per userId, the users who follow that user. Methods that take a callback
 * return at once, and the result later arrives on the main thread.
 */
public interface UserFansOperation {

    /**
     * 查询user的粉丝
     * 
     * @param userId
     * @param callback
     */
    public void queryFans(String userId, ResultCallback<List<CommUser>> callback);

    /**
     * 查询粉丝数
     * 
     * @param userId
     * @param callback
     */
    public void queryFansCount(String userId, ResultCallback<Integer> callback);

    /**
     * 保存user的一个粉丝
     * 
     * @param userId
     *            被关注者
     * @param fan
     *            粉丝
     * 
     */
    public void saveFan(String userId, CommUser fan);

    /**
     * 删除userId 的粉丝
     * 
     * @param userId
     */
    public void deleteFans(String userId);

    /**
     * 保存关注列表
     * 
     * @param userId
     *            被关注者的id
     * @param users
     *            userId的粉丝
     */
    public void saveFans(String userId, List<CommUser> users);
}
