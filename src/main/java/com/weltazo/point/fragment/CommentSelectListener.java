/*
 * Makes a tapped comment the fragment's replyTarget, which the next send turns into a reply, and
 * shows that user's name in the input hint; row position 1 is comments[0].
 */
package com.weltazo.point.fragment;

import android.view.View;

import com.weltazo.point.lib.internal.PLA_AdapterView;

class CommentSelectListener implements PLA_AdapterView.OnItemClickListener {
    final PhotoDetailFragment fragment;

    CommentSelectListener(PhotoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
        fragment.replyTarget = fragment.comments.get(position - 1);
        fragment.commentEditText.setHint("回复：" + fragment.replyTarget.getUserName());
    }
}
