package com.umeng.comm.core.utils;

import android.content.Context;

/**
 * 按名字查找应用的资源。init 在 SDK 初始化时传入应用的 Context。
 */
public final class ResourceHelper {

    public static enum ResourceType {
        DRAWABLE, STRING, LAYOUT, ID
    }

    static Context appContext;

    private ResourceHelper() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** 资源的 id，没有该资源时为 0 */
    public static int getResourceId(ResourceType type, String name) {
        return appContext.getResources().getIdentifier(name, type.name().toLowerCase(),
                appContext.getPackageName());
    }

    public static String getString(String name) {
        return appContext.getString(getResourceId(ResourceType.STRING, name));
    }
}
