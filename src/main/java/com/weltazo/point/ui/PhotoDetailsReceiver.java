package com.weltazo.point.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.weltazo.point.R;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.StringUtil;
import com.weltazo.point.widget.TipPopup;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Turns swipe, login, cache and connectivity broadcasts into calls on the owning
 * MainPhotoHActivity.
 */
class PhotoDetailsReceiver extends BroadcastReceiver
{
	
	
	final MainPhotoHActivity activity;
	
	PhotoDetailsReceiver(MainPhotoHActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		
		try
		{
			// getAction() is dereferenced directly, so a broadcast without an action throws and
			// ends in the catch below with no effect.
			if(intent.getAction().equals(MainPhotoHActivity.actionLeft))
			{
				// On the last loaded photo: load the next page if the current one is full, otherwise show the end screen
				if(activity.photoAdapter.getCount() == activity.pager.getCurrentItem()+1)
				{
					// A count equal to page*10, e.g. 20 photos at page 2, means the last page
					// came back full, so the next one is fetched.
					if(activity.photoAdapter.getCount()==activity.page*10)
					{
						// page is raised before the load, so the check above expects the
						// larger count next time.
						activity.page++;
						activity.loadTask.execute();
					}
					else
					{
						Intent endIntent = new Intent(activity, AppEnd.class);
						activity.startActivity(endIntent);

					}
				}
				else
				{
					activity.pager.setCurrentItem(activity.pager.getCurrentItem()+1, true);
				}
				
			}
			else if(intent.getAction().equals(MainPhotoHActivity.actionRight))
			{
				// Swiping back from the first photo shows a message instead of moving.
				if(activity.pager.getCurrentItem()==0)
				{
					String loadingText = activity.getResources().getString(R.string.page_today);
					Navigator.showTip(activity, loadingText);
				}
				else
				{
					activity.pager.setCurrentItem(activity.pager.getCurrentItem()-1, true);
				}
			}
			else if(intent.getAction().equals(MainPhotoHActivity.actionUp))
			{
				// The tip shows only once because the flag is set right after; the admire call
				// runs either way.
				if(activity.guideHelper.shouldShowTip())
				{
					String tipText = activity.getResources().getString(R.string.first_do_admire);
					PopupWindow popup = TipPopup.create(activity, tipText);
					
					popup.showAtLocation(activity.pager, Gravity.CENTER, 0, 0);
					activity.guideHelper.markTipShown();
				
				}
				
				activity.admirePhoto();
			}
			else if(intent.getAction().equals(MainPhotoHActivity.actionDown))
			{
				Navigator.openCommentList(activity, activity.currentPhoto);
			}
			else if(intent.getAction().equals(MainPhotoHActivity.loginQq))
			{
				activity.loginPlatform(SHARE_MEDIA.QQ);
			}
			else if(intent.getAction().equals(MainPhotoHActivity.loginSina))
			{
				activity.loginPlatform(SHARE_MEDIA.SINA);
			}
			else if(intent.getAction().equals(MainPhotoHActivity.loginWeixin))
			{				
				activity.loginPlatform(SHARE_MEDIA.WEIXIN);
			}
			else if(intent.getAction().equals(MainPhotoHActivity.saveLookedImages))
			{
				String time = StringUtil.today();
				activity.app.writeCacheObject(activity.currentPhoto, "last_read_photo_"+time);
			}
			else if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION))
			{
			       // 监测到网络发生了变化   
				if(activity.noNetImage.getVisibility() == View.VISIBLE && !activity.paused)
				{
					// Retries only while the no-network image is visible and the activity is not
					// paused.
					activity.loadHeadAndPhotos();
				}
	                   
			}
			else if(intent.getAction().equals("save_login_info"))
			{
				activity.loadHeadAndPhotos();
			}
			
		}
		catch(Exception ex)
		{
			// Any failure is printed and swallowed, so onReceive never throws.
			ex.printStackTrace();
		}
		
	}
	
	
};
