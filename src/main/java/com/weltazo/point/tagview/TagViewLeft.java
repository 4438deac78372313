/*
 * A TagView variant that inflates the left-hand tag layout into itself and binds its title and
 * icon views by id. currentIcon starts as brandIcon. The closing updateContent runs with no
 * TagInfo yet, so it only starts the icon animation.
 */
package com.weltazo.point.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltazo.point.R;

public class TagViewLeft extends TagView
{
    public TagViewLeft(Context context)
    {
        this(context, null);
    }

    public TagViewLeft(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(
                R.layout.tag_view_left, this);
        this.titleText = (TextView) findViewById(R.id.text);
        this.titleText.setVisibility(View.VISIBLE);
        this.blackIcon1 = (ImageView) findViewById(R.id.blackIcon1);
        this.blackIcon2 = (ImageView) findViewById(R.id.blackIcon2);
        this.currentIcon = this.brandIcon = (ImageView) findViewById(R.id.brandIcon);
        this.geoIcon = (ImageView) findViewById(R.id.geoIcon);
        // Every view above must already be bound, since clearAnimations dereferences the icons.
        updateContent();
    }
}
