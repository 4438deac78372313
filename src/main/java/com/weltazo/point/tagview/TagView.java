/*
 * A RelativeLayout tag marker that shows a title and one of two icons chosen by the point type of
 * its TagInfo, and passes clicks and long clicks with that TagInfo to a TagClickListener.
 * Subclasses inflate a layout and must assign titleText, the icon views and currentIcon before
 * updateContent runs. setTagInfo stores the info and calls updateContent, which picks the icon,
 * sets the title, then clears and restarts the animation. The animation begins with the white
 * animation on currentIcon. WhiteAnimRestarter, given a WhiteAnimListener, continues it with the
 * black-in animation on blackIcon1.
 */
package com.weltazo.point.tagview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltazo.point.R;

public class TagView extends RelativeLayout
  implements View.OnClickListener, View.OnLongClickListener
{
  /**
   * Set by animateCurrentIcon and reset only by clearAnimations; while it is true,
   * animateCurrentIcon does nothing, so only one chain can be started at a time.
   */
  public boolean animating = false;
  public Animation blackInAnim;
  public ImageView blackIcon1;
  public ImageView blackIcon2;
  public Animation blackOutAnim;
  protected ImageView brandIcon;
  public ImageView currentIcon;
  protected ImageView geoIcon;
  Handler handler = null;
  private TagClickListener listener;
  private TagInfo tagInfo;
  protected TextView titleText;
  public Animation whiteAnim;

  public TagView(Context context)
  {
    this(context, null);
  }

  public TagView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.handler = new Handler();
    // Both black animations load the same resource but are separate instances, so in and out can
    // each carry their own listener. Each play call replaces the listener on its instance.
    this.blackInAnim = AnimationUtils.loadAnimation(context, R.anim.black_anim);
    this.blackOutAnim = AnimationUtils.loadAnimation(context, R.anim.black_anim);
    this.whiteAnim = AnimationUtils.loadAnimation(context, R.anim.white_anim);
  }

  /**
   * Dereferences blackIcon1, blackIcon2 and currentIcon, so all three must be assigned before this
   * runs. Resetting animating lets the next animateCurrentIcon start a new chain.
   */
  public final void clearAnimations()
  {
    this.blackIcon1.clearAnimation();
    this.blackIcon2.clearAnimation();
    this.currentIcon.clearAnimation();
    this.animating = false;
  }

  public final void playBlackInAnimation(ImageView imageView)
  {
    this.blackInAnim.setAnimationListener(new BlackInAnimListener(this, imageView));
    // Clearing first stops whatever animation the view is running before the instance is started
    // on it.
    imageView.clearAnimation();
    imageView.startAnimation(this.blackInAnim);
  }

  public final void playBlackOutAnimation(ImageView imageView)
  {
    this.blackOutAnim.setAnimationListener(new BlackOutAnimListener(this, imageView));
    imageView.clearAnimation();
    imageView.startAnimation(this.blackOutAnim);
  }

  public final void playWhiteAnimation(ImageView imageView)
  {
    this.whiteAnim.setAnimationListener(new WhiteAnimListener(this, imageView));
    imageView.clearAnimation();
    imageView.startAnimation(this.whiteAnim);
  }

  protected final void updateContent()
  {
    // With no title view or no info, the content is left as is, but the animation is still cleared
    // and restarted below.
    if ((this.titleText != null) && (this.tagInfo != null))
    {
      // The point type decides which of geoIcon and brandIcon is visible and becomes currentIcon.
      if ((TagInfo.PointType.CustomPoint == this.tagInfo.pointType) || (TagInfo.PointType.OfficalPoint == this.tagInfo.pointType))
      {
        this.currentIcon = this.brandIcon;
        this.geoIcon.setVisibility(View.GONE);
        this.brandIcon.setVisibility(View.VISIBLE);
      }
      else
      {
        this.currentIcon = this.geoIcon;
        this.geoIcon.setVisibility(View.VISIBLE);
        this.brandIcon.setVisibility(View.GONE);
      }
      // Only CR LF pairs are removed, so "A\r\nB" shows as "AB", while a lone "\n" still breaks
      // the line.
      this.titleText.setText(this.tagInfo.title.replace("\r\n", ""));
      this.titleText.setVisibility(View.VISIBLE);
    }
    // Clearing before animating resets the flag, so every content update restarts the animation on
    // the newly chosen currentIcon.
    clearAnimations();
    animateCurrentIcon();
  }

  public void animateCurrentIcon()
  {
    if (!this.animating)
    {
      this.animating = true;
      playWhiteAnimation(this.currentIcon);
    }
  }

  public TagInfo getTagInfo()
  {
    return this.tagInfo;
  }

  @Override
  public void onClick(View view)
  {
    if (this.listener != null)
      this.listener.onTagClick(view, this.tagInfo);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    return super.onInterceptTouchEvent(event);
  }

  @Override
  public boolean onLongClick(View view)
  {
    if (this.listener != null)
      this.listener.onTagLongClick(view, this.tagInfo);
    // Returning false reports the long click as not consumed.
    return false;
  }

  public void setListener(TagClickListener listener)
  {
    this.listener = listener;
  }

  public void setTagInfo(TagInfo tagInfo)
  {
    this.tagInfo = tagInfo;
    updateContent();
  }

  public static abstract interface TagClickListener
  {
    public abstract void onTagClick(View view, TagInfo tagInfo);

    public abstract void onTagLongClick(View view, TagInfo tagInfo);
  }
}
