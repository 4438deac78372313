/*
 * Background job that asks the application held by the parent listener's adapter to delete the
 * parent's comment by getId. It reports nothing back, on success or on failure.
 */
package com.weltazo.point.adapter;

import com.weltazo.point.logging.ApiException;

/**
 * Deletes the comment by its title off the UI thread. An ApiException is only printed.
 */
class CommentMenuDeleteTask implements Runnable
    {
	final CommentMenuClickListener parent;

	CommentMenuDeleteTask(CommentMenuClickListener parent)
	{
		this.parent = parent;
	}

	public void run() {
	    try {
			parent.adapter.application.deleteComment(parent.comment.getId());
		} catch (ApiException e) {
			e.printStackTrace();
		}
	}
}
