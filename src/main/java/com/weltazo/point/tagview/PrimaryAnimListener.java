package com.weltazo.point.tagview;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * When its step of the icon cycle ends, posts PrimaryAnimRestarter to start the next step.
 */
class PrimaryAnimListener
  implements Animation.AnimationListener
{
  final TagView tagView;
  final ImageView imageView;

  PrimaryAnimListener(TagView paramTagView, ImageView paramImageView)
  {
    this.tagView = paramTagView;
    this.imageView = paramImageView;
  }

  @Override
  public void onAnimationStart(Animation paramAnimation)
  {
  }

  @Override
  public void onAnimationEnd(Animation paramAnimation)
  {
    this.tagView.handler.post(new PrimaryAnimRestarter(this));
  }

  @Override
  public void onAnimationRepeat(Animation paramAnimation)
  {
  }
}
