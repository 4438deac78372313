/*
 * Handles a tap in a comment's popup menu after closing the popup. If the signed-in user wrote the
 * comment, it is removed from the adapter's list at once and deleted by CommentMenuDeleteTask on a
 * new thread. Any other comment is broadcast with ACTION_DOWN as the comment to reply to.
 */
package com.weltazo.point.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.weltazo.point.bean.Item;
import com.weltazo.point.ui.NMainActivity;

class CommentMenuClickListener implements View.OnClickListener {
	final CommentWithoutAnimAdapter adapter;
	final PopupWindow popupWindow;
	final Item comment;

	@Override
	public void onClick(View v) {
        popupWindow.dismiss();
        // 评论 - 删除
        if(adapter.application.isLoggedIn() && comment.getUserId().equals(adapter.application.getLoginUser().getUserId())){
        	// Removed locally before the delete task starts, so the row disappears without waiting
        	// on the server.
        	adapter.comments.remove(comment);
			adapter.notifyDataSetChanged();
			new Thread(new CommentMenuDeleteTask(this)).start();
        } else{//回复评论
        	Intent intent = new Intent(NMainActivity.ACTION_DOWN);
    		intent.putExtra("reply_info", comment);
    		adapter.context.sendBroadcast(intent);
        }
	}

	CommentMenuClickListener( CommentWithoutAnimAdapter adapter, PopupWindow popupWindow,
							  Item comment )
	{
		this.adapter = adapter;
		this.popupWindow = popupWindow;
		this.comment = comment;
	}
}
