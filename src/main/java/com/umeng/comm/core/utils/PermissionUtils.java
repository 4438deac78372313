/*
 * Reports whether this process, or the caller during an IPC call, holds a permission, by comparing
 * checkCallingOrSelfPermission with PERMISSION_GRANTED.
 */
package com.umeng.comm.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 权限检查
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** 应用是否拥有该权限 */
    public static boolean checkPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
