/*
 * Background job that posts a reply to the selected message's comment, then sends the handler a
 * message whose obj is the Boolean result, or an empty message with no obj after an ApiException.
 */
package com.weltazo.point.ui;

import android.os.Handler;
import android.os.Message;

import com.weltazo.point.logging.ApiException;

class ReplySendRunnable implements Runnable {
	final MessegeActivity activity;
	final String replyText;
	final Handler handler;

	ReplySendRunnable(MessegeActivity activity,
			String replyText, Handler handler) {
		this.activity = activity;
		this.replyText = replyText;
		this.handler = handler;
	}

	public void run() {
		try {
			// The text reads "<user name> 回复 <sender's nickname> : <reply>". The bare reply is also
			// passed as the last argument.
			String text = this.activity.app.getLoginUser().getName() + " " + "回复"
					+ " " + this.activity.selectedMessage.getFromUserNickName() + " : "
					+ this.replyText;
			// Photo id, comment id and sender id are read from selectedMessage when the job runs,
			// not when it was created.
			boolean ok = this.activity.app.replyToComment(
					this.activity.selectedMessage.getPhotoId(), text,
					this.activity.selectedMessage.getCommentId(),
					this.activity.selectedMessage.getFromUserId(),
					this.replyText);
			Message msg = new Message();
			msg.obj = Boolean.valueOf(ok);
			this.handler.sendMessage(msg);
		} catch (ApiException e) {
			e.printStackTrace();
			this.handler.sendEmptyMessage(0);
		}
	}
}
