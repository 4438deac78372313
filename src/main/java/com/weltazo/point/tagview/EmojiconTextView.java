package com.weltazo.point.tagview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiconTextView
  extends TextView
{
  private int emojiconSize;

  public EmojiconTextView(Context paramContext)
  {
    super(paramContext);
    initialize(null);
  }

  public EmojiconTextView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initialize(paramAttributeSet);
  }

  public EmojiconTextView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    initialize(paramAttributeSet);
  }

  private void initialize(AttributeSet paramAttributeSet)
  {
    // Only a view built from code takes the current text size as emojiconSize; an inflated view
    // keeps 0 until setEmojiconSize is called.
    if (paramAttributeSet == null)
      this.emojiconSize = ((int)getTextSize());
    // Sends the constructor's text back through the overridden setText so it is wrapped too.
    setText(getText());
  }

  public void setEmojiconSize(int paramInt)
  {
    this.emojiconSize = paramInt;
  }

  @Override
  public void setText(CharSequence paramCharSequence, TextView.BufferType paramBufferType)
  {
    // Every text is copied into a mutable SpannableStringBuilder before it reaches TextView; null
    // clears the view, as in TextView.
    super.setText(new SpannableStringBuilder(paramCharSequence == null ? "" : paramCharSequence), paramBufferType);
  }
}
