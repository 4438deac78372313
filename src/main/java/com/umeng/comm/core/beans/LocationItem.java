/*
 * Plain holder for one nearby place, not persisted. makeLocationItem fills the name, address and
 * coordinates, leaving distance at 0 and isMyLoc false for the caller to set.
 */
package com.umeng.comm.core.beans;

/**
 * 附近的一个地点
 */
public class LocationItem {

    public String description;
    public String detail;
    public double longitude;
    public double latitude;
    /** 与当前位置的距离 (米) */
    public int distance;
    /** 是否为当前所在的位置 */
    public boolean isMyLoc;

    /**
     * Takes longitude before latitude; swapping them still compiles because both are doubles.
     */
    public static LocationItem makeLocationItem(String name, String addr, double lng, double lat) {
        LocationItem item = new LocationItem();
        item.description = name;
        item.detail = addr;
        item.longitude = lng;
        item.latitude = lat;
        return item;
    }
}
