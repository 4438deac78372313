/*
 * Shows the page whose address arrives as the "url" extra, with JavaScript on and a progress bar
 * until a page finishes loading. JavaScript alerts become native dialogs, page file requests open
 * a system chooser, and the picked file goes back to the page through filePathCallback in
 * onActivityResult. Back walks the web history before leaving, and a click on any view using this
 * listener sets result code 20 and closes.
 */
package com.weltazo.point.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.weltazo.point.R;


/**
 * 网页浏览页面
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private String url;


    private ProgressBar progressBar;


    /**
     * Holds the page's pending file request between openFileChooser and onActivityResult; it is
     * cleared after delivery so each callback gets one value.
     */
    public ValueCallback<Uri> filePathCallback;
    public final static int FILE_CHOOSER_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view);

        progressBar = (ProgressBar) findViewById(R.id.title_progress);
        progressBar.setVisibility(View.VISIBLE);
        webView = (WebView) findViewById(R.id.web_view);
        webView.setWebChromeClient(new WebChromeHandler());
        webView.setWebViewClient(new WebPageClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance();
        Bundle data = getIntent().getExtras();
        // Without extras nothing is loaded and the progress bar stays visible.
        if (data != null) {
            url = data.getString("url");

            webView.loadUrl(this.url);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are handled: back goes to the previous page while there is one,
        // otherwise it falls to the default handling; other keys and key-ups return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {

                webView.goBack();
                return true;
            } else if ((keyCode == KeyEvent.KEYCODE_BACK)
                    && !webView.canGoBack()) {
                return super.onKeyDown(keyCode, event);
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        // The caller receives result code 20 with an empty intent.
        setResult(20, intent);
        finish();
    }

    class WebPageClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);

        }
    }

    private class WebChromeHandler extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle("point").setMessage(message)
                    .setPositiveButton("取消", null);

            builder.setCancelable(false);
            builder.setIcon(R.drawable.ic_lancher);
            builder.create().show();
            // The alert is confirmed at once, so the page goes on without waiting for the dialog,
            // whose one button only closes it.
            result.confirm();

            return true;
        }

        // The web view calls openFileChooser when a page asks for a file.
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            // Kept for onActivityResult; the chooser accepts any openable type, so acceptType is
            // not used.
            filePathCallback = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            WebActivity.this.startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    FILE_CHOOSER_REQUEST);
        }

        /**
         * Same as the two-argument version, for callers that pass no accept type.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            filePathCallback = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            WebActivity.this.startActivityForResult(Intent.createChooser(i,
                    "file Browser"), FILE_CHOOSER_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The chosen file, or null when none was chosen, goes back to the page that asked.
        if (requestCode == FILE_CHOOSER_REQUEST && filePathCallback != null) {
            filePathCallback.onReceiveValue(resultCode == RESULT_OK && intent != null ? intent.getData() : null);
            // Cleared so a later result cannot answer the same callback twice.
            filePathCallback = null;
        }
    }

}
