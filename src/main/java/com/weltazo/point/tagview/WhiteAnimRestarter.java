/*
 * A Runnable that stops the animation on its WhiteAnimListener's image view, resets that tag's
 * white animation and starts the black-in animation on blackIcon1.
 */
package com.weltazo.point.tagview;

class WhiteAnimRestarter
  implements Runnable
{
  final WhiteAnimListener listener;

  WhiteAnimRestarter(WhiteAnimListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
    this.listener.imageView.clearAnimation();
    this.listener.tagView.whiteAnim.reset();
    this.listener.tagView.playBlackInAnimation(this.listener.tagView.blackIcon1);
  }
}
