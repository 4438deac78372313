/*
 * Reports home-key and recent-apps presses by listening for ACTION_CLOSE_SYSTEM_DIALOGS broadcasts
 * and reading their "reason" extra. Calls must come in the order setOnHomePressedListener,
 * startWatch, stopWatch. The receiver exists only after a listener is set, so start and stop do
 * nothing before that.
 */
package com.weltazo.point.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class HomeWatcher 
{

	static final String TAG = "HomeWatcher";
	private Context context;
	private IntentFilter filter;
	private OnHomePressedListener listener;
	private HomeReceiver receiver;
	
	public HomeWatcher(Context context) {
		this.context = context;
		this.filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	}

	/**
	 * 设置回调对象
	 * 
	 * @param listener
	 */
	public void setOnHomePressedListener(OnHomePressedListener listener) {
		this.listener = listener;
		// A new receiver is made on every call, so set the listener before startWatch.
		this.receiver = new HomeReceiver();
	}

	/**
	 * 注册广播监听
	 */
	public void startWatch() 
	{
		if (receiver != null)
			context.registerReceiver(receiver, filter);
	}

	/**
	 * 取消广播监听
	 */
	public void stopWatch() 
	{
		if (receiver != null)
			context.unregisterReceiver(receiver);
	}

	/**
	 * 广播接收
	 * 
	 */
	class HomeReceiver extends BroadcastReceiver 
	{

		final String REASON_KEY = "reason";
		// 长按HOME键
		final String GLOBAL_ACTIONS = "globalactions";
		// 最近任务键
		final String RECENT_APPS = "recentapps";
		// 点击HOME键
		final String HOME_KEY = "homekey";

		@Override
		public void onReceive(Context context, Intent intent) 
		{
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) 
			{
				String reason = intent.getStringExtra(REASON_KEY);
				// Broadcasts without a reason are ignored. Only "homekey" and "recentapps" reach
				// the listener; any other reason is only logged.
				if (null != reason) 
				{
					Log.e(TAG, "action:" + action + ",reason:" + reason);
					if (listener != null) 
					{
						// 监听home键
						if (reason.equals(HOME_KEY)) 
						{
							listener.onHomePressed();
						} 
						// 监听按下最近多任务按键
						else if (reason.equals(RECENT_APPS)) 
						{
							listener.onRecentAppsPressed();
						}
					}
				}
			}
		}
	}

	/**
	 * 接口回调
	 * 
	 *
	 */
	public interface OnHomePressedListener 
	{
		public void onHomePressed();

		public void onRecentAppsPressed();
	}

}
