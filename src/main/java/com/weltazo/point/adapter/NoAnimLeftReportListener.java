/*
 * Long-click handler that holds a CommentWithoutAnimAdapter and one comment Item. It builds the
 * report handler and task first, and Navigator.showConfirm then decides whether the task runs. The
 * task reaches the adapter's application and the comment through this listener.
 */
package com.weltazo.point.adapter;

import android.view.View;

import com.weltazo.point.R;
import com.weltazo.point.bean.Item;
import com.weltazo.point.util.Navigator;

/**
 * A long click asks for confirmation and hands NoAnimLeftReportTask to the dialog, with a handler that
 * shows the outcome.
 */
class NoAnimLeftReportListener implements View.OnLongClickListener {
    final CommentWithoutAnimAdapter adapter;
    final Item comment;

    NoAnimLeftReportListener(CommentWithoutAnimAdapter adapter, Item comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(View v) {
        NoAnimLeftReportHandler handler = new NoAnimLeftReportHandler(this);
        Navigator.showConfirm(
                adapter.context,
                adapter.context.getResources()
                        .getString(R.string.sure_to_report),
                new NoAnimLeftReportTask(this, handler));
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
