/*
 * Stand-in for the sticker library's views, which no registry serves: the part that StickerViews
 * and BubbleTextView share.
 */
package com.example.mystickerlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Draws a picture at a place it keeps (first the middle of the view), scaled and turned. While in
 * edit it draws a frame with a delete handle (top left) and a handle that scales and turns it
 * (bottom right). A touch on the item selects it and a drag moves it; a touch outside the item is
 * left to the views below.
 */
abstract class ItemView extends View {

    private static final int NONE = 0, DRAG = 1, SCALE = 2;

    Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private final int touchSlop;
    private float centerX = -1, centerY, scale = 1, angle;
    private boolean inEdit, wasInEdit, moved;
    private int mode = NONE;
    private float lastX, lastY, downX, downY, startScale, startAngle, startDistance, startDegrees;

    ItemView(Context context) {
        super(context);
        handleRadius = 14 * context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        deletePaint.setColor(Color.RED);
        scalePaint.setColor(Color.BLUE);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** The item was touched. */
    abstract void onSelect();

    /** The delete handle was touched. */
    abstract void onDelete();

    /** The item was tapped while it was in edit. */
    void onTap() {
    }

    /** Draws over the picture, in the picture's own coordinates. */
    void drawContent(Canvas canvas) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (centerX < 0) {
            centerX = w / 2f;
            centerY = h / 2f;
        }
    }

    private Matrix itemMatrix() {
        matrix.reset();
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postScale(scale, scale);
        matrix.postRotate(angle);
        matrix.postTranslate(centerX, centerY);
        return matrix;
    }

    private float[] corners() {
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        itemMatrix().mapPoints(points);
        return points;
    }

    private boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        itemMatrix().invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    private boolean onHandle(float x, float y, float handleX, float handleY) {
        return inEdit && Math.hypot(x - handleX, y - handleY) <= handleRadius * 1.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.save();
        canvas.concat(itemMatrix());
        canvas.drawBitmap(bitmap, 0, 0, null);
        drawContent(canvas);
        canvas.restore();
        if (inEdit) {
            float[] p = corners();
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], framePaint);
            }
            canvas.drawCircle(p[0], p[1], handleRadius, deletePaint);
            canvas.drawCircle(p[4], p[5], handleRadius, scalePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] p = corners();
                if (onHandle(x, y, p[0], p[1])) {
                    mode = NONE;
                    onDelete();
                } else if (onHandle(x, y, p[4], p[5])) {
                    mode = SCALE;
                    startScale = scale;
                    startAngle = angle;
                    startDistance = (float) Math.hypot(x - centerX, y - centerY);
                    startDegrees = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
                } else if (contains(x, y)) {
                    mode = DRAG;
                    wasInEdit = inEdit;
                    moved = false;
                    downX = lastX = x;
                    downY = lastY = y;
                    onSelect();
                } else {
                    return false;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG && (moved || Math.hypot(x - downX, y - downY) > touchSlop)) {
                    moved = true;
                    centerX += x - lastX;
                    centerY += y - lastY;
                    lastX = x;
                    lastY = y;
                    invalidate();
                } else if (mode == SCALE) {
                    scale = startScale * (float) Math.hypot(x - centerX, y - centerY) / startDistance;
                    angle = startAngle + (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX)) - startDegrees;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mode == DRAG && !moved && wasInEdit) {
                    onTap();
                }
                mode = NONE;
                return true;
            default:
                return true;
        }
    }
}
