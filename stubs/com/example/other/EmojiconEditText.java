/*
 * Stand-in for the emoji library's EmojiconEditText, which no registry serves.
 */
package com.example.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text field of the text popup; emojis are plain text in it.
 */
public class EmojiconEditText extends EditText {

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
