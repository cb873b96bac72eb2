/*
 * Stand-in for the sticker library's text bubble, which no registry serves.
 */
package com.example.mystickerlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;

/**
 * A text on a transparent picture that gives it its size. A tap on it while it is in edit asks to
 * edit its text.
 */
public class BubbleTextView extends ItemView {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(BubbleTextView bubbleTextView);

        void onClick(BubbleTextView bubbleTextView);

        void onTop(BubbleTextView bubbleTextView);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mStr = "";
    private OperationListener operationListener;

    /** color is the text colour until setTextColor; id is the caller's own. */
    public BubbleTextView(Context context, int color, long id) {
        super(context);
        textPaint.setColor(color);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setText(String text) {
        mStr = text;
        invalidate();
    }

    public String getmStr() {
        return mStr;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /** size is in sp. */
    public void setTextSize(int size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setTextTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    /** path is a font file in the app's assets, such as fonts/01_FONTL__.TTF. */
    public void setTextTypeface(String path) {
        setTextTypeface(Typeface.createFromAsset(getContext().getAssets(), path));
    }

    @Override
    void drawContent(Canvas canvas) {
        String[] lines = mStr.split("\n");
        float lineHeight = textPaint.getFontSpacing();
        float y = (bitmap.getHeight() - lineHeight * lines.length) / 2f - textPaint.ascent();
        for (String line : lines) {
            canvas.drawText(line, bitmap.getWidth() / 2f, y, textPaint);
            y += lineHeight;
        }
    }

    @Override
    void onSelect() {
        operationListener.onEdit(this);
        operationListener.onTop(this);
    }

    @Override
    void onDelete() {
        operationListener.onDeleteClick();
    }

    @Override
    void onTap() {
        operationListener.onClick(this);
    }
}
