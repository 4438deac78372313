/*
 * PhotoAdapter tied to the photo activity that rebinds the current photo's view and action buttons
 * after every data change.
 */
package com.weltazo.point.ui;

import android.content.Context;

import com.weltazo.point.adapter.PhotoAdapter;

import java.util.List;

class MainPhotoAdapter extends PhotoAdapter {

	final MainPhotoHActivity activity;

	MainPhotoAdapter(MainPhotoHActivity mainPhotoActivity, List photos,
			Context context) {
		super(photos, context);
		this.activity = mainPhotoActivity;
	}

	/**
	 * 列表刷新后，更新当前图片的相关显示
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Skipped while currentPhoto is null; the delete handlers call this right after removing a
		// photo and before choosing the new current one, so it first runs with the removed photo.
		if (this.activity.currentPhoto != null) {
			this.activity.bindPhotoLook(this.activity.currentPhoto);
			this.activity.updateActionButtons(this.activity.currentPhoto);
		}
	}

}
