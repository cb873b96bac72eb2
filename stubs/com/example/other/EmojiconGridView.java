/*
 * Stand-in for the emoji library's EmojiconGridView, which no registry serves.
 */
package com.example.other;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.example.satishemojilib.Emojicon;

/**
 * A grid of the panel's items, one text each: the emojis or the font file names.
 */
public class EmojiconGridView extends GridView {

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    /** font is a file name in the app's assets/fonts/. */
    public interface OnFontClickedListener {
        void onFontClicked(String font);
    }

    public EmojiconGridView(Context context, String[] items, int columns) {
        super(context);
        setNumColumns(columns);
        setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
    }
}
