/*
 * Holds the TagView, whose handler schedules the restarter, and the ImageView that the restarter
 * will clear. The start and repeat callbacks do nothing.
 */
package com.weltazo.point.tagview;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * When the black-out step ends the cycle, posts BlackOutAnimRestarter to start the next cycle after
 * a pause of one second.
 */
class BlackOutAnimListener
  implements Animation.AnimationListener
{
  final TagView tagView;
  final ImageView imageView;

  BlackOutAnimListener(TagView tagView, ImageView imageView)
  {
    this.tagView = tagView;
    this.imageView = imageView;
  }

  @Override
  public void onAnimationStart(Animation animation)
  {
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    // The 1000 ms delay is the gap between the end of black-out and the next white step.
    this.tagView.handler.postDelayed(new BlackOutAnimRestarter(this), 1000L);
  }

  @Override
  public void onAnimationRepeat(Animation animation)
  {
  }
}
