package com.weltazo.point.tagview;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * When the black-out step ends the cycle, posts BlackAnimRestarter to start the next cycle after
 * a pause of one second.
 */
class BlackAnimListener
  implements Animation.AnimationListener
{
  final TagView tagView;
  final ImageView imageView;

  BlackAnimListener(TagView paramTagView, ImageView paramImageView)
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
    this.tagView.handler.postDelayed(new BlackAnimRestarter(this), 1000L);
  }

  @Override
  public void onAnimationRepeat(Animation paramAnimation)
  {
  }
}
