/*
 * Long-press handler for a comment that opens a confirmation dialog with the sure_to_report text.
 * The dialog is given a ReportCommentRunnable built from this listener and a fresh
 * ReportResultHandler.
 */
package com.weltazo.point.adapter;

import android.view.View;

import com.weltazo.point.R;
import com.weltazo.point.bean.Item;
import com.weltazo.point.util.Navigator;

/**
 * On long click, asks for confirmation and then reports the comment.
 */
class ReportLongClickListener implements View.OnLongClickListener {

    final CommentAdapter adapter;
    final Item comment;

    ReportLongClickListener(CommentAdapter adapter, Item comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(View view) {
        ReportResultHandler resultHandler = new ReportResultHandler(this);
        Navigator.showConfirm(adapter.context, adapter.context.getResources().getString(R.string.sure_to_report), new ReportCommentRunnable(this, resultHandler));
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
