/*
 * Shows a list of comments in a ViewPager, two to a page: page p takes the comment at index 2p for
 * its left slot and the one at 2p+1 for its right slot. getCount, getLeftComment and
 * getRightComment all follow this pairing rule. instantiateItem inflates a page, fills both slots,
 * attaches listeners that hold this adapter and the slot's item, and adds the page to the
 * container. showLeftPopup, showRightPopup and showMenu build PopupWindows around a comment,
 * reading the login state and the stored admired-id list from app. getItemPosition returns
 * POSITION_NONE, so notifyDataSetChanged rebuilds every page from the current list.
 */
package com.weltazo.point.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
 * ViewPager 评论适配器
 * 
 */
public class CommentAdapter extends PagerAdapter {

	/**
	 * Paged two at a time. It may stay null with the first constructor until setComments is
	 * called; getCount then reports zero pages, so no page is built.
	 */
	List<Item> comments;
	Context context;
	PointApplication app;
	private LayoutInflater inflater;
	private ImageLoader imageHelper;
	/**
	 * Login state is read once, in the constructors. instantiateItem and showLeftPopup use this
	 * snapshot, while showRightPopup asks app again on every call.
	 */
	private boolean loggedIn;
	Card photo;
	/**
	 * When true, the prompt shown on a page with no right comment names the left comment's author
	 * as topic starter instead of the default text.
	 */
	private boolean topic;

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
	 * comments stays null here, so getCount returns 0 until setComments supplies a list.
	 */
	public CommentAdapter(Context context, PointApplication app) {
		this.context = context;
		this.app = app;
		inflater = LayoutInflater.from(this.context);
		loggedIn = app.isLoggedIn();
	}

	public CommentAdapter(Context context, PointApplication app,
			List<Item> comments) {
		this.context = context;
		this.app = app;
		inflater = LayoutInflater.from(this.context);
		this.comments = comments;
		loggedIn = app.isLoggedIn();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the page view that instantiateItem returned, so it can be removed from the
		// container directly.
		container.removeView((View) object);
	}

	@Override
	public void finishUpdate(View arg0) {
	}

	@Override
	public int getCount() {
		if (comments == null) {
			return 0;
		} else {
			// Ceiling of size/2, since each page holds two comments: 4 comments give 2 pages, 5
			// give 5/2+1 = 3, and 0 gives 0.
			return comments.size() % 2 == 0 ? comments.size() / 2 : comments
					.size() / 2 + 1;
		}
	}

	/**
	 * Requires comments to be non-null. getIsGood, getIsSystemUser and getIsTop of each shown item
	 * must be non-null, because equals is called on them directly.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = inflater.inflate(R.layout.comment_list_item, container,
				false);

		final ImageView leftHeadImageView = (ImageView) view
				.findViewById(R.id.leftheadImageView);
		ImageView rightHeadImageView = (ImageView) view
				.findViewById(R.id.rightheadImageView);
		final TextView leftComment = (TextView) view
				.findViewById(R.id.leftTextView);
		final TextView rightComment = (TextView) view
				.findViewById(R.id.rightheadTextView);
		final RelativeLayout rightCommentLayout = (RelativeLayout) view
				.findViewById(R.id.comment_linear2);
		final LinearLayout leftCommentLayout = (LinearLayout) view
				.findViewById(R.id.comment_linear1);
		// The left slot always exists, because getCount never creates a page past the last even
		// index. The right slot is null when 2p+1 equals the size, for example page 2 of a 5-item
		// list.
		Item itemLeft = getLeftComment(position);
		final Item itemRight = getRightComment(position);
		TextView sofaTextView = (TextView) view
				.findViewById(R.id.sofaTextView);

		final ImageView left_level_imageView = (ImageView) view
				.findViewById(R.id.left_level_imageView);
		final ImageView right_level_imageView = (ImageView) view
				.findViewById(R.id.right_level_imageView);
		final TextView name_textView = (TextView) view
				.findViewById(R.id.name_textView);

		Navigator.loadImageWithDefault(leftHeadImageView,
				itemLeft.getUserPicUrl(), " load error");
		leftHeadImageView.setOnClickListener(new CommentAvatarClickListener(this, itemLeft));

		// Flags arrive as strings; only the exact value "1" counts as set, and any other value
		// takes the else branch.
		if (itemLeft.getIsGood().equals("1")) {
			leftComment.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.good_comment_icon, 0);
		} else {
			leftComment.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}

		if (itemLeft.getIsSystemUser().equals("1")) {
			left_level_imageView.setVisibility(View.GONE);
		} else {
			left_level_imageView.setImageResource(R.drawable.icon_user);
		}

		context.getResources().getString(R.string.comment);
		/**
		 * 置顶评论：隐藏头像，只显示加粗的评论内容
		 */
		if (itemLeft.getIsTop().equals("1")) {
			// The avatar and level icon are hidden, and text size 15 is applied only in this
			// branch.
			leftHeadImageView.setVisibility(View.GONE);
			left_level_imageView.setVisibility(View.GONE);
			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append(StringUtil.formatText(itemLeft.getComment()) + "  ");
			leftComment.setTextSize(15);
			leftComment.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			int start = 0;
			int end = start
					+ "".length();
			builder.append("");
			builder.setSpan(
					new TextAppearanceSpan(context,
							R.style.headline_style_big), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			leftComment.setText(builder);
		} else {
			// Visibility and typeface are set explicitly in both branches. The avatar gets a 45 dp
			// square, converted to pixels through dpToPx.
			leftHeadImageView.setVisibility(View.VISIBLE);
			left_level_imageView.setVisibility(View.VISIBLE);
			leftComment.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			LayoutParams params = new RelativeLayout.LayoutParams(
					dpToPx(context, 45), dpToPx(context, 45));
			leftHeadImageView.setLayoutParams(params);
			leftComment.setText(StringUtil.formatText(itemLeft.getComment()
					+ "   " + itemLeft.getUserName() + "评论"));

			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append(StringUtil.formatText(itemLeft.getComment()) + "  ");
			// The span starts right after the comment and its two trailing spaces. Example:
			// comment "ab" and user "Li" give start 4, and the suffix "   Li-评论" has length 8, so
			// end is 12. SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted at either edge from taking
			// the style.
			int start = builder.length();
			String authorStr = "   " + itemLeft.getUserName() + "-评论";
			int end = start + authorStr.length();
			builder.append(authorStr);
			builder.setSpan(new TextAppearanceSpan(context,
					R.style.textView_style), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			leftComment.setText(builder);
		}

		if (itemRight == null) {
			// INVISIBLE rather than GONE keeps the right slot's space in the layout, so the left
			// comment does not shift position.
			rightCommentLayout.setVisibility(View.INVISIBLE);
			if (topic) {
				sofaTextView
						.setText("— 话题发起人 " + itemLeft.getUserName());
			} else {
				sofaTextView.setText("下划图片，抢评论首发");
			}
		} else {
			if (loggedIn) {
				if (itemRight.getUserId().equals(
						app.getLoginUser().getUserId())) {
				}
			}
			rightCommentLayout.setVisibility(View.VISIBLE);

			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append(StringUtil.formatText(itemRight.getComment()) + "  ");
			// Same span arithmetic as the left slot, but the suffix is five spaces, the name, then
			// " -评论".
			int start = builder.length();
			String authorStr = "     " + itemRight.getUserName() + " -评论";
			int end = start + authorStr.length();
			builder.append(authorStr);
			builder.setSpan(new TextAppearanceSpan(context,
					R.style.textView_style), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			rightComment.setText(builder);

			if (itemRight.getIsGood().equals("1")) {
				rightComment.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.good_comment_icon, 0);
			} else {
				rightComment.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}

			if (itemRight.getIsSystemUser().equals("1")) {
				right_level_imageView.setVisibility(View.GONE);
			} else {
				right_level_imageView.setImageResource(R.drawable.icon_user);
			}

			Navigator.loadImageWithDefault(rightHeadImageView,
					itemRight.getUserPicUrl(), "load error");

			rightHeadImageView
					.setOnClickListener(new CommentProfileClickListener(this,
							itemRight));
		}

		// The prompt shows only on page 0 with no right comment, which happens only when the list
		// holds exactly one comment.
		if (position == 0 && itemRight == null) {
			sofaTextView.setVisibility(View.VISIBLE);
		} else {
			sofaTextView.setVisibility(View.GONE);
		}
		// The right-slot click and long-click listeners receive itemRight even when it is null on
		// a final, odd page.
		leftComment.setOnClickListener(new CommentReplyClickListener(this,
				leftComment, leftCommentLayout, itemLeft));
		rightComment.setOnClickListener(new CommentClickListener(this, rightComment,
				rightCommentLayout, rightHeadImageView, itemRight));

		leftComment.setOnLongClickListener(new ReportLongClickListener(this, itemLeft));
		
		rightComment.setOnLongClickListener(new CommentReportClickListener(this, itemRight));
		
		// The view is both added to the container and returned as the page key; isViewFromObject
		// matches keys by identity.
		container.addView(view, 0);
		return view;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Page keys are the views themselves, so reference equality is enough.
		return arg0 == arg1;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		// No pager state is saved, and restoreState does nothing, so pages are rebuilt from
		// comments.
		return null;
	}

	@Override
	public int getItemPosition(Object object) {
		// Every page reports as changed, so the ViewPager destroys and re-instantiates each one on
		// notifyDataSetChanged. This picks up edits to the comment list.
		return POSITION_NONE;
	}

	@Override
	public void startUpdate(View arg0) {
	}

	public Item getLeftComment(int position) {
		// Requires position*2 < comments.size(); pages produced by getCount meet this.
		return comments.get(position * 2 + 0);
	}

	public Item getRightComment(int position) {
		// Null marks the missing partner on the last page of an odd-sized list. For size 5 and
		// position 2, 5 == 2*2+1, so null is returned.
		return comments.size() == position * 2 + 1 ? null : comments
				.get(position * 2 + 1);
	}

	/**
	 * 显示其他位置出现的popuwindow
	 * 
	 */

	public void showMenu(View v) {
		PopupWindow window = new PopupWindow(context);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 获得布局文件
		View popView = layoutInflater.inflate(R.layout.comment_linear, null);

		RelativeLayout other_relative = (RelativeLayout) popView
				.findViewById(R.id.comment_linear3);

		other_relative.setOnClickListener(new CommentMenuDismissListener(this, window));
		// The background drawable, together with the outside-touchable and focusable settings,
		// lets an outside touch or the back key dismiss the window.
		window.setBackgroundDrawable(new BitmapDrawable());
		window.setWidth(LayoutParams.WRAP_CONTENT);
		window.setHeight(LayoutParams.WRAP_CONTENT);
		window.setOutsideTouchable(true);
		window.setFocusable(true);
		window.setContentView(popView);
		// The window is shifted 34 dp right of the anchor and raised by half the anchor's height,
		// so it sits level with the tapped view.
		window.showAsDropDown(v, dpToPx(context, 34), -v.getHeight() / 2);
	}

	public void showLeftPopup(final LinearLayout layoutParent, View v,
			final Item item) {
		PopupWindow window = new PopupWindow(context);

		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 获得布局文件
		View popView = layoutInflater.inflate(R.layout.popup_left, null);
		TextView leftComment = (TextView) popView
				.findViewById(R.id.left_comment);
		// The left popup runs the text through StringUtil.formatText, while the right popup shows
		// the raw comment.
		leftComment.setText(StringUtil.formatText(item.getComment()));

		/**
		 * 弹出窗口 初始化赞数
		 */
		final TextView zanNum_TextView = (TextView) popView
				.findViewById(R.id.leftcomment_zanNum_textView);
		// Starts with the item's raw admire count. The admired-id check below may replace it with
		// that count plus one.
		zanNum_TextView.setText(item.getAdmire());

		TextView author_textView = (TextView) popView
				.findViewById(R.id.author_textView);

		ImageView goodImage = (ImageView) popView
				.findViewById(R.id.good_leftComment_imageView);

		final ImageView zanImage = (ImageView) popView
				.findViewById(R.id.zan_leftComment_imageView);

		final Button btn = (Button) popView.findViewById(R.id.reply_btn);

		RelativeLayout leftRelaView = (RelativeLayout) popView
				.findViewById(R.id.relative_other);
		if (item.getIsSystemUser().equals("1")) {
			goodImage.setImageResource(R.drawable.icon_system_user);
		} else {
			goodImage.setImageResource(R.drawable.icon_user);
		}
		leftRelaView.setOnClickListener(new CommentMenuCancelListener(this, window));

		/**
		 * 给按钮标题赋值
		 */
		if (loggedIn) {
			// The delete action is offered only when the comment's user id equals the logged-in
			// user's id. Otherwise the button reads reply.
			if (item.getUserId().equals(app.getLoginUser().getUserId())) {
				btn.setText("删除");
				if (item.getIsTop().equals("1")) {// 置顶评论
					// INVISIBLE keeps the button's space, so the popup layout is unchanged even
					// though the user cannot act on their own pinned comment.
					btn.setVisibility(View.INVISIBLE);
				}
			} else {
				btn.setText("回复");
			}
		} else {
			btn.setText("回复");
		}

		/**
		 * 设置popupwindow上的button监听器
		 */
		btn.setOnClickListener(new CommentDeleteListener(this, window, item));

		/**
		 * 如果包含相应ID，显示小红点点赞图标
		 */
		final String ids = app.getProperty("admire_comment_ids");
		// Ids are stored comma-terminated, e.g. "12,7,", and matched whole. When it matches, the
		// count shown is one more than the item's extra value.
		if (ids != null && ("," + ids).contains("," + item.getId() + ",")) {
			zanImage.setImageResource(R.drawable.zan3_red);
			// Example: with ids "12,7," and item id 7, the search string ",12,7," contains ",7,",
			// so an admire value of "7" is shown as 8. If parsing fails, the red icon is still set
			// and the raw count stays.
			try {
				zanNum_TextView.setText(String.valueOf(Integer.parseInt(item
						.getAdmire()) + 1));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} else {
			zanImage.setImageResource(R.drawable.zan2);
		}

		/**
		 * 点赞
		 */
		zanImage.setOnClickListener(new CommentAdmireClickListener(this, item, zanNum_TextView, zanImage));

		/**
		 * 显示评论人
		 */
		if (item.getIsTop().equals("1")) {
			author_textView.setText(context
					.getString(R.string.top_comment_person)
					+ "\t" + item.getUserName());
			
			// Pinned comments hide the admire icon and count; the else branch shows them again.
			zanImage.setVisibility(View.GONE);
			zanNum_TextView.setVisibility(View.GONE);
		} else {
			author_textView.setText(context
					.getString(R.string.comment_person) + "\t" + item.getUserName());
			
			zanImage.setVisibility(View.VISIBLE);
			zanNum_TextView.setVisibility(View.VISIBLE);
		}

		window.setBackgroundDrawable(new BitmapDrawable());
		window.setWidth(LayoutParams.MATCH_PARENT);
		window.setHeight(LayoutParams.WRAP_CONTENT);
		window.setOutsideTouchable(true);
		window.setFocusable(true);
		window.setContentView(popView);
		window.setOnDismissListener(new CommentPopupDismissListener(this, v));
		// Offsets are in pixels. The window is anchored to the comment's layout, moved 5 px right
		// and raised by the tapped view's height so it covers that text. The dismiss listener
		// receives v.
		window.showAsDropDown(layoutParent, 5, -v.getHeight());
	}

	@SuppressWarnings("deprecation")
	public void showRightPopup(final View v, ImageView headView,
			final TextView commentText, final Item comment) {
		PopupWindow window = new PopupWindow(context);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 获得布局文件
		View popView = layoutInflater.inflate(R.layout.popup_right, null);

		TextView rightComment = (TextView) popView
				.findViewById(R.id.right_comment);
		rightComment.setText(comment.getComment());

		final TextView zanNum_TextView = (TextView) popView
				.findViewById(R.id.rightcomment_zanNum_textView);
		zanNum_TextView.setText(comment.getAdmire());

		final ImageView zanImage = (ImageView) popView
				.findViewById(R.id.zan_rightComment_imageView);

		TextView author_textView = (TextView) popView
				.findViewById(R.id.author_textView);

		ImageView goodImage = (ImageView) popView
				.findViewById(R.id.good_rightComment_imageView);

		if (comment.getIsSystemUser().equals("1")) {
			goodImage.setImageResource(R.drawable.icon_system_user);
		} else {
			goodImage.setImageResource(R.drawable.icon_user);
		}

		final Button btn = (Button) popView.findViewById(R.id.reply_btn);

		RelativeLayout popRelaView = (RelativeLayout) popView
				.findViewById(R.id.other_relative);
		popRelaView.setOnClickListener(new PopupDismissClickListener(this, window));

		/**
		 * 给按钮标题赋值
		 */
		if (app.isLoggedIn()) {
			if (comment.getUserId().equals(app.getLoginUser().getUserId())) {
				btn.setText("删除");
			} else {
				btn.setText("回复");
			}
		} else {
			btn.setText("回复");
		}

		/**
		 * 设置popupwindow上的button监听器
		 */
		btn.setOnClickListener(new CommentDeleteClickListener(this, window, comment));

		/**
		 * 如果包含相应ID，显示小红点点赞图标
		 */
		final String ids = app.getProperty("admire_comment_ids");
		// Same comma-delimited whole-id match as the left popup, but with no else branch: a
		// non-matching comment keeps the icon set in the layout.
		if (ids != null && ("," + ids).contains("," + comment.getId() + ",")) {
			zanImage.setImageResource(R.drawable.zan3_red);
			try {
				zanNum_TextView.setText(String.valueOf(Integer.parseInt(comment
						.getAdmire()) + 1));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		/**
		 * 点赞
		 */
		zanImage.setOnClickListener(new PopupCommentAdmireClickListener(this, comment, zanNum_TextView, zanImage));

		/**
		 * 显示评论人
		 */
		if (comment.getIsTop().equals("1")) {
			author_textView.setText(context
					.getString(R.string.top_comment_person)
					+ "\t" + comment.getUserName());
		} else {
			author_textView.setText(context
					.getString(R.string.comment_person)
					+ "\t" + comment.getUserName());
		}

		window.setWidth(LayoutParams.MATCH_PARENT);
		window.setHeight(LayoutParams.WRAP_CONTENT);
		window.setBackgroundDrawable(new BitmapDrawable());
		window.setOutsideTouchable(true);
		window.setFocusable(true);
		window.setContentView(popView);
		window.setOnDismissListener(new PopupTextDismissListener(this, commentText));
		// The window is raised by the anchor's height less 10 px, so it overlaps the tapped
		// comment with a small downward offset.
		window.showAsDropDown(v, 0, -v.getHeight() + 10);
	}

	public int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel. For example, 45 dp at density
		// 1.5 gives 67.5 + 0.5 = 68, and at density 2.0 gives 90.5, which truncates to 90.
		return (int) ((dp) * scale + 0.5f);
	}

	public Card getPhoto() {
		return photo;
	}

	public void setPhoto(Card photo) {
		this.photo = photo;
	}

	public boolean getTopic() {
		return topic;
	}

	public void setTopic(boolean topic) {
		this.topic = topic;
	}
}
