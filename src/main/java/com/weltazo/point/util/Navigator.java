/*
 * Static helpers that move between screens by starting activities with explicit intents. Some
 * intents carry extras under fixed keys: "tag", "collect_bean", "photo", "uid" and "pic_model".
 * The class also shows dialogs, toasts and tips, offers a share chooser, starts data syncing and
 * loads images. openPersonInfo checks the application's login state and sends a logged-out user to
 * the login screen instead. openMainAndFinish and openIntroduce finish the calling activity, so
 * Back does not lead back to it.
 */
package com.weltazo.point.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.weltazo.point.R;
import com.weltazo.point.application.PointApplication;
import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Selection;
import com.weltazo.point.bean.Template;
import com.weltazo.point.ui.ChooseModelActivity;
import com.weltazo.point.ui.CommentActivity;
import com.weltazo.point.ui.CommentListActivity;
import com.weltazo.point.ui.FoundActivity;
import com.weltazo.point.ui.LoginActivity;
import com.weltazo.point.ui.MessegeActivity;
import com.weltazo.point.ui.MyCareUserActivity;
import com.weltazo.point.ui.MyCollectActivity;
import com.weltazo.point.ui.MyCollectDetailActivity;
import com.weltazo.point.ui.MyFansActivity;
import com.weltazo.point.ui.MyInfoActivity;
import com.weltazo.point.ui.NMainActivity;
import com.weltazo.point.ui.OptionIntruduceActivity;
import com.weltazo.point.ui.PersonInfoActivity;
import com.weltazo.point.ui.PostPictureActivity;
import com.weltazo.point.ui.SetActivity;
import com.weltazo.point.ui.TagActivity;
import com.weltazo.point.ui.YuanChuangActivity;
import com.weltazo.point.widget.TipPopup;

import java.io.File;

/**
 * 跳转管理类
 * 
 * 
 */
public class Navigator {
  static ImageLoader helper = new ImageLoader();

  /**
   * 跳转到登陆页
   * 
   * @param context
   */
  public static void openLogin(Context context,String from) {
    // The "tag" extra tells the login screen where the request came from; openPersonInfo passes
    // "comment".
    Intent i = new Intent(context, LoginActivity.class);
    i.putExtra("tag", from);
    context.startActivity(i);
  }

  /**
   * 打开“修改个人信息”页面
   * 
   * @param activity
   */
  public static void openMyInfo(Activity activity) {
    activity.startActivity(new Intent(activity, MyInfoActivity.class));
  }

  /**
   * 跳转到MainActivity并关闭当前Activity
   * 
   * @param activity
   */
  public static void openMainAndFinish(Activity activity) {
    activity.startActivity(new Intent(activity, NMainActivity.class));
    // Finishing after starting means the current screen is removed from the back stack.
    activity.finish();
  }
  
  /**
   * 跳转到“我的收藏界面”
   * @param activity
   */
  public static void openMyCollect(Activity activity){
    Intent i = new Intent(activity,MyCollectActivity.class);
    activity.startActivity(i);
  }
  
  /**
   * 跳转到“消息中心”
   * @param activity
   */
  public static void openMessage(Activity activity){
    Intent i = new Intent(activity,MessegeActivity.class);
    activity.startActivity(i);
  }
  
  /**
   * 跳转“发现”
   * @param activity
   */
  public static void openFound(Activity activity){
    Intent i = new Intent(activity,FoundActivity.class);
    activity.startActivity(i);
  }
  
  /**
   * 跳转到我的收藏详情界面
   * @param activity
   * @param selection 选择部分传来的bean
   */
  public static void openCollectDetail(Activity activity,Selection selection){
    Intent i = new Intent(activity,MyCollectDetailActivity.class);
    // Selection is passed by value in the intent, so the receiver gets its own copy, not this
    // object.
    i.putExtra("collect_bean", selection);
    activity.startActivity(i);
  }

  public static void openSet(Activity activity){
    Intent i = new Intent(activity,SetActivity.class);
    activity.startActivity(i);
  }
  
  // //////////////////////////////////////////////////////////////////////////////
  //
  // Application Stuff
  //
  // //////////////////////////////////////////////////////////////////////////////

  public static TextWatcher watchText(Activity activity, String key) {
    // The returned watcher has no effect until the caller adds it to an EditText; after that, each
    // edit saves the text under key.
    return new ForwardingTextWatcher(activity, key);
  }

  public static void share(Activity activity, String title, String link) {
    final Intent shareIntent = new Intent(Intent.ACTION_SEND);
    shareIntent.setType("text/plain");
    // The subject gets a fixed prefix, and the body is the title and the link joined by one space.
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享：" + title);
    shareIntent.putExtra(Intent.EXTRA_TEXT, title + " " + link);
    activity.startActivity(Intent.createChooser(shareIntent, "选择分享"));
  }

  public static void showTip(Context context, String msg) {
    TipPopup.create(context,msg).show();
  }

  /**
   * msg is a string resource id, not text.
   */
  public static void showToastRes(Context context, int msg) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
  }

  /**
   * time is passed straight to Toast, so it should be Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
   */
  public static void showToast(Context context, String msg, int time) {
    Toast.makeText(context, msg, time).show();
  }

  public static void syncData(Activity activity) {
    PointApplication app = (PointApplication)activity.getApplication();
    // The application is wrapped in an AppHolder, and the SyncTask built with it is started at
    // once; nothing here waits for the task to finish.
    AppHolder holder = new AppHolder(app);
    new SyncTask(holder).start();
  }
  
  public static void loadImage(ImageView view, String urlString) {
    // The app slogan string is used as the default text.
    loadImageWithDefault(view, urlString, view.getContext().getString(R.string.point_slogan));
  }

  public static void loadImageWithDefault(ImageView view, String urlString, String defaultStr) {
    // Clearing the image first stops a previous picture from showing while the new one loads.
    view.setImageBitmap(null);
    String cacheName = CacheHelper.cacheFileName(urlString);
    // The cached copy is looked up in the app's private files directory, under a name that
    // CacheHelper derives from the URL.
    String cachePath = view.getContext().getFilesDir() + File.separator + cacheName;
    File file = new File(cachePath);
    if(file.exists()){
      Bitmap bm = BitmapUtil.loadFile(view.getContext(), cacheName);
      if(bm != null){
        Log.d("bm", "bm!=null"+bm);
        // A cache hit is shown as a circular background drawable, not as the image bitmap.
        view.setBackgroundDrawable(new BitmapDrawable(CircleBitmapMaker.toCircle(bm)));
      }
    }
    Context context = view.getContext();
    context.getString(R.string.point_slogan);
    if(!StringUtil.isEmpty(defaultStr)){
    }
    // The download starts whether or not a cached copy was found, and the setter gets the same
    // cache name.
    ImageSetter setter = new ImageSetter(view, cacheName);
    new ImageDownloader(urlString, setter).start();
  }
  
  /**
   * 弹出退出提示框
   * @param activity
   */
  public static void confirmExit(Activity activity){
    AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
    dialog.setIcon(R.drawable.ic_lancher);
    dialog.setTitle("你确定要退出吗？");
    // Confirming is handled by ExitConfirmListener with this activity; Cancel only dismisses the
    // dialog.
    dialog.setPositiveButton("确定",new ExitConfirmListener(activity));
    dialog.setNegativeButton("取消",new DismissListener());
    dialog.create().show();
  }
  
  /**
   * 弹出自定义提示框
   * @param context
   * @param msg 提示信息
   * @param runOnConfirm 点击确定后触发的操作
   */
  public static void showConfirm(Context context,String msg,Runnable runOnConfirm){
    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
    dialog.setIcon(R.drawable.ic_lancher);
    dialog.setTitle(msg);
    // runOnConfirm is given to ConfirmListener for the positive button; nothing runs when the user
    // cancels.
    dialog.setPositiveButton("确定",new ConfirmListener(runOnConfirm));
    dialog.setNegativeButton("取消",new DismissListener());
    dialog.create().show();    
  }
  
  /**
   * 打开应用商场
   * @param activity
   */
  public static void openMarket(Activity activity){
    try{
      // The market URI names this app's own package, so the store opens on this app's listing.
      Uri uri = Uri.parse("market://details?id="+activity.getPackageName());
      Intent intent = new Intent(Intent.ACTION_VIEW,uri);
      // NEW_TASK opens the store in its own task instead of on top of this app's stack.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      activity.startActivity(intent);
    }catch(Exception e){
      e.printStackTrace();
      String msg = activity.getResources().getString(R.string.market_not_found);
      showTip(activity,msg);
    }
  }
  
  /**
   * 跳转到使用说明界面
   */
  public static void openIntroduce(Activity activity){
    activity.startActivity(new Intent(activity,OptionIntruduceActivity.class));
    activity.finish();
  }
  
  public static void openComment(Context context){
    Intent i = new Intent(context,CommentActivity.class);
    context.startActivity(i);
  }

  public static void openCommentList(Activity activity, Card photo) {
    Intent i = new Intent(activity,CommentListActivity.class);
    // putExtra accepts a Card only if it is Serializable or Parcelable, so Card must stay one of
    // those types.
    i.putExtra("photo", photo);
    activity.startActivity(i);
  }
  
  public static void openYuanChuang(Context context){
    Intent i = new Intent(context,YuanChuangActivity.class);
    context.startActivity(i);
  }
  
  public static void openChooseModel(Activity activity){
    Intent i = new Intent(activity,ChooseModelActivity.class);
    activity.startActivity(i);
  }
  
  public static void openPersonInfo(Context context, String userId){
    PointApplication app = PointApplication.getInstance();
    // Someone who is not logged in goes to the login screen with tag "comment", not to the
    // profile.
    if(app.isLoggedIn()) {
      Intent i = new Intent(context,PersonInfoActivity.class);
      i.putExtra("uid", userId);
      context.startActivity(i);
    }else{
      openLogin(context,"comment");
    }
  }

  public static void openPostPicture(Context context, Template model) {
    Intent i = new Intent(context, PostPictureActivity.class);
    i.putExtra("pic_model", model);
    context.startActivity(i);
  }
  
  public static void openMyCareUser(Context context){
    Intent i = new Intent(context,MyCareUserActivity.class);
    context.startActivity(i);
  }
  
  public static void openMyFans(Context context){
    Intent i = new Intent(context,MyFansActivity.class);
    context.startActivity(i);
  }
  
  public static void openTag(Context context){
    Intent i = new Intent(context,TagActivity.class);
    context.startActivity(i);
  }
}
