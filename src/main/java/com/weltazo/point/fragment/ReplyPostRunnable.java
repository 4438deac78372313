package com.weltazo.point.fragment;

import com.weltazo.point.bean.Item;
import com.weltazo.point.logging.ApiException;

class ReplyPostRunnable implements Runnable {
    final PhotoDetailFragment fragment;
    final Item replyTo;
    final Item newComment;

    ReplyPostRunnable(PhotoDetailFragment fragment, Item replyTo, Item newComment) {
        this.fragment = fragment;
        this.replyTo = replyTo;
        this.newComment = newComment;
    }

    @Override
    public void run() {
        try {
            // Sends the photo's id and the full description, reply prefix included, as the text. A
            // failure is only logged, and the comment stays in the list.
            fragment.app.commentPhoto(fragment.photo.getId(), newComment.getComment());
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
