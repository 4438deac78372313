/*
 * Feeds a ViewPager with one page per Card. Each page shows the big picture, optional tag labels
 * from the decoded title, the card's share and like values, and the poster's avatar beside the
 * first comment. Tag layout follows the same scheme as PhotoAdapter: CRLF-separated labels,
 * alternating 25dp and 60dp indents, 60dp steps, and a stack centered in the screen height less
 * 210dp. Unlike PhotoAdapter it sends no broadcast, and its touch listener also receives the page
 * position. getItemPosition returns POSITION_NONE, so notifyDataSetChanged rebuilds every page
 * from photos.
 */
package com.weltazo.point.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.TextView;

import com.weltazo.point.R;
import com.weltazo.point.bean.Card;
import com.weltazo.point.tagview.TagInfo;
import com.weltazo.point.tagview.TagView;
import com.weltazo.point.tagview.TagViewLeft;
import com.weltazo.point.util.ImageLoader;
import com.weltazo.point.util.TextCodec;
import com.weltazo.point.widget.RoundImageView;

import java.util.List;

public class PhotoFragmentAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    List<Card> photos;
    Context context;
    /**
     * Both constants are in dp: labelStep spaces tag tops, and computeTopMargin also uses
     * labelHeight to size the stack.
     */
    public static final int labelStep=60;
    public static final int labelHeight=35;
    /**
     * Read when each page is built, so a change applies only to pages instantiated afterwards.
     */
    private boolean showTags = true;
    private ImageLoader imageHelper;
    com.nostra13.universalimageloader.core.ImageLoader imageLoader;


    public PhotoFragmentAdapter(List<Card> photos, Context context) {
        this.photos = photos;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // This helper loads both the big picture and the avatar on every page.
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
        // A null list gives zero pages.
        if (photos == null) {
            return 0;
        }
        return photos.size();
    }
    @Override
    @SuppressLint("ClickableViewAccessibility")
	public Object instantiateItem(ViewGroup container, int position) {
        // Uses the main_item layout, which adds share, like, avatar and comment views to the image
        // and tag panel.
        View view = inflater.inflate(R.layout.main_item, container, false);
        RelativeLayout tagViewPanel = (RelativeLayout) view
                .findViewById(R.id.root_View);
        RoundImageView imageView = (RoundImageView) view.findViewById(R.id.image);
        TextView shareTextView = (TextView) view.findViewById(R.id.share_textView);
        TextView zanTextView = (TextView) view.findViewById(R.id.zan_textView);
        RoundImageView leftheadImageView = (RoundImageView) view.findViewById(R.id.leftheadImageView);
        TextView leftTextView = (TextView) view.findViewById(R.id.leftTextView);
        
        // The image comes from getBigPicUrl, the avatar from getUserPicUrl, the name from
        // getFirstComments, the share text from getShareAmount and the like text from getAdmireCount.
        Card card = photos.get(position);
        imageHelper.showImage(photos.get(position).getBigPicUrl(), imageView);
        if (showTags) {                      
            addTags(TextCodec.decode(photos.get(position).getTitle()), tagViewPanel);
        }
        shareTextView.setText(card.getShareAmount());
        zanTextView.setText(card.getAdmireCount());
        // The avatar goes through the same helper as the big picture.
        imageHelper.showImage(card.getUserPicUrl(), leftheadImageView);
        leftTextView.setText(card.getFirstComments());
        // Both listeners get this adapter and the page position.
        imageView.setOnClickListener(new PhotoFragmentItemClickListener(this,position));
        imageView.setOnTouchListener(new PhotoFragmentTouchListener(this,position));
        container.addView(view, 0);
        return view;
    }

    
    

    private void addTags(String photoTitle, RelativeLayout tagViewpanel) {
        // A null or empty title adds no tags.
        if (photoTitle == null||photoTitle.equals("")) {

        } else {
            // trim runs before the split, so CRLF at either end does not make an empty tag; a
            // title using bare "\n" stays one tag.
            String[] titleArr = photoTitle.trim().split("\r\n");
            int tagTopMargin = computeTopMargin(titleArr.length, labelStep, tagViewpanel);
            Log.d("photoadapter", "orginalmartgintop is " + tagTopMargin);
            for (int i = 0; i < titleArr.length; i++) {
                TagView tag = new TagViewLeft(context, null);
                TagInfo tagInfo = createTagInfo(titleArr[i]);
                tag.setTagInfo(tagInfo);
                RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Tag i sits i*60dp below the first, with even indices indented 25dp and odd ones
                // 60dp. At density 3 with a 90px top margin, tag 1 sits at 180 + 90 = 270px, 180px
                // from the left.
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
     * Half of the space left after the stack becomes the top margin. At density 3 on a 2400px
     * screen with 2 tags, the space is 2400-630 = 1770, the stack is 210+180 = 390, and the margin
     * is 690px. If the stack does not fit, 10dp is used instead.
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
     * Only the title varies between tags; id, alignment, the 50,50 position and point type are
     * fixed.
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
     * Adds 0.5 before truncating, so 60dp at density 2.625 gives 157.5 + 0.5 = 158px.
     */
    public int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }




    public boolean isShowTags() {
        return showTags;
    }
    /**
     * Affects only pages instantiated after the change, such as those rebuilt by
     * notifyDataSetChanged under POSITION_NONE.
     */
    public void setShowTags(boolean showTags) {
        this.showTags = showTags;
    }

}
