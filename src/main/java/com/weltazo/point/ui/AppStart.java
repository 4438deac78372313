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
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    View localView = View.inflate(this, R.layout.point_start, null);
    setContentView(localView);
    // Alpha stays at 1.0, so nothing visibly changes; the animation only serves as a 1700 ms timer
    // for SplashAnimationListener.
    AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 1.0F);
    localAlphaAnimation.setDuration(1700L);
    localView.startAnimation(localAlphaAnimation);
    localAlphaAnimation.setAnimationListener(new SplashAnimationListener(this));
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // 4 is KEYCODE_BACK; unlike BaseActivity, this finish keeps the default exit transition.
    if (paramInt == 4)
    {
      finish();
      return true;
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
}
