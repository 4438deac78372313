/*
 * Saves a changed user through the OperationManager's user operation, so that locally stored data
 * matches the new profile.
 */
package com.umeng.comm.ui.utils;

import android.content.Context;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.operation.impl.OperationManager;

/**
 * 用户相关的工具
 */
public final class UserUtils {

    private UserUtils() {
    }

    /**
     * 用户资料 (如头像) 改变后，更新本地数据库中的用户
     */
    public static void updateUser(Context context, CommUser user) {
        OperationManager.getInstance().getUserOperation().saveUser(user);
    }
}
