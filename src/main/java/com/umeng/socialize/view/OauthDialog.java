/*
 * Dialog that loads a platform authorization URL in an embedded WebView. The constructor builds
 * the whole layout in code: a cancel button, a progress bar, the WebView filling the remaining
 * height and an optional footer of notes, all stacked inside a ResizeLayout. ProgressChromeClient
 * and ProgressHandler hide the progress bar as the page loads. ResizeLayout hides or shows the
 * button and footer when the dialog height crosses MIN_HEIGHT.
 */
package com.umeng.socialize.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

/**
 * 授权网页对话框：在对话框内打开平台的授权页
 */
public class OauthDialog extends Dialog {

	// 对话框矮于此高度（软键盘弹出）时收起标题栏和页脚
	private static final int MIN_HEIGHT = 300;

	final Context context;
	// 加载进度：ProgressChromeClient 在页面加载到 90 后经 handler 隐藏它
	View progressView;
	final Handler handler = new ProgressHandler(this);
	// 页脚列出的条目，为空时不显示页脚
	List<String> notes;

	public OauthDialog(Context context, String url, List<String> notes) {
		super(context, android.R.style.Theme_Light);
		// Requested in the constructor, before the setContentView call below, because the no-title
		// feature must be set before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = context;
		this.notes = notes;

		Button back = new Button(context);
		back.setText(android.R.string.cancel);
		back.setOnClickListener(new DismissClickListener(this));
		progressView = new ProgressBar(context);
		WebView web = new WebView(context);
		web.setWebChromeClient(new ProgressChromeClient(this));
		web.setWebViewClient(new SslCancelWebViewClient(this));
		TextView footer = new TextView(context);
		if (notes != null && notes.size() > 0) {
			footer.setText(TextUtils.join("\n", notes));
		} else {
			footer.setVisibility(View.GONE);
		}

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.addView(back);
		content.addView(progressView);
		// A height of 0 with weight 1 makes the WebView take all the vertical space left after the
		// button, the progress bar and the footer.
		content.addView(web, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		content.addView(footer);
		ResizeLayout root = new ResizeLayout(this, context, footer, back, MIN_HEIGHT);
		root.addView(content);
		setContentView(root);
		web.loadUrl(url);
	}

	/**
	 * 页面的跳转留在对话框的 WebView 内，不交给浏览器
	 */
	class InDialogWebViewClient extends WebViewClient {
	}
}
