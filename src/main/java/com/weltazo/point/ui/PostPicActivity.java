/*
 * Publishes a local picture, given by the "image_path" extra, together with a comment and text
 * tags. onCreate decodes the file into the preview bitmap and wires the add-tag and post buttons.
 * The add-tag button opens a popup only while fewer than four tags are stored. renderTags draws
 * the tag list into tagRoot in a staggered column, using computeTopMargin to centre it vertically.
 * Posting runs SubmitPostTask, which uploads the file, the comment and the joined tag text. On
 * success it opens NMainActivity, broadcasts "action_refresh_data" and finishes; on failure it
 * shows a tip and re-enables the post button.
 */
package com.weltazo.point.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltazo.point.R;
import com.weltazo.point.logging.ApiException;
import com.weltazo.point.tagview.TagInfo;
import com.weltazo.point.tagview.TagView;
import com.weltazo.point.tagview.TagViewLeft;
import com.weltazo.point.util.BitmapUtil;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.StringUtil;
import com.weltazo.point.widget.LoadingDialog;
import com.weltazo.point.widget.RoundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class PostPicActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView addTagView;
	private Button postButton;
	private Intent intent;
	private String imagePath;
	/**
	 * 传过来的图片.
	 */
	private Bitmap bitmap;
	private File imageFile;
	List<TagInfo> tags;
	private LoadingDialog progressDialog;
	private ImageView userAvatar;
	private RoundImageView photoView;
	RelativeLayout tagRoot;
	/**
	 * Vertical step between tags, in dp; it is used both to offset each tag and as the gap in the
	 * centring sum.
	 */
	public static final int TAG_SPACING = 60;
	private EditText commentInput;
	/**
	 * Assumed height of one tag label in dp, used only to size the tag block in computeTopMargin.
	 */
	public static final int TAG_LABEL_HEIGHT = 35;
	String postContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_post_pic);

		intent = getIntent();
		imagePath = intent.getStringExtra("image_path");
		// java.io.File throws on a null path, so the starting intent must carry "image_path".
		imageFile = new File(imagePath);
		bitmap = BitmapUtil.decodeFile(imageFile);
		tags = new ArrayList<TagInfo>();
		initViews();
	}

	private void initViews() {
		userAvatar = (ImageView) findViewById(R.id.userImageView);
		commentInput = (EditText) findViewById(R.id.firstCommentTextView);
		Navigator.loadImage(userAvatar, app.getLoginUser().getPicUrl());
		photoView = (RoundImageView) findViewById(R.id.detail_imageView);
		photoView.setImageBitmap(bitmap);
		// When "hastag" is set, the add button becomes INVISIBLE, so it still keeps its layout
		// space, and the preview fits inside its view.
		boolean hasTag = intent.getBooleanExtra("hastag", false);
		addTagView = (TextView) findViewById(R.id.add_tagbtn);
		addTagView.setOnClickListener(this);
		if (hasTag) {
			addTagView.setVisibility(View.INVISIBLE);
			photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		tagRoot = (RelativeLayout) findViewById(R.id.tag_root);
		postButton = (Button) findViewById(R.id.post_pic_btn);
		postButton.setOnClickListener(this);
	}

	void renderTags(List<TagInfo> taglist, RelativeLayout layoutRoot) {
		int childcount = layoutRoot.getChildCount();
		// 清除原来的标签,如果有的话.
		for (int i = 0; i < childcount; i++) {
			if (layoutRoot.getChildAt(i) instanceof TagView) {
				// Removing a child shifts the later children down one index, so i-- re-checks the
				// slot the next child moved into.
				layoutRoot.removeViewAt(i);
				i--;
			}
		}

		int originalMartginTop = computeTopMargin(taglist.size(), TAG_SPACING, layoutRoot);
		Log.d("photoadapter", "orginalmartgintop is " + originalMartginTop);
		for (int i = 0; i < taglist.size(); i++) {
			TagView tag = new TagViewLeft(this, null);
			TagInfo info = taglist.get(i);
			tag.setTagInfo(info);
			tag.setOnClickListener(new TagClickListener(this, tag));
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Tags alternate between 25 dp and 60 dp from the left, and each one sits 60 dp lower
			// than the last. For example, tag 2 is at 25 dp left and dp2px(120) plus the base
			// margin from the top.
			if ((i % 2) == 0) {
				lp.setMargins(dp2px(this, 25), dp2px(this, i * TAG_SPACING) + originalMartginTop, info.rightMargin, 0);
			} else {
				lp.setMargins(dp2px(this, 60), dp2px(this, i * TAG_SPACING) + originalMartginTop, info.rightMargin, 0);
			}
			layoutRoot.addView(tag, lp);
		}
	}

	/**
	 * The space left is the screen height minus 210 dp, minus count × 35 dp of labels and (count −
	 * 1) × 60 dp of gaps. Half of what remains becomes the top margin in pixels, which centres the
	 * block. At density 1 on an 800 px screen with 3 tags: 590 − (105 + 120) = 365, so 182 is
	 * returned. If the tags overflow, a 10 dp margin is used instead.
	 */
	private int computeTopMargin(int tagcount, int tag_spacing, RelativeLayout container) {
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		int rootheight = wm.getDefaultDisplay().getHeight() - dp2px(this, 210);
		int labeltotalheight = dp2px(this, tagcount * TAG_LABEL_HEIGHT);
		int labeltotalmargins = dp2px(this, (tagcount - 1) * TAG_SPACING);

		int remainedspace = rootheight - (labeltotalheight + labeltotalmargins);
		Log.d("photoadapter", "rootheight is = " + rootheight);
		Log.d("photoadapter", "labelmargins is = " + labeltotalmargins);
		Log.d("photoadapter", "labelheight is = " + labeltotalheight);
		if (remainedspace < 0) {
			return dp2px(this, 10);
		} else {
			return remainedspace / 2;
		}
	}

	/**
	 * Only the title varies; the id (2), right alignment, position (50, 50) and point type are the
	 * same for every tag made here.
	 */
	public TagInfo createTag(String content) {
		TagInfo info = new TagInfo();
		info.id = 2;
		info.title = content;
		info.alignment = TagInfo.Alignment.Right;
		info.x = 50f;
		info.y = 50f;
		info.pointType = TagInfo.PointType.CustomPoint;
		return info;

	}

	public int dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
		// 35 dp at density 1.5 gives 52.5 + 0.5 = 53.
		return (int) (dpValue * scale + 0.5f);
	}

	public void showAddTagPopup(View anchorView) {
		final PopupWindow popWindow = new PopupWindow(this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = inflater.inflate(R.layout.add_tag_linear, null);
		TextView sendButton = (TextView) popupView.findViewById(R.id.send_comment_btn);
		EditText headEditText = (EditText) popupView.findViewById(R.id.rightheadEditText);
		headEditText.requestFocus();
		sendButton.setOnClickListener(new AddTagClickListener(this, headEditText, popWindow));
		// The popup is given a background and made outside-touchable and focusable, so a tap
		// outside dismisses it and the EditText can take typing.
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.setWidth(anchorView.getWidth());
		popWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popWindow.setOutsideTouchable(true);
		popWindow.setFocusable(true);
		popWindow.setContentView(popupView);
		popWindow.showAsDropDown(anchorView, 0, 0);
		// 延迟400毫秒弹出键盘.
		Timer timer = new Timer();
		timer.schedule(new PostPicShowKeyboardTask(this, headEditText), 400);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.post_pic_btn:
			submitPost();
			break;
		case R.id.add_tagbtn:
			// Four is the cap; at four stored tags the popup is not opened and a tip is shown
			// instead.
			if (tags.size() < 4) {
				showAddTagPopup(findViewById(R.id.comment_linear1));
			} else {
				Navigator.showTip(this, "标签不能超过4个");
			}
			break;
		default:
			break;
		}
	}

	private void submitPost() {
		// A blank comment is replaced with "—", so the upload always sends some content.
		if (StringUtil.isEmpty(commentInput.getText().toString())) {
			postContent = "—";
		} else {
			postContent = commentInput.getText().toString();
		}
		new SubmitPostTask().execute();
	}

	/**
	 * Newlines are stripped inside each title, and the titles are joined with CRLF and no trailing
	 * separator. For example, "a" and "b\nc" give "a\r\nbc", and an empty list gives "".
	 */
	private String joinTagText(List<TagInfo> taglist) {
		StringBuilder sBuilder = new StringBuilder();
		for (int i = 0; i < taglist.size(); i++) {
			sBuilder.append(taglist.get(i).title.replaceAll("\n", ""));
			if (i != (taglist.size() - 1)) {
				sBuilder.append("\r\n");
			}
		}
		return sBuilder.toString();
	}

	class SubmitPostTask extends AsyncTask<String, ApiException, Boolean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The button stays disabled for the whole upload, so repeated taps cannot start a
			// second one; only the failure branch re-enables it.
			postButton.setEnabled(false);
			showProgressDialog();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			return submitInBackground(params);
		}

		protected Boolean submitInBackground(String... params) {
			// Starts false, so an ApiException yields a failed post; other exception types are not
			// caught here.
			Boolean isSuccess = false;
			try {
				isSuccess = app.uploadPhoto(imageFile, postContent, joinTagText(tags));
			} catch (ApiException e) {
				e.printStackTrace();
				publishProgress(e);
			}
			return isSuccess;
		}

		@Override
		protected void onPostExecute(Boolean isSuccess) {
			onSubmitted(isSuccess);
		}

		protected void onSubmitted(Boolean submit) {
			super.onPostExecute(submit);
			if (progressDialog != null) {
				progressDialog.cancel();
			}
			if (submit) {
				Intent mainIntent = new Intent(PostPicActivity.this,
						NMainActivity.class);
				startActivity(mainIntent);
				// The refresh broadcast goes out after the main screen is started and before this
				// screen finishes.
				Intent refreshIntent = new Intent("action_refresh_data");
				sendBroadcast(refreshIntent);
				finish();
			} else {
				Navigator.showTip(PostPicActivity.this, "发布失败，请重试");
				postButton.setEnabled(true);
			}
		}
	}

	private void showProgressDialog() {
		progressDialog = new LoadingDialog(this);
		progressDialog.show();
	}

	/**
	 * Only the positive button runs RemoveTagClickListener for this tag; the negative button has
	 * no listener and just closes the dialog.
	 */
	void confirmDeleteTag(TagView tag) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_lancher);
		builder.setTitle("你确定要删除该标签吗?");
		builder.setPositiveButton("确定", new RemoveTagClickListener(this, tag));
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}
}
