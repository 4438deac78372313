/*
 * Keeps an EditText at no more than maxLength characters by cutting off the excess inside
 * onTextChanged. It reads the widget's own text, not the s argument, and puts the cursor back
 * where it was, moved to the end if that spot no longer exists.
 */
package com.weltazo.point.util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class MaxLengthWatcher implements TextWatcher {

	private int maxLength = 0;
	private EditText editText = null;

	public MaxLengthWatcher(int maxLen, EditText editText) {
		super();
		this.maxLength = maxLen;
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int before,
			int count) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Editable editable = editText.getText();
		int len = editable.length();

		// setText below fires this watcher again, but the new text's length equals maxLength, so
		// this check stops any further truncation.
		if (len > maxLength) {
			int selEndIndex = Selection.getSelectionEnd(editable);
			String str = editable.toString();
			//截取新字符串
			String newStr = str.substring(0, maxLength);
			editText.setText(newStr);
			editable = editText.getText();
			//新字符串的长度
			int newLen = editable.length();
			//旧光标位置超过字符串长度
			if (selEndIndex > newLen) {
				selEndIndex = editable.length();
			}
			//设置新光标所在的位置
			Selection.setSelection(editable, selEndIndex);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
