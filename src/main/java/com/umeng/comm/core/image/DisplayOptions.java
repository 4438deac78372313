/*
 * Holds per-display settings: a placeholder resource shown while loading, an error resource used
 * when loading fails, and a default target size. The male, female and not-found presets are built
 * by initDefaults from drawable names and are null until it runs.
 */
package com.umeng.comm.core.image;

import android.graphics.Point;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.utils.ResourceHelper;

public class DisplayOptions {
   
    private static DisplayOptions maleOptions = null;
    private static DisplayOptions femaleOptions = null;
    
    private static DisplayOptions notFoundOptions = null;
    // 采用int类型的resource ID，可以直接传递资源ID，也可以传递资源获取方法返回的ID
    public int loadingResId, errorResId;
    /**
     * Used by DisplayTask when the view has not been measured yet.
     */
    public Point imageSize = new Point(250, 250);
    
    public DisplayOptions setLoadingResId(int resId) {
        this.loadingResId = resId;
        return this;
    }
    
    public DisplayOptions setErrorResId(int resId) {
        this.errorResId = resId;
        return this;
    }
    
    /**
     * 初始化默认的DisplayOptions
     */
    public static void initDefaults() {
        maleOptions = new DisplayOptions();
        int resId = ResourceHelper.getResourceId(ResourceHelper.ResourceType.DRAWABLE, "umeng_comm_male");
        maleOptions.setLoadingResId(resId);
        maleOptions.setErrorResId(resId);
        
        femaleOptions = new DisplayOptions();
        resId = ResourceHelper.getResourceId(ResourceHelper.ResourceType.DRAWABLE, "umeng_comm_female");
        femaleOptions.setLoadingResId(resId);
        femaleOptions.setErrorResId(resId);
        
        notFoundOptions = new DisplayOptions();
        resId = ResourceHelper.getResourceId(ResourceHelper.ResourceType.DRAWABLE, "umeng_comm_not_found");
        notFoundOptions.setLoadingResId(resId);
        notFoundOptions.setErrorResId(resId);
    }
    
    public static DisplayOptions getNotFoundOptions() {
        return notFoundOptions;
    }
    
    /**
     * 获取用户头像的显示配置
     */
    public static DisplayOptions getAvatarOptions(CommUser.Gender gender) {
        // Any value other than MALE, including null, gets the female preset.
        return gender == CommUser.Gender.MALE ? maleOptions : femaleOptions;
    }
}
