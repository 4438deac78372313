package com.weltazo.point.adapter;

import android.view.View;

import com.weltazo.point.R;
import com.weltazo.point.bean.Item;
import com.weltazo.point.util.Navigator;

/**
 * A long click asks for confirmation and hands NoAnimRightReportTask to the dialog, with a handler
 * that shows the outcome.
 */
class NoAnimRightReportListener implements View.OnLongClickListener {
    final CommentWithoutAnimAdapter adapter;
    final Item comment;

    NoAnimRightReportListener(CommentWithoutAnimAdapter adapter, Item comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(View v) {
        NoAnimRightReportHandler handler = new NoAnimRightReportHandler(this);
        Navigator.showConfirm(
                adapter.context,
                adapter.context.getResources()
                        .getString(R.string.sure_to_report),
                new NoAnimRightReportTask(this, handler));
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
