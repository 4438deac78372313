/*
 * The base activity for the app's screens. On creation it hides the title, turns off Umeng's crash
 * catching, keeps the PointApplication and loads a click sound, and in debug mode it logs a
 * device-info JSON. onResume and onPause report sessions to Umeng analytics, and the back key
 * finishes with no transition. onActivityResult passes each result first to the matching Umeng SSO
 * handler and then to an image-processing thread. Subclasses also get helpers for the image
 * loader, the sharing handlers and an image source dialog.
 */
package com.weltazo.point.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.weltazo.point.R;
import com.weltazo.point.application.PointApplication;
import com.weltazo.point.util.SoundSetting;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class BaseActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before any content is set, so subclasses call
		// setContentView only after super.onCreate returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		
		com.umeng.analytics.MobclickAgent.setCatchUncaughtExceptions(false);
		
		// The cast throws unless the application object is a PointApplication; subclasses use app
		// for calls such as getPhotoModels.
		app = (PointApplication) getApplication();
		
		initSounds();
		if (debugMode) {
			Log.d("shantest", getDeviceInfoJson(this));
		}
	}
	
	protected PointApplication app;

	public static boolean debugMode = true; //控制正式版是否输出内容
      String pickedImagePath;
      String thumbnailPath;
      File thumbnailFile;
	  
	  static final String TAG = "BaseActvity";
	  
	  private SoundPool soundPool;
	  private HashMap<Integer, Integer> soundIds;
	  
	  private void initSounds() {
	    // With at most one stream, a new play can stop a sound that is still playing. load works
	    // asynchronously, and its returned id is kept under key 1.
	    soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	    soundIds = new HashMap<Integer, Integer>();
	    soundIds.put(1, soundPool.load(this, R.raw.yinxiao, 1));
	  }
	  
	  public void initImageLoader(Context context)
	  {
	    // The memory cache keeps one size per image, disk cache files are named by the MD5 of the
	    // URI, and queued loads run newest first. ImageLoader must be initialised this way before
	    // it displays images.
	    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
	      .threadPriority(3)
	      .denyCacheImageMultipleSizesInMemory()
	      .diskCacheFileNameGenerator(new Md5FileNameGenerator())
	      .tasksProcessingOrder(QueueProcessingType.LIFO)
	      .writeDebugLogs()
	      .build();
	    ImageLoader.getInstance().init(config);
	  }
	
	  public void buildDisplayOptions(DisplayImageOptions displayOptions) {
	    new DisplayImageOptions.Builder()
	      .showImageForEmptyUri(R.drawable.wangluo)
	      .showImageOnFail(R.drawable.wangluo)
	      .cacheInMemory(true)
	      .cacheOnDisk(true)
	      .considerExifParams(true)
	      .imageScaleType(ImageScaleType.EXACTLY)
	      .bitmapConfig(Bitmap.Config.ARGB_8888)
	      .displayer(new FadeInBitmapDisplayer(300))
	      .build();
	  }
	  
	  @Override
	  protected void onResume()
	  {
	    super.onResume();
	    com.umeng.analytics.MobclickAgent.setCatchUncaughtExceptions(false);
	    com.umeng.analytics.MobclickAgent.onResume(this);
	  }
	
	  @Override
	  protected void onPause()
	  {
	    super.onPause();
	    com.umeng.analytics.MobclickAgent.onPause(this);
	  }
	  
	  public void finishView(View view)
	  {
	    finish();
	  }
	  
	  /**
	   * Plays the sound stored under key 1 at full volume, with no loop and at normal rate, but
	   * only when SoundSetting reports state 1.
	   */
	  public void playSound(int paramInt1, int paramInt2)
	  {
	    if (SoundSetting.getSoundState(this) == 1)
	      soundPool.play(soundIds.get(1), 1.0F, 1.0F, 0, 0, 1.0F);
	 
	}  
	  
	  @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
		  // Back finishes with overridePendingTransition(0, 0), so the screen closes without
		  // animation; other keys get the default handling.
		  boolean result = false;
		  if(keyCode == KeyEvent.KEYCODE_BACK) {
				  finish();
				  overridePendingTransition(0, 0);
				  result =  true;
		  }
		  else
			  result = super.onKeyDown(keyCode, event);
		return result;
		}  
	  
      /**
       * Puts the Wi-Fi MAC under "mac". device_id falls back in order: the telephony device id,
       * then the MAC if that is empty, then ANDROID_ID if the MAC is also empty. Any exception is
       * printed and null is returned.
       */
      public static String getDeviceInfoJson(Context ctx){  
          String result=null;
          
          try{  
        	  JSONObject json=new JSONObject();  
        	  TelephonyManager tm=(TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
        	  String device_id=tm.getDeviceId();  
        	  WifiManager  wifi = (WifiManager)ctx.getSystemService(Context.WIFI_SERVICE);
        	  WifiInfo info = wifi.getConnectionInfo();
        	  String mac=info.getMacAddress();
        	  json.put("mac", mac);    
        	  if(TextUtils.isEmpty(device_id))   
        		  device_id=mac;
        	  if(TextUtils.isEmpty(device_id))   
        		  device_id=Settings.Secure.getString(ctx.getContentResolver(),Settings.Secure.ANDROID_ID);  
        	  json.put("device_id", device_id);  
        	  result= json.toString();  
         }catch(Exception e){  
        	 e.printStackTrace();
         }  
          return result;  
      }  

	  /**
	   * Registers QQ, QZone and two WeChat handlers with the Umeng social SDK, sets a Sina SSO
	   * handler on the shared socialService config and turns off the default share location.
	   * onActivityResult later looks up SSO handlers by request code.
	   */
	  public void initSharing() {
		    new com.umeng.socialize.sso.UMQQSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY").addToSocialSDK();
		    
		    initQqShare();
		    initWeixinShare();
		    PointApplication.socialService.getConfig().setSsoHandler(new com.umeng.socialize.sso.SinaSsoHandler());
		    
		    PointApplication.socialService.getConfig().setDefaultShareLocation(false);
		  }
		  
		  private void initQqShare() {
			com.umeng.socialize.sso.UMQQSsoHandler qqSsoHandler = new com.umeng.socialize.sso.UMQQSsoHandler(this,
			 "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
			qqSsoHandler.setTargetUrl("http://www.umeng.com/social");
			qqSsoHandler.addToSocialSDK();
			 
			 com.umeng.socialize.sso.QZoneSsoHandler qZoneSsoHandler = new com.umeng.socialize.sso.QZoneSsoHandler(this,
			 "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
			 qZoneSsoHandler.addToSocialSDK();
		  }
		  
		  private void initWeixinShare() {
		     com.umeng.socialize.weixin.controller.UMWXHandler uMWXHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		     uMWXHandler.addToSocialSDK();
		 
		    com.umeng.socialize.weixin.controller.UMWXHandler wxCircleHandler = new com.umeng.socialize.weixin.controller.UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		    // The second WeChat handler is marked as the circle target, so one plain and one
		    // circle WeChat handler are registered.
		    wxCircleHandler.setToCircle(true);
		    wxCircleHandler.addToSocialSDK();  
		  }
		
		@Override
		    protected void onActivityResult(int requestCode,
		      int resultCode, Intent data) {
				// 根据requestCode获取对应的SsoHandler
				com.umeng.socialize.sso.UMSsoHandler ssoHandler = PointApplication.socialService.getConfig()
				.getSsoHandler(requestCode);
				// A null handler means no SSO handler matches this request code, so only the image
				// step below runs.
				if(ssoHandler!=null){
				ssoHandler.authorizeCallBack(requestCode,resultCode,data);
				}

				// A new ImagePickHandler and ImageProcessThread are created and started for every
				// result, whatever its request or result code.
				ImagePickHandler handler = new ImagePickHandler(this);
				new ImageProcessThread(this, requestCode, data, handler).start();
				super.onActivityResult(requestCode, resultCode, data);
		    }
		  
		  /**
		   * ImageSourceDialogListener receives the index of the tapped item.
		   */
		  public void showImageChooser(CharSequence[] items){
		      new AlertDialog.Builder(this)
		      .setTitle("添加图片")
		      .setIcon(android.R.drawable.btn_star)
		      .setItems(items, new ImageSourceDialogListener(this))
		      .create().show();
		  }
}
