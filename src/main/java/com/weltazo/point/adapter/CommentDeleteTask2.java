package com.weltazo.point.adapter;

import com.weltazo.point.logging.ApiException;

/**
 * Deletes the comment by its title off the UI thread. An ApiException is only printed.
 */
class CommentDeleteTask2 implements Runnable
    {
	final CommentMenuClickListener parent;

	CommentDeleteTask2(CommentMenuClickListener parent)
	{
		this.parent = parent;
	}

	public void run() {
	    try {
			parent.adapter.application.deleteComment(parent.comment.getTitle());
		} catch (ApiException e) {
			e.printStackTrace();
		}
	}
}
