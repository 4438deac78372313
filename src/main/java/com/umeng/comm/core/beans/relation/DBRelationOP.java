/*
 * Stores a link between two entities as one row in the subclass's own table and answers queries
 * over those rows. A relation built with both ids through of is a row to save. One built empty is
 * a handle whose id-based methods query, count or delete rows. The target class decides which
 * table queryById reads the far-end entities from.
 */
package com.umeng.comm.core.beans.relation;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.query.Delete;
import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.umeng.comm.core.beans.DBEntity;

/**
 * 两个实体之间的一种关系，存在它自己的表中，每条记录从一端 (from_id) 指向另一端 (to_id)。
 * 两端是不同种的实体时 (如 feed 与评论)，一个 id 只会出现在一端，计数和删除按任一端的 id；
 * 两端都是用户时，按 from 端的 id。由 from 端创建的关系，删除的是从该端指向给定 id 的记录。
 */
public abstract class DBRelationOP extends DBEntity {

    @Column(name = "from_id")
    public String fromId;
    @Column(name = "to_id")
    public String toId;
    /** to 端实体的类型 */
    private final Class<? extends Model> target;
    private final boolean betweenUsers;

    protected DBRelationOP(Class<? extends Model> target, boolean betweenUsers) {
        this.target = target;
        this.betweenUsers = betweenUsers;
    }

    /**
     * Package-private and returns this, so the factory can create and fill a relation in one
     * expression.
     */
    DBRelationOP of(String fromId, String toId) {
        this.fromId = fromId;
        this.toId = toId;
        return this;
    }

    private String table() {
        return Cache.getTableInfo(getClass()).getTableName();
    }

    /** 保存这条关系，同样的关系只存一条 */
    @Override
    public void saveEntity() {
        // Deleting the same pair first keeps one row per pair; saving the same follow twice leaves
        // a single row.
        new Delete().from(getClass()).where("from_id=? AND to_id=?", fromId, toId).execute();
        save();
    }

    /**
     * 查询 from 端为 id 的关系另一端的实体
     * 
     * @return 实体列表
     */
    public Object queryById(String id) {
        // A subquery on the relation table collects the to_ids for the given from_id, and the
        // matching target rows come back as a list.
        return new Select().from(target)
                .where("_id IN (SELECT to_id FROM " + table() + " WHERE from_id=?)", id).execute();
    }

    public int queryCountById(String id) {
        return byId(new Select().from(getClass()), id).count();
    }

    /**
     * With fromId set, only the single link from fromId to the given id is removed; e.g.
     * createFeedLike(feedId).deleteById(likeId) drops one like of that feed. Without fromId,
     * byId's wider match applies.
     */
    public void deleteById(String id) {
        From rows = new Delete().from(getClass());
        if (fromId != null)
            rows.where("from_id=? AND to_id=?", fromId, id);
        else
            byId(rows, id);
        rows.execute();
    }

    private From byId(From rows, String id) {
        // Between users only from_id is matched, because a user id sits on both ends and matching
        // to_id too would sweep in other users' rows. Otherwise either end matches.
        return betweenUsers ? rows.where("from_id=?", id) : rows.where("from_id=? OR to_id=?", id, id);
    }
}
