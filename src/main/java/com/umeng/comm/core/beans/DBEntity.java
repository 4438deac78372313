/*
 * Base for every persisted entity. saveEntity is the single save entry point, and subclasses
 * override it to store the entities they hold.
 */
package com.umeng.comm.core.beans;

import com.activeandroid.Model;

/**
 * 存入数据库的实体。saveEntity 保存它，替换 id 相同的旧记录。
 */
public abstract class DBEntity extends Model {

    public void saveEntity() {
        save();
    }
}
