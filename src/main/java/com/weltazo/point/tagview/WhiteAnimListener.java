package com.weltazo.point.tagview;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * When its step of the icon cycle ends, posts WhiteAnimRestarter to start the next step.
 */
class WhiteAnimListener
  implements Animation.AnimationListener
{
  final TagView tagView;
  final ImageView imageView;

  WhiteAnimListener(TagView paramTagView, ImageView paramImageView)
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
    this.tagView.handler.post(new WhiteAnimRestarter(this));
  }

  @Override
  public void onAnimationRepeat(Animation paramAnimation)
  {
  }
}
