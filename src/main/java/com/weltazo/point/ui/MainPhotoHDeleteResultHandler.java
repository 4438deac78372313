/*
 * Finishes a photo delete on the UI side. It closes the loading dialog, then on success drops
 * currentPhoto from photoList and refreshes the adapter. It either closes the screen when the list
 * is empty or rebinds the stamp, zan count, share count and buttons to the photo now under the
 * pager. A refresh broadcast follows every success; a failure only shows a tip.
 */
package com.weltazo.point.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weltazo.point.util.Navigator;

/**
 * Runs on the thread that created it. msg.obj must be the Boolean posted by DeletePhotoRunnable.
 */
class MainPhotoHDeleteResultHandler extends Handler {
	/**
	 * Every view, list and field touched here is reached through deleter.activity.
	 */
	final MainPhotoHDeleteConfirmListener deleter;

	MainPhotoHDeleteResultHandler(MainPhotoHDeleteConfirmListener deleter) {
		this.deleter = deleter;
	}

	@Override
	public void handleMessage(Message msg) {
		// The loading dialog is cancelled first, so it closes whether the delete succeeded or not.
		this.deleter.activity.loadingDialog.cancel();
		// The cast unboxes msg.obj, so the sender must always attach a Boolean, never null.
		if ((Boolean) msg.obj) {
			Navigator
					.showTip(this.deleter.activity, "删除成功");
			// The photo is removed before the pager index is read below, so that index is looked
			// up in the shortened list.
			this.deleter.activity.photoList
					.remove(this.deleter.activity.currentPhoto);
			this.deleter.activity.photoAdapter.notifyDataSetChanged();
			// With no photos left there is nothing to show, so the screen closes.
			if (this.deleter.activity.photoList.size() == 0) {
				Navigator.showTip(this.deleter.activity, "没有更多图片");
				this.deleter.activity.hideShareLayout();
				this.deleter.activity.finish();
			} else {
				// Errors while showing the next photo are only printed. They do not stop the
				// refresh broadcast that follows.
				try {
					this.deleter.activity.currentPhoto = this.deleter.activity.photoList.get(
							this.deleter.activity.pager.getCurrentItem());
					this.deleter.activity
							.bindPhotoLook(this.deleter.activity.currentPhoto);
					// The stamp is reset to hidden for the photo now shown.
					this.deleter.activity.stampImage.setVisibility(View.INVISIBLE);
					this.deleter.activity.zanText.setText(this.deleter.activity.currentPhoto
							.getAdmireCount());
					this.deleter.activity
							.updateActionButtons(this.deleter.activity.currentPhoto);
					this.deleter.activity.shareCountText.setText(this.deleter.activity.currentPhoto
							.getShareAmount());
					// The collect button and share content are refreshed last, after currentPhoto
					// already points to the new photo.
					this.deleter.activity.updateCollectButton();
					this.deleter.activity.prepareShareContent();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			// Receivers such as NMainReceiver reload the latest tab on this action.
			Intent intent = new Intent("action_refresh_data");
			this.deleter.activity.sendBroadcast(intent);
		} else {
			// On failure photoList, currentPhoto and the pager are left as they were, and no
			// broadcast is sent.
			Navigator.showTip(this.deleter.activity, "删除失败");
		}
	}
}
