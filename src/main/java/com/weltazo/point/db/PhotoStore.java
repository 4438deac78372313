package com.weltazo.point.db;

import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Selection;

import java.util.List;

/**
 * Collected photos are stored as Selection, and praised ones as Card. The booleans report only
 * whether the database call changed rows.
 */
public interface PhotoStore {

    public List<Selection> getCollectedPhotos();

    public List<Card> getPraisedPhotos();

    public boolean saveCollectedPhoto(Selection photoDetail);

    public boolean removeCollectedPhoto(Selection photoDetail);

    public boolean savePraisedPhoto(Card photoDetail);

    public boolean removePraisedPhoto(Card photoDetail);

    public boolean isCollected(Card photoDetail);

}
