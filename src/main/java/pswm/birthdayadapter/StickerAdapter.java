/*
 * Backs a list of sticker thumbnails, one per HappyBFrameModel, built like the greeting grid
 * adapter but with its own row layout and the sticker_bg placeholder. getView reuses rows through
 * a ViewHolder stored in the view tag and hands each FramePath to the shared ImageLoader, which
 * loads it asynchronously into the row's icon. No click listener is set here, and notifyData swaps
 * the list contents and refreshes the view.
 */
package pswm.birthdayadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import valtevel.name.onpic2018.R;

import java.util.ArrayList;

import pswm.model.HappyBFrameModel;

public class StickerAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Filled by copying in the constructor, so the caller's list and this one are separate.
     */
    ArrayList<HappyBFrameModel> photoartList = new ArrayList<HappyBFrameModel>();
    int width, height;
    ImageLoader imgLoader;

    public StickerAdapter(Context c, ArrayList<HappyBFrameModel> packList, ImageLoader imageLoader) {
        mInflater = LayoutInflater.from(c);
        photoartList.addAll(packList);

        mContext = c;

        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        int screen_width = displayMetrics.widthPixels;
        // One third of the screen width, for example 1080 px gives 360, and height is set equal.
        width = screen_width / 3;
        height = width;

        this.imgLoader = imageLoader;
    }

    public int getCount() {
        return photoartList.size();
    }

    public Object getItem(int position) {
        return photoartList.get(position);
    }

    /**
     * The position doubles as the id, so ids are not stable across notifyData.
     */
    public long getItemId(int position) {
        return position;
    }


    public View getView(final int position, View convertView, ViewGroup arg2) {
        ViewHolder holder;

        if (convertView == null) {

            // Inflated without a parent, so the root's XML layout params are not applied.
            convertView = mInflater.inflate(R.layout.happyb_sticker_list_raw, null);
            holder = new ViewHolder();
            holder.icon = convertView.findViewById(R.id.ivImageThumb);
            holder.mylin = convertView.findViewById(R.id.mylin);
            convertView.setTag(holder);
        } else {
            // recycle the already inflated view
            holder = (ViewHolder) convertView.getTag();
        }

        holder.icon.setAdjustViewBounds(true);
        holder.icon.setScaleType(ImageView.ScaleType.FIT_XY);

        // Built on each bind: sticker_bg shows during loading and for an empty path, reset clears
        // an image left on a reused row, and images are cached in memory and on disk, decoded at
        // power-of-two reduced size in RGB_565.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true).resetViewBeforeLoading(true)
                .showImageForEmptyUri(R.drawable.sticker_bg)
                .cacheInMemory(true)
                .showImageOnLoading(R.drawable.sticker_bg)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .delayBeforeLoading(100)
                .displayer(new SimpleBitmapDisplayer())
                .build();

        // Returns before the bitmap arrives; the loader fills the icon later.
        imgLoader.displayImage(photoartList.get(position).FramePath, holder.icon, options);
        return convertView;
    }

    class ViewHolder {
        TextView title;
        ImageView icon;
        LinearLayout mylin;
    }

    /**
     * Replaces the contents in place and tells the list to rebind its rows.
     */
    public void notifyData(ArrayList<HappyBFrameModel> updateframeList) {
        photoartList.clear();
        photoartList.addAll(updateframeList);
        notifyDataSetChanged();
    }

}
