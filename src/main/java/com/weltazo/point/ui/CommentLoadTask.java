/*
 * An AsyncTask for the comments of one photo. Before running, it empties the activity's comment
 * list and refreshes the adapter if its photo has the same id as the one the activity shows.
 * doInBackground delegates to fetchComment, and on the UI thread the result is put at the head of
 * the activity's comment list. The protected hooks fetchComment, addComment and showProgress carry
 * the work of the AsyncTask callbacks.
 */
package com.weltazo.point.ui;

import android.os.AsyncTask;

import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Item;
import com.weltazo.point.logging.ApiException;

import java.util.ArrayList;

class CommentLoadTask extends AsyncTask<String, ApiException, Item> {
    final CommentListActivity activity;
    private Item comment;
    private Card photo;

    public CommentLoadTask(CommentListActivity activity, Card photo, int pageNum) {
        this.activity = activity;
        this.photo = photo;
    }


    @Override
    protected Item doInBackground(String... strings) {
        return fetchComment(strings);
    }


    @Override
    protected void onProgressUpdate(ApiException... values) {
        showProgress(values);
    }

    @Override
    protected void onPostExecute(Item result) {
        addComment(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (photo.getId().equals(
                activity.photo.getId())) {
            activity.comments.clear();
            activity.adapter.notifyDataSetChanged();
        }
    }


    protected Item fetchComment(String... params) {
        return null;
    }

    protected void addComment(final Item comment) {
        // A null or empty list is replaced by a fresh ArrayList holding just the result; otherwise
        // the result is inserted at index 0, ahead of the comments already there.
        if (activity.comments == null || activity.comments.size() == 0) {
            activity.comments = new ArrayList();
            activity.comments.add(comment);
        } else {
            this.activity.comments.add(0, comment);
        }

    }

    protected void showProgress(ApiException... values) {
        super.onProgressUpdate(values);
    }
}
