/*
 * Part of TagView's icon animation cycle. It keeps the TagView, whose handler, animations and
 * icons the restarter uses, and the ImageView being animated, which the restarter clears.
 */
package com.weltazo.point.tagview;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * When its step of the icon cycle ends, posts BlackInAnimRestarter to start the next step.
 */
class BlackInAnimListener
  implements Animation.AnimationListener
{
  final TagView tagView;
  final ImageView imageView;

  BlackInAnimListener(TagView tagView, ImageView imageView)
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
    // Posting rather than acting here lets the restarter clear and reset the animation after this
    // callback has returned.
    this.tagView.handler.post(new BlackInAnimRestarter(this));
  }

  @Override
  public void onAnimationRepeat(Animation animation)
  {
  }
}
