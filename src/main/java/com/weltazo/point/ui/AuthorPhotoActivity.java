/*
 * Shows one author's photos in a pager, with a second pager below holding the current photo's
 * comments. Both pagers are backed by lists owned here, which the AsyncTasks fill and the adapters
 * read. Loading starts from loadHeadAndPhotos. Choosing a photo in onPageSelected resets the
 * comment list and fetches its first page. Likes, favorites, comments and shares act on
 * currentPhoto: they update the screen at once and send to the server on a background thread. A
 * broadcast receiver, registered for the screen's lifetime, carries swipe, login, image-saving and
 * connectivity events.
 */
package com.weltazo.point.ui;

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
import com.weltazo.point.adapter.CommentAdapter;
import com.weltazo.point.adapter.PhotoFragmentAdapter;
import com.weltazo.point.application.PointApplication;
import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Item;
import com.weltazo.point.bean.Profile;
import com.weltazo.point.bean.User;
import com.weltazo.point.logging.ApiException;
import com.weltazo.point.util.FirstRunManager;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 一位作者的照片（extra "author"，10 张一页）：左右划翻页，上划赞，下划写评论；下方是评论，可赞、收藏、分享。
 */
public class AuthorPhotoActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * These are aliases of NMainActivity's broadcast actions, so this screen reacts to the same
     * broadcasts under local names.
     */
    static final String ACTION_NEXT_PAGE = NMainActivity.ACTION_LEFT;
    static final String ACTION_PREV_PAGE = NMainActivity.ACTION_RIGHT;
    static final String ACTION_ADMIRE = NMainActivity.ACTION_UP;
    static final String ACTION_REPLY_COMMENT = NMainActivity.ACTION_DOWN;
    static final String ACTION_LOGIN_QQ = NMainActivity.ACTION_LOGIN_QQ;
    static final String ACTION_LOGIN_SINA = NMainActivity.ACTION_LOGIN_SINA;
    static final String ACTION_LOGIN_WEIXIN = NMainActivity.ACTION_LOGIN_WEIXIN;
    static final String ACTION_SAVE_LOOKED_IMAGES = NMainActivity.ACTION_SAVE_LOOKED_IMAGES;

    /**
     * This is the Profile from the "author" extra. onCreate reads its nickname and
     * loadHeadAndPhotos reads its id, so the extra must be present.
     */
    Profile author;
    /**
     * Holds the photos loaded so far and is shared by reference with photoAdapter, so every change
     * must be followed by notifyDataSetChanged.
     */
    List<Card> photos = new ArrayList<Card>();
    PhotoFragmentAdapter photoAdapter;
    ViewPager photoPager;
    int pageNum = 1;
    PhotoListTask photoListTask;
    FirstRunManager tipPrefs;
    boolean paused;
    /**
     * The photo the buttons act on. It stays null until the first page of photos has arrived and
     * been selected, and the click handlers check for that.
     */
    Card currentPhoto;
    View noNetImage;
    View stampImage;
    /**
     * Whether currentPhoto is a favorite. onPageSelected sets it from the app, and the start of
     * the stamp animation sets it true.
     */
    boolean collected;
    TextView shareCount;
    ImageView myHeadImage;

    // 评论
    ViewPager commentsPager;
    CommentAdapter commentAdapter;
    /**
     * The page that CommentListTask asks for; onPageSelected resets it to 1.
     */
    int commentPage = 1;
    EditText commentInput;
    /**
     * The comments on screen, shared with commentAdapter. The list is cleared on each photo
     * change, appended to by CommentListTask and prepended to by sendComment.
     */
    private List<Item> comments = new ArrayList<Item>();
    private PopupWindow commentPopup;

    private TextView collectButton;
    private PopupWindow sharePopup;
    /**
     * Created along with the activity, so that onDestroy can unregister this same instance.
     */
    private AuthorPhotoReceiver receiver = new AuthorPhotoReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.author_photo);
        author = (Profile) getIntent().getSerializableExtra("author");
        tipPrefs = new FirstRunManager(this);
        ((TextView) findViewById(R.id.title_textView)).setText(author.getNickName());
        noNetImage = findViewById(R.id.nonet_imageView);
        stampImage = findViewById(R.id.stamp_view);
        shareCount = (TextView) findViewById(R.id.share_textView);
        myHeadImage = (ImageView) findViewById(R.id.myheadImageView);
        collectButton = (TextView) findViewById(R.id.collect_btn);
        // The four bottom buttons share onClick, which tells them apart by view id.
        for (int id : new int[] { R.id.zan_btn, R.id.collect_btn, R.id.share_btn, R.id.comment_btn }) {
            findViewById(id).setOnClickListener(this);
        }

        commentsPager = (ViewPager) findViewById(R.id.comments_listView);
        commentAdapter = new CommentAdapter(this, app, comments);
        commentsPager.setAdapter(commentAdapter);
        // The comment pager gets its own page listener; this activity listens only to the photo
        // pager.
        commentsPager.setOnPageChangeListener(new AuthorPhotoPageListener(this));

        photoPager = (ViewPager) findViewById(R.id.photo_pager);
        // The adapter takes the photos list itself, so later additions show after
        // notifyDataSetChanged.
        photoAdapter = new PhotoFragmentAdapter(photos, this);
        photoPager.setAdapter(photoAdapter);
        photoPager.setOnPageChangeListener(this);

        IntentFilter filter = new IntentFilter();
        for (String action : new String[] { ACTION_NEXT_PAGE, ACTION_PREV_PAGE, ACTION_ADMIRE,
                ACTION_REPLY_COMMENT, ACTION_LOGIN_QQ, ACTION_LOGIN_SINA, ACTION_LOGIN_WEIXIN,
                ACTION_SAVE_LOOKED_IMAGES, ConnectivityManager.CONNECTIVITY_ACTION, "save_login_info" }) {
            // The last two entries are the system connectivity broadcast and a literal
            // "save_login_info" action that has no constant here.
            filter.addAction(action);
        }
        // Registration here and removal in onDestroy mean broadcasts arrive even while the screen
        // is paused.
        registerReceiver(receiver, filter);
        // Starts the first load; photos is still empty here, so page pageNum is fetched.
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
            // Reached only for request code 101, the code AuthorPhotoAuthListener uses to start
            // LoadingActivity, and only on RESULT_OK. The platform comes back as a Serializable
            // extra.
            SHARE_MEDIA platform = (SHARE_MEDIA) data.getSerializableExtra("platform");
            PointApplication.socialService.getPlatformInfo(this, platform, new ShareUserInfoListener(this, platform));
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** 换了照片：收藏和分享数，重新载入它的评论 */
    @Override
    public void onPageSelected(int position) {
        // position indexes photos directly, so photos must already hold that entry; PhotoListTask
        // calls this only after adding.
        currentPhoto = photos.get(position);
        collected = app.isFavoritePhoto(currentPhoto);
        collectButton.setText(collected ? R.string.collected : R.string.collect);
        shareCount.setText(currentPhoto.getShareAmount());
        // Clearing before the fetch, together with CommentListTask's photo check, keeps the old
        // photo's comments from mixing with the new photo's.
        comments.clear();
        commentPage = 1;
        commentAdapter.setPhoto(currentPhoto);
        commentAdapter.notifyDataSetChanged();
        // The photo goes to the constructor for the staleness check, and its id goes to execute as
        // the request parameter.
        new CommentListTask(currentPhoto, commentPage).execute(currentPhoto.getId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.zan_btn:
            // markAdmired raises the count on screen first. The request goes out only when it
            // returns true, and its photo id is fixed at this moment.
            if (markAdmired())
                new Thread(new AuthorPhotoAdmireRunnable(this, currentPhoto.getId())).start();
            break;
        case R.id.collect_btn:
            // 收藏一次：盖章动画，存入收藏
            if (!collected && currentPhoto != null) {
                // A press does nothing once collected is true. That flag is set when the stamp
                // animation starts, while the button text changes at once.
                stampImage.setVisibility(View.VISIBLE);
                Animation stamp = AnimationUtils.loadAnimation(this, R.anim.stamp_anim);
                stamp.setAnimationListener(new AuthorPhotoHideAnimationListener(this));
                stampImage.startAnimation(stamp);
                // The favorite is saved off the main thread while the stamp plays.
                new Thread(new AuthorPhotoCollectRunnable(this)).start();
                collectButton.setText(R.string.collected);
            }
            break;
        case R.id.comment_btn:
            // The comments pager is the anchor, and a null reply means a new comment on the photo
            // rather than an answer.
            showCommentPopup(commentsPager, null);
            break;
        case R.id.share_btn:
            if (currentPhoto == null)
                break;
            // The share sheet is inflated anew on each press, and its four icons route back into
            // this same onClick.
            View view = getLayoutInflater().inflate(R.layout.share_view, null);
            for (int id : new int[] { R.id.share_weixinfriend_imageView, R.id.share_weixincicle_imageView,
                    R.id.share_qqfriend_imageView, R.id.share_sina_imageView }) {
                view.findViewById(id).setOnClickListener(this);
            }
            sharePopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
            // A background drawable is set, even a transparent one, so that touches outside the
            // focusable popup dismiss it.
            sharePopup.setBackgroundDrawable(new ColorDrawable(0));
            sharePopup.setAnimationStyle(R.style.PopupAnimation);
            sharePopup.showAtLocation(photoPager, Gravity.BOTTOM, 0, 0);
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
        }
    }

    private void share(SHARE_MEDIA platform) {
        // sharePopup is always set when these icons are clicked, because the icons exist only in
        // the sheet built under share_btn. It is closed before the SDK's share screen opens.
        sharePopup.dismiss();
        PointApplication.socialService.postShare(this, platform, new AuthorShareListener(this));
    }

    /** 网络恢复或登录之后：显示自己的头像，还没有照片就载入 */
    void loadHeadAndPhotos() {
        // The user's own picture is loaded only when logged in; otherwise myHeadImage keeps
        // whatever it showed.
        if (app.isLoggedIn())
            Navigator.loadImage(myHeadImage, app.getLoginUser().getPicUrl());
        // The empty check makes repeat calls do nothing once photos have arrived.
        if (photos.isEmpty()) {
            photoListTask = new PhotoListTask(author.getId(), pageNum);
            photoListTask.execute();
        }
    }

    void loginPlatform(SHARE_MEDIA platform) {
        // The result comes back in AuthorPhotoAuthListener, which on success leads to
        // onActivityResult with request code 101.
        PointApplication.socialService.doOauthVerify(this, platform, new AuthorPhotoAuthListener(this));
    }

    /** 上划赞当前照片 */
    void admirePhoto() {
        if (markAdmired())
            new Thread(new AuthorPhotoCurrentPhotoAdmireRunnable(this)).start();
    }

    /** 赞过的照片 id 逗号相连存在 "last_admire_id"；已经赞过的只提示，否则记下并加一 */
    private boolean markAdmired() {
        // There is nothing to like before the first photo is selected.
        if (currentPhoto == null)
            return false;
        String ids = app.getProperty("last_admire_id");
        // Wrapping both sides in commas matches whole ids only. A stored ",42,7" becomes
        // ",,42,7,", which contains ",7," but not ",4,".
        if (ids != null && ("," + ids + ",").contains("," + currentPhoto.getId() + ",")) {
            Navigator.showTip(this, getString(R.string.already_admired));
            return false;
        }
        // The id is saved before the count changes, so it stays marked as admired even if the
        // count below cannot be parsed. A null store starts as ",42".
        app.saveProperty("last_admire_id", (ids == null ? "" : ids) + "," + currentPhoto.getId());
        try {
            // A non-numeric count leaves the shown number unchanged, but the method still returns
            // true.
            currentPhoto.setAdmireCount(String.valueOf(Integer.parseInt(currentPhoto.getAdmireCount()) + 1));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The photo pages redraw to show the new count.
        photoAdapter.notifyDataSetChanged();
        return true;
    }

    /** 评论当前照片，或回复其中一条评论 */
    void showCommentPopup(View anchor, Item reply) {
        View content = View.inflate(this, R.layout.comment_input_popup, null);
        // commentInput is replaced on every call, so sendComment reads the popup that was opened
        // last.
        commentInput = (EditText) content.findViewById(R.id.comment_input);
        if (reply != null)
            commentInput.setHint(getString(R.string.reply) + " " + reply.getUserName());
        // The reply item travels in the click listener, so sendComment knows which comment it
        // answers.
        content.findViewById(R.id.send_comment_btn).setOnClickListener(new AuthorClickListener(this, reply));
        commentPopup = new PopupWindow(content, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        commentPopup.setBackgroundDrawable(new ColorDrawable(0));
        commentPopup.setOnDismissListener(new AuthorPhotoPopupDismissListener(this));
        // The comments pager is hidden while typing; AuthorPhotoPopupDismissListener was
        // registered just above for when the popup closes.
        commentsPager.setVisibility(View.INVISIBLE);
        commentPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // java.util.Timer runs AuthorPhotoShowKeyboardTask on its own thread, 300 ms after the
        // popup is shown.
        new Timer().schedule(new AuthorPhotoShowKeyboardTask(this), 300);
    }

    /** Takes back a comment that the server did not take, and says so. */
    void unpostComment(Item comment) {
        // Removes the comment by equals from the list that sendComment prepended to. If the
        // comment is no longer there, only the tip appears.
        comments.remove(comment);
        commentAdapter.notifyDataSetChanged();
        Navigator.showTip(this, "评论失败");
    }

    /** 发送：新评论先显示在最前面，再发给服务器 */
    void sendComment(Item reply) {
        String text = commentInput.getText().toString();
        // Empty text or no selected photo returns silently and leaves the popup open.
        if (StringUtil.isEmpty(text) || currentPhoto == null)
            return;
        if (!app.isLoggedIn()) {
            // A logged-out user is sent to login with "comment" as the second argument, while the
            // typed text stays in the open popup.
            Navigator.openLogin(this, "comment");
            return;
        }
        User user = app.getLoginUser();
        Item comment = new Item();
        comment.setUserId(user.getUserId());
        comment.setUserPicUrl(user.getPicUrl());
        comment.setUserName(user.getName());
        // A local comment starts with every flag set to "0".
        comment.setIsGood("0");
        comment.setIsSystemUser("0");
        comment.setIsTop("0");
        comment.setAdmire("0");
        // A reply is built from the sender's name, the reply string, the replied-to user's name, a
        // colon and two spaces, then the text.
        comment.setComment(reply == null ? text
                : user.getName() + " " + getString(R.string.reply) + " " + reply.getUserName() + ":  " + text);
        // The comment is shown at the top before the server answers; unpostComment takes back this
        // same object.
        comments.add(0, comment);
        commentAdapter.notifyDataSetChanged();
        new Thread(new ReplyRunnable(this, comment)).start();
        // The popup closes only after the send thread has started.
        commentPopup.dismiss();
    }

    /** 作者照片的第 page 页，接在列表后面；第一页载入失败时显示无网络图 */
    class PhotoListTask extends AsyncTask<Void, Void, List<Card>> {
        final String authorId;
        final int page;

        PhotoListTask(String authorId, int page) {
            this.authorId = authorId;
            this.page = page;
        }

        @Override
        protected List<Card> doInBackground(Void... params) {
            try {
                // Any ApiException becomes a null result, so onPostExecute can tell a failure from
                // an empty page.
                return app.getAuthorPhotos(authorId, page, null, false);
            } catch (ApiException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<Card> result) {
            // The no-network image shows only when this load failed and nothing had been loaded
            // before; a later success hides it.
            noNetImage.setVisibility(result == null && photos.isEmpty() ? View.VISIBLE : View.GONE);
            if (result == null)
                return;
            photos.addAll(result);
            photoAdapter.notifyDataSetChanged();
            // On the first arrival, this selects the pager's current item by hand, giving it the
            // collect state, share count and comments without a swipe. After that, page changes do
            // the same job. An empty page leaves currentPhoto null.
            if (currentPhoto == null && !photos.isEmpty())
                onPageSelected(photoPager.getCurrentItem());
        }
    }

    /** 一张照片的一页评论（20 条） */
    class CommentListTask extends AsyncTask<String, Void, List<Item>> {
        final Card photo;
        final int page;

        CommentListTask(Card photo, int page) {
            this.photo = photo;
            this.page = page;
        }

        @Override
        protected List<Item> doInBackground(String... params) {
            try {
                // params[0] is the photo id passed to execute, and page comes from the
                // constructor.
                return app.getPhotoComments(params[0], page);
            } catch (ApiException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<Item> result) {
            // A failed load, or a reply for a photo the user has since swiped away from, is
            // dropped, so comments only ever hold the current photo's.
            if (result == null || photo != currentPhoto)
                return;
            comments.addAll(result);
            commentAdapter.notifyDataSetChanged();
        }
    }
}
