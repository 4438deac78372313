/*
 * Shows one photo card with its tags, counts and first comment, and hosts the comment panel, the
 * admire toggle and the share menu. onAttach supplies the application and context, onCreateView
 * reads the Card from the "photo" argument and wires the views, and onResume rebuilds the tag
 * overlay each time. Admires are kept locally as a comma-joined id list in the "last_admire_id"
 * property and sent to the server on plain threads. Comments load page by page through an
 * AsyncTask into the list shared with the adapter, and small helper classes in the same package
 * read its package-private fields.
 */
package com.weltazo.point.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltazo.point.R;
import com.weltazo.point.adapter.CommentListAdapter;
import com.weltazo.point.application.PointApplication;
import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Item;
import com.weltazo.point.logging.ApiException;
import com.weltazo.point.util.DensityUtil;
import com.weltazo.point.util.ImageLoader;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.StringUtil;
import com.weltazo.point.util.TextCodec;
import com.weltazo.point.lib.internal.XListView;
import com.weltazo.point.tagview.TagInfo;
import com.weltazo.point.tagview.TagView;
import com.weltazo.point.tagview.TagViewLeft;
import com.weltazo.point.ui.LoginActivity;
import com.weltazo.point.widget.RoundImageView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class PhotoDetailFragment extends Fragment implements View.OnClickListener, XListView.IXListViewListener {
    /**
     * Application context from onAttach; used for tag views, dp conversion, the window service and
     * the broadcasts sent by the touch listener.
     */
    Context context;
    Card photo;
    TextView shareTextView;
    TextView zanTextView;
    TextView leftTextView;
    RoundImageView leftHeadImage;
    RoundImageView photoImage;
    RelativeLayout rootView;
    RelativeLayout commentRoot;
    ImageView pingImage;
    ImageView zanImage;
    ImageView shareImage;
    private Intent intent;
    /**
     * Comment page last requested, starting at 1; onLoadMore advances it, and applyComments treats
     * page 1 as a full replacement of the list.
     */
    private int pageIndex = 1;
    private CommentLoadTask commentTask;

    /**
     * Stored admired ids and the current photo id, refreshed from the property by isAdmired and
     * cancelAdmire.
     */
    String admireIds = "";
    String photoId;
    /**
     * Comment picked by CommentSelectListener; when non-null the next send becomes a reply to that
     * user, when null a plain comment.
     */
    Item replyTarget;
    EditText commentEditText;
    private ImageView myHeadImageView;
    private TextView sendCommentButton;
    LinearLayout commentLayout;
    /**
     * Set in onAttach; server calls, login state and stored properties all go through it.
     */
    PointApplication app;
    private XListView listView;
    private CommentListAdapter commentAdapter;
    /**
     * Backing list of the comment adapter; list view positions are one past its indices, and
     * postComment may replace it with a new list.
     */
    List<Item> comments;
    private ProgressBar progressBar;
    private LinearLayout commentContainer;
    private ImageLoader imageLoader;
    /**
     * The system recreates the fragment with this constructor, which makes its own imageLoader;
     * onCreateView uses it.
     */
    public PhotoDetailFragment() {
        this(new ImageLoader());
    }

    /**
     * Lets the caller supply the image loader used for the big photo and the author's head image.
     */
    public PhotoDetailFragment(ImageLoader imageLoader){
        super();
        this.imageLoader = imageLoader;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreateView, so context and app are ready when initCommentViews
        // checks the login.
        context = activity.getApplicationContext();
        app = (PointApplication) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_item, container, false);
        // 最顶层布局
        rootView = (RelativeLayout) view.findViewById(R.id.root_View);
        // 大图
        photoImage = (RoundImageView) view.findViewById(R.id.image);
        // 左上角的文字
        leftTextView = (TextView) view.findViewById(R.id.leftTextView);
        // 被赞的次数
        zanTextView = (TextView) view.findViewById(R.id.zan_textView);
        shareTextView = (TextView) view.findViewById(R.id.share_textView);
        // 左上角头像的view
        leftHeadImage = (RoundImageView) view.findViewById(R.id.leftheadImageView);
        // 最上的Linearlayou
        commentLayout = (LinearLayout) view.findViewById(R.id.comment_linear1);
        commentLayout.setOnClickListener(this);
        // 浏览评论view
        pingImage = (ImageView) view.findViewById(R.id.ping_imageView);
        pingImage.setOnClickListener(this);
        // 赞 的view
        zanImage = (ImageView) view.findViewById(R.id.zan_imageView);
        zanImage.setOnClickListener(this);
        // 分享的 view
        shareImage = (ImageView) view.findViewById(R.id.share_imageView);
        shareImage.setOnClickListener(this);

        // 获取传过来的参数
        photo = (Card) getArguments().getSerializable("photo");
        imageLoader.showImage(photo.getBigPicUrl(), photoImage);

        shareTextView.setText(photo.getShareAmount());
        zanTextView.setText(photo.getAdmireCount());
        imageLoader.showImage(photo.getUserPicUrl(), leftHeadImage);
        leftTextView.setText(TextCodec.decode(photo.getFirstComments()));
        // Swipes on the photo go to PhotoTouchListener, and gestures it does not consume reach
        // PicDetailClickListener.
        photoImage.setOnClickListener(new PicDetailClickListener(this));
        photoImage.setOnTouchListener(new PhotoTouchListener(this));
        initCommentViews(view);
        return view;
    }

    /**
     * 显示评论数据
     */
    protected void showComments() {
        // Takes the tag overlay off before showing the panel, then loads the page held in
        // pageIndex, page 1 on a first call, and focuses the input.
        removeTagViews(rootView);
        commentRoot.setVisibility(View.VISIBLE);
        commentTask = new CommentLoadTask(photo, pageIndex);
        commentTask.execute(photo.getId());
        commentEditText.requestFocus();
    }

    @Override
    public void onResume() {
        // Each resume takes off the tags there are and adds a full new set.
        super.onResume();
        removeTagViews(rootView);
        //添加tag标签
        addTagViews(TextCodec.decode(photo.getTitle()), rootView);
    }

    //初始化评论视图
    private void initCommentViews(View view) {
        // Pulling up loads more pages, pulling down does nothing, and a tap on the panel's root
        // hides it through onClick.
        commentRoot = (RelativeLayout) view.findViewById(R.id.comment_root);
        commentRoot.setOnClickListener(this);
        listView = (XListView) view.findViewById(R.id.water_view);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        listView.setItemSelector(R.drawable.listview_selector);
        // A fresh empty list and adapter for each view; applyComments and postComment fill this
        // same list and notify this adapter.
        comments = new ArrayList<>();
        commentAdapter = new CommentListAdapter(comments, getActivity(), app);
        commentAdapter.setTopic(photo);
        listView.setAdapter(commentAdapter);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        commentContainer = (LinearLayout) view.findViewById(R.id.comment_linear3);
        myHeadImageView = (ImageView) view.findViewById(R.id.myheadImageView);
        sendCommentButton = (TextView) view.findViewById(R.id.send_comment_btn);
        sendCommentButton.setOnClickListener(this);
        commentEditText = (EditText) view.findViewById(R.id.myCommentEditText);
        // The user's own head image is loaded only when someone is logged in.
        if (app.isLoggedIn()) {
            Navigator.loadImage(myHeadImageView, app.getLoginUser().getPicUrl());
        }
        listView.setOnItemClickListener(new CommentSelectListener(this));
    }

    //添加tag标签
    private void addTagViews(String photoTitle, RelativeLayout photoTagView) {
        // A null or empty title adds no tags; otherwise each line of the trimmed title becomes one
        // TagViewLeft stacked down the photo.
        if (photoTitle != null && !photoTitle.equals("")) {
            //根据\r\n来区分标签
            String textItems[] = photoTitle.trim().split("\r\n");
            //计算顶部的距离
            int originalMarginTop = computeTagTopMargin(textItems.length,TAG_STEP_DP,photoTagView);
            Log.d("photoadapter","orginalmartgintop is "+originalMarginTop);
            //创建view对象
            for (int i = 0; i < textItems.length; i++) {
                TagView tagView = new TagViewLeft(context, null);
                TagInfo info = createTagInfo(textItems[i]);
                tagView.setTagInfo(info);
                //设置标签左边距，右边距
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Even rows sit 25dp from the left and odd rows 60dp, giving a zigzag, and
                        // each row's top is i*60dp below the computed start. At density 2 with a
                        // start of 525px, row 1 lands at 120 + 525 = 645px.
                        if (i % 2 == 0) {
                            params.setMargins(dpToPx(context, 25), dpToPx(context, i* TAG_STEP_DP)+originalMarginTop,
                                    info.rightMargin,
                                    0
                                    );
                } else {
                    params.setMargins(dpToPx(context, 60), dpToPx(context, i*TAG_STEP_DP)+ originalMarginTop,
                            info.rightMargin,
                            0
                            );
                }
                photoTagView.addView(tagView, params);
            }
        }
    }
    //自定义常量
    public static final int TAG_HEIGHT_DP = 35;
    /**
     * Vertical distance between tag tops. computeTagTopMargin is called with it too, which keeps
     * the block centered.
     */
    public static final int TAG_STEP_DP = 60;
    /**
     * 计算tagview的起始margin的高度
     * @param labelcount  标签的数量
     * @param steplength  生成标签的步长，即距离
     * @param photoTagView  标签所在的布局
     */
    private int computeTagTopMargin(int labelcount,int steplength,RelativeLayout photoTagView) {
        //in build in sdk version get screen width height

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The free height is the display height less 210dp for the top and bottom bars, and half
        // of what the tags leave over becomes the top margin. At density 2 on a 1920px display
        // with 3 tags: 1920 - 420 = 1500, tags 210px, gaps 240px, so (1500 - 450) / 2 = 525px.
        int height = wm.getDefaultDisplay().getHeight();
        //顶部状态标题的高度 和 底部标签栏目的高度（自定义类型的）
        int topbottomheight = dpToPx(context,210);

        //标签图片的高度
        int labelheight = dpToPx(context, labelcount*(TAG_HEIGHT_DP));
        //标签距离
        int labelmargins = dpToPx(context, (labelcount-1)*(steplength));
        int rootheight = height - topbottomheight;
        //自适应 taglayout高度
        //rootheight = labelheight + labelmargins + 2*xx = rootheight ,
        int margintopandbottom = rootheight - (labelheight + labelmargins);
        int margintop = margintopandbottom/2;
        Log.d("photoadapter","rootheight is = "+rootheight);
        Log.d("photoadapter","labelmargins is = "+labelmargins);
        Log.d("photoadapter","labelheight is = "+labelheight);
        // When the tags need more than the free height, the start falls back to 10dp so the block
        // begins near the top.
        if (margintopandbottom < 0) margintop = dpToPx(context,10);
        return margintop;
    }
    //创建标签信息
    public TagInfo createTagInfo(String title) {
        // Every tag gets the same fixed settings and only the title differs; rightMargin is not
        // set here, so addTagViews uses whatever a new TagInfo holds.
        TagInfo tagInfo = new TagInfo();
        tagInfo.id = 2;
        tagInfo.title = title;
        tagInfo.alignment = TagInfo.Alignment.Right;
        tagInfo.x = 50;
        tagInfo.y = 50;
        tagInfo.pointType = TagInfo.PointType.CustomPoint;
        return tagInfo;
    }

    //移除标签视图
    void removeTagViews(RelativeLayout photoTagView) {
        // Stepping i back after a removal re-checks the child that moved into that slot. The bound
        // stays at the starting count, and past the current end getChildAt returns null, which
        // fails the instanceof test.
        int childNum = photoTagView.getChildCount();
        for (int i = 0; i < childNum; i++) {
            if (photoTagView.getChildAt(i) instanceof TagView) {
                photoTagView.removeViewAt(i);
                i--;
            }
        }
    }
    //将dp值转换为px值，保证尺寸大小不变
    public int dpToPx(Context context, float dipValue){
        // Rounds half up: 25dp at density 1.5 gives 37.5 + 0.5 = 38px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    @Override
    public void onClick(View v) {
        // Handles the photo's action buttons and also the share popup's buttons, which
        // showSharePopup points back at this listener.
        switch (v.getId()) {
            case R.id.comment_linear1:
                showCommentPopup(commentLayout, leftTextView);
                break;
            case R.id.ping_imageView:
                // Opening the comment list clears the tag overlay first; onResume adds it back on
                // return.
                removeTagViews(rootView);
                Navigator.openCommentList(getActivity(), photo);
                break;
            case R.id.comment_root:
                commentRoot.setVisibility(View.GONE);
                break;
            case R.id.send_comment_btn:
                postComment(replyTarget);
                break;
            case R.id.zan_imageView:
                // The toggle follows the stored id list, not the count shown on screen.
                if (isAdmired()) {
                    cancelAdmire();
                } else {
                    admire();
                }
                break;
            case R.id.share_imageView:
            // Both menu ids open the same share popup as the share image.
            case R.id.menu_collect_btn:
            case R.id.menu_share_btn:
                showSharePopup(0, 0);
                break;
            case R.id.share_weixinfriend_imageView:
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_weixincicle_imageView:
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.share_qqfriend_imageView:
                shareToPlatform(SHARE_MEDIA.QQ);
                break;
            case R.id.share_sina_imageView:
                shareToPlatform(SHARE_MEDIA.SINA);
                break;
            default:
                break;
        }
    }
    //分享之后的结果对话框提示
    private void shareToPlatform(SHARE_MEDIA platform) {
        // The share result comes back to ShareResultListener, which raises the count and tells the
        // server.
        PointApplication.socialService.postShare(getActivity(), platform, new ShareResultListener(this));
    }

    /**
     * 分享菜单
     */
    public void showSharePopup(int x, int y) {
        LayoutInflater mLayoutInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popupView = mLayoutInflater.inflate(R.layout.share_view, null);
        ImageView shareweixinfriendImage = (ImageView) popupView.findViewById((R.id.share_weixinfriend_imageView));
        ImageView shareweixin_circleImage = (ImageView) popupView.findViewById((R.id.share_weixincicle_imageView));
        ImageView shareqqfriendImage = (ImageView) popupView.findViewById((R.id.share_qqfriend_imageView));
        ImageView shareSinaImage = (ImageView) popupView.findViewById((R.id.share_sina_imageView));
        shareqqfriendImage.setOnClickListener(this);
        shareweixin_circleImage.setOnClickListener(this);
        shareweixinfriendImage.setOnClickListener(this);
        shareSinaImage.setOnClickListener(this);
        // Spans the display width and is focusable with outside touches on, so a tap outside or
        // back closes it; it shows centered over photoImage, shifted sideways by x.
        PopupWindow mPopupWindow = new PopupWindow(getActivity());
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth());
        mPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setContentView(popupView);
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        mPopupWindow.showAtLocation(photoImage, Gravity.CENTER, x, 0);
    }

    //自定义界面
    public void showCommentPopup(LinearLayout commentlineLayout, final View leftCommentTextview) {
        // Hides the inline first comment while the popup shows it in full with the author's name;
        // PopupDismissListener makes it visible again on close.
        leftCommentTextview.setVisibility(View.INVISIBLE);
        PopupWindow mPopupWindow = new PopupWindow(getActivity());
        LayoutInflater mLayoutInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = mLayoutInflater.inflate(R.layout.firstcomment_popup, null);
        TextView leftCommentTextView = (TextView) popupView
                .findViewById(R.id.left_comment);
        leftCommentTextView.setText(TextCodec.decode(photo.getFirstComments()));
        TextView authorTextView = (TextView) popupView
                .findViewById(R.id.author_textView);
        authorTextView.setText(getString(R.string.top_comment_person)+"\t"+photo.getUserName());
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setWidth(LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setContentView(popupView);
        mPopupWindow.setOnDismissListener(new PopupDismissListener(this, leftCommentTextview));
        // Offsets of the anchor's width and minus its height put the popup's top-left at the
        // anchor's top-right corner.
        mPopupWindow.showAsDropDown(leftCommentTextview, leftCommentTextview.getWidth(), -leftCommentTextview.getHeight());
    }

    /**
     * 判断当前照片是否已被点赞
     * @return
     */
    public boolean isAdmired() {
        // Also refreshes the admireIds and photoId fields. Membership is a whole-id search over
        // the comma-joined list.
        admireIds = app.getProperty("last_admire_id");
        photoId = photo.getId();
        // Example: stored "5,12" becomes ",5,12,", which contains ",12," but not ",1,".
        return admireIds != null && ("," + admireIds + ",").contains("," + photoId + ",");
    }

    /**
     * 进行点赞
     */
    final void admire() {
        // Repeats the membership test of isAdmired on local variables, so the admireIds and
        // photoId fields are left as they were.
        String lastId = app.getProperty("last_admire_id");
        String id = photo.getId();
        boolean isAdmired = lastId != null && ("," + lastId + ",").contains("," + id + ",");
        if (isAdmired) {
            Navigator.showTip(getActivity(), getResources().getString(R.string.already_admired));
        } else if (app.isNetworkAvailable()) {
            // The id is saved before the server call, whatever its outcome: a null list becomes
            // ",12" and ",5" becomes ",5,12", and the wrapped search still finds it.
            app.saveProperty("last_admire_id", (lastId == null ? "" : lastId) + "," + photo.getId());
            // A count label that is not a number leaves the count unchanged, but the id stays
            // saved and the request is still sent.
            try {
                int count = Integer.parseInt(zanTextView.getText().toString()) + 1;// 这里是人数加一
                zanTextView.setText(String.valueOf(count));
                photo.setAdmireCount(String.valueOf(count));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            Animation stampAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.stamp_anim);
            zanImage.startAnimation(stampAnim);
            // 点赞时候用线程发给服务器
            new Thread(new AdmireAddRunnable(this, id)).start();
        } else {
            String showText = getResources().getString(R.string
                    .check_net);
            Navigator.showTip(getActivity(), showText);
        }
    }

    /**
     * 取消点赞
     */
    private void cancelAdmire() {
        // Offline, nothing changes and a tip asks the user to check the network.
        if (!app.isNetworkAvailable()) {
            String showText = getResources().getString(R.string
                    .check_net);
            Navigator.showTip(getActivity(), showText);
        } else {
            admireIds = app.getProperty("last_admire_id");
            photoId = photo.getId();
            // Removes the id from the stored list before the server call.
            admireIds = ("," + admireIds + ",").replace("," + photoId + ",", ",");
            // Example: "5,12" with id 12 becomes ",5,12," and then ",5,"; the extra commas are
            // stored too and the wrapped search still works on them.
            app.saveProperty("last_admire_id", admireIds);
            try {
                // 赞的人数-1
                int count = Integer.parseInt(zanTextView.getText().toString()) - 1;
                zanTextView.setText(String.valueOf(count));
                photo.setAdmireCount(String.valueOf(count));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The remove job reads the id and tags from the Card when it runs, not from the
            // photoId field.
            new Thread(new AdmireRemoveRunnable(this)).start();
        }
    }


    /**
     * Loads one page of comments for the id passed to execute. page is fixed at creation and an
     * AsyncTask runs only once, so each page needs a new task, as onLoadMore does.
     */
    private class CommentLoadTask extends AsyncTask<String, ApiException, List<Item>> {
        private int page;
        private Card photo;

        public CommentLoadTask(Card photo, int p) {
            this.photo = photo;
            this.page = p;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress bar shows only for the first page.
            if (page == 1) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected List<Item> doInBackground(String... params) {
            return loadComments(params);
        }

        @Override
        protected void onProgressUpdate(ApiException... progress) {
            showError(progress);
        }

        @Override
        protected void onPostExecute(List<Item> result) {
            applyComments(result);
        }

        /**
         * Runs off the UI thread. An ApiException is handed to the UI thread through
         * publishProgress, and any failure returns null.
         */
        protected List<Item> loadComments(String... args) {
            List<Item> comments = null;
            try {
                comments = app.getPhotoComments(args[0], page);
            } catch (ApiException e) {
                e.printStackTrace();
                publishProgress(e);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return comments;
        }

        /**
         * A null result only hides the progress bar and leaves the list and its refresh state as
         * they are; a page of fewer than 10 items marks the end of the data.
         */
        protected void applyComments(List<Item> comments) {
            progressBar.setVisibility(View.GONE);
            if (comments != null) {
                listView.stopRefresh();
                listView.stopLoadMore();
                if (comments.size() < 10) {
                    listView.showNoMoreData();
                }
                // Page 1 replaces the list and drops the first returned item, so 10 returned items
                // leave 9 shown.
                if (pageIndex == 1) {
                    progressBar.setVisibility(View.GONE);
                    PhotoDetailFragment.this.comments.clear();
                    //从返回的集合中删除第一条记录
                    if (comments.size() >= 1) comments.remove(0);
                }
                if (comments != null) {
                    PhotoDetailFragment.this.comments.addAll(comments);
                    commentAdapter.notifyDataSetChanged();
                } else {
                    String showText = getResources().getString(R.string
                            .network_not_connected);
                    Navigator.showTip(getActivity(), showText);
                }
            }
        }

        /**
         * Only forwards to AsyncTask's base onProgressUpdate; the exception was already printed in
         * loadComments.
         */
        protected void showError(ApiException... errors) {
            super.onProgressUpdate(errors);
        }
    }

    /**
     * 下拉刷新监听器
     */
    @Override
    public void onRefresh() {
    }

    /**
     * 上拉加载更多。
     */
    @Override
    public void onLoadMore() {
        // Stops once the list holds fewer than 10 per page loaded: with pageIndex 2, 20 comments
        // request page 3, while 15 show no more data.
        if (comments.size() < pageIndex * 10) {
            listView.showNoMoreData();
        } else {
            pageIndex += 1;
            commentTask = new CommentLoadTask(photo, pageIndex);
            commentTask.execute(photo.getId());
        }
    }

    private void postComment(final Item item) {
        // Blank input does nothing. A logged-out user is sent to LoginActivity with request code
        // 100, and the text stays in the box.
        if (!StringUtil.isEmpty(commentEditText.getText().toString())) {
            if (app.isLoggedIn()) {
                // The new comment is built locally with zero admires and shown at once, before the
                // server hears of it.
                final Item comment = new Item();
                comment.setUserId(app.getLoginUser().getUserId());
                String content = commentEditText.getText().toString();
                // A reply is stored as "<user name> <reply> <target url>:  <text>", and a plain
                // comment is the text alone. This same string is sent to the server.
                comment.setComment(item != null ? app.getLoginUser().getName() + " " + (getResources().getString(R
                        .string.reply)) + " " + item.getUserName() + ":  " + (content) : content);
                comment.setUserPicUrl(app.getLoginUser().getPicUrl());
                comment.setUserName(app.getLoginUser().getName());
                comment.setAdmire("0");
                // An empty list gets a new list and adapter, and the comments field now points at
                // it, so CommentSelectListener reads the same list that is shown.
                if (comments == null || comments.size() == 0) {
                    comments = new ArrayList<>();
                    comments.add(comment);
                    commentAdapter = new CommentListAdapter(comments, getActivity(), app);
                    commentAdapter.setTopic(photo);
                    listView.setAdapter(commentAdapter);
                } else {// 在评论第一条位置推入
                    comments.add(0,comment);
                    commentAdapter.notifyDataSetChanged();
                }
                new Thread(new ReplyPostRunnable(this, item, comment)).start();

                // The box is cleared and the keyboard hidden right after the thread starts,
                // without waiting for the server.
                commentEditText.setText(null);
                DensityUtil.hideKeyboard(getActivity());
            } else {
                Intent i = new Intent(getActivity(), LoginActivity.class);
                startActivityForResult(i, 100);
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d("devtest","ondestory执行了 ");
        // After the base call, clears the photo, the head image and the first-comment text, and
        // drops those view references.
        photoImage.setImageDrawable(null);
        photoImage = null;
        leftTextView.setText(null);
        leftTextView = null;
        leftHeadImage.setImageDrawable(null);
        leftHeadImage = null;
        rootView = null;
    }
}
