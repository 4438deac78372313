package com.weltazo.point.ui;

import android.content.DialogInterface;

    /**
     * Delete confirmation handler. It shows a deleting dialog, then runs DeletePhotoRunnable on a
     * new thread, and MainPhotoHDeleteResultHandler receives the result.
     */
    class MainPhotoHDeleteConfirmListener implements DialogInterface.OnClickListener {
		final MainPhotoHActivity activity;
		
        MainPhotoHDeleteConfirmListener(MainPhotoHActivity activity) {
			this.activity = activity;
		}

		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.showDialog("正在删除");
			
			MainPhotoHDeleteResultHandler handler = new MainPhotoHDeleteResultHandler(this);
			Thread thread = new Thread(new DeletePhotoRunnable(this, handler));
	        thread.start();
			
			
		}



    }
