package com.weltazo.point.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weltazo.point.util.Navigator;

class DeleteResultHandler extends Handler {

	final DeleteClickListener listener;

	DeleteResultHandler(DeleteClickListener listener2) {
		this.listener = listener2;
	}

	@Override
	public void handleMessage(Message msg) {
		// The loading dialog closes before the result is read; msg.obj is the Boolean sent by the
		// worker.
		this.listener.activity.loadingDialog.cancel();

		if (((Boolean) msg.obj).booleanValue()) {
			Navigator.showLoading(this.listener.activity, "删除成功");
			// currentPhoto is removed before the adapter refresh; the next photo is then taken
			// from the pager's position after removal.
			this.listener.activity.photos
					.remove(this.listener.activity.currentPhoto);

			this.listener.activity.photoAdapter.notifyDataSetChanged();

			// An empty list hides the comment views instead of selecting a next photo.
			if (this.listener.activity.photos.size() == 0) {
				Navigator.showLoading(this.listener.activity, "暂无图片");
				this.listener.activity.hideCommentViews();
			} else {
				try {
					this.listener.activity.currentPhoto = this.listener.activity.photos
							.get(this.listener.activity.pager.getCurrentItem());
					this.listener.activity
							.showAuthor(this.listener.activity.currentPhoto);
					this.listener.activity.stampImageView
							.setVisibility(View.INVISIBLE);
					this.listener.activity.admireTextView
							.setText(this.listener.activity.currentPhoto
									.getCompany());
					this.listener.activity.onPhotoChanged();
					this.listener.activity.shareTextView
							.setText(this.listener.activity.currentPhoto
									.getEmail());
					this.listener.activity.updateCollectIcon();
					this.listener.activity.shareToPlatforms();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			Navigator.showLoading(this.listener.activity, "删除失败");
		}
	}
}
