/*
 * A Runnable that BlackInAnimListener posts to TagView's handler. It reaches the view and the
 * TagView only through that listener, so it keeps no state of its own.
 */
package com.weltazo.point.tagview;

class BlackInAnimRestarter
  implements Runnable
{
  final BlackInAnimListener listener;

  BlackInAnimRestarter(BlackInAnimListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
    // Ends the black-in step: clears the listener's view, resets blackInAnim and starts black-out,
    // always on blackIcon2.
    this.listener.imageView.clearAnimation();
    this.listener.tagView.blackInAnim.reset();
    this.listener.tagView.playBlackOutAnimation(this.listener.tagView.blackIcon2);
  }
}
