/*
 * Application subclass that serves as the app's shared service layer: onCreate stores the
 * process-wide instance and sets up the social, push and community libraries, and screens then
 * call its methods for login, photo, comment, tag and follow requests. Nearly every request starts
 * from ApiClient.buildKeyParams, adds its own fields, posts to a path under ApiClient.baseUrl and
 * counts a JSON "status" equal to STATUS_SUCCESS as success, rethrowing JSONException as
 * ApiException. List readers share a file cache: the raw JSON reply is serialized to a private
 * file named by a key, and isCacheExpired, readCacheObject and writeCacheObject decide whether to
 * call the server or reparse that file. The signed-in user is stored in the "login_user" file,
 * which getLoginUser reads and saveLoginUser rewrites, while currentUserId and loggedIn mirror it
 * only in memory. Settings go through AppConfig.
 */
package com.weltazo.point.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import com.weltazo.point.R;
import com.weltazo.point.bean.ApiResponse;
import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Item;
import com.weltazo.point.bean.Order;
import com.weltazo.point.bean.Padding;
import com.weltazo.point.bean.Profile;
import com.weltazo.point.bean.Query;
import com.weltazo.point.bean.Selection;
import com.weltazo.point.bean.UserMessage;
import com.weltazo.point.bean.Tag;
import com.weltazo.point.bean.Template;
import com.weltazo.point.bean.User;
import com.weltazo.point.parser.ArticleListParser;
import com.weltazo.point.parser.ArticleParser;
import com.weltazo.point.parser.ChartletListParser;
import com.weltazo.point.parser.CommentListParser;
import com.weltazo.point.parser.MessageListParser;
import com.weltazo.point.parser.StatusListParser;
import com.weltazo.point.parser.StatusParser;
import com.weltazo.point.parser.UserListParser;
import com.weltazo.point.db.PointDbHelper;
import com.weltazo.point.db.SqlitePhotoStore;
import com.weltazo.point.logging.ApiClient;
import com.weltazo.point.logging.ApiException;
import com.weltazo.point.util.CacheHelper;
import com.weltazo.point.util.StringUtil;
import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.ImageItem;
import com.umeng.comm.core.beans.Like;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.beans.relation.EntityRelationFactory;
import com.umeng.comm.core.constants.DatabaseConfig;
import com.umeng.comm.core.image.DisplayOptions;
import com.umeng.comm.core.image.cache.BitmapCache;
import com.umeng.comm.core.utils.ResourceHelper;
import com.umeng.message.PushAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointApplication extends Application {
	private static final String IMG_LOG_TAG = "tag_for_img";
	public static final int STATUS_SUCCESS = 1;
	public static boolean sInitialized = false;
	public static boolean sEnabled = true;
	public static int sState;
	/**
	 * Created by the static initializer when the class loads, before onCreate runs; onCreate only
	 * switches off its toasts.
	 */
	public static UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
	public String title;
	public String city;
	public String district;
	public String address;
	public double latitude;
	public double longitude;
	/**
	 * getNetworkType returns these two values, 0 for no or unknown network, and
	 * ConnectivityManager.TYPE_WIFI for Wi-Fi, so they must stay distinct from TYPE_WIFI's value.
	 */
	public static final int NET_TYPE_MOBILE = 2;
	public static final int NET_TYPE_CMNET = 3;
	/**
	 * clearOldCache deletes a file only when CacheHelper.canDelete returns this value for its
	 * name.
	 */
	public static final int CACHE_FILE_TYPE = 10;
	/**
	 * isCacheExpired compares a cache file's age with this: 1000 * 60 * 1 = 60000 ms, so a file
	 * written 90 s ago (90000 > 60000) triggers a refetch where the caller allows one.
	 */
	public static final int CACHE_MAX_AGE_MS = 1000 * 60 * 1;//本地缓存最迟期限,目前设定1分钟
	private PushAgent mPushAgent;
	private PointDbHelper dataStore;
	/**
	 * Created in onCreate; the favorite methods delegate to it, so they fail if called before the
	 * application is created.
	 */
	private SqlitePhotoStore favoriteStore;
	private final Hashtable<String, Object> memCache = new Hashtable<String, Object>();
	public static final int DEFAULT_PAGE_SIZE = 14;
	public static final int DEFAULT_MAX_PAGES = 25;
	/**
	 * Assigned in onCreate, so getInstance returns null until then.
	 */
	private static PointApplication instance;
	/**
	 * ANDROID_ID read once in onCreate; login requests send it as devicesSerial and photo actions
	 * send it as devicesserial.
	 */
	public String deviceSerial;
	// sent to the server as versionId
	private static final int VERSION_ID = 22;
	public static final String UTF8_CHARSET_NAME = "UTF-8";
	public static final String GB2312_CHARSET_NAME = "GB2312";
	public static final String GBK_CHARSET_NAME = "GBK";
	public static final String LOGIN_INFO_KEY = "save_login_info";
	public static final String LAST_SEEK_ID_KEY = "last_seek_id";
	public static final String LAST_ADMIRE_ID_KEY = "last_admire_id";
	public static final String ADMIRE_COMMENT_IDS_KEY = "admire_comment_ids";

	public static PointApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before any other setup so that getInstance returns this object during the
		// initialization that follows.
		instance = this;
		deviceSerial = Settings.Secure.getString(this.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// Must exist before addFavorite, removeFavorite, isFavoritePhoto or getFavorites are
		// called.
		favoriteStore = new SqlitePhotoStore(this);

		socialService.getConfig().setShowToast(false);
		initPushAgent();
		initCommunity();
	}

	/**
	 * the community SDK: its resources, its image loader's preset options and cache context, and
	 * its local store (ActiveAndroid) with its database, entity and relation tables
	 */
	private void initCommunity() {
		ResourceHelper.init(this);
		DisplayOptions.initDefaults();
		BitmapCache.appContext = this;
		// Must run before any of the listed models are queried or saved; ActiveAndroid creates
		// tables only for the model classes registered here, under the database name and version
		// taken from DatabaseConfig.
		ActiveAndroid.initialize(new Configuration.Builder(this).setDatabaseName(DatabaseConfig.DB_NAME)
				.setDatabaseVersion(DatabaseConfig.DB_VERSION)
				.addModelClasses(CommUser.class, FeedItem.class, Comment.class, Like.class, Topic.class,
						ImageItem.class, EntityRelationFactory.UserFollow.class, EntityRelationFactory.UserFans.class,
						EntityRelationFactory.UserTopic.class, EntityRelationFactory.FeedCreator.class,
						EntityRelationFactory.FeedFriends.class, EntityRelationFactory.FeedTopic.class,
						EntityRelationFactory.FeedLike.class, EntityRelationFactory.FeedComment.class)
				.create());
	}

	private void initPushAgent() {
		// Both handlers receive the application as their context; the push agent calls them for
		// incoming messages and for notification taps.
		mPushAgent = PushAgent.getInstance(this);
		mPushAgent.setDebugMode(true);
		PushMessageHandler messageHandler = new PushMessageHandler(this);
		mPushAgent.setMessageHandler(messageHandler);

		NotificationClickHandler notificationClickHandler = new NotificationClickHandler(
				this);
		mPushAgent.setNotificationClickHandler(notificationClickHandler);
	}

	/**
	 * Reads the "login_user" file on every call; true only when a stored user exists and
	 * StringUtil.isEmpty rejects its name. loginDevice never sets a name, so a device login alone
	 * leaves this false unless a named user was already stored.
	 */
	public boolean isLoggedIn() {
		User u =(User) readCacheObject("login_user");
		if(u==null)
			return false;
		return (!StringUtil.isEmpty(u.getName()));
	}
	

	/**
	 * Memory-only value: it is null after the process starts until saveLoginUser or
	 * removeLoginUser runs, even when the "login_user" file holds a user, whereas
	 * getLoginUser().getUserId() reads the file.
	 */
	public String getCurrentUserId() {
		return this.currentUserId;
	}

	/**
	 * Drops the "cookie" property first, then the stored user and its in-memory mirrors.
	 */
	public void clearSession() {
		clearCookies();
		removeLoginUser();
	}

	/**
	 * Set by saveLoginUser and cleared by removeLoginUser; like currentUserId it is false after a
	 * restart, which is why isLoggedIn checks the file instead.
	 */
	public boolean loggedIn = false;
	private String currentUserId;

	/**
	 * Updates the in-memory id and flag, persists the user, then posts what=2 to handler. The
	 * message is sent even when the write fails; the outcome is only logged.
	 */
	public void saveLoginUser(User u) {
		if(u==null){
			Log.d("shantest","user==null哦");
		}
		currentUserId = u.getUserId();
		loggedIn = true;
		// Overwrites the previous stored user completely; getLoginUser returns whatever was
		// written last.
		boolean saved =writeCacheObject(u, "login_user");
		Log.d("shantest","save login info login user"+saved);
		handler.sendEmptyMessage(2);
	}

	/**
	 * Deleting the file makes readCacheObject return null through its existence check, so
	 * getLoginUser falls back to an empty User and isLoggedIn to false.
	 */
	public void removeLoginUser() {
		currentUserId = "";
		loggedIn = false;
		deleteFile("login_user");
	}

	/**
	 * Never returns null: an empty User when the file is missing or unreadable. Each call
	 * deserializes a new copy, so edits to the returned object persist only through saveLoginUser;
	 * the file is read twice on the normal path.
	 */
	public User getLoginUser() {
		User u = new User();
		if(readCacheObject("login_user")==null){
			return u;
		}
		return (User) readCacheObject("login_user");
	}

	/**
	 * The cookie is kept as an AppConfig property, so clearing it is a property removal.
	 */
	public void clearCookies() {
		removeProperties(new String[] { "cookie" });
	}

	/**
	 * Counts a connecting network as available, so requests made after a true result can still
	 * fail.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
		return ((activeNetwork != null) && (activeNetwork.isConnectedOrConnecting()));
	}

	/**
	 * Deserializes the whole file to answer, so a file that exists but can't be read, for example
	 * one removed for an InvalidClassException, counts as absent, unlike fileExists.
	 */
	public boolean hasCachedFile(String fileName) {
		return readCacheObject(fileName) != null;
	}

	/**
	 * Checks existence only, in the same private directory that openFileInput and openFileOutput
	 * use.
	 */
	private boolean fileExists(String fileName) {
		return getFileStreamPath(fileName).exists();
	}

	/**
	 * True when the file is missing or older than CACHE_MAX_AGE_MS; a file modified 30 s ago
	 * (30000 ≤ 60000) is still fresh and callers reparse it instead of refetching.
	 */
	public boolean isCacheExpired(String cacheKey) {
		File file = getFileStreamPath(cacheKey);
		return ((file.exists())
				&& (System.currentTimeMillis() - file.lastModified() > CACHE_MAX_AGE_MS))
				|| (!file.exists());
	}

	// Reads and writes of the cache files take the application's lock, so no reader sees a file
	// that another thread is still writing.
	public synchronized Serializable readCacheObject(String fileName) {
		Serializable object=null;
		// Missing keys return null here without opening a stream, so callers treat null as no
		// cache.
		if(!fileExists(fileName)){
			return null;
		}
		FileInputStream fileIn = null;
		ObjectInputStream objectIn = null;
		try {
			fileIn = openFileInput(fileName);
			objectIn = new ObjectInputStream(fileIn);
			object = (Serializable) objectIn.readObject();
			return object;
		} catch (FileNotFoundException e) {
			return object;
		} catch (Exception e) {
			e.printStackTrace();
			// A stored object whose class no longer matches is deleted, so the next read finds no
			// file and callers fetch again; other failures leave the file in place and return
			// null.
			if (e instanceof InvalidClassException) {
				File cacheFile = getFileStreamPath(fileName);
				cacheFile.delete();
			}

		} finally {
			// objectIn and fileIn stay null when opening failed; the empty catches also absorb the
			// resulting NullPointerException.
			try {
				objectIn.close();
			} catch (Exception e) {
				
			}
			try {
				fileIn.close();
			} catch (Exception e) {
				
			}
		}
		
		
		return object;
	}

	/**
	 * MODE_PRIVATE replaces any previous contents of the file. Returns true once the object is
	 * written and flushed; any failure prints the stack trace and returns false, and errors while
	 * closing don't change the result.
	 */
	public synchronized boolean writeCacheObject(Serializable object,
			String fileName) {
		boolean success =false;
		FileOutputStream fileOut = null;
		ObjectOutputStream objectOut = null;
		try {
			fileOut = openFileOutput(fileName, Context.MODE_PRIVATE);
			objectOut = new ObjectOutputStream(fileOut);
			objectOut.writeObject(object);
			objectOut.flush();
			success = true;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				objectOut.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				fileOut.close();
			} catch (Exception e) {
			}
		}
		return success;
	}

	/**
	 * olderThan is an absolute time in epoch milliseconds compared with lastModified, not an age.
	 * Subfolders are processed before the folder's own entry, so a directory emptied by the
	 * recursion can then be deleted; File.delete fails on a non-empty directory and such a failure
	 * isn't counted.
	 */
	public int deleteFilesOlderThan(File folder, long olderThan) {
		int count = 0;
		if ((folder == null) || (!folder.isDirectory())) {
			return 0;
		}
		try {
			for (File file : folder.listFiles()) {
				// The count includes deleted directories as well as files; a listFiles failure is
				// caught below and the count reached so far is returned.
				if (file.isDirectory()) {
					count += deleteFilesOlderThan(file, olderThan);
				}
				if ((file.lastModified() < olderThan) && (file.delete()))
					count++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * Sums regular file lengths; for a subdirectory it also adds the directory entry's own length
	 * before recursing. Null or non-directory input gives 0.
	 */
	public long getFolderSize(File folder) {
		long size = 0L;
		if ((folder == null) || (!folder.isDirectory()))
			return 0L;
		for (File file : folder.listFiles()) {
			if (file.isFile())
				size += file.length();
			else if (file.isDirectory())
				size = size + file.length() + getFolderSize(file);
		}
		return size;
	}

	/**
	 * Walks the folder and its subfolders, deleting regular files for which CacheHelper.canDelete
	 * returns CACHE_FILE_TYPE and whose last change is older than the fixed millisecond limit in
	 * the condition. Null or non-directory input returns 0 at once.
	 */
	public int clearOldCache(File file) {
		int delCache = 0;

		if ((file == null) || (!file.isDirectory()))
			return 0;
		try {
			File[] files = file.listFiles();
			int i = 0;
			int j = files.length;
			while (true) {
				if (i >= j) {
					return delCache;
				}

				File f = files[i];

				if (f.isDirectory()) {
					delCache += clearOldCache(f);
				}
				// This logging call runs CacheHelper.canDelete a second time for every entry,
				// directories included.
				Log.d("testcache",
						"clearChacheFileUtils.canDelete(child.getName(), this)=="
								+ CacheHelper.canDelete(f.getName(), this));
				// Directories are skipped here; only their contents were handled by the recursive
				// call above.
				if(f.isFile() && CacheHelper.canDelete(f.getName(), this)==CACHE_FILE_TYPE &&
						f.isFile() && 
				// 判断文件是否过期
				System.currentTimeMillis() - f.lastModified() > 12096000L
				){
					f.delete();
				}
				i++;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return delCache;
		}
	}

	/**
	 * Returns 0 with no active network, NET_TYPE_CMNET when a mobile network's extra info equals
	 * "cmnet" ignoring case, NET_TYPE_MOBILE for any other mobile network with non-empty extra
	 * info, and ConnectivityManager.TYPE_WIFI for Wi-Fi. A mobile network with empty extra info,
	 * or any other type, stays 0.
	 */
	public int getNetworkType() {
		int netType = 0;
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo == null)
			return netType;
		int nType = networkInfo.getType();
		if (nType == ConnectivityManager.TYPE_MOBILE) {
			String extraInfo = networkInfo.getExtraInfo();
			if (!(StringUtil.isEmpty(extraInfo)))
				if (extraInfo.toLowerCase().equals("cmnet")) {
					netType = NET_TYPE_CMNET;
				} else {
					netType = NET_TYPE_MOBILE;
				}
		} else if (nType == ConnectivityManager.TYPE_WIFI) {
			netType = ConnectivityManager.TYPE_WIFI;
		}
		return netType;
	}

	public static boolean isSdkAtLeast(int version) {
		return (Build.VERSION.SDK_INT >= version); 
	}

	/**
	 * Falls back to an empty PackageInfo when the lookup fails, so callers never receive null.
	 */
	public PackageInfo getPackageInfo() {
		PackageInfo info = null;
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
		if (info == null)
			info = new PackageInfo();
		return info;
	}

	/**
	 * Created lazily: the first call stores a random UUID as the APP_UNIQUEID property and later
	 * calls return that same value, across restarts, until the property is removed.
	 */
	public String getUniqueId() {
		String str = getProperty("APP_UNIQUEID");
		if(StringUtil.isEmpty(str))
		{
			str = UUID.randomUUID().toString();
			saveProperty("APP_UNIQUEID", str);
		}
		return str;
	}

	/**
	 * All the property helpers go through AppConfig.getInstance(this), so they share one store;
	 * getUniqueId, the device_token lookups, isTodayMarked and clearCookies read or write it.
	 */
	public void saveProperties(Properties props) {
		AppConfig.getInstance(this).updateProperties(props);
	}

	public void saveProperty(String key, String value) {
		AppConfig.getInstance(this).setValue(key, value);
	}

	public Properties getProperties() {
		return AppConfig.getInstance(this).loadProperties();
	}

	public String getProperty(String key) {
		return AppConfig.getInstance(this).getValue(key);
	}

	public void removeProperties(String... keys) {
		AppConfig.getInstance(this).removeKeys(keys);
	}
	/**
	 * Compares the "today_key" property with today's date formatted as yyyy-MM-dd in the default
	 * time zone, so the stored value must use that exact format.
	 */
	public boolean isTodayMarked(){
		if (getProperty("today_key")==null) {
			return false;
		}
		return (new SimpleDateFormat("yyyy-MM-dd").format(new Date()).equals(getProperty("today_key")));
	}
	/**
	 * Returns false when offline or when ApiClient throws; otherwise posts the device identity and
	 * returns whether the reply status is STATUS_SUCCESS, saving the user only in that case.
	 */
	public boolean loginDevice() {
		boolean loginSuccess = false;
		Log.d("shantestr", "是否执行？");
		if (!isNetworkAvailable()) {
			return loginSuccess;
		}

		try {
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("devicesSerial",
					deviceSerial));
			nameValuePairs.add(new BasicNameValuePair("devices",
					"2"));
			nameValuePairs.add(new BasicNameValuePair("versionId",
					String.valueOf(VERSION_ID)));
			// A missing device_token property is sent as an empty value rather than left out; the
			// other login and register methods do the same.
			nameValuePairs.add(new BasicNameValuePair("androiddevicetoken",
					getProperty("device_token") == null ? ""
							: getProperty("device_token")));

			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/login", nameValuePairs,
					this);
			Log.d("shantestr", "result =  " + result);
			
			// Only the very first device reply is kept under "device_login"; later replies never
			// overwrite it.
			if(!hasCachedFile("device_login")){
				writeCacheObject(result, "device_login");
			}
			ApiResponse response =ApiResponse.parse(result);
			// Starts from the stored user so that name and other fields survive; only the id and
			// tag fields come from the reply. On failure this edited copy is dropped because it is
			// never saved.
			User u = getLoginUser();
			u.setUserId(response.getUserId());
			u.setTagPrimes(response.getTagPrimes());
			u.setSelfTagPrimes(response.getSelfTagPrimes());
			loginSuccess = response.getStatus() == STATUS_SUCCESS;
			if (loginSuccess)
				saveLoginUser(u);
			return loginSuccess;

		} catch (ApiException e) {
			e.printStackTrace();
		} 
		return loginSuccess;
	}
	/**
	 * Like loginDevice but also sends openId and the user's nickname and picture URL; the caller's
	 * User is edited with the reply's id and tag fields even when the status reports failure, and
	 * saved only on success.
	 */
	public boolean loginByOpenId(User u, String openId) {
		Log.d("shantestr", "是否执行？");
		boolean loginSuccess = false;
		if (!isNetworkAvailable()) {
			return loginSuccess;
		}

		try {
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("devicesSerial",
					deviceSerial));
			nameValuePairs.add(new BasicNameValuePair("devices",
					"2"));
			nameValuePairs.add(new BasicNameValuePair("usertype",
					"2"));
			nameValuePairs.add(new BasicNameValuePair("androiddevicetoken",
					getProperty("device_token") == null ? ""
							: getProperty("device_token")));
			nameValuePairs.add(new BasicNameValuePair("versionId",
					String.valueOf(VERSION_ID)));
			nameValuePairs.add(new BasicNameValuePair("openId", openId));
			// Appends exactly the nickname and userPicUrl pairs built by buildUserParams, or none
			// if that method caught an exception.
			nameValuePairs.addAll(buildUserParams(u));
			
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/login", nameValuePairs,
					this);
			Log.d("shantestr", "result = " + result);

			ApiResponse response =ApiResponse.parse(result);
			
			// These setters run before the status check, so after a failed login the caller's
			// object still carries the reply's values.
			u.setUserId(response.getUserId());
			u.setClientChangedSystem(response.getClientChangedSystem());
			u.setTagPrimes(response.getTagPrimes());
			u.setSelfTagPrimes(response.getSelfTagPrimes());
			loginSuccess = response.getStatus() == STATUS_SUCCESS;
			if (loginSuccess)
				saveLoginUser(u);
			return loginSuccess;

		} catch (ApiException e) {
			e.printStackTrace();
		}
		return loginSuccess;
	}

	/**
	 * The return type varies: a Boolean true when offline or after an ApiException or
	 * JSONException, a saved User on success, and the parsed ApiResponse when the server reports a
	 * failure, so callers must test the type.
	 */
	public Object loginByPassword(final String username, final String password) {
		Log.d("shantestr", "是否执行？");
		ApiResponse response = null; 
		if (!isNetworkAvailable()) {
			// The offline case shares its return value with the exception path at the end of the
			// method.
			return true;
		}

		try {
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("devicesSerial",
					deviceSerial));
			nameValuePairs.add(new BasicNameValuePair("devices",
					"2"));
			nameValuePairs.add(new BasicNameValuePair("usertype",
					"5"));
			nameValuePairs.add(new BasicNameValuePair("versionId",
					String.valueOf(VERSION_ID)));
			nameValuePairs.add(new BasicNameValuePair("androiddevicetoken",
					getProperty("device_token") == null ? ""
							: getProperty("device_token")));
			nameValuePairs.add(new BasicNameValuePair("loginName", username));
			nameValuePairs.add(new BasicNameValuePair("password", password));
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/login", nameValuePairs,
					this);
			Log.d("shantestr", "result = " + result);
			response = ApiResponse.parse(result);
			// The nickname is read from the raw JSON text, so the reply is parsed twice on
			// success.
			if (response.getStatus() == STATUS_SUCCESS) {
				User u = new User();
				JSONObject obj = new JSONObject(result);
				if (!obj.isNull("nickname"))
					u.setName(obj.getString("nickname"));
				u.setPassword(password);
				u.setUserId(response.getUserId());
				u.setClientChangedSystem(response.getClientChangedSystem());
				u.setTagPrimes(response.getTagPrimes());
				u.setSelfTagPrimes(response.getSelfTagPrimes());
				saveLoginUser(u);
				return u;
			} else
				return response;

		} catch (ApiException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return true;
	}

	/**
	 * Same flow as loginByOpenId with a different usertype value; the caller's User receives the
	 * reply's id and tag fields even on failure.
	 */
	public boolean loginByUserType(User u, String openId) {
		Log.d("shantestr", "是否执行？");
		boolean loginSuccess = false;
		if (!isNetworkAvailable()) {
			return loginSuccess;
		}

		try {
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("devicesSerial",
					deviceSerial));
			nameValuePairs.add(new BasicNameValuePair("devices",
					"2"));
			nameValuePairs.add(new BasicNameValuePair("usertype",
					"4"));
			nameValuePairs.add(new BasicNameValuePair("versionId",
					String.valueOf(VERSION_ID)));
			nameValuePairs.add(new BasicNameValuePair("openId", openId));
			nameValuePairs.add(new BasicNameValuePair("androiddevicetoken",
					getProperty("device_token") == null ? ""
							: getProperty("device_token")));
			nameValuePairs.addAll(buildUserParams(u));
			
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/login", nameValuePairs,
					this);
			Log.d("shantestr", "result = " + result);
			ApiResponse response =ApiResponse.parse(result);
			
			u.setUserId(response.getUserId());
			u.setClientChangedSystem(response.getClientChangedSystem());
			u.setTagPrimes(response.getTagPrimes());
			u.setSelfTagPrimes(response.getSelfTagPrimes());
			loginSuccess = response.getStatus() == STATUS_SUCCESS;
			if (loginSuccess)
				saveLoginUser(u);
			return loginSuccess;

		} catch (ApiException e) {
			e.printStackTrace();
		}
		return loginSuccess;
	}
	/**
	 * Sends the usershow, access_token and accountnumber values and, like the other login methods,
	 * saves the edited User only on success.
	 */
	public boolean loginBySina(final String usershow,
			final String accessToken, final String accountnumber, User u) {
		Log.d("shantestr", "是否执行？");
		boolean loginSuccess = false;
		if (!isNetworkAvailable()) {
			return loginSuccess;
		}

		try {
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("devicesSerial",
					deviceSerial));
			nameValuePairs.add(new BasicNameValuePair("devices",
					"2"));
			nameValuePairs.add(new BasicNameValuePair("usertype",
					"1"));
			nameValuePairs.add(new BasicNameValuePair("versionId",
					String.valueOf(VERSION_ID)));
			nameValuePairs.add(new BasicNameValuePair("usershow",
					usershow));
			nameValuePairs.add(new BasicNameValuePair("access_token",
					accessToken));
			nameValuePairs.add(new BasicNameValuePair("accountnumber",
					accountnumber));
			nameValuePairs.add(new BasicNameValuePair("androiddevicetoken",
					getProperty("device_token") == null ? ""
							: getProperty("device_token")));

			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/login", nameValuePairs,
					this);
			Log.d("shantestr", "login by sina result = " + result);
			// Every reply overwrites "sina_login", unlike "device_login", which keeps the first
			// reply only.
			writeCacheObject(result, "sina_login");
			
			ApiResponse response =ApiResponse.parse(result);
			
			u.setUserId(response.getUserId());
			u.setClientChangedSystem(response.getClientChangedSystem());
			u.setTagPrimes(response.getTagPrimes());
			u.setSelfTagPrimes(response.getSelfTagPrimes());
			loginSuccess = response.getStatus() == STATUS_SUCCESS;
			if (loginSuccess)
				saveLoginUser(u);
			return loginSuccess;

		} catch (ApiException e) {
			e.printStackTrace();
		}
		return loginSuccess;
	}

	/**
	 * Posts to the register endpoint and doesn't log the user in. Returns a User holding the new
	 * id, the nickname as name and the username in its city field on success, the ApiResponse on a
	 * failure status, and a Boolean otherwise.
	 */
	public Object registerUser(final String username, final String password,
			final String nickname) {
		Log.d("shantestr", "是否执行？");
		boolean registerSuccess = true;
		ApiResponse response = null; 
		// Offline returns Boolean true, the same type and value as a register call that never
		// reached the server's status check; an ApiException returns Boolean false.
		if (!isNetworkAvailable()) {
			return registerSuccess;
		}

		try {
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("devicesSerial",
					deviceSerial));
			nameValuePairs.add(new BasicNameValuePair("devices",
					"2"));
			nameValuePairs.add(new BasicNameValuePair("usertype",
					"5"));
			nameValuePairs.add(new BasicNameValuePair("versionId",
					String.valueOf(VERSION_ID)));
			nameValuePairs.add(new BasicNameValuePair("loginName",
					username));
			nameValuePairs.add(new BasicNameValuePair("password",
					password));
			nameValuePairs.add(new BasicNameValuePair("nickname", nickname));

			nameValuePairs.add(new BasicNameValuePair("androiddevicetoken",
					getProperty("device_token") == null ? ""
							: getProperty("device_token")));
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/register?event=email", nameValuePairs,
					this);
			Log.d("shantest", "result is =" + result);
			
			response = ApiResponse.parse(result);
			// The returned User is not saved; a caller wanting a session must log in afterwards or
			// call saveLoginUser itself.
			if(response.getStatus()==STATUS_SUCCESS){
				User u = new User();
				u.setUserId(response.getUserId());
				u.setName(nickname);
				u.setCity(username);
				return u;
			}
			return response;
			
		} catch (ApiException e) {
			e.printStackTrace();
			registerSuccess = false;
		}
		
		return registerSuccess;
	
	}
	/**
	 * Maps the "nickname" and "figureurl_qq_2" fields of a social profile to the nickname and
	 * userPicUrl request parameters; missing or null fields are skipped and a JSON error returns
	 * the pairs collected so far.
	 */
	public ArrayList<NameValuePair> parseSocialNickname(JSONObject obj){
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		try {
			if(!obj.isNull("nickname"))
			nameValuePairs.add(new BasicNameValuePair("nickname", obj.getString("nickname")));
			if(!obj.isNull("figureurl_qq_2"))
			nameValuePairs.add(new BasicNameValuePair("userPicUrl", obj.getString("figureurl_qq_2")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return nameValuePairs;
		
	}
	/**
	 * Always yields the nickname and userPicUrl pairs taken from the User; any exception, such as
	 * a null user, is caught and yields an empty list.
	 */
	public ArrayList<NameValuePair> buildUserParams(User u){
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		try {
			nameValuePairs.add(new BasicNameValuePair("nickname", u.getName()));
			nameValuePairs.add(new BasicNameValuePair("userPicUrl", u.getPicUrl()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nameValuePairs;
		
	}
	/**
	 * Serves the cache when offline or when it is still fresh, otherwise the server. The cache
	 * read here uses the same key getDayPhotos(today) writes, and unlike getDayPhotos the list is
	 * returned in server order, not reversed.
	 */
	public ArrayList<Card> getTodayPhotos() throws ApiException {
		String today = StringUtil.today();
		String key = "photo_list"+StringUtil.today();
		ArrayList<Card> arrayList = new ArrayList<Card>();
		// Offline with no cached reply, or a cached reply whose status isn't STATUS_SUCCESS, gives
		// an empty list.
		if (!isNetworkAvailable() ||!isCacheExpired(key)) {
			String result = (String) readCacheObject(key);		    
			if(result!=null){
				Log.d("shantestr", "result from  cache = " + result);
				try {
					JSONObject obj = new JSONObject(result);
					if(obj.getInt("status")==STATUS_SUCCESS){
						JSONArray list = obj.getJSONArray("dayPhotos");
						return ArticleListParser.parseArticles(list);
					}
					

				} catch ( JSONException e) {
					e.printStackTrace();
					throw ApiException.wrap(e);
				}		    	
			}
			return new ArrayList<Card>();
		}
		else {
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			 nameValuePairs.add(new BasicNameValuePair("currentDate", today));
			 String result = ApiClient.postForm(ApiClient.baseUrl + "/point/dayPhoto?event=getDayPhotosJson", nameValuePairs, this);
			 Log.d("shantestr", "result = from net " + result);
			 
			 try {
				JSONObject obj = new JSONObject(result);
				if(obj.getInt("status")==STATUS_SUCCESS){
					JSONArray list = obj.getJSONArray("dayPhotos");
					return ArticleListParser.parseArticles(list);
				}
				
	
			} catch ( JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
			return arrayList;
		}

	}

	/**
	 * Fetches when online and the per-date cache is expired, otherwise reparses the cached reply;
	 * either way the list is reversed, so a server order of a, b, c is returned as c, b, a.
	 * Offline with no cache yields an empty list.
	 */
	public ArrayList<Card> getDayPhotos(String date)
			throws ApiException {
		String key = "photo_list"+date;
		ArrayList<Card> arrayList = new ArrayList<Card>();
		// The key embeds the date, so each day has its own cache file and freshness is judged per
		// date.
		if (isNetworkAvailable() && isCacheExpired(key)) {
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			 nameValuePairs.add(new BasicNameValuePair("currentDate", date));
			 String result = ApiClient.postForm(ApiClient.baseUrl + "/point/dayPhoto?event=getDayPhotosJson", nameValuePairs, this);
			 Log.d("shantestr", "result = from net " + result);
			 writeCacheObject(result, key);
			 try {
				JSONObject obj = new JSONObject(result);
				if(obj.getInt("status")==STATUS_SUCCESS){
					JSONArray list = obj.getJSONArray("dayPhotos");
					arrayList = ArticleListParser.parseArticles(list);
					writeCacheObject(result, key);
					
				}
				

			} catch ( JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
			
			// Reversal also runs on an empty list, which stays empty.
			Collections.reverse(arrayList);
	    	return arrayList;
		} else {
			String result = (String) readCacheObject(key);		    
			 Log.d("shantestr", "result from  cache = " + result);
			if(result==null) return arrayList;
			try {
				JSONObject obj = new JSONObject(result);
				if(obj.getInt("status")==STATUS_SUCCESS){
				JSONArray list = obj.getJSONArray("dayPhotos");
				arrayList = ArticleListParser.parseArticles(list);
				}

			} catch ( JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
			Collections.reverse(arrayList);
			return arrayList;
		}

	}
	/**
	 * Takes today's photos from getDayPhotos and removes those in today's read list; removeAll
	 * matches cards through Card.equals. The yesterday values are only logged.
	 */
	public List<Card> getRecentPhotos() throws ApiException {
		String today = StringUtil.today();
		String yesterday = StringUtil.yesterday();
		String dayBeforeYesterday = StringUtil.dayBeforeYesterday();
		Log.d("point.main", "today="+today+",yesterday = "+yesterday
				+",the day before yesterday =" +dayBeforeYesterday);
		List<Card> arrayList = new ArrayList<Card>();
		arrayList.addAll(getDayPhotos(today));
		// Removes every occurrence of each read card, not just the first.
		arrayList.removeAll(getTodayReadPhotos());
		return arrayList;
	}
	/**
	 * Merges the "readed_photo" lists of today, yesterday and the day before, in that order; days
	 * without a file add nothing and duplicates across days are kept.
	 */
	public ArrayList<Card> getReadPhotos() {
		String today = StringUtil.today();
		String yesterday = StringUtil.yesterday();
		String dayBeforeYesterday = StringUtil.dayBeforeYesterday();
		ArrayList<Card> articles = new ArrayList<Card>();
		ArrayList<Card> todayList = (ArrayList<Card>) readCacheObject("readed_photo"+today);
		ArrayList<Card> yesterdayList = (ArrayList<Card>) readCacheObject("readed_photo"+yesterday);
		ArrayList<Card> dayBeforeYesterdayList = (ArrayList<Card>) readCacheObject("readed_photo"+dayBeforeYesterday);
		if (todayList != null) {
			articles.addAll(todayList);
		}
		if (yesterdayList != null) {
			articles.addAll(yesterdayList);
		}
		if (dayBeforeYesterdayList != null) {
			articles.addAll(dayBeforeYesterdayList);
		}
		return articles;
	}
	/**
	 * Never null: an empty list when today's read file is missing or unreadable.
	 */
	public ArrayList<Card> getTodayReadPhotos() {
		ArrayList<Card> todayList = (ArrayList<Card>) readCacheObject("readed_photo"+StringUtil.today());
		return todayList == null ? new ArrayList<Card>() : todayList;
	}
	
	/**
	 * Offline returns an empty list; online it requests up to 20 comments of the given page with
	 * an HTTP GET built by ApiClient.buildQueryUrl. No cache is read or written.
	 */
	public ArrayList<Item> getPhotoComments(String photoId, int page) throws ApiException {
		String today =StringUtil.today();
		String key = "comment_list_"+today+ "_" + photoId+"_"+String.valueOf(page);
		
		ArrayList<Item> arrayList = new ArrayList<Item>();
		if (isNetworkAvailable()) {
			long time = System.currentTimeMillis();
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("count",
					String.valueOf(20)));
			nameValuePairs.add(new BasicNameValuePair("toPage",
					String.valueOf(page)));
			nameValuePairs.add(new BasicNameValuePair("photoId",
					photoId));
			
			 // Unlike most requests here this is a GET with the parameters in the query string,
			 // not a form post.
			 String result = ApiClient.httpGet(
					 ApiClient.buildQueryUrl(ApiClient.baseUrl + "/point/photoComment?event=getPhotoCommentJson", nameValuePairs));
			 Log.d("shantestr", "result = " + result+",响应时间"+(System.currentTimeMillis()-time));
			 try {
				JSONObject obj = new JSONObject(result);
				if(obj.getInt("status")==STATUS_SUCCESS){
					JSONArray list = obj.getJSONArray("comments");
					arrayList = CommentListParser.parseComments(list);
				}
				

			} catch ( JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
		}

		return arrayList;

	}
	/**
	 * Sends uId only when the stored user has an id, and adds cancelAdmire=1 to withdraw an
	 * earlier admire; returns whether the reply status is STATUS_SUCCESS. There is no network
	 * check, so ApiClient's exceptions reach the caller.
	 */
	public boolean admirePhoto(String id, String author_tags,boolean cancel)
			throws ApiException {
		boolean admireSuccess = true;
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			if(getLoginUser().getUserId()!=null)
				nameValuePairs.add(new BasicNameValuePair("uId", getLoginUser().getUserId()));
			nameValuePairs.add(new BasicNameValuePair("devicesserial", deviceSerial));
			nameValuePairs.add(new BasicNameValuePair("photoId", id));
			// Without cancel the same endpoint records an admire rather than withdrawing one.
			if(cancel)
			nameValuePairs.add(new BasicNameValuePair("cancelAdmire", "1"));
			nameValuePairs.add(new BasicNameValuePair("author_tags", author_tags));
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/dayPhoto?event=doAdmire", nameValuePairs, this);
			Log.d("shantest", "do admire" + result );
			try {
				JSONObject obj = new JSONObject(result);
				admireSuccess = obj.getInt("status")==STATUS_SUCCESS;

			} catch (JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
		return admireSuccess;
	}

	/**
	 * Posts to the doShare endpoint with the photo id, user id and device serial; shareToTag posts
	 * the same fields plus author_tags.
	 */
	public boolean sharePhoto(String id) throws ApiException {
		boolean shareSuccess = true;
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("id", id));
			nameValuePairs.add(new BasicNameValuePair("uId", getLoginUser().getUserId()));
			nameValuePairs.add(new BasicNameValuePair("devicesserial", deviceSerial));
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/dayPhoto?event=doShare", nameValuePairs, this);
			Log.d("shantest", "do admire" + result );
			try {
				JSONObject obj = new JSONObject(result);
				shareSuccess = obj.getInt("status")==STATUS_SUCCESS;

			} catch (JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
		return shareSuccess;
	}
	/**
	 * Same request as sharePhoto with the author_tags value added.
	 */
	public boolean shareToTag(String id, String tags) throws ApiException {
		boolean shareSuccess = true;
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("id", id));
			nameValuePairs.add(new BasicNameValuePair("uId", getLoginUser().getUserId()));
			nameValuePairs.add(new BasicNameValuePair("devicesserial", deviceSerial));
			nameValuePairs.add(new BasicNameValuePair("author_tags", tags));
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/dayPhoto?event=doShare", nameValuePairs, this);
			Log.d("shantest", "do admire" + result );
			try {
				JSONObject obj = new JSONObject(result);
				shareSuccess = obj.getInt("status")==STATUS_SUCCESS;

			} catch (JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
		return shareSuccess;
	}
	/**
	 * Admires a comment by id; admireCommentOfPhoto posts to the same endpoint and adds the
	 * comment author's id and the photo id.
	 */
	public boolean admireComment(String commentId) throws ApiException {
		boolean admireSuccess = true;
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("id", commentId));
			nameValuePairs.add(new BasicNameValuePair("uId", getLoginUser().getUserId()));
			nameValuePairs.add(new BasicNameValuePair("devicesserial", deviceSerial));
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/photoComment?event=doAdmire", nameValuePairs, this);
			Log.d("shantest", "do admire" + result );
			try {
				JSONObject obj = new JSONObject(result);
				admireSuccess = obj.getInt("status")==STATUS_SUCCESS;

			} catch (JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
		return admireSuccess;
	}
	/**
	 * Takes the comment's author id from the Item and the photo id from the Card, so neither may
	 * be null.
	 */
	public boolean admireCommentOfPhoto(Card card, Item item) throws ApiException {
		boolean admireSuccess = true;
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("id", item.getId()));
			nameValuePairs.add(new BasicNameValuePair("uId", getLoginUser().getUserId()));
			nameValuePairs.add(new BasicNameValuePair("devicesserial", deviceSerial));
			nameValuePairs.add(new BasicNameValuePair("commentUserId", item.getUserId()));
			nameValuePairs.add(new BasicNameValuePair("photoId", card.getId()));
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/photoComment?event=doAdmire", nameValuePairs, this);
			Log.d("shantest", "do admire" + result );
			try {
				JSONObject obj = new JSONObject(result);
				admireSuccess = obj.getInt("status")==STATUS_SUCCESS;

			} catch (JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
		return admireSuccess;
	}
	// 上传文件
	public boolean uploadPhoto(File imgFile, String comment, String titles)
			throws ApiException {
		// Two steps: a multipart upload of the image that returns the stored picture URLs and
		// sizes, then a form post that creates the photo record with title, first comment and user
		// id. Offline returns false before anything is sent.
		boolean uploadSuccess = false;
		if (!isNetworkAvailable()) {
			return uploadSuccess;
		}
		ArrayList<NameValuePair> nameValuePairs = ApiClient
				.buildKeyParams(this);
		// The first step sends the key in the URL and an empty field map; buildKeyParams is used
		// only by the second step.
		String url = ApiClient.baseUrl + "/point/clientDayPhoto?event=doSentPhotoByClient_step1" + "&key=" + ApiClient.getPointKey(this);
		HashMap<String, String> params = new HashMap<String, String>();
		Map<String, File> files = new HashMap<String, File>();  
		files.put(imgFile.getName(), imgFile); 
		String result = ApiClient.uploadMultipart(url, params, files);
		Log.d(IMG_LOG_TAG, "result 1  is " + result);
		String big_url = "";
		String s_url = "";
		String big_size="";
		String s_size="";
		try {
			JSONObject obj = new JSONObject(result);
			uploadSuccess = obj.getInt("status")==STATUS_SUCCESS;
			
			
			// A failed first step returns false at once, so the second request is never made.
			if(!uploadSuccess)
				return uploadSuccess;
			big_url = obj.getString("pic_big_url");
			s_url = obj.getString("pic_s_url");

			big_size = obj.getString("pic_big_size");
			s_size = obj.getString("pic_s_size");

		} catch (JSONException e) {
			e.printStackTrace();
			throw ApiException.wrap(e);
		}
		// Without a large picture URL the second step isn't attempted.
		if(StringUtil.isEmpty(big_url)){
			return false;
		}
		nameValuePairs.add(new BasicNameValuePair("pic_big_url", big_url));
		nameValuePairs.add(new BasicNameValuePair("pic_big_size", big_size));
		nameValuePairs.add(new BasicNameValuePair("title", titles));
		nameValuePairs.add(new BasicNameValuePair("firstComments", comment));
		nameValuePairs.add(new BasicNameValuePair("userId", getLoginUser().getUserId()));
		// When the reply lacks a small URL or size the large one is sent in its place, so the
		// second request always carries all four picture fields.
		if(!StringUtil.isEmpty(s_url)){
			nameValuePairs.add(new BasicNameValuePair("pic_s_url", s_url));
		}else{
			nameValuePairs.add(new BasicNameValuePair("pic_s_url", big_url));
		}
		if(!StringUtil.isEmpty(s_size)){
			nameValuePairs.add(new BasicNameValuePair("pic_s_size", s_size));
		}else{
			nameValuePairs.add(new BasicNameValuePair("pic_s_size", big_size));
		}
		// The final result reflects only this second reply's status.
		result = ApiClient.postForm(ApiClient.baseUrl + "/point/dayPhoto?event=doSentPhotoByClient_step2", nameValuePairs,
				this);
		Log.d(IMG_LOG_TAG, "result 2 is " + result);
		try {
			JSONObject obj = new JSONObject(result);
			uploadSuccess = obj.getInt("status")==STATUS_SUCCESS;
		} catch (JSONException e) {
			e.printStackTrace();
			throw ApiException.wrap(e);
		}
		
		return uploadSuccess;
	}
	/**
	 * Runs the comment through filterKeywords before sending it; returns whether the reply status
	 * is STATUS_SUCCESS.
	 */
	public boolean commentPhoto(String picId, String comment) throws ApiException {
		boolean commitSuccess = true;
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("uId", getLoginUser().getUserId()));
			nameValuePairs.add(new BasicNameValuePair("photoId", picId));
			nameValuePairs.add(new BasicNameValuePair("comment", filterKeywords(comment)));
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/photoComment?event=doComment", nameValuePairs, this);
			Log.d("shantest", "do admire" + result );
			try {
				JSONObject obj = new JSONObject(result);
				commitSuccess = obj.getInt("status")==STATUS_SUCCESS;

			} catch (JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
		return commitSuccess;
	}
	/**
	 * With a null preComment this is a plain comment carrying author_tags; otherwise it adds
	 * isReply=1, the earlier comment's author and id, and the quoted text, with both texts passed
	 * through filterKeywords.
	 */
	public boolean replyComment(String picId, String comment, Item preComment,String preContent,String tags) throws ApiException {
		boolean commitSuccess = true;
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("uId", getLoginUser().getUserId()));
			nameValuePairs.add(new BasicNameValuePair("photoId", picId));
			nameValuePairs.add(new BasicNameValuePair("comment", filterKeywords(comment)));
			nameValuePairs.add(new BasicNameValuePair("author_tags", tags));
			// Reply fields are added only when there is a comment to reply to.
			if(preComment!=null){
				nameValuePairs.add(new BasicNameValuePair("isReply", "1"));
				nameValuePairs.add(new BasicNameValuePair("commentUserId", preComment.getUserId()));
				nameValuePairs.add(new BasicNameValuePair("currentCommentId", preComment.getId()));
				nameValuePairs.add(new BasicNameValuePair("commentNoReplyWords", filterKeywords(preContent)));
			}
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/photoComment?event=doComment", nameValuePairs, this);
			Log.d("shantest", "do admire" + result );
			try {
				JSONObject obj = new JSONObject(result);
				commitSuccess = obj.getInt("status")==STATUS_SUCCESS;

			} catch (JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
		return commitSuccess;
	}
	/**
	 * Always sends the reply fields, taking the earlier comment's id, author and text as plain
	 * strings rather than an Item.
	 */
	public boolean replyToComment(String picId, String comment, String preCommentId,String preCommenterId,String preConent) throws ApiException {
		boolean commitSuccess = true;
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("uId", getLoginUser().getUserId()));
			nameValuePairs.add(new BasicNameValuePair("photoId", picId));
			nameValuePairs.add(new BasicNameValuePair("comment", filterKeywords(comment)));
			nameValuePairs.add(new BasicNameValuePair("isReply", "1"));
			nameValuePairs.add(new BasicNameValuePair("commentUserId", preCommenterId));
			nameValuePairs.add(new BasicNameValuePair("currentCommentId", preCommentId));
				nameValuePairs.add(new BasicNameValuePair("commentNoReplyWords", filterKeywords(preConent)));
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/photoComment?event=doComment", nameValuePairs, this);
			Log.d("shantest", "do admire" + result );
			try {
				JSONObject obj = new JSONObject(result);
				commitSuccess = obj.getInt("status")==STATUS_SUCCESS;

			} catch (JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
		return commitSuccess;
	}
	/**
	 * Sends the stored user's id as userId along with the comment id, and returns whether the
	 * reply status is STATUS_SUCCESS; deletePhoto follows the same pattern for photos.
	 */
	public boolean deleteComment(String id) throws ApiException {
		boolean delSuccess = true;
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("userId", getLoginUser().getUserId()));
			nameValuePairs.add(new BasicNameValuePair("id", id));
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/photoComment?event=deleteComment", nameValuePairs, this);
			Log.d("shantest", "do admire" + result );
			try {
				JSONObject obj = new JSONObject(result);
				delSuccess = obj.getInt("status")==STATUS_SUCCESS;

			} catch (JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
		return delSuccess;
	}
	/**
	 * Posts the photo id and the stored user's id to the photo delete endpoint; the result is the
	 * reply status check.
	 */
	public boolean deletePhoto(String id) throws ApiException {
		boolean delSuccess = true;
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("userId", getLoginUser().getUserId()));
			nameValuePairs.add(new BasicNameValuePair("id", id));
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/dayPhoto?event=deletePhotoByClient", nameValuePairs, this);
			Log.d("shantest", "do admire" + result );
			try {
				JSONObject obj = new JSONObject(result);
				delSuccess = obj.getInt("status")==STATUS_SUCCESS;

			} catch (JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
		return delSuccess;
	}
	
	/**
	 * The favorite methods only delegate to the SQLite store created in onCreate; no request is
	 * sent.
	 */
	public boolean addFavorite(Selection selection) {
		return favoriteStore.saveCollectedPhoto(selection);
	}

	public boolean removeFavorite(Selection selection) {
		return favoriteStore.removeCollectedPhoto(selection);
	}

	public boolean isFavoritePhoto(Card card) {
		return favoriteStore.isCollected(card);
	}

	public List<Selection> getFavorites() {
		return favoriteStore.getCollectedPhotos();
	}
	/**
	 * Marks today by writing a small file whose name carries today's date; a new day has no flag
	 * until this runs again.
	 */
	public void saveDownloadFlag(){
		writeCacheObject("download", "download_"+StringUtil.today());
	}
	/**
	 * Tests only that today's file exists, not what it holds.
	 */
	public boolean isDownloadFlagSet(){
		return fileExists("download_"+StringUtil.today());
	}
	/**
	 * Source of mask text: each keyword is replaced by as many dots as it has characters, taken
	 * from the start of this array.
	 */
	char[] maskChars = new char[] { '.', '.', '.', '.', '.', '.', '.', '.',
			'.', '.', '.', '.', '.', '.', '.', '.', '.' };
	/**
	 * Masks every keyword listed in R.array.guanjianzi; null input gives an empty string. For
	 * example, a two-character keyword found in the text is replaced, at every occurrence, by two
	 * dots.
	 */
	public String filterKeywords(String src){
		if( src == null)
			return "";
		String guanjianzi[] = getResources().getStringArray(R.array.guanjianzi);
		String result = src;
		for (int i = 0; i < guanjianzi.length; i++) {
			// The test uses the original text while replacements build up in result, so keywords
			// are matched against unmasked input.
			if (src.contains(guanjianzi[i])) {
				result = result.replace(guanjianzi[i],
						String.valueOf(maskChars, 0, guanjianzi[i].length()));
			}
		}
		return result;
	}
	/**
	 * True only when the device is online, the reply parsed and its status is STATUS_SUCCESS;
	 * offline returns false without sending.
	 */
	public boolean reportComment(String id) throws ApiException{
		boolean reportSuccess = true,isConnected = false;
		if (isNetworkAvailable()) {
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("id", id));
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/photoComment?event=doCommentReport", nameValuePairs, this);
			Log.d("shantest", "do admire" + result );
			try {
				JSONObject obj = new JSONObject(result);
				reportSuccess = obj.getInt("status")==STATUS_SUCCESS;
				isConnected = true;

			} catch (JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
		}
		return isConnected&&reportSuccess;
	}
	
	/**
	 * Offline returns "0". The status is read only to confirm the field exists; any JSON error,
	 * including a missing admireAmount, also yields "0". getGoodCommentAmount follows the same
	 * pattern.
	 */
	public String getAdmireAmount(String userId) throws ApiException{
		String admireAmount = "0";
		if (!isNetworkAvailable()) {
			return admireAmount;
		} else {
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("userId", userId));
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/user?event=getAdmireAmount", nameValuePairs, this);
			Log.d("shantest", "do admire" + result );
			try {
				JSONObject obj = new JSONObject(result);
				// The value isn't compared, so a failure status with an admireAmount field still
				// returns that field.
				obj.getInt("status");
				admireAmount = obj.getString("admireAmount");

			} catch (JSONException e) {
				e.printStackTrace();
				admireAmount = "0";
			}
		}
		return admireAmount;
	}
	/**
	 * Same pattern as getAdmireAmount, reading the goodCommentAmount field; offline or any JSON
	 * error yields "0".
	 */
	public String getGoodCommentAmount(String userId) throws ApiException{
		String commentAmount ="0";
		if (!isNetworkAvailable()) {
			return commentAmount;
		} else {
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("userId", userId));
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/user?event=getGoodCommentAmount", nameValuePairs, this);
			Log.d("shantest", "do admire" + result );
			try {
				JSONObject obj = new JSONObject(result);
				obj.getInt("status");
				commentAmount = obj.getString("goodCommentAmount");

			} catch (JSONException e) {
				e.printStackTrace();
				commentAmount = "0";
			}
		}
		return commentAmount;
	}
	/**
	 * Always fetches when online, without an expiry check, and caches the reply per page only on
	 * success; offline it reparses that page's cached reply or returns an empty list.
	 */
	public List<Profile> getAuthors(int pageIndex) throws ApiException {
		String key = "author_list_ "+String.valueOf(pageIndex);
		List<Profile> arrayList = new ArrayList<Profile>();
		if (isNetworkAvailable()) {
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("count",
					String.valueOf(10)));
			nameValuePairs.add(new BasicNameValuePair("toPage",
					String.valueOf(pageIndex)));
			// uId is added only when isLoggedIn holds, so an unnamed stored user is treated as
			// anonymous here.
			if(isLoggedIn()){
				nameValuePairs.add(new BasicNameValuePair("uId",
						getLoginUser().getUserId()));
			}
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/author?event=getAuthorListJson", nameValuePairs,
			this);
			 Log.d("shantestr", "result = " + result);
			 
			
			try {
				JSONObject obj = new JSONObject(result);
				if(obj.getInt("status")==STATUS_SUCCESS){
					JSONArray list = obj.getJSONArray("authors");
					arrayList = UserListParser.parseUsers(list);
					writeCacheObject(result, key);
					
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
	        
		} else {
			String cachedResult = (String)readCacheObject(key);		   
			Log.d("shantestr", " from cache result = "+cachedResult);
			if(cachedResult==null) return arrayList;
			try {
				JSONObject obj = new JSONObject(cachedResult);
				if(obj.getInt("status")==STATUS_SUCCESS){
					JSONArray list = obj.getJSONArray("authors");
					arrayList = UserListParser.parseUsers(list);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
		}
		
		return arrayList;
	}
	/**
	 * Fetches when online and the per-author, per-page cache is expired, or whenever flush is
	 * true, even offline. query may be null; when given, it receives the reply's totalPage.
	 */
	public List<Card> getAuthorPhotos(String authorId, int pageIndex, Query query, boolean flush) throws ApiException {
		String key = "author_photo_list_" + authorId + "_" + pageIndex;
		ArrayList<Card> arrayList = new ArrayList<Card>();
		// With flush set the cache is bypassed regardless of freshness.
		if ((isNetworkAvailable() && isCacheExpired(key)) || flush) {
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("authorId", authorId));
			nameValuePairs.add(new BasicNameValuePair("toPage", String.valueOf(pageIndex)));
			nameValuePairs.add(new BasicNameValuePair("count",
					String.valueOf(10)));
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/author?event=getAuthorPhotoJson", nameValuePairs,
					this);
			
			Log.d("shantestr", "result = from net " + result);
			try {
				JSONObject obj = new JSONObject(result);
				if(obj.getInt("status")==STATUS_SUCCESS){
					arrayList = ArticleListParser.parseArticles(obj.getJSONArray("authorPhotos"));
					// Guarding query keeps the method usable by callers that don't track page
					// counts.
					if(query!=null)
					query.setPageCount(obj.getInt("totalPage"));
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
	        
		} else {
			String cachedResult = (String)readCacheObject(key);
			if(cachedResult!=null){
				Log.d("shantestr", "result from  cache = "+cachedResult);
				try {
					JSONObject obj = new JSONObject(cachedResult);
					if(obj.getInt("status")==STATUS_SUCCESS){
						JSONArray list = obj.getJSONArray("authorPhotos");
						if(query!=null)
						query.setPageCount(obj.getInt("totalPage"));
						arrayList = ArticleListParser.parseArticles(list);
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
					throw ApiException.wrap(e);
				}
			} else {
				arrayList = new ArrayList<Card>();
			}
		}
		
		return arrayList;
	}
	/**
	 * Fetches when online and the page cache is expired, or when flush is true, and caches
	 * successful replies; query must be non-null on the network path because its page count is set
	 * without a check, while the cache path leaves it untouched.
	 */
	public  ArrayList<Card> getUserPhotos(String pageIndex,boolean flush, Query query) throws ApiException {
		String key ;
		key = "user_photo_list" + pageIndex;
		ArrayList<Card> arrayList = new ArrayList<Card>();
		if ((isNetworkAvailable() && isCacheExpired(key)) || flush) {
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("toPage", pageIndex));
			nameValuePairs.add(new BasicNameValuePair("count",
					String.valueOf(10)));
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/dayPhoto?event=getClientAllPhotoJson", nameValuePairs,
					this);
			
			Log.d("shantestr", "result = from net " + result);
			try {
				JSONObject obj = new JSONObject(result);
				if(obj.getInt("status")==STATUS_SUCCESS){
					JSONArray list = obj.getJSONArray("clientAllPhotos");
					// Unlike getAuthorPhotos there is no null check on query here.
					query.setPageCount(obj.getInt("totalPage"));
					arrayList =  ArticleListParser.parseArticles(list);
					writeCacheObject(result, key);
					
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
	        
		} else {
			String cachedResult = (String)readCacheObject(key);		   
			Log.d("shantestr", "result from  cache = "+cachedResult);
			if(cachedResult==null) return arrayList;
			try {
				JSONObject obj = new JSONObject(cachedResult);
				if(obj.getInt("status")==STATUS_SUCCESS){
					JSONArray list = obj.getJSONArray("clientAllPhotos");
					arrayList = ArticleListParser.parseArticles(list);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
		}
		
		return arrayList;
	}
	/**
	 * Same fetch-or-cache rule as getUserPhotos, also sending the signed-in user's id and tag
	 * primes, the optional first-page count and day range, and the time of the previous successful
	 * fetch.
	 */
	public  ArrayList<Card> getHottestPhotos(String pageIndex,boolean flush, Query query, String firstLoadedAmount,String yesterDays) throws ApiException {
		String key ;
		key = "point_photo_list" + pageIndex;
		ArrayList<Card> arrayList = new ArrayList<Card>();
		if ((isNetworkAvailable() && isCacheExpired(key)) || flush) {
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("toPage", pageIndex));
			nameValuePairs.add(new BasicNameValuePair("count",
					String.valueOf(10)));
			if(firstLoadedAmount!=null)
			nameValuePairs.add(new BasicNameValuePair("todayPhotoCount", firstLoadedAmount));
			if(yesterDays!=null)
			nameValuePairs.add(new BasicNameValuePair("days", yesterDays));
			nameValuePairs.add(new BasicNameValuePair("uId", getLoginUser().getUserId()));
			nameValuePairs.add(new BasicNameValuePair("tagprimes", getLoginUser().getTagPrimes()));
			// The time stored after the last successful fetch is sent back as beforeDate, so each
			// fetch continues from where the previous one stopped.
			String lastLoadingDate = (String)readCacheObject("last_hotphoto_time");
			if(lastLoadingDate!=null)
				nameValuePairs.add(new BasicNameValuePair("beforeDate", lastLoadingDate));
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/dayPhoto?event=getHottestPhotosJson", nameValuePairs,
					this);
			
			Log.d("shantest", "result = from net " + result);
			// The raw reply is cached before its status is checked; the cache path below checks
			// the status again before parsing.
			writeCacheObject(result, key);
			try {
				JSONObject obj = new JSONObject(result);
				if(obj.getInt("status")==STATUS_SUCCESS){
					JSONArray list = obj.getJSONArray("dayPhotos");
					query.setPageCount(obj.getInt("totalPage"));
					if(!obj.isNull("todayPhotoCount"))
					query.setKeyword(obj.getString("todayPhotoCount"));
					// A null nowDate is stored as an empty string, which is still non-null, so the
					// next request sends an empty beforeDate.
					writeCacheObject(obj.isNull("nowDate")?"":obj.getString("nowDate"), "last_hotphoto_time");
					arrayList =  ArticleListParser.parseArticles(list);
					
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
	        
		} else {
			String cachedResult = (String)readCacheObject(key);		   
			Log.d("shantest", "result from  cache = "+cachedResult);
			if(cachedResult==null) return arrayList;
			try {
				JSONObject obj = new JSONObject(cachedResult);
				if(obj.getInt("status")==STATUS_SUCCESS){
					JSONArray list = obj.getJSONArray("dayPhotos");
					query.setPageCount(obj.getInt("totalPage"));
					if(!obj.isNull("todayPhotoCount"))
					query.setKeyword(obj.getString("todayPhotoCount"));
					arrayList =  ArticleListParser.parseArticles(list);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				// Parse errors of a cached reply go through wrapCache rather than wrap, unlike the
				// network path.
				throw ApiException.wrapCache(e);
			}
		}
		
		return arrayList;
	}
	/**
	 * Always fetches when online and caches successful replies per page; offline it reparses the
	 * cached page or returns an empty list. beforeMindate is sent only when non-null.
	 */
	public List<UserMessage> getMessages(int pageIndex, String afterDate, String beforeMindate) throws ApiException {
		String key = "messege_list_ "+String.valueOf(pageIndex);
		List<UserMessage> arrayList = new ArrayList<UserMessage>();
		if (isNetworkAvailable()) {
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("count",
					String.valueOf(10)));
			nameValuePairs.add(new BasicNameValuePair("toPage",
					String.valueOf(pageIndex)));
			nameValuePairs.add(new BasicNameValuePair("afterDate",
					afterDate));
			nameValuePairs.add(new BasicNameValuePair("uId", getLoginUser().getUserId()));
			if(beforeMindate!=null)
				nameValuePairs.add(new BasicNameValuePair("beforeMinDate",
					beforeMindate));
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/user?event=getMessageList", nameValuePairs,
			this);
			Log.d("messege", "result = " + result);
			
			try {
				JSONObject object = new JSONObject(result);
				if(object.getInt("status")==STATUS_SUCCESS){
					JSONArray list = object.getJSONArray("messages");
					arrayList = MessageListParser.parseMessages(list);
					writeCacheObject(result, key);
				}
				// Runs even when the status isn't a success; getUnreadMessageCount sends this
				// stored time as afterDate.
				writeCacheObject(object.isNull("nowDate")?"":object.getString("nowDate"), "last_get_messege_time");
				
			} catch (JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
	        
		} else {
			String cachedResult = (String)readCacheObject(key);		   
			Log.d("shantestr", " from cache result = "+cachedResult);
			if(cachedResult==null) return arrayList;
			try {
				JSONObject obj = new JSONObject(cachedResult);
				if(obj.getInt("status")==STATUS_SUCCESS){
					JSONArray list = obj.getJSONArray("messages");
					arrayList = MessageListParser.parseMessages(list);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
		}
		
		return arrayList;
	}
	/**
	 * Returns a list with one parsed card on success and an empty list otherwise; there is no
	 * network check or cache.
	 */
	public List<Card> getPhotoDetail(String id) throws ApiException{
		List<Card> array = new ArrayList<Card>();
		ArrayList<NameValuePair> nameValuePairs = ApiClient
				.buildKeyParams(this);
		nameValuePairs.add(new BasicNameValuePair("id", id));
		String result = ApiClient.postForm(ApiClient.baseUrl + "/point/dayPhoto?event=photoDetail", nameValuePairs,
		this);
		Log.d("shantestr", "result = from net " + result);
		try {
			JSONObject obj = new JSONObject(result);
			if(obj.getInt("status")==STATUS_SUCCESS){
				array.add(new ArticleParser().parseArticle(obj));
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			throw ApiException.wrap(e);
		}
		
		return array;
	}
	/**
	 * Counts messages newer than the time getMessages last stored, or all messages when none is
	 * stored. The app argument supplies that stored time and the post context, while the
	 * parameters come from this object; a JSON error yields "0".
	 */
	public String getUnreadMessageCount(PointApplication app) throws ApiException{
		ArrayList<NameValuePair> nameValuePairs = ApiClient
				.buildKeyParams(this);
		nameValuePairs.add(new BasicNameValuePair("uId", getLoginUser().getUserId()));
		// readCacheObject returns null when getMessages has never stored a time, and the afterDate
		// field is then left out.
		String lastLoadingDate = (String)app.readCacheObject("last_get_messege_time");
		if(lastLoadingDate!=null)
			nameValuePairs.add(new BasicNameValuePair("afterDate", lastLoadingDate));
		String result = ApiClient.postForm(ApiClient.baseUrl + "/point/user?event=getMessageAmount", nameValuePairs, app);
		Log.d("number", result);
		String amount = null;
		try {
			JSONObject object = new JSONObject(result);
			object.getInt("status");
			amount = object.getString("amount");
		} catch (JSONException e) {
			amount = "0";
			e.printStackTrace();
		}
		return amount;
		
	}
	/**
	 * Requests another user's profile with isSelf=0 and parses the reply with StatusParser; unlike
	 * most methods here, a JSONException reaches the caller unwrapped.
	 */
	public Order getUserDetail(PointApplication app, String user_id) throws ApiException, JSONException{
		ArrayList<NameValuePair> nameValuePairs = ApiClient.buildKeyParams(this);
		nameValuePairs.add(new BasicNameValuePair("uId", getLoginUser().getUserId()));
		nameValuePairs.add(new BasicNameValuePair("other_uId", user_id));
		nameValuePairs.add(new BasicNameValuePair("isSelf", "0"));
		String result = ApiClient.postForm(ApiClient.baseUrl + "/point/user?event=getUserDetail", nameValuePairs, app);
		Log.d("person", result);
		JSONObject obj = new JSONObject(result);
		return new StatusParser().parseStatus(obj);
	}
	/**
	 * Fetches when online and today's cache is expired, otherwise reparses the cached reply or
	 * returns an empty list.
	 */
	public List<Template> getPhotoModels(String pageIndex) throws ApiException {
		String today = StringUtil.today();
		// The key depends only on the date, so pageIndex doesn't select among cached files.
		String key = "pic_model_list" + today;
		ArrayList<Template> arrayList = new ArrayList<Template>();
		if (isNetworkAvailable() && isCacheExpired(key)) {
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("count",
					String.valueOf(10)));
			nameValuePairs.add(new BasicNameValuePair("toPage",
					pageIndex));
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/dayPhoto?event=getPhotoModelList",
					nameValuePairs, this);
			Log.d("shantestr", "result = from net " + result);
			try {
				JSONObject obj = new JSONObject(result);
				if(obj.getInt("status")==STATUS_SUCCESS){
					JSONArray list = obj.getJSONArray("photoModels");
					arrayList = ChartletListParser.parseChartlets(list);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}

		} else {
			String cachedResult = (String) readCacheObject(key);
			if(cachedResult!=null){
				Log.d("shantestr", "result from  cache = " + cachedResult);
				try {
					JSONObject obj = new JSONObject(cachedResult);
					if(obj.getInt("status")==STATUS_SUCCESS){
						JSONArray list = obj.getJSONArray("photoModels");
						arrayList = ChartletListParser.parseChartlets(list);
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
					throw ApiException.wrap(e);
				}
				return arrayList;
			}
			return new ArrayList<Template>();
		}

		return arrayList;

	}
	/**
	 * Follows the user uid on behalf of the stored user, sending uId only when it is non-null, and
	 * returns the parsed reply; cancelCareUser is the same request to the cancel endpoint.
	 */
	public ApiResponse careUser(String uid) throws ApiException {
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			if(getLoginUser().getUserId()!=null)
				nameValuePairs.add(new BasicNameValuePair("uId", getLoginUser().getUserId()));
			nameValuePairs.add(new BasicNameValuePair("careUid", uid));
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/care?event=doCareAboutSomeone", nameValuePairs, this);
			Log.d("shantest", "do care" + result );
			
			return ApiResponse.parse(result);
	}
	/**
	 * Mirror of careUser that posts to the cancel-follow endpoint.
	 */
	public ApiResponse cancelCareUser(String uid) throws ApiException {
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			if(getLoginUser().getUserId()!=null)
				nameValuePairs.add(new BasicNameValuePair("uId", getLoginUser().getUserId()));
			nameValuePairs.add(new BasicNameValuePair("careUid", uid));
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/care?event=doCancelCareAboutSomeone", nameValuePairs, this);
			Log.d("shantest", "do cancel care" + result );
			
			return ApiResponse.parse(result);
	}
	/**
	 * Always fetches when online, parsing with StatusListParser.parseMarked and caching the page
	 * on success; offline it reparses the cached page or returns an empty list.
	 */
	public List<Order> getCareList(int pageIndex) throws ApiException {
		String key = "user_list_ "+String.valueOf(pageIndex);
		List<Order> arrayList = new ArrayList<Order>();
		if (isNetworkAvailable()) {
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("count",
					String.valueOf(10)));
			nameValuePairs.add(new BasicNameValuePair("toPage",
					String.valueOf(pageIndex)));
			nameValuePairs.add(new BasicNameValuePair("uId", getLoginUser().getUserId()));
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/care?event=getCareListJson", nameValuePairs,
			this);
			Log.d("messege", "result = " + result);
			
			try {
				JSONObject object = new JSONObject(result);
				if(object.getInt("status")==STATUS_SUCCESS){
					JSONArray list = object.getJSONArray("users");
					arrayList = StatusListParser.parseMarked(list);
					writeCacheObject(result, key);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
	        
		} else {
			String cachedResult = (String)readCacheObject(key);		   
			Log.d("shantestr", " from cache result = "+cachedResult);
			if(cachedResult==null) return arrayList;
			try {
				JSONObject obj = new JSONObject(cachedResult);
				if(obj.getInt("status")==STATUS_SUCCESS){
					JSONArray list = obj.getJSONArray("users");
					arrayList = StatusListParser.parseMarked(list);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
		}
		
		return arrayList;
	}
	/**
	 * Same flow as getCareList with its own cache key, parsing entries with
	 * StatusListParser.parseUnmarked.
	 */
	public List<Order> getFansList(int pageIndex) throws ApiException {
		String key = "user_fans_list_ "+String.valueOf(pageIndex);
		List<Order> arrayList = new ArrayList<Order>();
		if (isNetworkAvailable()) {
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("count",
					String.valueOf(10)));
			nameValuePairs.add(new BasicNameValuePair("toPage",
					String.valueOf(pageIndex)));
			// Here the signed-in user's own id goes in the careUid field, where getCareList sends
			// it as uId.
			nameValuePairs.add(new BasicNameValuePair("careUid", getLoginUser().getUserId()));
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/care?event=getFansListJson", nameValuePairs,
			this);
			Log.d("messege", "result = " + result);
			
			try {
				JSONObject object = new JSONObject(result);
				if(object.getInt("status")==STATUS_SUCCESS){
					JSONArray list = object.getJSONArray("users");
					arrayList = StatusListParser.parseUnmarked(list);
					writeCacheObject(result, key);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
	        
		} else {
			String cachedResult = (String)readCacheObject(key);		   
			Log.d("shantestr", " from cache result = "+cachedResult);
			if(cachedResult==null) return arrayList;
			try {
				JSONObject obj = new JSONObject(cachedResult);
				if(obj.getInt("status")==STATUS_SUCCESS){
					JSONArray list = obj.getJSONArray("users");
					arrayList = StatusListParser.parseUnmarked(list);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
		}
		
		return arrayList;
	}
	/**
	 * Offline returns an empty list and nothing is cached. Each reply entry becomes a Tag built
	 * from its prime and labelled with its tagName.
	 */
	public List<Tag> getTags() throws ApiException {
		List<Tag> arrayList = new ArrayList<Tag>();
		if (isNetworkAvailable()) {
			
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/tags?event=getTagsListJson", nameValuePairs,
			this);
			Log.d("messege", "result = " + result);
			
			try {
				JSONObject object = new JSONObject(result);
				if(object.getInt("status")==STATUS_SUCCESS){
					JSONArray list = object.getJSONArray("tags");
					for(int i=0;i<list.length();i++){
						JSONObject o = list.getJSONObject(i);
						Tag t =new Tag(o.getInt("prime"));
						t.setLabel(o.getString("tagName"));
						arrayList.add(t);
					}
					// List.remove(Object) drops only the first element equal to each new Tag, so
					// which entries go depends on Tag.equals.
					arrayList.remove(new Tag(2));
					arrayList.remove(new Tag(3));
					
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
	        
		}
		
		return arrayList;
	}
	/**
	 * Sends the prime product, the comma-separated primes and the self-chosen primes as produced
	 * by refreshRecommendedTags, with the stored user's id as id; returns whether the reply status
	 * is STATUS_SUCCESS.
	 */
	public boolean updateUserTags(String tagprimesum, String tagprimes, String self_tagprimes) throws ApiException {
		boolean updateSuccess = true;
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("id", getLoginUser().getUserId()));
			nameValuePairs.add(new BasicNameValuePair("tagprimesum", tagprimesum));
			nameValuePairs.add(new BasicNameValuePair("tagprimes", tagprimes));
			nameValuePairs.add(new BasicNameValuePair("self_tagprimes", self_tagprimes));
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/user?event=editUserInfo", nameValuePairs, this);
			Log.d("shantest", "do postuserinfo" + result );
			try {
				JSONObject obj = new JSONObject(result);
				updateSuccess = obj.getInt("status")==STATUS_SUCCESS;

			} catch (JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
		return updateSuccess;
	}
	/**
	 * 刷新用户推荐tag
	 * 
	 * @throws ApiException
	 */
	public void refreshRecommendedTags() throws ApiException {
			// Fetches the recommended tags, keeps those with any share, admire or comment count,
			// sorts them with ItemScoreComparator, merges their primes with the numeric primes
			// from the user's self tags, then saves the result locally before sending it with
			// updateUserTags.
			ArrayList<NameValuePair> nameValuePairs = ApiClient
					.buildKeyParams(this);
			nameValuePairs.add(new BasicNameValuePair("uId", getLoginUser().getUserId()));
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/user?event=getUserTagsRecommend", nameValuePairs,
			this);
			Log.d("getusertag", "do postuserinfo" + result );
			List<Padding> recommendedTags = new ArrayList<Padding>();
			try {
				JSONObject obj = new JSONObject(result);
				if(obj.getInt("status")==STATUS_SUCCESS){
					JSONArray array = obj.getJSONArray("tagsRecommend");
					for (int i = 0; i < array.length(); i++) {
						Padding padding = new Padding();
						JSONObject object = array.getJSONObject(i);
						if(!object.isNull("tagprime"))
						padding.setTagPrime(object.getInt("tagprime"));
						if(!object.isNull("tag_comment_amount"))
						padding.setCommentAmount(object.getInt("tag_comment_amount"));
						if(!object.isNull("tag_admire_amount"))
						padding.setAdmireAmount(object.getInt("tag_admire_amount"));
						if(!object.isNull("tag_share_amount"))
						padding.setShareAmount(object.getInt("tag_share_amount"));
						recommendedTags.add(padding);
					}
					// Stepping i back after a removal rechecks the element that shifted into the
					// same index; without it a zero-count entry right after a removed one would be
					// skipped.
					for (int i = 0; i < recommendedTags.size(); i++) {
						Padding p = recommendedTags.get(i);
						int admireAndCommentCount = 0;
						admireAndCommentCount = p.getAdmireAmount()+p.getCommentAmount();
						if(p.getShareAmount()+admireAndCommentCount==0){
							recommendedTags.remove(i);
							i--;
						}
					}
					// The comparator's order affects only recommendedTags; the merged set built
					// below does not keep it.
					Collections.sort(recommendedTags, new ItemScoreComparator(this));
					
					// 用户备注中保存的tag
					String selfTagPrimes = getLoginUser().getSelfTagPrimes();
					Set<String> savedPrimes =  new HashSet<String>();
					// Splits on an ASCII or a full-width comma; empty pieces and pieces that don't
					// parse as integers are dropped.
					String savedValues[] = selfTagPrimes.split("[,，]");
					for (int i = 0; i < savedValues.length; i++) {
						if(!StringUtil.isEmpty(savedValues[i])){
							try {
								Integer.parseInt(savedValues[i]);
								savedPrimes.add(savedValues[i]);
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						}
					}
					// 返回的结果
					Set<String> recommendedPrimes = new HashSet<String>();
					for(int i=0;i<recommendedTags.size();i++){
						recommendedPrimes.add(String.valueOf(recommendedTags.get(i).getTagPrime()));
					}
					// Using a set removes duplicates: with saved primes 5 and 7 and recommended 7
					// and 11 the merge holds 5, 7 and 11.
					Set<String> allPrimes = new HashSet<String>();
					allPrimes.addAll(recommendedPrimes);
					allPrimes.addAll(savedPrimes);
					
					String[] primes = (allPrimes.toArray(new String[allPrimes.size()]));
					// Multiplies the merged primes in long arithmetic; for 5, 7 and 11 the product
					// is 385, which is sent as tagprimesum. A value that won't parse counts as 1.
					long primeProduct = 1;
        			for (int i = 0; i < primes.length; i++) {
						int j;
						try {
							j = Integer.parseInt(primes[i]);
						} catch (NumberFormatException e) {
							e.printStackTrace();
							j = 1;
						}
						primeProduct *= j;
					}
					// Turns the set's printed form into a plain list, so [5, 7, 11] becomes
					// 5,7,11; the element order follows HashSet iteration, not any sort.
					String tagPrimes = allPrimes.toString()
							.replace("[", "").replace("]", "").replaceAll("\\s*", "");
					// The local user is updated before the server call, so a failed updateUserTags
					// leaves the new primes saved on the device.
					User u =getLoginUser();
					u.setTagPrimes(tagPrimes);
					u.setSelfTagPrimes(selfTagPrimes);
					saveLoginUser(u);
					updateUserTags(String.valueOf(primeProduct), tagPrimes, selfTagPrimes);
					
					
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				throw ApiException.wrap(e);
			}
	}
	/**
	 * Returns the reply's content field when online and present; offline, a missing or null field,
	 * or a JSON error all give an empty string.
	 */
	public String getPhotoContent(String id) throws ApiException{
		ArrayList<NameValuePair> nameValuePairs = ApiClient
				.buildKeyParams(this);
		nameValuePairs.add(new BasicNameValuePair("photoId", id));
		if (isNetworkAvailable()){
			String result = ApiClient.postForm(ApiClient.baseUrl + "/point/dayPhoto?event=getPhotoContent", nameValuePairs, this);
			try {
				JSONObject obj = new JSONObject(result);
				if(!obj.isNull("content"))
					return obj.getString("content");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}else{
			return "";
		}
		return "";
		
	}
	/**
	 * Built during field initialization with this application as its argument; saveLoginUser sends
	 * its what=2 message here.
	 */
	public final Handler handler = new LoginMessageHandler(this); 
	public Handler getHandler(){
		return handler;
	}
}
