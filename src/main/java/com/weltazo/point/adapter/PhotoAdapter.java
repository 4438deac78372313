/*
 * Feeds a ViewPager with one image page per Card. Each page loads the card's big picture and, when
 * showTags is on, overlays a zigzag column of tag labels decoded from the card's title. Each page
 * also broadcasts its card under the "mPhoto" extra with the MainPhotoHActivity.actionLoadData
 * action. addTags places the labels using computeTopMargin, createTagInfo and dpToPx, which share
 * the labelStep and labelHeight dp constants. The broadcast fires whenever the pager instantiates
 * a page, including pages it builds ahead of the one on screen and pages rebuilt after a data-set
 * change.
 */
package com.weltazo.point.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.weltazo.point.R;
import com.weltazo.point.bean.Card;
import com.weltazo.point.tagview.TagInfo;
import com.weltazo.point.tagview.TagView;
import com.weltazo.point.tagview.TagViewLeft;
import com.weltazo.point.ui.MainPhotoHActivity;
import com.weltazo.point.util.ImageLoader;
import com.weltazo.point.util.TextCodec;
import com.weltazo.point.widget.RoundImageView;

import java.util.List;

public class PhotoAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    List<Card> photos;
    Context context;
    /**
     * Both constants are in dp: labelStep is the distance from one tag's top to the next, and
     * computeTopMargin also uses labelHeight to size the whole stack.
     */
    public static final int labelStep=60;
    public static final int labelHeight=35;
    /**
     * Read in instantiateItem, so a change affects only pages built afterwards.
     */
    private boolean showTags = true;
    private ImageLoader imageHelper;
    com.nostra13.universalimageloader.core.ImageLoader imageLoader;


    public PhotoAdapter(List<Card> photos, Context context) {
        this.photos = photos;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // Each adapter creates its own ImageLoader helper, which instantiateItem uses for the big
        // picture.
        imageHelper = new ImageLoader();
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        Log.d("three", "destory item"+position);
        RoundImageView imageView = (RoundImageView) view.findViewById(R.id.image);
        imageView.setImageDrawable(null);
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap(); 
            bitmap.recycle(); 
        }
        
        container.removeView(view);
    }
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
    @Override
    public void finishUpdate(View arg0) {
    }
    @Override
    public int getCount() {
        // A null list means no pages, unlike the comment pager, which always keeps its photo page.
        if (photos == null) {
            return 0;
        }
        return photos.size();
    }
    @Override
    @SuppressLint("ClickableViewAccessibility")
	public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_pager_image, container, false);
        RelativeLayout tagViewPanel = (RelativeLayout) view
                .findViewById(R.id.root_View);
        RoundImageView imageView = (RoundImageView) view.findViewById(R.id.image);
        // The value from getBigPicUrl is what the image helper loads into imageView.
        imageHelper.showImage(photos.get(position).getBigPicUrl(), imageView);
        if (showTags) {                      
            // The decoded title holds one tag per CRLF-separated line.
            addTags(TextCodec.decode(photos.get(position).getTitle()), tagViewPanel);
        }
        // The broadcast runs on each call, so receivers may see the same card more than once.
        Intent intent=new Intent(MainPhotoHActivity.actionLoadData);
        intent.putExtra("mPhoto", photos.get(position));
        context.sendBroadcast(intent);
        
        // The click listener gets this adapter and the page position; the touch listener gets only
        // the adapter.
        imageView.setOnClickListener(new PhotoItemClickListener(this,position));
        imageView.setOnTouchListener(new PhotoTouchListener(this));
        container.addView(view, 0);
        return view;
    }

    
    

    private void addTags(String photoTitle, RelativeLayout tagViewpanel) {
        // A null or empty title adds no tags.
        if (photoTitle == null||photoTitle.equals("")) {

        } else {
            // Only "\r\n" separates tags, so a title that uses bare "\n" becomes a single tag.
            // trim runs first, so line breaks at either end do not create empty tags.
            String[] titleArr = photoTitle.trim().split("\r\n");
            int tagTopMargin = computeTopMargin(titleArr.length, labelStep, tagViewpanel);
            Log.d("photoadapter", "orginalmartgintop is " + tagTopMargin);
            for (int i = 0; i < titleArr.length; i++) {
                TagView tag = new TagViewLeft(context, null);
                TagInfo tagInfo = createTagInfo(titleArr[i]);
                tag.setTagInfo(tagInfo);
                RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Even-indexed tags are indented 25dp and odd ones 60dp, giving a zigzag, and tag
                // i sits i*60dp below the first. At density 2 with a top margin of 100px, tag 2
                // sits at 240 + 100 = 340px.
                if (i % 2 == 0)
                    layoutParam.setMargins(dpToPx(context, 25),
                            dpToPx(context, i * labelStep) + tagTopMargin,
                            tagInfo.rightMargin, 0);
                else
                    layoutParam.setMargins(dpToPx(context, 60),
                            dpToPx(context, i * labelStep) + tagTopMargin,
                            tagInfo.rightMargin, 0);
                tagViewpanel.addView(tag, layoutParam);
            }
        }
    }

    private void removeTags(RelativeLayout tagViewpanel) {
        int count = tagViewpanel.getChildCount();

        for (int index = 0; index < count; index++) {
            View view = tagViewpanel.getChildAt(index);
            if (view instanceof TagView) {
                tagViewpanel.removeViewAt(index);
                index--;
            }
        }
    }

    /**
     * Centers the tag stack in the screen height less 210dp, where the stack is count*35dp plus
     * (count-1)*60dp and half the leftover becomes the margin. At density 2 on a 1920px screen
     * with 3 tags, the space is 1920-420 = 1500, the stack is 210+240 = 450, and the margin is
     * 525px. A stack taller than the space gets a fixed 10dp margin.
     */
    private int computeTopMargin(int count, int step, RelativeLayout tagViewPanel) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        int screenHeight = wm.getDefaultDisplay().getHeight() - dpToPx(context, 210);
        int labelheight = dpToPx(context, count*labelHeight);
        int labelmargins= dpToPx(context, (count-1)*labelStep);
        int margin_top = screenHeight-(labelheight+labelmargins);
            Log.d("photoadapter", "rootheight is = " + screenHeight);
            Log.d("photoadapter", "labelmargins is = " + labelmargins);
            Log.d("photoadapter", "labelheight is = " + labelheight);
        if (margin_top < 0) {
            return dpToPx(context, 10);
        }
        return margin_top / 2;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0.equals(arg1);
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View arg0) {
    }




    /**
     * Every tag gets the same fixed id, right alignment, position 50,50 and custom point type;
     * only the title varies.
     */
    public TagInfo createTagInfo(String labelString) {

        TagInfo tagInfo = new TagInfo();
        tagInfo.id = 2;
        tagInfo.title = labelString;
        tagInfo.alignment = TagInfo.Alignment.Right;
        tagInfo.x = 50;
        tagInfo.y = 50;
        tagInfo.pointType = TagInfo.PointType.CustomPoint;
        return tagInfo;
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel: 25dp at density 1.5
     * gives 37.5 + 0.5 = 38.
     */
    public int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }




    public boolean isShowTags() {
        return showTags;
    }
    /**
     * Takes effect when pages are next instantiated; POSITION_NONE lets notifyDataSetChanged
     * rebuild the existing pages with the new setting.
     */
    public void setShowTags(boolean showTags) {
        this.showTags = showTags;
    }

}
