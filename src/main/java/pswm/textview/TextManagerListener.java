/*
 * Callbacks that a DragTextView sends to the Context it was built with, which must implement this
 * interface. DragTextView calls onAddViewListener, onTapListener, onSingleTapOnTextView and
 * onTextDeleteTapListener.
 */
package pswm.textview;

import android.view.View;
import android.widget.FrameLayout;

/**
 * What a DragTextView tells its context about.
 */
public interface TextManagerListener {

    void onAddViewListener(DragTextView view);

    void onTapListener(View view);

    void onSingleTapOnTextView();

    void onDoubleTapOnTextView();

    void onTextDeleteTapListener();

    boolean onSizeLessExceed(boolean islessthan);

    void onLayoutParamsTvModified(FrameLayout.LayoutParams params);
}
