/*
 * Full-screen viewer over a list of Card photos in a ViewPager. The page in view becomes
 * currentPhoto, and onPageSelected refreshes its like count, its like, delete and collect buttons,
 * its share count and its comment pager. Photos come from the "list" extra; when that list is
 * empty, PageLoadTask loads a page for the Query in "type". Comments load through CommentLoadTask,
 * which first looks in commentCache; prefetchComments fills that cache on worker threads. The
 * left, right, up and down actions, platform logins, saved looks, prefetch requests, connectivity
 * changes and saved logins arrive as broadcasts to MainPhotoHActionReceiver.
 */
package com.weltazo.point.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.weltazo.point.R;
import com.weltazo.point.adapter.CommentWithoutAnimAdapter;
import com.weltazo.point.application.PointApplication;
import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Item;
import com.weltazo.point.bean.Query;
import com.weltazo.point.bean.User;
import com.weltazo.point.logging.ApiException;
import com.weltazo.point.util.FirstRunManager;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.StringUtil;
import com.weltazo.point.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 全屏看图：一组照片（extra "type" 的 Query 说明是哪一组，"list" 为已载入的照片，"position" 为起始位置），
 * 左右划翻页，上划或点赞按钮赞，下划写评论；下方是作者首评和评论、分享、收藏，自己的照片可删除。
 * Query 的 type：1 最热，2 最新，4 自己的照片，5 某位作者的照片（keyword 为作者 id），6 单张照片（keyword 为照片 id）。
 */
public class MainPhotoHActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Aliases of NMainActivity's action strings; onCreate registers them together with the others.
     */
    static final String actionLeft = NMainActivity.ACTION_LEFT;
    static final String actionRight = NMainActivity.ACTION_RIGHT;
    static final String actionUp = NMainActivity.ACTION_UP;
    static final String actionDown = NMainActivity.ACTION_DOWN;
    static final String loginQq = NMainActivity.ACTION_LOGIN_QQ;
    static final String loginSina = NMainActivity.ACTION_LOGIN_SINA;
    static final String loginWeixin = NMainActivity.ACTION_LOGIN_WEIXIN;
    static final String saveLookedImages = NMainActivity.ACTION_SAVE_LOOKED_IMAGES;
    /** 照片页建好后发出（extra "mPhoto"），预取它的评论 */
    public static final String actionLoadData = "com.weltazo.point.action.LOAD_DATA";

    FirstRunManager guideHelper;
    /**
     * Set by onResume and onPause; true while the screen is not in the foreground.
     */
    boolean paused;
    /**
     * Required: onCreate reads its page at once.
     */
    Query listType;
    /**
     * Starts at the Query's page; PageLoadTask reads it when its background work runs.
     */
    int page;
    PageLoadTask loadTask;
    /**
     * The same list object backs MainPhotoHPhotoAdapter. PageLoadTask appends to it and then
     * notifies the adapter.
     */
    List<Card> photoList;
    MainPhotoHPhotoAdapter photoAdapter;
    ViewPager pager;
    /**
     * null until a page is selected; the click, admire and send paths check it before use.
     */
    Card currentPhoto;
    View firstTipText;
    View noNetImage;
    View stampImage;
    /**
     * Refreshed from the favourites on every page change.
     */
    boolean collected;
    TextView zanText;
    TextView shareCountText;
    ImageView myHeadImage;
    LoadingDialog loadingDialog;

    // 评论
    ViewPager commentPager;
    View commentLayout;
    CommentLoadTask commentLoadTask;
    /**
     * Passed to CommentLoadTask as the comment page; only page 1 can come from commentCache.
     */
    int loadMode = 1;
    /**
     * Page-1 comments per photo id. It is a concurrent map because CommentLoadTask reads it on its
     * worker thread while the main thread removes entries in sendComment.
     */
    Map<String, List<Item>> commentCache = new ConcurrentHashMap<String, List<Item>>();
    /**
     * Reassigned each time showCommentInput builds its popup. sendComment reads it, so it is null
     * until that popup has been shown once.
     */
    EditText commentInput;
    private List<Item> comments = new ArrayList<Item>();
    private CommentWithoutAnimAdapter commentAdapter;
    /**
     * null for a comment on the photo itself; otherwise the comment being answered.
     */
    private Item replyTarget;
    private PopupWindow commentPopup;

    private ImageView zanImage;
    private TextView collectButton;
    private View deleteButton;
    private PopupWindow sharePopup;
    private MainPhotoHActionReceiver receiver;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_photo_h);
        guideHelper = new FirstRunManager(this);
        listType = (Query) getIntent().getSerializableExtra("type");
        // Must not be null, since isEmpty is called on it below; the same list object goes to the
        // photo adapter.
        photoList = (List<Card>) getIntent().getSerializableExtra("list");
        page = listType.getPage();

        firstTipText = findViewById(R.id.first_tip_textView);
        noNetImage = findViewById(R.id.nonet_imageView);
        stampImage = findViewById(R.id.stamp_imageView);
        zanText = (TextView) findViewById(R.id.zan_textView);
        shareCountText = (TextView) findViewById(R.id.share_textView);
        myHeadImage = (ImageView) findViewById(R.id.myheadImageView);
        zanImage = (ImageView) findViewById(R.id.zan_imageView);
        collectButton = (TextView) findViewById(R.id.menu_collect_btn);
        deleteButton = findViewById(R.id.delete_btn);
        for (View v : new View[] { zanImage, collectButton, deleteButton, findViewById(R.id.share_btn) }) {
            v.setOnClickListener(this);
        }
        // The comment entry opens the input popup with no reply target.
        findViewById(R.id.ping_textView).setOnClickListener(new MainPhotoHReplyClickListener(this, null));

        commentPager = (ViewPager) findViewById(R.id.comments_listView);
        commentLayout = findViewById(R.id.comment_layout);
        commentLayout.setOnTouchListener(new MainPhotoHSwipeListener(this));
        commentAdapter = new CommentWithoutAnimAdapter(this, app, comments);

        pager = (ViewPager) findViewById(R.id.photo_pager);
        photoAdapter = new MainPhotoHPhotoAdapter(this, photoList, this);
        pager.setAdapter(photoAdapter);
        // The start page is set before the change listener is attached, so this selection does not
        // reach onPageSelected; that is why it is called by hand below.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
        pager.setOnPageChangeListener(this);

        receiver = new MainPhotoHActionReceiver(this);
        IntentFilter filter = new IntentFilter();
        for (String action : new String[] { actionLeft, actionRight, actionUp, actionDown, loginQq, loginSina,
                loginWeixin, saveLookedImages, actionLoadData, ConnectivityManager.CONNECTIVITY_ACTION,
                "save_login_info" }) {
            filter.addAction(action);
        }
        registerReceiver(receiver, filter);

        // 第一次看图时提示手势
        if (guideHelper.isFirstCreated()) {
            firstTipText.setVisibility(View.VISIBLE);
            // The gesture hint runs one second after the tip text appears.
            pager.postDelayed(new MainPhotoHSwipeHintTask(this), 1000);
            // Marked at once, so the tip only shows on the first visit.
            guideHelper.markFirstCreated();
        }
        // Skipped when no photos were passed, because onPageSelected indexes into the list;
        // PageLoadTask's result selects the page later.
        if (!photoList.isEmpty())
            onPageSelected(pager.getCurrentItem());
        loadHeadAndPhotos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 登录成功后取平台资料，显示头像
        if (requestCode == 101 && resultCode == RESULT_OK) {
            SHARE_MEDIA platform = (SHARE_MEDIA) data.getSerializableExtra("platform");
            PointApplication.socialService.getPlatformInfo(this, platform, new MainPhotoHUserInfoListener(this, platform));
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Set first, because the calls below read currentPhoto.
        currentPhoto = photoList.get(position);
        bindPhotoLook(currentPhoto);
        updateActionButtons(currentPhoto);
        updateCollectButton();
        prepareShareContent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.zan_imageView:
            // The server is told only when markAdmired recorded a new like; a repeated like ends
            // at the tip.
            if (markAdmired())
                new Thread(new MainPhotoHPhotoAdmireTask(this, currentPhoto.getId())).start();
            break;
        case R.id.menu_collect_btn:
            // 收藏一次：盖章动画，存入收藏
            if (!collected && currentPhoto != null) {
                stampImage.setVisibility(View.VISIBLE);
                Animation stamp = AnimationUtils.loadAnimation(this, R.anim.stamp_anim);
                stamp.setAnimationListener(new HideAnimationListener(this));
                stampImage.startAnimation(stamp);
                new Thread(new CollectPhotoRunnable(this)).start();
                // The label changes at once, while the collected flag is refreshed by
                // updateCollectButton on the next page change.
                collectButton.setText(R.string.collected);
            }
            break;
        case R.id.delete_btn:
            // The photo is deleted only through MainPhotoHDeleteConfirmListener on OK; Cancel just
            // closes the dialog.
            new AlertDialog.Builder(this).setMessage(R.string.photo_delete_confirm)
                    .setPositiveButton(R.string.ok, new MainPhotoHDeleteConfirmListener(this))
                    .setNegativeButton(R.string.cancel, null).show();
            break;
        case R.id.share_btn:
            showSharePopup();
            break;
        case R.id.share_weixinfriend_imageView:
            share(SHARE_MEDIA.WEIXIN);
            break;
        case R.id.share_weixincicle_imageView:
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
            break;
        case R.id.share_qqfriend_imageView:
            share(SHARE_MEDIA.QQ);
            break;
        case R.id.share_sina_imageView:
            share(SHARE_MEDIA.SINA);
            break;
        case R.id.send_comment_btn:
            sendComment();
            break;
        }
    }

    /** 网络恢复或登录之后：显示自己的头像和自己照片的删除键，还没有照片就载入 */
    void loadHeadAndPhotos() {
        if (app.isLoggedIn())
            Navigator.loadImage(myHeadImage, app.getLoginUser().getPicUrl());
        if (currentPhoto != null)
            updateActionButtons(currentPhoto);
        // Photos load only while the list is empty, so a list that was passed in is never reloaded
        // from here.
        if (photoList.isEmpty()) {
            loadTask = new PageLoadTask(listType);
            loadTask.execute();
        }
    }

    void loginPlatform(SHARE_MEDIA platform) {
        PointApplication.socialService.doOauthVerify(this, platform, new MainPhotoHAuthListener(this));
    }

    /** 照片的赞数，评论页第一页是作者首评，其后载入评论 */
    void bindPhotoLook(Card photo) {
        zanText.setText(photo.getAdmireCount());
        commentAdapter.setPhoto(photo);
        comments.clear();
        // Setting the adapter again makes the comment pager rebuild its pages from the cleared
        // list.
        commentPager.setAdapter(commentAdapter);
        // Hides the retry prompt and shows the pager, undoing a failure left from the previous
        // photo.
        commentLayout.setVisibility(View.GONE);
        commentPager.setVisibility(View.VISIBLE);
        // A load still running for the last photo is cancelled, so its onPostExecute never runs.
        if (commentLoadTask != null)
            commentLoadTask.cancel(true);
        commentLoadTask = new CommentLoadTask(photo, loadMode);
        commentLoadTask.execute(photo.getId());
    }

    /** 赞的状态；自己的照片可以删除 */
    void updateActionButtons(Card photo) {
        zanImage.setImageResource(isAdmired(photo) ? R.drawable.zan3_red : R.drawable.zan2);
        String uid = app.getLoginUser().getUserId();
        // Delete shows only when the logged-in user id equals the photo's owner id; a null id
        // hides it.
        deleteButton.setVisibility(uid != null && uid.equals(photo.getUserId()) ? View.VISIBLE : View.GONE);
    }

    void updateCollectButton() {
        // Needs currentPhoto to be set; called from onPageSelected after it is assigned.
        collected = app.isFavoritePhoto(currentPhoto);
        collectButton.setText(collected ? R.string.collected : R.string.collect);
    }

    void prepareShareContent() {
        shareCountText.setText(currentPhoto.getShareAmount());
    }

    void hideShareLayout() {
        findViewById(R.id.share_layout).setVisibility(View.GONE);
    }

    void showDialog(String message) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    /** 上划赞当前照片 */
    void admirePhoto() {
        if (markAdmired())
            new Thread(new MainPhotoHCurrentPhotoAdmireTask(this)).start();
    }

    /** 赞过的照片 id 逗号相连存在 "last_admire_id"；已经赞过的只提示，否则记下并加一 */
    private boolean markAdmired() {
        // With no photo yet, there is nothing to like.
        if (currentPhoto == null)
            return false;
        if (isAdmired(currentPhoto)) {
            Navigator.showTip(this, getString(R.string.already_admired));
            return false;
        }
        String ids = app.getProperty("last_admire_id");
        // Appends the id after a comma: "a" becomes "a,b", and an empty store becomes ",b", which
        // isAdmired still finds between commas. Unlike MainNewsActivity, a like here is never
        // taken back.
        app.saveProperty("last_admire_id", (ids == null ? "" : ids) + "," + currentPhoto.getId());
        try {
            // "12" becomes "13", for example. A non-number keeps its text, and the like still
            // counts as recorded.
            currentPhoto.setAdmireCount(String.valueOf(Integer.parseInt(currentPhoto.getAdmireCount()) + 1));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        zanText.setText(currentPhoto.getAdmireCount());
        // Repaints the like icon now that the id is stored.
        updateActionButtons(currentPhoto);
        return true;
    }

    private boolean isAdmired(Card photo) {
        String ids = app.getProperty("last_admire_id");
        // With "a,bc", id "b" is not matched in ",a,bc,", because the commas must surround it.
        return ids != null && ("," + ids + ",").contains("," + photo.getId() + ",");
    }

    /** 预取一张照片第一页的评论 */
    void prefetchComments(Card photo) {
        // Skipped when the photo's first page is already cached; sendComment drops that entry, so
        // the next call fetches again.
        if (!commentCache.containsKey(photo.getId()))
            new Thread(new MainPhotoHListLoadTask(this, photo, new MainPhotoHListHandler(this, photo))).start();
    }

    void replyToComment(Item item) {
        // The comment pager is the popup's anchor.
        showCommentInput(findViewById(R.id.comments_listView), item);
    }

    /** 评论当前照片，或回复其中一条评论 */
    void showCommentInput(View anchor, Item reply) {
        replyTarget = reply;
        View content = View.inflate(this, R.layout.comment_input_popup, null);
        commentInput = (EditText) content.findViewById(R.id.comment_input);
        if (reply != null)
            commentInput.setHint(getString(R.string.reply) + " " + reply.getUserName());
        content.findViewById(R.id.send_comment_btn).setOnClickListener(this);
        // A new focusable popup on every call, so the input field and its click listener are fresh
        // each time.
        commentPopup = new PopupWindow(content, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        // Transparent background, set so the popup can close on a touch outside.
        commentPopup.setBackgroundDrawable(new ColorDrawable(0));
        commentPopup.setOnDismissListener(new MainPhotoHDismissListener(this));
        // The comment pager is hidden while typing; MainPhotoHDismissListener gets the activity
        // for when the popup closes.
        commentPager.setVisibility(View.INVISIBLE);
        findViewById(R.id.textView).setVisibility(View.VISIBLE);
        commentPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // The keyboard is requested 300 ms later on a Timer thread, after the popup has been
        // shown.
        new Timer().schedule(new MainPhotoHShowKeyboardTask(this), 300);
    }

    /** Takes back a comment that the server did not take, and says so. */
    void unpostComment(Item comment) {
        comments.remove(comment);
        commentAdapter.notifyDataSetChanged();
        Navigator.showTip(this, "评论失败");
    }

    /** 新评论先显示在最前面，再发给服务器 */
    private void sendComment() {
        String text = commentInput.getText().toString();
        // currentPhoto is required for the cache entry removed below.
        if (StringUtil.isEmpty(text) || currentPhoto == null)
            return;
        if (!app.isLoggedIn()) {
            Navigator.openLogin(this, "comment");
            return;
        }
        User user = app.getLoginUser();
        Item comment = new Item();
        comment.setUserId(user.getUserId());
        comment.setUserPicUrl(user.getPicUrl());
        comment.setUserName(user.getName());
        // A new comment starts as neither good nor top.
        comment.setIsGood("0");
        comment.setIsTop("0");
        comment.setComment(replyTarget == null ? text
                : user.getName() + " " + getString(R.string.reply) + " " + replyTarget.getUserName() + ":  " + text);
        comments.add(0, comment);
        commentAdapter.notifyDataSetChanged();
        // The cached first page no longer matches what the server holds, so it is dropped; a later
        // page-1 load or prefetch then goes to the server.
        commentCache.remove(currentPhoto.getId());
        // The raw text and the reply target go to the server, while the list shows the prefixed
        // reply line.
        new Thread(new MainPhotoHCommentPostTask(this, comment, replyTarget, text)).start();
        // Closing the popup fires MainPhotoHDismissListener.
        commentPopup.dismiss();
    }

    private void showSharePopup() {
        View view = getLayoutInflater().inflate(R.layout.share_view, null);
        for (int id : new int[] { R.id.share_weixinfriend_imageView, R.id.share_weixincicle_imageView,
                R.id.share_qqfriend_imageView, R.id.share_sina_imageView }) {
            view.findViewById(id).setOnClickListener(this);
        }
        sharePopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        sharePopup.setBackgroundDrawable(new ColorDrawable(0));
        sharePopup.setAnimationStyle(R.style.PopupAnimation);
        // 分享栏让位给分享菜单，菜单关闭后再显示
        View shareLayout = findViewById(R.id.share_layout);
        shareLayout.setVisibility(View.INVISIBLE);
        sharePopup.setOnDismissListener(new MainPhotoHPopupDismissListener(this, shareLayout));
        sharePopup.showAtLocation(pager, Gravity.BOTTOM, 0, 0);
    }

    private void share(SHARE_MEDIA platform) {
        // sharePopup is never null here, because the share icons exist only in that popup.
        sharePopup.dismiss();
        PointApplication.socialService.postShare(this, platform, new MainPhotoHSharePostListener(this));
    }

    /** 载入 Query 的第 page 页照片，接在列表后面 */
    class PageLoadTask extends AsyncTask<Void, Void, List<Card>> {
        final Query query;

        PageLoadTask(Query query) {
            this.query = query;
        }

        @Override
        protected List<Card> doInBackground(Void... params) {
            try {
                // Types 4 and 5 fall to default: 4 uses the logged-in user's id, while 5 and any
                // other type use the Query keyword as the author id.
                switch (query.getType()) {
                case 1:
                    // page is read now, on the worker thread, and sent as a string.
                    return app.getHottestPhotos(String.valueOf(page), false, query, query.getKeyword(), null);
                case 2:
                    return app.getUserPhotos(String.valueOf(page), false, query);
                case 6:
                    // Type 6 ignores page and returns the detail list for a single photo.
                    return app.getPhotoDetail(query.getKeyword());
                default:
                    return app.getAuthorPhotos(query.getType() == 4 ? app.getLoginUser().getUserId()
                            : query.getKeyword(), page, query, false);
                }
            } catch (ApiException e) {
                e.printStackTrace();
                // null means the load failed; onPostExecute then shows the no-network image.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<Card> result) {
            // The no-network image follows only the latest load: shown on failure, hidden on
            // success.
            noNetImage.setVisibility(result == null ? View.VISIBLE : View.GONE);
            if (result == null)
                return;
            photoList.addAll(result);
            photoAdapter.notifyDataSetChanged();
            // If the screen opened with no photos, no page change has fired yet, so this binds the
            // photo on the current page.
            if (currentPhoto == null && !photoList.isEmpty())
                onPageSelected(pager.getCurrentItem());
        }
    }

    /** 一张照片的一页评论，第一页先看预取的；载入失败时换成可左划重试的提示 */
    class CommentLoadTask extends AsyncTask<String, Void, List<Item>> {
        final Card photo;
        final int commentPage;

        CommentLoadTask(Card photo, int commentPage) {
            this.photo = photo;
            this.commentPage = commentPage;
        }

        @Override
        protected List<Item> doInBackground(String... params) {
            // Only page 1 is ever prefetched, so other pages always go to the server.
            List<Item> cached = commentPage == 1 ? commentCache.get(params[0]) : null;
            if (cached != null)
                return cached;
            try {
                return app.getPhotoComments(params[0], commentPage);
            } catch (ApiException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<Item> result) {
            // Results for a photo no longer in view are dropped; the identity check compares with
            // the Card set by onPageSelected.
            if (photo != currentPhoto)
                return;
            if (result == null) {
                commentPager.setVisibility(View.GONE);
                // On failure the pager gives way to commentLayout, whose MainPhotoHSwipeListener
                // handles the retry swipe.
                commentLayout.setVisibility(View.VISIBLE);
                return;
            }
            // page 1 begins with the photo's first words, which page 0 shows already
            comments.addAll(commentPage == 1 && !result.isEmpty() ? result.subList(1, result.size()) : result);
            commentAdapter.notifyDataSetChanged();
        }
    }
}
