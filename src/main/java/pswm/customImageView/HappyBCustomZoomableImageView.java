package pswm.customImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The editor's image layer over the template picture.
 */
public class HappyBCustomZoomableImageView extends ImageView {

    public HappyBCustomZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
