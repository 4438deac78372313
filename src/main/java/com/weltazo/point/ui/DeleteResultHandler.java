/*
 * Takes the Boolean result of a background photo delete on the thread that created the handler.
 * The progress dialog closes and a tip reports the outcome. On success the photo leaves the
 * activity's list, and the photo now under the pager gets its view, admire and share counts,
 * action buttons, collect button and share content refreshed.
 */
package com.weltazo.point.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weltazo.point.util.Navigator;

class DeleteResultHandler extends Handler {

	final DeleteClickListener listener;

	DeleteResultHandler(DeleteClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		// The dialog is closed before the result is read, so it goes away on both success and
		// failure.
		this.listener.activity.loadingDialog.cancel();

		if (((Boolean) msg.obj).booleanValue()) {
			Navigator.showTip(this.listener.activity, "删除成功");
			this.listener.activity.photoList
					.remove(this.listener.activity.currentPhoto);

			this.listener.activity.photoAdapter.notifyDataSetChanged();

			// An empty list hides the share layout and rebinds nothing, since no photo is left to
			// show.
			if (this.listener.activity.photoList.size() == 0) {
				Navigator.showTip(this.listener.activity, "暂无图片");
				this.listener.activity.hideShareLayout();
			} else {
				try {
					// Any exception while rebinding is printed and the later updates in this block
					// are skipped.
					this.listener.activity.currentPhoto = this.listener.activity.photoList
							.get(this.listener.activity.pager.getCurrentItem());
					this.listener.activity
							.bindPhotoLook(this.listener.activity.currentPhoto);
					this.listener.activity.stampImage
							.setVisibility(View.INVISIBLE);
					this.listener.activity.zanText
							.setText(this.listener.activity.currentPhoto
									.getAdmireCount());
					this.listener.activity.updateActionButtons(this.listener.activity.currentPhoto);
					this.listener.activity.shareCountText
							.setText(this.listener.activity.currentPhoto
									.getShareAmount());
					this.listener.activity.updateCollectButton();
					this.listener.activity.prepareShareContent();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			Navigator.showTip(this.listener.activity, "删除失败");
		}
	}
}
