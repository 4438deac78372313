package com.weltazo.point.application;

import com.weltazo.point.bean.Padding;

import java.util.Comparator;

/**
 * 自定义内容评分排序器
 */
class ItemScoreComparator implements Comparator {

    final PointApplication app;

    ItemScoreComparator(PointApplication application) {
        this.app = application;
    }


    @Override
    public int compare(Object lhs, Object rhs) {
        Padding i1 = (Padding) lhs;
        Padding i2 = (Padding) rhs;
        return compareItems(i1, i2);
    }

    /**
     * 比较内容评分
     */
    public int compareItems(Padding i1, Padding i2) {
        // The score ignores getTagPrime. Higher scores sort first: sums of 5 and 8 give 8 - 5 = 3 > 0,
        // so the second item comes first.
        int score1 = i1.getAdmireAmount() + i1.getCommentAmount() + i1.getShareAmount();
        int score2 = i2.getAdmireAmount() + i2.getCommentAmount() + i2.getShareAmount();
        return (score2 - score1);
    }
}
