/*
 * A TextView that is its own touch listener: every touch event goes to a GestureDetector and is
 * consumed. Only the single-Context constructor also creates a MoveGesture detector and centres
 * the focus point on the display; the attribute constructors leave the detector null and the focus
 * at zero. Fonts can be loaded from an asset path or from a file named myfont.ttf in a given
 * directory. drag moves any view under the finger. The popup and EditText fields are static, so
 * all instances share them.
 */
package pswm.customImageView;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import valtevel.name.onpic2018.R;

import java.io.File;

import pswm.bitmapUtils.MoveGesture;

public class HappyBCustomTextView extends TextView implements View.OnTouchListener {
    Context mContext;
    /**
     * Offset from the finger's raw position to the dragged view's position, recorded on
     * ACTION_DOWN.
     */
    float dX, dY;
    boolean isMoving;
    private GestureDetector gestureDetector;
    private float mFocusX = 0.f;
    private float mFocusY = 0.f;
    private MoveGesture mMoveDetector;
    /**
     * Static, so a popup created by one instance replaces the one any other instance stored.
     */
    public static PopupWindow popupFont, popupEditText;
    InputMethodManager imm;
    public static EditText edText;
    ImageView btnDone, btnKey;

    public HappyBCustomTextView(Context context) {
        super(context);
        mContext = context;

        // Move
        mMoveDetector = new MoveGesture(mContext, new MoveListener());

        gestureDetector = new GestureDetector(mContext,new SingleTapConfirm());

        // The context must be an Activity, or this cast throws ClassCastException.
        Display display = ((Activity) mContext).getWindowManager()
                .getDefaultDisplay();
        // Drawing center
        mFocusX = display.getWidth() / 2f;
        mFocusY = display.getHeight() / 2f;
        setOnTouchListener(this);
    }

    public HappyBCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        gestureDetector = new GestureDetector(mContext,new SingleTapConfirm());
        setOnTouchListener(this);
    }

    public HappyBCustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        gestureDetector = new GestureDetector(mContext,new SingleTapConfirm());
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View edtextView, MotionEvent event) {
        // Returning true consumes every event, so the TextView's own touch handling never runs for
        // this view.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public void setTextFont(String filepath, String fontName) {
        // The path is relative to the app's assets folder.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), filepath);
        this.setTypeface(tf, Typeface.NORMAL);
    }

    public void setTextFont(String filepath) {
        // The font file must be named myfont.ttf inside the given directory.
        File fontFile = new File(filepath, "myfont.ttf");
        Typeface tf = Typeface.createFromFile(fontFile);
        this.setTypeface(tf, Typeface.NORMAL);
    }

    private void ShowFontPopup() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View viewAddtext = layoutInflater.inflate(R.layout.happyb_font_popup, null);
        // Fixed 600 px tall and focusable; a non-null background together with setOutsideTouchable
        // lets a tap outside dismiss it.
        popupFont = new PopupWindow(viewAddtext,
                ViewGroup.LayoutParams.MATCH_PARENT, 600, true);
        popupFont.setBackgroundDrawable(new BitmapDrawable());
        popupFont.setContentView(viewAddtext);
        popupFont.setOutsideTouchable(true);
        popupFont.showAtLocation(this, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The view must have FrameLayout.LayoutParams, or the cast throws. For example, view x 100 and
     * finger raw x 250 give dX -150; when the finger moves to 300, the view is placed at 150.
     */
    public void drag(MotionEvent event, View v) {

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)
                v.getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMoving = false;
                dX = v.getX() - event.getRawX();
                dY = v.getY() - event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                isMoving = true;
                // A zero duration makes the view jump straight to the finger instead of animating.
                v.animate()
                        .x(event.getRawX() + dX)
                        .y(event.getRawY() + dY)
                        .setDuration(0)
                        .start();
                break;

            case MotionEvent.ACTION_UP:
                isMoving = false;
                break;

            default:
                break;
        }
    }

    private class MoveListener
            extends MoveGesture.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGesture detector) {
            PointF d = detector.getFocusDelta();
            mFocusX += d.x;
            mFocusY += d.y;

            return true;
        }
    }

    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return true;
        }
    }
}
