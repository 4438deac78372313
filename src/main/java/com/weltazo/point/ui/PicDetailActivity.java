/*
 * Shows one picture full screen from the "picurl" extra, with a tap closing the screen and a save
 * button handled by SaveImageClickListener. The Card from the "mPhoto" extra decides which extra
 * actions appear. When its param is "1", each of the about, buy and download buttons shows only if
 * its URL is non-null and non-empty. Clicking one records an analytics event carrying the URL,
 * then opens WebActivity or hands the URL to the system. downloadPicture keeps a file cache named
 * by the URL's MD5.
 */
package com.weltazo.point.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.weltazo.point.R;
import com.weltazo.point.picture.ZoomImage;
import com.weltazo.point.util.ImageLoader;
import com.weltazo.point.util.Md5Util;
import com.weltazo.point.util.Navigator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class PicDetailActivity extends BaseActivity implements View.OnClickListener {
	private ZoomImage	zoomImageView;
	private ImageView		saveButton;
	ImageLoader		imageHelper;
	private LinearLayout    extraContent;
	private ImageView aboutButton;
	private ImageView buyButton;
	private ImageView downloadButton;
	com.weltazo.point.bean.Card photo;
	protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_detail);
		
		initImageLoader(this);
		buildDisplayOptions(displayOptions);
		saveButton = (ImageView) findViewById(R.id.saveimage_btn);
		Intent intent = getIntent();
		String picUrl = intent.getStringExtra("picurl");
		// photo is dereferenced unconditionally below, so the starting intent must carry "mPhoto".
		photo=(com.weltazo.point.bean.Card)intent.getSerializableExtra("mPhoto");

		imageHelper = new ImageLoader();
		// The same R.id.image view is loaded here as an ImageView and then used as the ZoomImage
		// that takes taps.
		imageHelper.showImage(picUrl, (ImageView) findViewById(R.id.image));
		
		zoomImageView = (ZoomImage) findViewById(R.id.image);
		zoomImageView.setOnTapListener(new FinishOnTapListener(this));

		saveButton.setOnClickListener(new SaveImageClickListener(this, picUrl));
		
		extraContent=(LinearLayout)findViewById(R.id.extra_content_linear);
		buyButton=(ImageView)findViewById(R.id.buy_btn);
		aboutButton=(ImageView)findViewById(R.id.about_btn);
		downloadButton=(ImageView)findViewById(R.id.download_btn);
		buyButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		
		// Calling equals on the literal lets a null param fall through to hiding the extra area.
		if("1".equals(photo.getParam())){
			extraContent.setVisibility(View.VISIBLE);
			// An empty string counts the same as null, so a Card with a blank URL never shows a
			// button that would open nothing.
			if((photo.getAboutUrl()!=null)&&(!photo.getAboutUrl().equals(""))){
				aboutButton.setVisibility(View.VISIBLE);
			}else {
				aboutButton.setVisibility(View.GONE);
			}
			if((photo.getBuyUrl()!=null)&&(!photo.getBuyUrl().equals(""))){
				buyButton.setVisibility(View.VISIBLE);
			}else {
				buyButton.setVisibility(View.GONE);
			}
			if((photo.getAndroidUrl()!=null)&&(!photo.getAndroidUrl().equals(""))){
				downloadButton.setVisibility(View.VISIBLE);
			}else {
				downloadButton.setVisibility(View.GONE);
			}
		}else {
			extraContent.setVisibility(View.GONE);
		}
	}
	public void showSaveSuccess(Activity activity){
		Navigator.showTip(activity, getResources().getString(R.string.save_picture_success));	
	}
	@Override
	public void onClick(View v) {
		// Each case logs an event whose map carries the URL (the download case also carries a
		// type), then starts the target.
		switch (v.getId()) {
		case R.id.about_btn:
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("url", photo.getAboutUrl());
			com.umeng.analytics.MobclickAgent.onEvent(this, "about",map);
			Intent intent=new Intent(this,WebActivity.class);
			intent.putExtra("url", photo.getAboutUrl());
			startActivity(intent);
			break;
		case R.id.buy_btn:
			HashMap<String, String> map2 = new HashMap<String, String>();
			map2.put("url", photo.getBuyUrl());
			com.umeng.analytics.MobclickAgent.onEvent(this, "buy",map2);
			Intent intent2=new Intent(this,WebActivity.class);
			intent2.putExtra("url", photo.getBuyUrl());
			startActivity(intent2);
			break;
		case R.id.download_btn:
			HashMap<String, String> map3 = new HashMap<String, String>();
			map3.put("type", "download");
			map3.put("url", photo.getAndroidUrl());
			com.umeng.analytics.MobclickAgent.onEvent(this, "download",map3);
			// ACTION_VIEW with a parsed URI lets the system choose which app handles the download
			// URL.
			Intent intent3 = new Intent();
			intent3.setAction(Intent.ACTION_VIEW);
			intent3.setData(Uri.parse(photo.getAndroidUrl()));
			startActivity(intent3);
			break;
		default:
			break;
		}
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes directly and returns true, so the key is consumed and the superclass never
		// sees it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	public File downloadPicture(String path) throws Exception {
		// The name comes only from the URL's MD5, so the same URL always maps to the same file,
		// and an existing file is returned with no network call.
		String name = Md5Util.md5(path);
		name += ".jpg";
		File file = new File(this.getFilesDir() + "/Point",name);
		if (file.exists()) {
			return file;
		} else {
			URL url = new URL(path);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// The 5,000 ms limit applies to connecting only; reading the body has no timeout set
			// here.
			connection.setConnectTimeout(5 * 1000);
			connection.setRequestMethod("GET");
			connection.setDoInput(true);
			int responsecode = connection.getResponseCode();
			// Only HTTP 200 writes the file; any other response code falls through to return null.
			if (responsecode == HttpURLConnection.HTTP_OK) {
				InputStream inputStream = connection.getInputStream();
				FileOutputStream outputStream = new FileOutputStream(file);
				byte[] buffer = new byte[1024];
				int len = 0;
				// The body is copied in 1 KB chunks until read returns -1 at end of stream.
				while ((len = inputStream.read(buffer)) != -1) {
					outputStream.write(buffer, 0, len);
				}
				inputStream.close();
				outputStream.close();
				return file;
			}
		}
		return null;
	}
}
