/*
 * Hosts the main screen: three tab fragments under a title indicator, a slide-out menu with
 * third-party login and account entries, and a post button that opens a popup for camera, template
 * or gallery. onCreate wires views and listeners, registers a broadcast receiver for swipe, login
 * and refresh actions, and starts a home-key watcher; onDestroy undoes both. Many package-private
 * fields are shared state that helper listeners and Runnables in this package read and write
 * through their activity reference, often from worker threads. onResume re-syncs the login layout
 * and, when the user is logged in, starts a background unread-message query.
 */
package com.weltazo.point.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weltazo.point.R;
import com.weltazo.point.application.PointApplication;
import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Item;
import com.weltazo.point.fragment.FoundFragment;
import com.weltazo.point.fragment.HotestFragment;
import com.weltazo.point.fragment.LatestFragment;
import com.weltazo.point.logging.ApiException;
import com.weltazo.point.util.FirstRunManager;
import com.weltazo.point.util.HomeWatcher;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.StringUtil;
import com.weltazo.point.widget.SlideMenu;
import com.weltazo.point.widget.TitleIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 主界面：最热、最新、作者三个标签页，侧栏菜单（登录、消息、收藏、关注、粉丝、设置……）和发图入口
 */
public class NMainActivity extends IndicatorFragmentActivity implements View.OnClickListener {

	/**
	 * Action strings added to the receiver's filter in onCreate; NMainReceiver handles the
	 * broadcasts that carry them.
	 */
	public static final String ACTION_LEFT = "com.weltazo.point.action.LEFT";
	public static final String ACTION_RIGHT = "com.weltazo.point.action.RIGHT";
	public static final String ACTION_UP = "com.weltazo.point.action.UP";
	public static final String ACTION_DOWN = "com.weltazo.point.action.DOWN";
	public static final String ACTION_LOGIN_QQ = "com.weltazo.point.action.LOGIN_QQ";
	public static final String ACTION_LOGIN_SINA = "com.weltazo.point.action.LOGIN_SINA";
	public static final String ACTION_LOGIN_WEIXIN = "com.weltazo.point.action.LOGIN_WEIXIN";
	public static final String ACTION_SAVE_LOOKED_IMAGES = "com.weltazo.point.action.SAVE_LOOKED_IMAGES";
	public static final String refreshUser = "com.weltazo.point.action.REFRESH_USER";

	PointApplication app;
	/**
	 * Built in a field initializer while the activity is constructed on the main thread, so it
	 * posts to the UI thread.
	 */
	final Handler mainHandler = new Handler();
	/**
	 * True between onPause and onResume.
	 */
	boolean isPaused;
	SlideMenu slideMenu;
	View touchMaskView;
	View loginLayout;
	View loginResultLayout;
	TextView userNameView;
	ImageView userPortraitView;
	ImageView commentAvatarView;
	View menuMsgBtn;
	TextView messageNumberView;
	private NMainReceiver receiver;
	private HomeWatcher homeWatcher;
	long lastBackTime;
	boolean hasPendingAdmire;

	// the photo being read, with its comments
	Card lastReadPhoto;
	/**
	 * Photos of the loaded day; the admire tasks index it by photoPager's current item.
	 * reloadDataFromServer clears it and PhotoLoadTask refills it.
	 */
	List<Card> photoList = new ArrayList<Card>();
	List<String> todayKeys = new ArrayList<String>();
	int pageIndex;
	PhotoLoadTask photoLoadTask;
	ViewPager photoPager;
	PagerAdapter photoAdapter;
	View commentPager;
	PagerAdapter commentAdapter;
	List<Item> comments = new ArrayList<Item>();
	int commentLoadMode = 1;
	EditText commentInput;
	TextView shareTextView;
	View stampImage;
	/**
	 * Set true by NMainHideAnimationListener when the stamp animation starts.
	 */
	boolean isCollected;
	View noNetView;
	FirstRunManager tipHelper;

	// the image picked for a new post
	String pickedImagePath;
	String thumbnailPath;
	File thumbnailFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The helper Runnables reach the API through this field.
		app = (PointApplication) getApplication();
		setContentView(R.layout.nmain);
		tipHelper = new FirstRunManager(this);
		slideMenu = (SlideMenu) findViewById(R.id.slide_menu);
		touchMaskView = findViewById(R.id.touch_mask);
		touchMaskView.setOnTouchListener(new SwipeTouchListener(this));
		loginLayout = findViewById(R.id.login_layout);
		loginResultLayout = findViewById(R.id.login_result_layout);
		userNameView = (TextView) findViewById(R.id.user_name);
		userPortraitView = (ImageView) findViewById(R.id.user_portrait);
		menuMsgBtn = findViewById(R.id.menu_msg_btn);
		messageNumberView = (TextView) findViewById(R.id.message_number);
		// Every view listed here goes to onClick below; adding a button needs both its id here and
		// a case there.
		int[] clickable = { R.id.login_qq_btn, R.id.login_sina_btn, R.id.login_weixin_btn,
				R.id.menu_msg_btn, R.id.menu_collect_btn, R.id.menu_care_btn, R.id.menu_fans_btn,
				R.id.menu_info_btn, R.id.menu_tag_btn, R.id.menu_set_btn, R.id.menu_intro_btn,
				R.id.menu_logout_btn, R.id.post_btn };
		for (int id : clickable) {
			findViewById(id).setOnClickListener(this);
		}
		// The menu button has its own listener rather than a case in onClick.
		findViewById(R.id.menu_btn).setOnClickListener(new MenuToggleClickListener(this));

		initTabs((ViewPager) findViewById(R.id.tab_pager),
				(TitleIndicator) findViewById(R.id.title_indicator), new TitleTabSelectListener(this));

		receiver = new NMainReceiver(this);
		IntentFilter filter = new IntentFilter();
		// The last two actions are plain strings, not constants of this class.
		for (String action : new String[] { ACTION_LEFT, ACTION_RIGHT, ACTION_UP, ACTION_DOWN,
				ACTION_LOGIN_QQ, ACTION_LOGIN_SINA, ACTION_LOGIN_WEIXIN, ACTION_SAVE_LOOKED_IMAGES,
				"save_login_info", "action_refresh_data" }) {
			filter.addAction(action);
		}
		// Paired with unregisterReceiver in onDestroy; calling unregister for a receiver that was
		// never registered throws IllegalArgumentException.
		registerReceiver(receiver, filter);
		homeWatcher = new HomeWatcher(this);
		homeWatcher.setOnHomePressedListener(new HomeKeyObserver(this));
		// Stopped in onDestroy.
		homeWatcher.startWatch();

		// the message button waits for the push registration
		menuMsgBtn.setClickable(false);
		// PushRegisterCallback receives the activity, so it can reach its fields once the push
		// registration answers.
		PushAgent.getInstance(this).enable(new PushRegisterCallback(this));
		// User data is refreshed on a plain thread, and only when someone is logged in.
		if (app.isLoggedIn())
			new Thread(new RefreshTask(this)).start();
	}

	@Override
	protected void supplyTabs(List<TabInfo> tabs) {
		// Each tab gets a new fragment instance, in the order hottest, latest, found.
		tabs.add(new TabInfo(getString(R.string.tab_hotest), new HotestFragment()));
		tabs.add(new TabInfo(getString(R.string.tab_latest), new LatestFragment()));
		tabs.add(new TabInfo(getString(R.string.tab_found), new FoundFragment()));
	}

	@Override
	protected void onResume() {
		super.onResume();
		isPaused = false;
		// the login may have changed on another screen (a logout in the settings)
		refreshLoginState();
		// the unread message count
		if (app.isLoggedIn())
			new Thread(new ServiceCallTask(this, new StatusTextHandler(this))).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		isPaused = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Mirrors registerReceiver in onCreate.
		unregisterReceiver(receiver);
		homeWatcher.stopWatch();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never finishes the activity directly; Navigator.confirmExit handles it, and
		// returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Navigator.confirmExit(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to ImagePickResultThread with its request code and data, whatever
		// resultCode says; resultCode itself is not passed on. The thread answers through
		// PostPicHandler.
		new ImagePickResultThread(this, requestCode, data, new PostPicHandler(this)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_qq_btn:
			loginWithPlatform(SHARE_MEDIA.QQ);
			break;
		case R.id.login_sina_btn:
			loginWithPlatform(SHARE_MEDIA.SINA);
			break;
		case R.id.login_weixin_btn:
			loginWithPlatform(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.menu_msg_btn:
			// Clears the unread badge before opening the messages screen.
			messageNumberView.setText("");
			Navigator.openMessage(this);
			break;
		case R.id.menu_collect_btn:
			Navigator.openMyCollect(this);
			break;
		case R.id.menu_care_btn:
			Navigator.openMyCareUser(this);
			break;
		case R.id.menu_fans_btn:
			Navigator.openMyFans(this);
			break;
		case R.id.menu_info_btn:
			Navigator.openMyInfo(this);
			break;
		case R.id.menu_tag_btn:
			Navigator.openTag(this);
			break;
		case R.id.menu_set_btn:
			Navigator.openSet(this);
			break;
		case R.id.menu_intro_btn:
			Navigator.openIntroduce(this);
			break;
		case R.id.menu_logout_btn:
			// Only the positive button logs out, through ExitConfirmListener; cancel just closes
			// the dialog.
			new AlertDialog.Builder(this).setTitle(R.string.logout_confirm)
					.setPositiveButton(R.string.ok, new ExitConfirmListener(this))
					.setNegativeButton(R.string.cancel, null).show();
			break;
		case R.id.post_btn:
			showPostPopup(v);
			break;
		}
	}

	/** 发图：拍照、相册或模板 */
	private void showPostPopup(View anchor) {
		View content = View.inflate(this, R.layout.select_photo_popup, null);
		final PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A non-null background lets the focusable popup be dismissed by an outside touch or by
		// Back.
		popup.setBackgroundDrawable(new ColorDrawable(0));
		content.findViewById(R.id.takephoto_textView).setOnClickListener(new CameraPopupClickListener(this, popup));
		content.findViewById(R.id.selectphotomodel_textView).setOnClickListener(new PopupActionClickListener(this, popup));
		// The gallery entry closes this popup and then offers a second choice, gallery or camera,
		// handled by PhotoPickerDialogListener.
		content.findViewById(R.id.getfromgallert_textview).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
				new AlertDialog.Builder(NMainActivity.this)
						.setItems(new String[] { getString(R.string.post_from_gallery), getString(R.string.post_take_photo) },
								new PhotoPickerDialogListener(NMainActivity.this)).show();
			}
		});
		// The anchor only supplies the window; the popup is placed against the bottom edge.
		popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	void toggleMenu(View v) {
		// touchMaskView is shown only while the menu is open, so touches on it reach
		// SwipeTouchListener instead of the content underneath.
		if (slideMenu.isClosed()) {
			slideMenu.openMenu();
			touchMaskView.setVisibility(View.VISIBLE);
		} else {
			slideMenu.closeMenu();
			touchMaskView.setVisibility(View.GONE);
		}
	}

	void loginWithPlatform(SHARE_MEDIA platform) {
		// OAuthListener receives the outcome; no login state changes here.
		PointApplication.socialService.doOauthVerify(this, platform, new OAuthListener(this));
	}

	void refreshLoginState() {
		boolean loggedIn = app.isLoggedIn();
		// Exactly one of the login buttons and the user header is visible; a logged-out state also
		// clears the unread count.
		loginLayout.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
		loginResultLayout.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
		if (loggedIn) {
			userNameView.setText(app.getLoginUser().getName());
			Navigator.loadImage(userPortraitView, app.getLoginUser().getPicUrl());
		} else {
			messageNumberView.setText("");
		}
	}

	/** 评论当前照片，或回复其中一条评论 */
	void showCommentInput(View anchor, Item replyTo) {
		// A null anchor opens nothing, for example when replyToComment finds no comments list in
		// the layout.
		if (anchor == null)
			return;
		View content = View.inflate(this, R.layout.comment_input_popup, null);
		// commentInput is replaced on every call; sendComment and NMainShowKeyboardTask read the
		// latest one.
		commentInput = (EditText) content.findViewById(R.id.comment_input);
		if (replyTo != null)
			commentInput.setHint(getString(R.string.reply) + " " + replyTo.getUserName());
		PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(0));
		popup.setOnDismissListener(new NMainPopupDismissListener(this));
		content.findViewById(R.id.send_comment_btn).setOnClickListener(new ItemClickListener(this, replyTo));
		// The comment list is hidden while typing; NMainPopupDismissListener shows it again when
		// the popup closes.
		if (commentPager != null)
			commentPager.setVisibility(View.INVISIBLE);
		popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
		// The keyboard is requested 300 ms later, on a Timer thread, after the popup is shown.
		new Timer().schedule(new NMainShowKeyboardTask(this), 300);
	}

	void replyToComment(Item item) {
		showCommentInput(findViewById(R.id.comments_listView), item);
	}

	void sendComment(Item replyTo) {
		String text = commentInput.getText().toString();
		// Empty text, or no current photo, sends nothing and keeps the typed text.
		if (StringUtil.isEmpty(text) || lastReadPhoto == null)
			return;
		Item comment = new Item();
		// A reply is sent as plain text with a prefix: replying "ok" to a user named A gives the
		// reply string, then " A: ok".
		comment.setComment(replyTo == null ? text
				: getString(R.string.reply) + " " + replyTo.getUserName() + ": " + text);
		new Thread(new ItemSubmitTask(this, comment)).start();
		// Cleared right after the thread starts, without waiting for the server.
		commentInput.setText(null);
	}

	/** 赞当前照片 */
	void admire() {
		// Needs a pager and at least one photo; the photo is chosen when the thread runs, not now.
		if (photoPager != null && !photoList.isEmpty())
			new Thread(new NMainAdmireRunnable(this)).start();
	}

	void reloadDataFromServer(String date) {
		// The old photos are dropped before the new day loads; if the load fails, the list stays
		// empty.
		photoList.clear();
		// photoLoadTask holds only the newest task; an older task still running is not cancelled
		// and still appends its result.
		photoLoadTask = new PhotoLoadTask(date);
		photoLoadTask.execute();
	}

	/** 某一天的照片 */
	class PhotoLoadTask extends AsyncTask<String, Void, List<Card>> {
		final String date;

		PhotoLoadTask(String date) {
			this.date = date;
		}

		@Override
		protected List<Card> doInBackground(String... params) {
			try {
				// Returns null on ApiException; onPostExecute then leaves photoList untouched.
				return app.getDayPhotos(date);
			} catch (ApiException e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(List<Card> result) {
			if (result != null) {
				photoList.addAll(result);
				// The adapter may not exist yet; the photos still land in photoList.
				if (photoAdapter != null)
					photoAdapter.notifyDataSetChanged();
			}
		}
	}

	/** 一张照片的一页评论 */
	class CommentLoadTask extends AsyncTask<String, Void, List<Item>> {
		final Card photo;
		final int page;

		CommentLoadTask(Card photo, int page) {
			this.photo = photo;
			this.page = page;
		}

		@Override
		protected List<Item> doInBackground(String... params) {
			try {
				// One page of comments for one photo; the page number is fixed when the task is
				// built.
				return app.getPhotoComments(photo.getId(), page);
			} catch (ApiException e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(List<Item> result) {
			if (result != null) {
				// Appends, so loading page 2 after page 1 extends the list rather than replacing
				// it.
				comments.addAll(result);
				if (commentAdapter != null)
					commentAdapter.notifyDataSetChanged();
			}
		}
	}
}
