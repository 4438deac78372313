/*
 * Maps one feed image's thumbnail, middle and original URLs to image_item, one row per image. The
 * row is linked to its feed only through feedId, which FeedItem.saveEntity fills in and later uses
 * to clear old rows.
 */
package com.umeng.comm.core.beans;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * feed 中的一张图片的三种尺寸的地址
 */
@Table(name = "image_item")
public class ImageItem extends DBEntity {

    /** 所属 feed 的 id */
    @Column(name = "feedId")
    public String feedId;
    @Column(name = "thumbnail")
    public String thumbnail;
    @Column(name = "middle_image")
    public String middleImageUrl;
    @Column(name = "origin_image")
    public String originImageUrl;

    public ImageItem() {
    }

    /**
     * Leaves feedId null; FeedItem.saveEntity sets it when the owning feed is saved.
     */
    public ImageItem(String thumbnail, String middleImageUrl, String originImageUrl) {
        this.thumbnail = thumbnail;
        this.middleImageUrl = middleImageUrl;
        this.originImageUrl = originImageUrl;
    }
}
