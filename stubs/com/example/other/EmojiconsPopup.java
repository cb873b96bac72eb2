/*
 * Stand-in for the emoji library's EmojiconsPopup, which no registry serves.
 */
package com.example.other;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.satishemojilib.Emojicon;

import java.io.IOException;

/**
 * The emoji and font panel, shown in the soft keyboard's place: a backspace key, a grid of emojis
 * and the fonts of assets/fonts/. The platform does not say when the soft keyboard opens, so the
 * panel watches rootView: with adjustResize the content gets shorter by the keyboard's height.
 */
public class EmojiconsPopup extends PopupWindow {

    public interface OnSoftKeyboardOpenCloseListener {
        void onKeyboardOpen(int keyBoardHeight);

        void onKeyboardClose();
    }

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }

    private static final String[] EMOJIS = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE0E", "\uD83D\uDE22",
            "\uD83C\uDF82", "\uD83C\uDF89", "\uD83C\uDF81", "\u2764", "\uD83D\uDC4D", "\uD83C\uDF39"};

    private final View rootView;
    private final int minKeyboardHeight;
    private int fullHeight, keyBoardHeight;
    private boolean isOpened, pendingOpen;
    private OnSoftKeyboardOpenCloseListener onSoftKeyboardOpenCloseListener;
    private EmojiconGridView.OnEmojiconClickedListener onEmojiconClickedListener;
    private EmojiconGridView.OnFontClickedListener onFontClickedListener;
    private OnEmojiconBackspaceClickedListener onEmojiconBackspaceClickedListener;

    public EmojiconsPopup(View rootView, Context context) {
        super(context);
        this.rootView = rootView;
        minKeyboardHeight = (int) (100 * context.getResources().getDisplayMetrics().density);
        setBackgroundDrawable(new ColorDrawable(Color.LTGRAY));

        TextView backspace = new TextView(context);
        backspace.setText("\u232B");
        backspace.setTextSize(24);
        backspace.setGravity(Gravity.END);
        // A plain click in this stub, which fires once per tap and calls the listener with no null
        // check, unlike the library's backspace key, which repeats while held and skips an unset
        // listener.
        backspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmojiconBackspaceClickedListener.onEmojiconBackspaceClicked(v);
            }
        });

        EmojiconGridView emojis = new EmojiconGridView(context, EMOJIS, 6);
        emojis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onEmojiconClickedListener.onEmojiconClicked(new Emojicon(EMOJIS[position]));
            }
        });

        String[] fontNames;
        try {
            fontNames = context.getAssets().list("fonts");
        } catch (IOException e) {
            fontNames = new String[0];
        }
        final String[] fonts = fontNames;
        EmojiconGridView fontGrid = new EmojiconGridView(context, fonts, 1);
        fontGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onFontClickedListener.onFontClicked(fonts[position]);
            }
        });

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(backspace, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(emojis, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        content.addView(fontGrid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(content);
    }

    /** Starts watching rootView's height to tell when the soft keyboard opens and closes. */
    public void setSizeForSoftKeyboard() {
        fullHeight = rootView.getHeight();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = rootView.getHeight();
                fullHeight = Math.max(fullHeight, height);
                if (fullHeight - height > minKeyboardHeight) {
                    keyBoardHeight = fullHeight - height;
                    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    setHeight(keyBoardHeight);
                    if (!isOpened && onSoftKeyboardOpenCloseListener != null) {
                        onSoftKeyboardOpenCloseListener.onKeyboardOpen(keyBoardHeight);
                    }
                    isOpened = true;
                    if (pendingOpen) {
                        showAtBottom();
                        pendingOpen = false;
                    }
                } else {
                    if (isOpened && onSoftKeyboardOpenCloseListener != null) {
                        onSoftKeyboardOpenCloseListener.onKeyboardClose();
                    }
                    isOpened = false;
                }
            }
        });
    }

    public boolean isKeyBoardOpen() {
        return isOpened;
    }

    public void showAtBottom() {
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /** Shows the panel now if the keyboard is open, else as soon as it opens. */
    public void showAtBottomPending() {
        if (isKeyBoardOpen()) {
            showAtBottom();
        } else {
            pendingOpen = true;
        }
    }

    public void setOnSoftKeyboardOpenCloseListener(OnSoftKeyboardOpenCloseListener listener) {
        onSoftKeyboardOpenCloseListener = listener;
    }

    public void setOnEmojiconClickedListener(EmojiconGridView.OnEmojiconClickedListener listener) {
        onEmojiconClickedListener = listener;
    }

    public void setOnFontClickedListener(EmojiconGridView.OnFontClickedListener listener) {
        onFontClickedListener = listener;
    }

    public void setOnEmojiconBackspaceClickedListener(OnEmojiconBackspaceClickedListener listener) {
        onEmojiconBackspaceClickedListener = listener;
    }
}
