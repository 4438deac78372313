/*
 * A TagView variant that inflates the right-hand tag layout and binds the same views as the left
 * variant. It makes the title background partly transparent, then starts the icon animation
 * through updateContent.
 */
package com.weltazo.point.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltazo.point.R;

public class TagViewRight extends TagView
{
    public TagViewRight(Context context)
    {
        this(context, null);
    }

    public TagViewRight(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(
                R.layout.tag_view_right, this);
        this.titleText = (TextView) findViewById(R.id.text);
        // Alpha 178 of 255 leaves the background about 70% opaque. The layout's text view must
        // have a background, or getBackground returns null and this call fails.
        this.titleText.getBackground().setAlpha(178);
        this.titleText.setVisibility(View.VISIBLE);
        this.blackIcon1 = (ImageView) findViewById(R.id.blackIcon1);
        this.blackIcon2 = (ImageView) findViewById(R.id.blackIcon2);
        this.currentIcon = this.brandIcon = (ImageView) findViewById(R.id.brandIcon);
        this.geoIcon = (ImageView) findViewById(R.id.geoIcon);
        updateContent();
    }
}
