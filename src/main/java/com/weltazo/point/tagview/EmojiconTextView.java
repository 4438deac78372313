/*
 * A TextView whose setText override copies the given text into a mutable SpannableStringBuilder
 * before TextView stores it. It also keeps an emojicon size, which defaults to the text size only
 * when the view is built without attributes.
 */
package com.weltazo.point.tagview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiconTextView
  extends TextView
{
  private int emojiconSize;

  public EmojiconTextView(Context context)
  {
    super(context);
    initialize(null);
  }

  public EmojiconTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initialize(attrs);
  }

  public EmojiconTextView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initialize(attrs);
  }

  private void initialize(AttributeSet attrs)
  {
    if (attrs == null)
      this.emojiconSize = ((int)getTextSize());
    // Setting the current text again sends any text applied by the superclass constructor through
    // the override, so that text is wrapped too.
    setText(getText());
  }

  public void setEmojiconSize(int size)
  {
    this.emojiconSize = size;
  }

  @Override
  public void setText(CharSequence text, TextView.BufferType type)
  {
    // Every text is copied into a mutable SpannableStringBuilder before it reaches TextView; null
    // clears the view, as in TextView.
    super.setText(new SpannableStringBuilder(text == null ? "" : text), type);
  }
}
