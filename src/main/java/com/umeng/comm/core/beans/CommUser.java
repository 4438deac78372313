/*
 * Maps a community user to the comm_user table, with gender, source and permission stored as enum
 * columns and a Bundle kept in memory only. Identity rests on the id alone, so collections treat
 * two instances with the same id as one user.
 */
package com.umeng.comm.core.beans;

import android.os.Bundle;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 社区用户
 */
@Table(name = "comm_user")
public class CommUser extends DBEntity {

    public static enum Gender {
        MALE, FEMALE
    }

    /**
     * 用户权限
     */
    public static enum Permisson {
        ADMIN
    }

    @Column(name = "_id", unique = true)
    public String id;
    @Column(name = "name")
    public String name;
    @Column(name = "icon_url")
    public String iconUrl;
    @Column(name = "custom")
    public String customField;
    @Column(name = "level")
    public int level;
    @Column(name = "age")
    public int age;
    @Column(name = "gender")
    public Gender gender;
    @Column(name = "source")
    public Source source;
    @Column(name = "permisson")
    public Permisson permisson;
    /** 附加数据，不存入数据库 */
    public Bundle extraData = new Bundle();

    public CommUser() {
    }

    public CommUser(String id) {
        this.id = id;
    }

    /** 同一个 id 是同一个用户 */
    @Override
    public boolean equals(Object o) {
        // Equal only when this id is non-null and matches the other's id. Name, level and every
        // other field are ignored, so a refreshed copy equals a stale one.
        return o instanceof CommUser && id != null && id.equals(((CommUser) o).id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0. This agrees with equals, because such a user matches no other.
        return id == null ? 0 : id.hashCode();
    }
}
