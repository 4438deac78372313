/*
 * A splash activity that shows the start layout and hands control to SplashAnimationListener
 * through a 1700 ms animation on the whole view. The back key finishes it.
 */
package com.weltazo.point.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.weltazo.point.R;

public class AppStart extends BaseActivity
{
  private ImageView logoView;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    View view = View.inflate(this, R.layout.point_start, null);
    setContentView(view);
    // Alpha from 1.0 to 1.0 leaves the view unchanged, so the animation serves only as a 1700 ms
    // timer for its listener.
    AlphaAnimation animation = new AlphaAnimation(1.0F, 1.0F);
    animation.setDuration(1700L);
    view.startAnimation(animation);
    animation.setAnimationListener(new SplashAnimationListener(this));
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Unlike BaseActivity, this finish keeps the default exit transition.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
