/*
 * Averages the x and y of every pointer in each event into a focus point, and remembers it for the
 * next call. On an ACTION_MOVE that follows an earlier event, it stores the focus's shift since
 * that event and calls the listener, which reads the shift through getFocusDelta. Any other action
 * zeroes the delta and only records the new focus.
 */
package pswm.bitmapUtils;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Follows the focus (the mean of all pointers) of the touches it is handed and tells its listener
 * how far it moved.
 */
public class MoveGesture {

    public static class SimpleOnMoveGestureListener {
        public boolean onMove(MoveGesture detector) {
            return false;
        }
    }

    private final SimpleOnMoveGestureListener mListener;
    private final PointF mFocusDelta = new PointF();
    /**
     * Null until the first event, so an ACTION_MOVE that arrives first reports nothing and only
     * sets the start point.
     */
    private PointF mLastFocus;

    public MoveGesture(Context context, SimpleOnMoveGestureListener listener) {
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        float x = 0, y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        // Two pointers at (0,0) and (10,20) give a focus of (5,10).
        PointF focus = new PointF(x / count, y / count);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mLastFocus != null) {
            mFocusDelta.set(focus.x - mLastFocus.x, focus.y - mLastFocus.y);
            mListener.onMove(this);
        } else {
            mFocusDelta.set(0, 0);
        }
        mLastFocus = focus;
        return true;
    }

    public PointF getFocusDelta() {
        return mFocusDelta;
    }
}
