/*
 * Puts a TextView inside a border frame inside this view. The context must implement
 * TextManagerListener, or the cast in the constructor throws ClassCastException. intializeview
 * must run before ShowBorderView or HideBorderView, because they change the zoom and delete icons
 * and those icons exist only after that call. Attaching to a window reports onAddViewListener. A
 * tap on the text reports onTapListener and then onSingleTapOnTextView. A tap on the delete icon
 * reports onTextDeleteTapListener.
 */
package pswm.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A text item with a border, a delete icon and a zoom icon. It reports to its context, a
 * TextManagerListener: when it is added, when its text is tapped (the text sits in the border
 * frame, two levels inside this view) and when its delete icon is tapped.
 */
public class DragTextView extends FrameLayout {

    private final TextManagerListener listener;
    private final FrameLayout border;
    private final TextView text;
    private ImageView zoom, delete;

    public DragTextView(Context context, String textString) {
        super(context);
        listener = (TextManagerListener) context;
        text = new TextView(context);
        text.setText(textString);
        text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is the inner TextView, not this DragTextView, so the listener gets the view
                // two levels down.
                listener.onTapListener(v);
                listener.onSingleTapOnTextView();
            }
        });
        border = new FrameLayout(context);
        border.addView(text);
        addView(border);
    }

    public void intializeview(int zoomIcon, int deleteIcon, int borderRes, int iconSizePx) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The half-icon margin puts each icon's centre on a border corner: with iconSizePx 40, the
        // border starts 20 px in and the 40 px corner icon spans 0 to 40.
        params.setMargins(iconSizePx / 2, iconSizePx / 2, iconSizePx / 2, iconSizePx / 2);
        border.setLayoutParams(params);
        zoom = addIcon(zoomIcon, iconSizePx, Gravity.BOTTOM | Gravity.RIGHT);
        delete = addIcon(deleteIcon, iconSizePx, Gravity.TOP | Gravity.LEFT);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTextDeleteTapListener();
            }
        });
        // Runs after both icons are added, because it sets their visibility.
        ShowBorderView(borderRes);
    }

    private ImageView addIcon(int resId, int sizePx, int gravity) {
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(resId);
        addView(icon, new LayoutParams(sizePx, sizePx, gravity));
        return icon;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fires on every attach, so a view that is removed and added again is reported again.
        listener.onAddViewListener(this);
    }

    public void SetTextString(String textString) {
        text.setText(textString);
    }

    public void SetTextString(String textString, String hint) {
        text.setText(textString);
        text.setHint(hint);
    }

    public String getTextString() {
        return text.getText().toString();
    }

    public void SetTextColor(int color) {
        text.setTextColor(color);
    }

    public void setTypeface(Typeface typeface) {
        text.setTypeface(typeface);
    }

    public void ShowBorderView(int borderRes) {
        border.setBackgroundResource(borderRes);
        zoom.setVisibility(VISIBLE);
        delete.setVisibility(VISIBLE);
    }

    public void HideBorderView() {
        border.setBackground(null);
        // GONE rather than INVISIBLE, so the hidden icons take no taps.
        zoom.setVisibility(GONE);
        delete.setVisibility(GONE);
    }
}
