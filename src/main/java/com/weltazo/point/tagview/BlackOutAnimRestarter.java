/*
 * A Runnable that runs one second after black-out ends. It reaches the TagView and the view only
 * through the BlackOutAnimListener that posted it.
 */
package com.weltazo.point.tagview;

class BlackOutAnimRestarter
  implements Runnable
{
  final BlackOutAnimListener listener;

  BlackOutAnimRestarter(BlackOutAnimListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
    // Ends the black-out step and starts white on whatever currentIcon is at that moment.
    this.listener.imageView.clearAnimation();
    this.listener.tagView.blackOutAnim.reset();
    this.listener.tagView.playWhiteAnimation(this.listener.tagView.currentIcon);
  }
}
