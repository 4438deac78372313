/*
 * An end-screen activity that shows the end layout and handles taps on its root with
 * EndClickListener. It posts AppEndFinisher on the circle animation view to run 2500 ms later.
 */
package com.weltazo.point.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.weltazo.point.R;

public class AppEnd extends BaseActivity
{
  private RelativeLayout rootLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.point_end);
    this.rootLayout = ((RelativeLayout)findViewById(R.id.layout_end_root));
    this.rootLayout.setOnClickListener(new EndClickListener(this));
    findViewById(R.id.animView_cicle).postDelayed(new AppEndFinisher(this), 2500L);
  }
}
