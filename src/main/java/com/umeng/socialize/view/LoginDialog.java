/*
 * Dialog that lets the user pick Sina, QQ or WeChat to log in. onCreate inflates a layout found by
 * resource name and wires each platform button to onClick. onClick either dismisses the dialog or
 * starts OAuth through the shared UMSocialService. authorize passes the result to a
 * DialogAuthListener built with this dialog. fetchUserInfo requests the platform profile through a
 * DialogInfoListener, which gets a ProgressDialog, the LoginListener and the platform. QQ and
 * WeChat first go through login, which needs both a registered SSO handler and an Activity
 * context; if either is missing, a not-supported toast is shown.
 */
package com.umeng.socialize.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.utils.ResourceHelper;
import com.umeng.comm.core.utils.ResourceHelper.ResourceType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 本类的实现是用来展示第三方平台列别
 */
public final class LoginDialog extends Dialog implements View.OnClickListener  {

	private ImageView qqButton;
	private ImageView weixinButton;
	LoginListener listener;
	String openid="";
	/**
	 * Context given at construction. QQ and WeChat login go ahead only when it is an Activity, and
	 * authorize always passes this field to doOauthVerify.
	 */
	Context context;
	/**
	 * Service used for SSO handler lookup, OAuth and the profile fetch; its config decides which
	 * platform buttons get custom styling.
	 */
	UMSocialService socialService;

	public LoginDialog(Context context, UMSocialService loginService,
			LoginListener listener) {
		// Theme_Light is not a floating theme, so the dialog fills the window.
		super(context, android.R.style.Theme_Light);
		this.socialService = loginService;
		this.listener = listener;
		this.context = context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, or Android throws when the feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceHelper.getResourceId(ResourceType.LAYOUT, "umeng_comm_login_dialog"));
		initViews();
	}

	/**
	 * 
	 * 初始化控件
	 */
	private void initViews() {
		// Views and ids are looked up by resource name at runtime, so the layout must define every
		// name used here.
		findViewById(
				ResourceHelper.getResourceId(ResourceType.ID, "login_back_btn"))
				.setOnClickListener(this);
		// 新浪微博按钮
		findViewById(
				ResourceHelper.getResourceId(ResourceType.ID, "sina_platform_btn"))
				.setOnClickListener(this);
		// QQ平台按钮
		qqButton = (ImageView) findViewById(ResourceHelper.getResourceId(ResourceType.ID, "qq_platform_btn"));
		qqButton.setOnClickListener(this);
		// Custom styling is applied only when that platform is registered; otherwise the layout's
		// default look stays.
		com.umeng.socialize.sso.UMSsoHandler qq = socialService.getConfig().getSsoHandler(SHARE_MEDIA.QQ.getRequestCode());
		if(qq != null){
			 //自定义QQ样式
			qqButton.setBackgroundResource(ResourceHelper.getResourceId(ResourceType.DRAWABLE, "umeng_comm_qq_bt"));
			
		}
		// The QQ button gets a new background, but WeChat styling replaces the image drawable
		// instead, and its click listener is attached only after the styling check.
		weixinButton = (ImageView)findViewById(ResourceHelper.getResourceId(ResourceType.ID, "weixin_platform_btn"));
		com.umeng.socialize.sso.UMSsoHandler wechart = socialService.getConfig().getSsoHandler(SHARE_MEDIA.WEIXIN.getRequestCode());
		if(wechart != null){
			 //自定义微信样式
			weixinButton.setImageDrawable(ResourceHelper.getDrawable("umeng_comm_wechat_bt"));
		}
		weixinButton.setOnClickListener(this);
	}
	
	/**
	 * The context parameter reaches only DialogAuthListener, while doOauthVerify always gets the
	 * field. Every caller here passes the field, so both are the same object.
	 */
	private void authorize(Context context, SHARE_MEDIA authorizeType) {
		socialService.doOauthVerify(this.context, authorizeType,
				new DialogAuthListener(this, context));
	}

	/**
	 * The progress dialog is shown in DialogInfoListener.onStart() when fetching starts and dismissed in its result
	 * callback.
	 */
	final void fetchUserInfo(Context context, SHARE_MEDIA platformType,
			LoginListener loginListener) {
		// Created on each call and only configured here; from then on the listener given to
		// getPlatformInfo owns it. Touches outside it do not close it.
		final ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(ResourceHelper
				.getString("umeng_socialize_load_userinfo"));
		dialog.setCanceledOnTouchOutside(false);
		socialService.getPlatformInfo(context, platformType,
				new DialogInfoListener(this, dialog, context, loginListener, platformType));
	}

	/**
	 * "1" or "男" gives MALE, "0" or "女" gives FEMALE, anything else falls back to MALE. genderStr
	 * must not be null.
	 */
	CommUser.Gender parseGender(String genderStr) {
		// Starts at MALE, so the first branch only restates the default; for example "2" and
		// "unknown" both return MALE.
		CommUser.Gender gender = CommUser.Gender.MALE;
		if (genderStr.equals("1") || "男".equals(genderStr)) {
			gender = CommUser.Gender.MALE;
		} else if (genderStr.equals("0") || "女".equals(genderStr)) {
			gender = CommUser.Gender.FEMALE;
		}
		return gender;
	}

	// 点击事件回调
	public void onClick(View v) {
		// Ids are looked up by name again on every click rather than cached, and each branch
		// compares the clicked view's id with them.
		if (v.getId() == ResourceHelper.getResourceId(ResourceType.ID, "login_back_btn")) {
			dismiss();
		} else if (v.getId() == ResourceHelper.getResourceId(ResourceType.ID, "sina_platform_btn")) {
			// Sina goes straight to authorization without the Activity check used for QQ and
			// WeChat.
			authorize(context,SHARE_MEDIA.SINA);
		} else if (v.getId() == ResourceHelper.getResourceId(ResourceType.ID, "qq_platform_btn")) {
			login(SHARE_MEDIA.QQ);
		}else if (v.getId() == ResourceHelper.getResourceId(ResourceType.ID, "weixin_platform_btn")) {
			login(SHARE_MEDIA.WEIXIN);
		}
	}
	
	/*
	 * 调用平台授权页面，参数是要登录的平台
	 */
	private void login(SHARE_MEDIA platformType) {
		// Null when the platform has no SSO handler registered in the service's config; null leads
		// to the toast below.
		com.umeng.socialize.sso.UMSsoHandler platform = socialService.getConfig().getSsoHandler(
				platformType.getRequestCode());
		// Authorization needs an Activity context; without one the "not supported" toast shows
		// even for a registered platform.
		boolean isActivity = (context instanceof Activity);
		if (!isActivity) {
			Log.e("LoginDialog",
					"please delivery a Activity object...");
		}
		if (platform != null && isActivity) {
			authorize(context,platformType);
		} else {
			Toast toast = Toast.makeText(
					getContext(),
					ResourceHelper.getString("umeng_comm_not_support"), Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	

	

}
