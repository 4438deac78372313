package com.weltazo.point.adapter;

import android.view.View;

import com.weltazo.point.R;
import com.weltazo.point.bean.Item;
import com.weltazo.point.util.Navigator;

/**
 * A long click asks for confirmation and hands NoAnimReportTask to the dialog, with a handler that
 * shows the outcome.
 */
class NoAnimReportListener implements View.OnLongClickListener {
    final CommentWithoutAnimAdapter adapter;
    final Item comment;

    NoAnimReportListener(CommentWithoutAnimAdapter adapter, Item comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(View v) {
        NoAnimReportHandler handler = new NoAnimReportHandler(this);
        Navigator.showConfirm(
                adapter.context,
                adapter.context.getResources()
                        .getString(R.string.sure_to_report),
                new NoAnimReportTask(this, handler));
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
