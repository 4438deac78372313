/*
 * Small I/O helpers: closing a stream without throwing, keeping a private SharedPreferences copy
 * of the logged-in user, and a collection emptiness check that accepts null.
 */
package com.umeng.comm.core.utils;

import android.content.Context;

import com.umeng.comm.core.beans.CommUser;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collection;

/**
 * 读写相关的工具
 */
public final class IoUtils {

    /** 登录用户的本地副本所在的 SharedPreferences */
    private static final String USER_PREF_NAME = "umeng_comm_user";

    private IoUtils() {
    }

    /** 关闭流，忽略 null 和关闭时的异常 */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (IOException e) {
            // The failure is only printed, so the caller never sees it.
            e.printStackTrace();
        }
    }

    /** 在本地保存登录用户的资料 */
    public static void saveUser(Context context, CommUser user) {
        // user must be non-null. Every call rewrites all eight keys, so the stored copy always
        // describes one user. gender and source are stored in their string form, and apply writes
        // asynchronously.
        context.getSharedPreferences(USER_PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString("id", user.id)
                .putString("name", user.name)
                .putString("icon_url", user.iconUrl)
                .putString("custom", user.customField)
                .putString("gender", String.valueOf(user.gender))
                .putString("source", String.valueOf(user.source))
                .putInt("age", user.age)
                .putInt("level", user.level)
                .apply();
    }

    /** 集合为 null 或没有元素 */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
