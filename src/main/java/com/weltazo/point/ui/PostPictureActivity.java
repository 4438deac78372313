/*
 * Lets the user put a caption and, when the template has a content slot, a chosen photo over a
 * template's big picture, then post it. onCreate loads the Template from the "pic_model" extra,
 * shows its big picture and caps the caption length. The first window-focus callback measures the
 * image view and the layout, then rebuilds the layout with a placeholder and a caption view. Their
 * positions come from the getTag, getImage and getPic mappers, which read screenWidth,
 * screenHeight, imageViewHeight and tagLayoutWidth, so they only give real values after
 * initScreenSize and that measurement. The post button starts SavePictureTask on a new thread, and
 * PostUploadTask saves pictureBitmap, makes a thumbnail and uploads it.
 */
package com.weltazo.point.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltazo.point.R;
import com.weltazo.point.bean.Template;
import com.weltazo.point.logging.ApiException;
import com.weltazo.point.util.BitmapUtil;
import com.weltazo.point.util.DensityUtil;
import com.weltazo.point.util.ImageLoader;
import com.weltazo.point.util.MaxLengthWatcher;
import com.weltazo.point.util.Navigator;
import com.weltazo.point.util.StringUtil;
import com.weltazo.point.util.TextCodec;
import com.weltazo.point.widget.LoadingDialog;

import java.io.File;
import java.io.IOException;

/**
 * 发表图片页面
 */
public class PostPictureActivity extends BaseActivity implements View.OnClickListener {
    private Button postButton;
    private ImageView detailImageView;
    ImageLoader picLoader;
    /**
     * Read from the intent in onCreate; the layout pass and the post check read its sizes, margins
     * and content flag.
     */
    Template picModel;
    Intent intent;
    /**
     * Created in onWindowFocusChanged, so it is null until the first focus callback; the send
     * button writes the typed caption into it.
     */
    TextView tagTextView;
    LinearLayout commentLayout;
    EditText commentEditText;
    /**
     * Set only when the send button is pressed; the post check reads this value, not the edit
     * text, so text typed but not sent counts as empty.
     */
    String commentText;

    File thumbnailFile;
    /**
     * Required by the post check when the template has content; PostUploadTask writes it to a file
     * before uploading.
     */
    Bitmap pictureBitmap;
    /**
     * Used as the upload title; uploadPost refuses to start while it is empty.
     */
    String newsTitle;
    String pickedImagePath;
    ImageView addPhotoView;
    private TextView sendCommentButton;
    private ImageView headImageView;
    DisplayMetrics displayMetrics;
    /**
     * 手机横向像素
     */
    int screenWidth;
    /**
     * 手机纵向像素
     */
    int screenHeight;
    String thumbnailPath;
    private RelativeLayout tagRootLayout;
    /**
     * tagRootLayout的宽度
     */
    int tagLayoutWidth;
    /**
     * imageView的高度
     */
    int imageViewHeight;
    /**
     * 加载动画对话框
     */
    private LoadingDialog loadingDialog;
    /**
     * Focus changes can fire many times; without this flag each one would add another caption view
     * and placeholder.
     */
    private boolean layoutDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_news_pic);
        detailImageView = (ImageView) findViewById(R.id.detail_imageView);
        sendCommentButton = (TextView) findViewById(R.id.send_comment_btn);
        sendCommentButton.setOnClickListener(this);
        commentEditText = (EditText) findViewById(R.id.myCommentEditText);
        headImageView = (ImageView) findViewById(R.id.myheadImageView);
        tagRootLayout = (RelativeLayout) findViewById(R.id.tag_root_relativelayout);
        postButton = (Button) findViewById(R.id.post_pic_btn);
        commentLayout= (LinearLayout) findViewById(R.id.comment_linear3);
        postButton.setOnClickListener(this);
        intent = getIntent();
        // getSerializableExtra gives null when the extra is absent, and the next lines dereference
        // picModel, so callers must supply it.
        picModel = (Template) intent.getSerializableExtra("pic_model");
        picLoader = new ImageLoader();
        picLoader.showImage(picModel.getBigPicUrl(), detailImageView);
        // The caption limit is the sum of the template's font max lengths, handed to
        // MaxLengthWatcher together with the edit text.
        int defaultSize = picModel.sumFontMaxLengths();
        commentEditText.addTextChangedListener(new MaxLengthWatcher(defaultSize,
                commentEditText));
        if (app.isLoggedIn())
            Navigator.loadImage(headImageView, app.getLoginUser().getPicUrl());
        // Read here, before any focus callback, because the position mappers use screenWidth and
        // screenHeight.
        initScreenSize();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(layoutDone){
            return;
        }else{
            // Views have real sizes only after layout, which is why they are measured here and not
            // in onCreate; a zero imageViewHeight would collapse the narrow-picture mappings.
            imageViewHeight = detailImageView.getHeight();
            tagLayoutWidth = tagRootLayout.getWidth();
            Log.d("pictureinfo", "height = " + imageViewHeight);
            // 1 构建文字
            tagRootLayout.removeView(detailImageView);
            tagTextView = new TextView(this);
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The margins put the caption's top-left corner at the template's text position mapped
            // into layout pixels.
            textParams.setMargins((int) getTagX(picModel), (int) getTagY(picModel), 0, 0);
            tagTextView.setBackgroundResource(R.drawable.note_content_background);
            tagTextView.setLayoutParams(textParams);
            tagTextView.setTextColor(picModel.getFontColor());
            // Until a caption is sent, the view shows the template's decoded prompt; tapping it
            // goes to ShowInputClickListener.
            tagTextView.setText(TextCodec.decode(picModel.getInputAlert()));
            tagTextView.setOnClickListener(new ShowInputClickListener(this));
            // 2 添加图片占位（如果模板有图片的话）并添加到tagRootLayout
            if (picModel.hasContent()) {
                addPhotoView = new ImageView(this);
                RelativeLayout.LayoutParams photoParams = new RelativeLayout.LayoutParams(
                        (int) getPicWidth(picModel), (int) getPicHeight(picModel));
                int picX = (int) getImageX(picModel);
                int picY = (int) getImageY(picModel);
                Log.d("pictureinfo", "....................." + picX + "," + picY);
                photoParams.setMargins(picX, picY, 0, 0);
                addPhotoView.setLayoutParams(photoParams);
                addPhotoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                addPhotoView.setImageResource(R.drawable.add_photo);
                addPhotoView.setOnClickListener(new SubmitClickListener(this));
                tagRootLayout.addView(addPhotoView);
            }
            // 3 把图片添加到tagRootLayout
            tagRootLayout.addView(detailImageView);
            // 4 把文字添加到tagRootLayout
            tagRootLayout.addView(tagTextView);
            //不让多次加载
            layoutDone = true;
        }

    }

    /**
     * 获取屏幕尺寸
     */
    private void initScreenSize() {
        displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_comment_btn:
                // Empty input leaves the caption, keyboard and input row as they are; otherwise
                // the text becomes both commentText and the caption.
                commentText = commentEditText.getText().toString();
                if (!StringUtil.isEmpty(commentText)) {
                    tagTextView.setVisibility(View.VISIBLE);
                    tagTextView.setText(commentEditText.getText().toString());
                    DensityUtil.hideKeyboard(this);
                    commentLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.post_pic_btn:
               //设置提示
                if (StringUtil.isEmpty(commentText)) {
                    Navigator.showTip(this, "您还没有输入文字");
                    return;

                } else if (picModel.hasContent() && pictureBitmap == null) {
                    Navigator.showTip(this, "您还没有添加图片");
                    return;
                }else{
                    OpenPostHandler handler = new OpenPostHandler(this);
                    SavePictureTask task = new SavePictureTask(this, handler);
                    // SavePictureTask is given OpenPostHandler and runs off the UI thread.
                    new Thread(task).start();
                }
        }
    }

    private void uploadPost() {
        String topic = newsTitle;
        if (StringUtil.isEmpty(topic)) {
            Navigator.showTip(this, "标题不能为空");
        } else {
            PostUploadTask postTask = new PostUploadTask();
            postTask.execute();
        }
    }

    /**
     * 根据模板绘制文字
     *
     * @param picture  背景图片
     * @param template 模板
     * @param text     要加到图片上的文字（字幕）
     * @return 加上文字后的bitmap
     */
    Bitmap drawTextOnBitmap(Bitmap picture, Template template, String text) {
        // 获取图片尺寸
        int bw = picture.getWidth();
        int bh = picture.getHeight();
        // The result has the picture's size; the picture is drawn at the origin and the text on
        // top in the template's color and size.
        Bitmap newBitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
        Log.d("bitmap", "w = " + bw + ",h=" + bh);
        Canvas canvas = new Canvas(newBitmap);
        Paint textPaint = new Paint();
        Typeface type = Typeface.create("宋体", Typeface.NORMAL);
        textPaint.setColor(template.getFontColor());
        textPaint.setTypeface(type);
        // The font size string is parsed as a float, so non-numeric text throws
        // NumberFormatException.
        textPaint.setTextSize(Float.parseFloat(template.getFontSize()));
        canvas.drawBitmap(picture, 0, 0, textPaint);
        // Baseline y is the font size times the number of max lengths, plus the template's top
        // margin; x is its left margin.
        float offsetY = template.getFontSizeValue() * template.parseFontMaxLengths().length;
        // Example: font size 20, three max lengths and top margin 40 put the baseline at 20 * 3 +
        // 40 = 100.
        canvas.drawText(text, template.getMarginLeftRangeValue(), offsetY + template.getMarginTopRangeValue(), textPaint);
        // A save straight followed by restore leaves the canvas as it was; the drawn pixels are
        // already in newBitmap.
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();// 存储bitmap
        return newBitmap;
    }


    /**
     * 根据模板把图片覆盖到背景图片上
     *
     * @param background 背景图片
     * @param template   模板
     * @param overlay    要覆盖的图片
     * @return 加上图片后的bitmap
     */
    Bitmap overlayBitmap(Bitmap background, Template template, Bitmap overlay) {
        int bw = overlay.getWidth();
        int bh = overlay.getHeight();
        // The result takes the overlay's size: the background is drawn shifted by the chartlet
        // margins and the overlay at the origin on top, so background past the overlay's bounds is
        // cut off.
        Bitmap newBitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
        Log.d("bitmap", "w = " + bw + ",h=" + bh);
        Canvas canvas = new Canvas(newBitmap);
        Paint textPaint = new Paint();
        Typeface type = Typeface.create("宋体", Typeface.NORMAL);
        textPaint.setColor(template.getFontColor());
        textPaint.setTypeface(type);
        // Same parse as in drawTextOnBitmap, so a non-numeric font size throws here as well.
        textPaint.setTextSize(Float.parseFloat(template.getFontSize()));
        canvas.drawBitmap(background, template.getChartletMarginLeftRangeValue(), template.getChartletMarginTopRangeValue(), textPaint);
        canvas.drawBitmap(overlay, 0, 0, textPaint);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();// 存储bitmap
        return newBitmap;
    }

    /**
     * 显示加载对话框
     */
    private void showLoadingDialog() {
        // Each call makes a new dialog and replaces the field; onUploadResult cancels whichever
        // dialog the field then holds.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 在后台线程处理选取的图片
        DecodeHandler handler = new DecodeHandler(this);
        // Only the request code and data intent are passed on, with DecodeHandler; decoding runs
        // off the UI thread.
        new LoadImageThread(this, requestCode, data, handler).start();
    }

    public void showPhotoSourcePopup() {
        // The gallery and camera listeners get this popup so they can dismiss it; the third option
        // and its row are hidden.
        PopupWindow selectPopupWindow = new PopupWindow(this);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 引入窗口配置文件
        View view = inflater.inflate(R.layout.select_photo_popup, null);
        TextView textViewFromGallery = (TextView) view.findViewById(R.id.getfromgallert_textview);
        TextView textViewSelectPhoto = (TextView) view.findViewById(R.id.selectphotomodel_textView);
        View relativeLayoutSelectPhoto = view.findViewById(R.id.selectphotomodel_rl);
        textViewFromGallery.setOnClickListener(new GalleryClickListener(this, selectPopupWindow));
        TextView textViewTakePhoto = (TextView) view.findViewById(R.id.takephoto_textView);
        textViewTakePhoto.setOnClickListener(new CameraClickListener(this, selectPopupWindow));
        textViewSelectPhoto.setVisibility(View.GONE);
        relativeLayoutSelectPhoto.setVisibility(View.GONE);
        // 点击其他地方使window消失
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 240dp, e.g. 720px at density 3.
        selectPopupWindow.setWidth(dpToPx(this, 240));
        selectPopupWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        selectPopupWindow.setOutsideTouchable(true);
        selectPopupWindow.setFocusable(true);
        // 装载窗口配置文件
        selectPopupWindow.setContentView(view);
        selectPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        // Shown centred; tagRootLayout only supplies the window to attach to.
        selectPopupWindow.showAtLocation(tagRootLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * 把dp转换为像素
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 15dp at density 1.5 gives 22.5 + 0.5, cast
        // to 23px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据字幕的位置得到它在tagRootLayout里的位置
     */
    public float getTagX(Template template) {
        // Maps the caption x from template picture pixels to layout pixels. The display area is
        // the screen width minus 15dp on each side; wide pictures fill that width, others fill
        // imageViewHeight and are centred across it.
        float textX = template.getMarginLeftRangeValue();
        float picWidth = template.getBigPicWidthValue();
        float imageViewWidth = screenWidth - 2 * dpToPx(this, 15);
        // 长图的处理方式和长宽比小的处理方式不一样
        if (isWideImage(template)) {
            // Example: screen 1080px at density 3 gives an area of 990; picture width 600 and
            // textX 300 give 300 / 600 * 990 + 45 = 540.
            return textX / picWidth * imageViewWidth + dpToPx(this, 15);
        } else {
            // Example: picture 400x800 and imageViewHeight 1600 give a shown width of 800, startX
            // (990 - 800) / 2 = 95, and textX 200 maps to 95 + 0.5 * 800 = 495.
            float effectPicWidth = picWidth / template.getBigPicHeightValue() * imageViewHeight;
            float startX = (imageViewWidth - effectPicWidth) / 2;
            return startX + textX / picWidth * effectPicWidth;
        }
    }

    /**
     * Narrow pictures fill imageViewHeight, so y scales by imageViewHeight / picture height; wide
     * pictures fill the area width and are centred vertically in imageViewHeight.
     */
    public float getTagY(Template template) {
        float textYOffset = template.getMarginTopRangeValue();
        float picHeight = template.getBigPicHeightValue();
        float imageViewHeight = this.imageViewHeight;
        float offsetHeight = textYOffset / picHeight * imageViewHeight;
        Log.d("pictureinfo", "textYOffset=" + textYOffset + ",picHeight = "
                + picHeight + ",imageViewHeight=" + imageViewHeight);
        // 又是长图、长宽比小的特殊处理
        if (isWideImage(template)) {
            float picWidth = template.getBigPicWidthValue();
            float imageViewWidth = screenWidth - 2 * dpToPx(this, 15);
            float effectPicHeight = picHeight / picWidth * imageViewWidth;
            float startY = (imageViewHeight - effectPicHeight) / 2;
            // Example: picture 1000x500, area 990, imageViewHeight 1600: shown height 495, startY
            // 552.5, and margin 100 maps to 552.5 + 0.2 * 495 = 651.5.
            offsetHeight = startY + textYOffset / picHeight * effectPicHeight;
            Log.d("pictureinfo", "picWidth = " + picWidth + ",imageViewWidth = "
                    + imageViewWidth + ",effectPicHeight = " + effectPicHeight);
            Log.d("pictureinfo", "tagrelativelayout_height" + this.imageViewHeight);
        } else {
            Log.d("pictureinfo", "if ");
        }
        return offsetHeight;
    }

    /**
     * Scales the chartlet width by the same factor as the picture; here the area width comes from
     * the measured tagLayoutWidth, not the screen width.
     */
    public float getPicWidth(Template template) {
        float picWidth = template.getBigPicWidthValue();
        float picHeight = template.getBigPicHeightValue();
        float imageViewWidth = tagLayoutWidth - 2 * dpToPx(this, 15);
        float imageViewHeight = this.imageViewHeight;
        if (isWideImage(template)) {
            // Example: tagLayoutWidth 1080 at density 3 gives 990; chartlet 200 of picture width
            // 1000 gives 198.
            return template.getChartletWidthValue() / picWidth * imageViewWidth;
        } else {
            float effectPicWidth = picWidth / picHeight * imageViewHeight;
            return template.getChartletWidthValue() / picWidth * effectPicWidth;
        }
    }

    /**
     * The wide branch reduces to chartlet height / picture width * area width; the narrow branch
     * scales by imageViewHeight / picture height.
     */
    public float getPicHeight(Template template) {
        float picWidth = template.getBigPicWidthValue();
        float picHeight = template.getBigPicHeightValue();
        float imageViewWidth = this.tagLayoutWidth - 2 * dpToPx(this, 15);
        float imageViewHeight = this.imageViewHeight;
        if (isWideImage(template)) {
            return picHeight / picWidth * imageViewWidth
                    * (template.getChartletHeightValue() / picHeight);
        } else {
            return template.getChartletHeightValue() / picHeight * imageViewHeight;
        }
    }

    /**
     * Same mapping as getTagX for the chartlet's left margin, but with the full tagLayoutWidth as
     * the width and the 15dp shift only in the wide branch.
     */
    public float getImageX(Template template) {
        float posterX = template.getChartletMarginLeftRangeValue();
        float picWidth = template.getBigPicWidthValue();
        float imageViewWidth = tagLayoutWidth;
        float imageViewHeight = this.imageViewHeight;
        // 长图的处理方式和长宽比小的处理方式不一样
        if (isWideImage(template)) {
            return posterX / picWidth * imageViewWidth + dpToPx(this, 15);
        } else {
            float effectPicWidth = picWidth / template.getBigPicHeightValue() * imageViewHeight;
            float startX = (imageViewWidth - effectPicWidth) / 2;
            return startX + posterX / picWidth * effectPicWidth;
        }
    }

    /**
     * Same mapping as getTagY, applied to the chartlet's top margin.
     */
    public float getImageY(Template template) {
        float posterYOffset = template.getChartletMarginTopRangeValue();
        float picHeight = template.getBigPicHeightValue();
        float imageViewHeight = this.imageViewHeight;
        float offsetHeight = posterYOffset / picHeight * imageViewHeight;
        Log.d("pictureinfo", "textYOffset=" + posterYOffset + ",picHeight = " + picHeight + ",imageViewHeight=" + imageViewHeight);
        // 又是长图、长宽比小的特殊处理
        if (isWideImage(template)) {
            float picWidth = template.getBigPicWidthValue();
            float imageViewWidth = screenWidth - 2 * dpToPx(this, 15);
            float effectPicHeight = picHeight / picWidth * imageViewWidth;
            float startY = (imageViewHeight - effectPicHeight) / 2;
            offsetHeight = startY + posterYOffset / picHeight * effectPicHeight;
            Log.d("pictureinfo", "picWidth = " + picWidth + ",imageViewWidth = "
                    + imageViewWidth + ",effectPicHeight = " + effectPicHeight);
            Log.d("pictureinfo", "tagrelativelayout_height" + this.imageViewHeight);
        } else {
            Log.d("pictureinfo", "if ");
        }
        return offsetHeight;
    }

    /**
     * 判断图片的宽高比是否大于显示区域的宽高比
     */
    public boolean isWideImage(Template template) {
        // Compares the template picture's width/height with the display area. That area is the
        // screen width minus 15dp margins on each side, by the screen height minus 70dp. Example:
        // 1080x1920 at density 3 gives 990/1710, about 0.579.
        return (template.getBigPicWidthValue() / template.getBigPicHeightValue()) > ((screenWidth - 2 * dpToPx(this, 15)) / (float) (screenHeight - dpToPx(this, 70)));
    }

    /**
     * 按目标宽高比居中裁剪bitmap并缩放
     *
     * @param bitmap 要处理的图片
     * @param width  目标宽度
     * @param height 目标高度
     * @throws java.io.IOException
     */
    public static Bitmap scaleBitmap(Context context, Bitmap bitmap, int width,
                                     int height, int imageQuality) throws IOException {
        Bitmap finalBitmap = null;
        if (bitmap == null) {
            return null;
        }
        int vwidth, vheight;
        Matrix matrix = new Matrix();
        vwidth = bitmap.getWidth();
        vheight = bitmap.getHeight();
        Log.d("pictureinfo", "vwidth = " + vwidth + ",vheight = " + vheight
                + "width =" + width + ",height =" + height);
        float new_x, new_y, new_w, new_h;
        // Cross-multiplying compares width/height with vwidth/vheight without division; a target
        // wider than the source keeps the full source width and crops the height around the
        // centre, otherwise it keeps the height and crops the width.
        if (width * vheight > vwidth * height) {
            new_w = vwidth;
            // Example: source 1000x1000, target 400x200: the first branch gives new_h = 1000 * 200
            // / 400 = 500 and new_y = 250.
            new_h = vwidth * height / width;
            new_x = 0;
            new_y = (vheight - new_h) * 0.5f;
        } else {
            new_h = vheight;
            new_w = vheight * width / height;
            new_y = 0;
            new_x = (vwidth - new_w) * 0.5f;
        }
        // The identity matrix makes this a plain crop; BitmapUtil.resizeBitmap then scales the
        // crop to width x height.
        Bitmap cover = Bitmap.createBitmap(bitmap, (int) new_x, (int) new_y,
                (int) new_w, (int) new_h, matrix, true);
        finalBitmap = BitmapUtil.resizeBitmap(cover, width, height);
        return finalBitmap;
    }

    /**
     * 上传图片和内容
     *
     */
    class PostUploadTask extends AsyncTask<String, ApiException, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The button stays disabled while the upload runs; onUploadResult turns it back on
            // only after a failure.
            postButton.setEnabled(false);
            showLoadingDialog();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // 图片质量为80
                String temp = "temp_" + System.currentTimeMillis() + ".jpg";
                String thumb = "thumb_" + temp;
                try {
                    // The picture is written to the temp file, and the thumbnail is made from it.
                    BitmapUtil.saveBitmapToFile(PostPictureActivity.this, temp, pictureBitmap, 80);
                    BitmapUtil.compressImage(PostPictureActivity.this, temp, thumb, 800, 80);
                } catch (IOException e) {
                    e.printStackTrace();
                    // If saving or compressing throws, the upload falls back to the temp file
                    // name.
                    thumb = temp;
                }
                // 上传图片
                File photoFile = new File(getFilesDir(), thumb);
                // The server's result becomes the task result; an ApiException is published as
                // progress and the task returns false.
                return app.uploadPhoto(photoFile, newsTitle, "");
            } catch (ApiException e) {
                e.printStackTrace();
                publishProgress(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean postResult) {
            onUploadResult(postResult);
        }

        /**
         * The dialog is closed in both outcomes; success finishes the activity, failure shows a
         * tip and allows posting again.
         */
        protected void onUploadResult(Boolean result) {
            super.onPostExecute(result);
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            if (result) {
                finish();
            } else {
                Navigator.showTip(PostPictureActivity.this, "发布失败，请重试");
                postButton.setEnabled(true);
            }
        }
    }


}
