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

/**
 * Base for the left and right tag views. Subclasses must assign titleText, blackIcon1, blackIcon2,
 * brandIcon, geoIcon and currentIcon before updateContent runs, since clearAnimations uses the
 * icons without null checks.
 */
public class TagView extends RelativeLayout
  implements View.OnClickListener, View.OnLongClickListener
{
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

  public TagView(Context paramContext)
  {
    this(paramContext, null);
  }

  public TagView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.handler = new Handler();
    // Both black animations load the same resource but are separate instances, so each keeps its
    // own listener.
    this.blackInAnim = AnimationUtils.loadAnimation(paramContext, R.anim.black_anim);
    this.blackOutAnim = AnimationUtils.loadAnimation(paramContext, R.anim.black_anim);
    this.whiteAnim = AnimationUtils.loadAnimation(paramContext, R.anim.white_anim);
  }

  public final void clearAnimations()
  {
    this.blackIcon1.clearAnimation();
    this.blackIcon2.clearAnimation();
    this.currentIcon.clearAnimation();
    this.animating = false;
  }

  /**
   * A cycle runs white on currentIcon, black-in on blackIcon1, black-out on blackIcon2, then white
   * again, chained by the restarter runnables.
   */
  public final void playBlackInAnimation(ImageView paramImageView)
  {
    // The listener is replaced on every call because the same animation instance is reused.
    this.blackInAnim.setAnimationListener(new PrimaryAnimListener(this, paramImageView));
    paramImageView.clearAnimation();
    paramImageView.startAnimation(this.blackInAnim);
  }

  public final void playBlackOutAnimation(ImageView paramImageView)
  {
    this.blackOutAnim.setAnimationListener(new BlackAnimListener(this, paramImageView));
    paramImageView.clearAnimation();
    paramImageView.startAnimation(this.blackOutAnim);
  }

  public final void playWhiteAnimation(ImageView paramImageView)
  {
    this.whiteAnim.setAnimationListener(new WhiteAnimListener(this, paramImageView));
    paramImageView.clearAnimation();
    paramImageView.startAnimation(this.whiteAnim);
  }

  protected final void updateContent()
  {
    if ((this.titleText != null) && (this.tagInfo != null))
    {
      // The point type decides which of geoIcon and brandIcon is visible and becomes currentIcon;
      // 8 is View.GONE, 0 is View.VISIBLE.
      if ((TagInfo.PointType.CustomPoint == this.tagInfo.pointType) || (TagInfo.PointType.OfficalPoint == this.tagInfo.pointType))
      {
        this.currentIcon = this.brandIcon;
        this.geoIcon.setVisibility(8);
        this.brandIcon.setVisibility(0);
      }
      else
      {
        this.currentIcon = this.geoIcon;
        this.geoIcon.setVisibility(0);
        this.brandIcon.setVisibility(8);
      }
      // title must not be null; only "\r\n" pairs are removed, and a lone "\r" or "\n" stays.
      this.titleText.setText(this.tagInfo.title.replace("\r\n", ""));
      this.titleText.setVisibility(0);
    }
    // Runs even without a title view or tag info, so every call stops the cycle and restarts it
    // from the white step.
    clearAnimations();
    animateCurrentIcon();
  }

  public void animateCurrentIcon()
  {
    // Keeps a second call from starting a parallel cycle; only clearAnimations resets the flag.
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
  public void onClick(View paramView)
  {
    if (this.listener != null)
      this.listener.onTagClick(paramView, this.tagInfo);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent)
  {
    return super.onInterceptTouchEvent(paramMotionEvent);
  }

  @Override
  public boolean onLongClick(View paramView)
  {
    if (this.listener != null)
      this.listener.onTagLongClick(paramView, this.tagInfo);
    // Returning false leaves the long press unconsumed.
    return false;
  }

  public void setListener(TagClickListener paramTagClickListener)
  {
    this.listener = paramTagClickListener;
  }

  /**
   * A null tagInfo leaves the title and icons as they were but still restarts the animation.
   */
  public void setTagInfo(TagInfo paramTagInfo)
  {
    this.tagInfo = paramTagInfo;
    updateContent();
  }

  public static abstract interface TagClickListener
  {
    public abstract void onTagClick(View paramView, TagInfo paramTagInfo);

    public abstract void onTagLongClick(View paramView, TagInfo paramTagInfo);
  }
}
