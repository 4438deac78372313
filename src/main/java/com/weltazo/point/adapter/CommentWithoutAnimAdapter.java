/*
 * Feeds a ViewPager with comment pages for one photo card. Page 0 shows the card's own avatar,
 * first comment and user name, and each later page holds up to two Items from the comment list, in
 * list order. getCount, getLeftComment and getRightComment share one index scheme, so page p holds
 * comments 2p-2 and 2p-1. instantiateItem builds a page and attaches click and long-click
 * listeners that are handed this adapter. The public popup methods build windows anchored to views
 * passed in, and read login state and stored liked-comment ids from the PointApplication given to
 * the constructor.
 */
package com.weltazo.point.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltazo.point.R;
import com.weltazo.point.application.PointApplication;
import com.weltazo.point.bean.Card;
import com.weltazo.point.bean.Item;
import com.weltazo.point.util.ImageLoader;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.StringUtil;

import java.util.List;

/**
 * Pager of comment pages. Page 0 shows the photo's first comment, and each later page holds a left
 * and a right comment taken from comments.
 */
public class CommentWithoutAnimAdapter extends PagerAdapter {
	/**
	 * Built from the context in both constructors and used to inflate each page; setContext
	 * replaces the context but does not rebuild this inflater.
	 */
	private LayoutInflater inflater;
	Context context;
	/**
	 * Read by getCount and both lookup methods; null leaves only the photo page.
	 */
	List<Item> comments;
	/**
	 * Only reachable through its getter and setter; pages load their images through Navigator
	 * instead.
	 */
	private ImageLoader imageHelper;
	PointApplication application;
    /**
     * Read only when page 0 is built; it stays null until setPhoto is called.
     */
    Card photo;
	public LayoutInflater getInflater() {
		return inflater;
	}
	public void setInflater(LayoutInflater inflater) {
		this.inflater = inflater;
	}
	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	public List<Item> getComments() {
		return comments;
	}
	public void setComments(List<Item> comments) {
		this.comments = comments;
	}
	public ImageLoader getImageHelper() {
		return imageHelper;
	}
	public void setImageHelper(ImageLoader imageHelper) {
		this.imageHelper = imageHelper;
	}
	/**
	 * Leaves comments null, so getCount reports the single photo page until setComments supplies a
	 * list.
	 */
	public CommentWithoutAnimAdapter(Context context, PointApplication application) {
		this.context = context;
		this.application = application;
		inflater = LayoutInflater.from(this.context);
	}
	public CommentWithoutAnimAdapter(Context context,
			PointApplication application, List<Item> comments) {
		this.context = context;
		this.application = application;
		inflater = LayoutInflater.from(this.context);
		this.comments = comments;
	}
	/**
	 * The object is the page view that instantiateItem returned, so removing it from the container
	 * takes the page out of the pager.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void finishUpdate(View arg0) {
	}
	@Override
	public int getCount() {
		// With no list there is still one page, the photo's page.
		if(comments == null){
			return 1;
		}
		// The one extra page is the photo's page. 4 comments give 4/2+1 = 3 pages. 5 comments
		// give 5/2+2 = 4 pages, and the second extra page holds the odd comment.
		if (comments.size() % 2 == 0) {
			return comments.size() / 2 + 1;
		} else {
			return comments.size() / 2 + 2;
		}
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated without attaching, because the view is added to the container once, at the end
		// of this method.
		View view = inflater.inflate(R.layout.comment_list_item, container,
				false);
		ImageView leftheadImageView = (ImageView) view
				.findViewById(R.id.leftheadImageView);
		ImageView rightheadImageView = (ImageView) view
				.findViewById(R.id.rightheadImageView);
		TextView leftTextView = (TextView) view
				.findViewById(R.id.leftTextView);
		TextView rightTextView = (TextView) view
				.findViewById(R.id.rightheadTextView);
		RelativeLayout comment_linear2 = (RelativeLayout) view
				.findViewById(R.id.comment_linear2);
		LinearLayout comment_linear1 = (LinearLayout) view
				.findViewById(R.id.comment_linear1);
		// Both lookups run before the position check; on page 0 they give null.
		final Item leftComment = getLeftComment(position);
		final Item rightComment = getRightComment(position);
		TextView sofaTextView = (TextView) view
				.findViewById(R.id.sofaTextView);
		// photo must be set through setPhoto before page 0 is built. Its region is
		// loaded as the avatar, its code as the label and its zip into sofaTextView.
		if(position == 0){
			//show the photo's first comment
            Navigator.loadImageWithDefault(leftheadImageView, photo.getUserPicUrl(), " load error");
            leftTextView.setText(photo.getFirstComments());
            //hide right part
            comment_linear2.setVisibility(View.INVISIBLE);
            sofaTextView.setVisibility(View.VISIBLE);
            sofaTextView.setText(photo.getUserName());
		}else{
		
        // From here on position is at least 1, and for any position below getCount the left index
        // 2p-2 is inside the list, so leftComment is never null here.
        Navigator.loadImageWithDefault(leftheadImageView, leftComment.getUserPicUrl(), " load error");

		// The flag is compared as the string "1"; any other value clears the drawable. The icon
		// goes in the right-hand compound-drawable slot.
		if(leftComment.getIsGood().equals("1")){
			leftTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.good_comment_icon,  0);
		}else{
			leftTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		
		context.getResources().getString(R.string.comment);
		// isTop "1" draws the text bold. The same flag picks the top-comment label in the
		// popups.
		if(leftComment.getIsTop().equals("1")){
			leftTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		}else{
			leftTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		}

		leftTextView.setText(StringUtil.formatText(leftComment.getComment()));
		// Null means this page holds the odd last comment. INVISIBLE keeps the right half's space
		// in the layout, unlike GONE.
		if (rightComment == null) {
			comment_linear2.setVisibility(View.INVISIBLE);
		} else {
			if(application.isLoggedIn()){
				if(rightComment.getUserId().equals(application.getLoginUser().getUserId())){
				}
			}
			comment_linear2.setVisibility(View.VISIBLE);
			rightTextView.setText(StringUtil.formatText(rightComment.getComment()));
			if(rightComment.getIsGood().equals("1")){
				rightTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.good_comment_icon,  0);
			}else{
				rightTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0,0,  0);
			}
			
            Navigator.loadImageWithDefault(rightheadImageView, rightComment.getUserPicUrl(), "load error");

			
		}
		// This is true only with exactly one comment: then getCount is 1/2+2 = 2, and
		// getRightComment(1) returns null because size 1 equals 2*1-1. On every other comment page
		// the view is GONE and takes no space.
		if (position == 1 && rightComment == null) {

			sofaTextView.setVisibility(View.VISIBLE);
		}else{
			sofaTextView.setVisibility(View.GONE);
		}
		
		// Listeners are attached on the comment pages only; the right ones may get a null comment,
		// whose half is hidden.
		leftTextView.setOnClickListener(new NoAnimExpandListener(this,leftTextView, comment_linear1, leftComment));
		rightTextView.setOnClickListener(new NoAnimExpandAllListener(this,rightTextView, comment_linear2, rightheadImageView, rightComment));
		leftTextView.setOnLongClickListener(new NoAnimLeftReportListener(this,leftComment));
		rightTextView.setOnLongClickListener(new NoAnimRightReportListener(this,rightComment));
		}
		// The same view is returned as the page key, and isViewFromObject matches it by identity.
		container.addView(view, 0);
		return view;
	}
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Identity comparison works because instantiateItem returns the page view itself as the
		// key.
		return arg0 == arg1;
	}
	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}
	@Override
	public Parcelable saveState() {
		// No pager state is saved, so restoreState has nothing from this adapter to restore.
		return null;
	}
	/**
	 * POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so new
	 * comments or a new photo show up.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
	@Override
	public void startUpdate(View arg0) {
	}
	/**
	 * Page 0 is the photo's, so page p starts at comment (p-1)*2. Returns null on page 0.
	 */
	public Item getLeftComment(int position) {
		if (position == 0) {
			return null;
		} else {
			// Page 2 gives index 2*2-2 = 2, the third comment. Positions must stay below getCount.
			return comments.get(position * 2 - 2);
		}
	}
	/**
	 * Returns null on page 0 and on the last page of an odd-sized list. For example, with 5
	 * comments page 3 gives null.
	 */
	public Item getRightComment(int position) {
		// For page p the right comment is index 2p-1, so the equality test is exactly the case
		// where the list ends one short of it.
		if (position == 0 || comments.size() == position * 2 - 1) {
			return null;
		} else {
			return comments.get(position * 2 - 1);
		}
	}
	/**
	 * Builds a small wrap-content popup from the comment_linear layout next to the given view. A
	 * tap on comment_linear3 goes to a listener that holds this adapter and the window.
	 */
	public void showReplyMenu(View view) {
		final PopupWindow popupWindow = new PopupWindow(context);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = layoutInflater.inflate(R.layout.comment_linear,
				null);

		RelativeLayout comment_linear3 = (RelativeLayout) contentView
				.findViewById(R.id.comment_linear3);
		comment_linear3.setOnClickListener(new NoAnimMenuCancelListener(this,popupWindow));
		
		// A background drawable is set so that, together with setOutsideTouchable and
		// setFocusable, a touch outside the popup or the back key dismisses it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(contentView);
		// The x offset is 34dp converted to pixels. A y offset of minus half the anchor height
		// puts the popup's top edge at the anchor's vertical middle.
		popupWindow.showAsDropDown(view,
				dpToPx(context, 34),
				-view.getHeight() / 2);

	}
	/**
	 * Builds a full-width popup for one comment with its text, like count, author line,
	 * good-comment mark and a reply-or-delete button, then shows it over comment_linear1.
	 */
	public void showLeftPopup(LinearLayout comment_linear1, View view,
			Item commentItem) {
		final PopupWindow popupWindow = new PopupWindow(context);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = layoutInflater.inflate(R.layout.popup_left, null);
		
		TextView comment = (TextView) contentView.findViewById(R.id.left_comment);
		comment.setText(StringUtil.formatText(commentItem.getComment()));
		TextView zanNumLeftTextView = (TextView) contentView.findViewById(R.id.leftcomment_zanNum_textView);
		// The raw count is shown first; the liked check below may replace it with the count plus
		// one.
		zanNumLeftTextView.setText(commentItem.getAdmire());
		
		TextView authorTextView = (TextView) contentView.findViewById(R.id.author_textView);
		ImageView isgoodImageView = (ImageView) contentView.findViewById(R.id.good_leftComment_imageView);
		
		ImageView zanImageView =(ImageView) contentView.findViewById(R.id.zan_leftComment_imageView);
		Button replyButton = (Button) contentView.findViewById(R.id.reply_btn);
		RelativeLayout relative_other = (RelativeLayout) contentView
				.findViewById(R.id.relative_other);
		relative_other
				.setOnClickListener(new NoAnimMenuCloseListener(this,popupWindow));
		// The button reads 删除 (delete) only when a user is logged in and their id equals the
		// comment's user id. Otherwise it reads 回复 (reply).
		if(application.isLoggedIn()){
			if(commentItem.getUserId().equals(application.getLoginUser().getUserId())){
				replyButton.setText("删除");
			}else{
				replyButton.setText("回复");
			}		
		}else{
			replyButton.setText("回复");
		}
		// The button gets the same listener, with the window and comment, whichever label it
		// shows.
		replyButton.setOnClickListener(new CommentMenuClickListener(this,popupWindow,commentItem));
		
		// The stored ids string lists comments this user has liked, comma-terminated. A whole-id
		// match turns the icon red and shows extra plus one, so extra "7" shows 8.
		String ids = application.getProperty("admire_comment_ids");
		// With ids "3,17," and comment id 7, the test looks for ",7," in ",3,17," and finds
		// nothing, so a partial match such as 17 does not count. The leading comma lets the first
		// id match, and the last id matches only if the stored string ends with a comma.
		if(ids!=null&&(","+ids).contains(","+commentItem.getId()+",")){
			zanImageView.setImageResource(R.drawable.zan3_red);
			// If getAdmire is not an integer, the raw count set above stays and only the stack
			// trace is printed.
			try{
			zanNumLeftTextView.setText(String.valueOf(Integer.parseInt(commentItem.getAdmire())+1));
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
		}else{
			zanImageView.setImageResource(R.drawable.zan2);
		}
		zanImageView.setOnClickListener(new AdmireClickListener(this,commentItem,zanNumLeftTextView,zanImageView));

		// isTop "1" picks the top-comment label, and getUserName is appended after a tab.
		if(commentItem.getIsTop().equals("1")){
		authorTextView.setText(context.getString(R.string.top_comment_person)+"\t"+commentItem.getUserName());
		}else{
		authorTextView.setText(context.getString(R.string.comment_person)+"\t"+commentItem.getUserName());
		}
		// INVISIBLE keeps the mark's space, so the rest of the popup does not shift when it is
		// hidden.
		if(commentItem.getIsGood().equals("1")){//这样初始化检查
			isgoodImageView.setVisibility(View.VISIBLE);
		}else{
			isgoodImageView.setVisibility(View.INVISIBLE);
		}
		

		
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(contentView);
		// The dismiss listener is given the tapped view.
		popupWindow.setOnDismissListener(new PopupDismissListener(this,view));
		// Offsets are in raw pixels: 5 to the right, and up by the tapped view's height from
		// comment_linear1's bottom edge.
		popupWindow.showAsDropDown(comment_linear1,5,
									-view.getHeight());
		
	}
	/**
	 * Builds the same kind of popup as showLeftPopup for a right-hand comment, from its own layout
	 * and ids. It differs in that the comment text is set without StringUtil.formatText, the like
	 * icon changes only on a match, the good mark uses GONE, the button gets NoAnimDeleteListener,
	 * and the dismiss listener receives expandAllTextView.
	 */
	public void showRightPopup(View view, ImageView headImageView,
			TextView expandAllTextView, Item commentItem) {
		final PopupWindow popupWindow = new PopupWindow(context);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = layoutInflater.inflate(R.layout.popup_right, null);
		
		TextView commentTextView = (TextView) contentView.findViewById(R.id.right_comment);
		commentTextView.setText(commentItem.getComment());
		
		
		
		TextView zanNumRightTextView =(TextView) contentView.findViewById(R.id.rightcomment_zanNum_textView);
		zanNumRightTextView.setText(commentItem.getAdmire());
		
		ImageView zanImageView =(ImageView) contentView.findViewById(R.id.zan_rightComment_imageView);

		
		TextView authorTextView = (TextView) contentView.findViewById(R.id.author_textView);
		
		ImageView isgoodImageView = (ImageView) contentView.findViewById(R.id.good_rightComment_imageView);
		Button replyButton = (Button) contentView.findViewById(R.id.reply_btn);
		RelativeLayout other_relative = (RelativeLayout) contentView
				.findViewById(R.id.other_relative);
		other_relative.setOnClickListener(new NoAnimMenuDismissListener(this,popupWindow));
		if(application.isLoggedIn()){
			if(commentItem.getUserId().equals(application.getLoginUser().getUserId())){
				replyButton.setText("删除");
			}else{
				replyButton.setText("回复");
			}		
		}else{
			replyButton.setText("回复");
		}
		replyButton.setOnClickListener(new NoAnimDeleteListener(this,popupWindow,commentItem));
		
		String ids = application.getProperty("admire_comment_ids");
		// Uses the same comma-wrapped whole-id match as showLeftPopup. With no match there is no
		// else branch, so the icon keeps whatever the layout declares.
		if(ids!=null&&(","+ids).contains(","+commentItem.getId()+",")){
			zanImageView.setImageResource(R.drawable.zan3_red);
			try{
			zanNumRightTextView.setText(String.valueOf(Integer.parseInt(commentItem.getAdmire())+1));
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
		}
		
		zanImageView.setOnClickListener(new NoAnimAdmireListener(this,commentItem,zanNumRightTextView,zanImageView));

		if(commentItem.getIsTop().equals("1")){
			authorTextView.setText(context.getString(R.string.top_comment_person)+"\t"+commentItem.getUserName());
			}else{
			authorTextView.setText(context.getString(R.string.comment_person)+"\t"+commentItem.getUserName());
			}
		if(commentItem.getIsGood().equals("1")){//这样初始化检查
			isgoodImageView.setVisibility(View.VISIBLE);
		}else{
			// GONE collapses the mark's space, unlike the INVISIBLE used in showLeftPopup.
			isgoodImageView.setVisibility(View.GONE);
		}

		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(contentView);

        popupWindow.setOnDismissListener(new NoAnimPopupRestoreListener(this,expandAllTextView));
		
		// The y offset of minus the height plus 10 puts the popup's top edge 10px below the
		// anchor's top edge.
		popupWindow.showAsDropDown(view,0,
				-view.getHeight()+10);
	}

	/**
	 * Adds 0.5 before truncating so the result rounds to the nearest pixel: 34dp at density 2.75
	 * gives 93.5 + 0.5 = 94.
	 */
	public int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;

		return (int) (dp * scale + 0.5f);
	}
    public Card getPhoto() {
        return photo;
    }
    /**
     * With getItemPosition returning POSITION_NONE, a later notifyDataSetChanged rebuilds page 0
     * from the new card.
     */
    public void setPhoto(Card photo) {
        this.photo = photo;
    }
	
	
}
