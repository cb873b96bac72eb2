/*
 * Feeds a grid of square thumbnails, one per HappyBFrameModel, from the adapter's own copy of the
 * model list. getView reuses cells through a ViewHolder kept in the view tag. It asks the shared
 * ImageLoader to load each FramePath asynchronously, with caching and a placeholder, and shows a
 * download badge when IsAvailable is false. A tap is passed back to the hosting activity by
 * position, and notifyData swaps the list contents and redraws the grid.
 */
package pswm.birthdayadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import valtevel.name.onpic2018.HappyBGreetingsGridAcivity;
import valtevel.name.onpic2018.R;

import java.util.ArrayList;

import pswm.model.HappyBFrameModel;

public class HappyBImageAdapter extends BaseAdapter {

    /**
     * Kept so the click handler can cast it to the hosting activity.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The adapter's own list, which the constructor fills by copying; later changes to the
     * caller's list are not seen until notifyData is called.
     */
    ArrayList<HappyBFrameModel> photoartList = new ArrayList<HappyBFrameModel>();
    /**
     * Cell size in pixels, set once in the constructor from the screen width.
     */
    int width, height;
    ImageLoader imgLoader;

    public HappyBImageAdapter(Context c, ArrayList<HappyBFrameModel> packList, ImageLoader imageLoader) {
        mInflater = LayoutInflater.from(c);
        photoartList.addAll(packList);

        mContext = c;

        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        int screen_width = displayMetrics.widthPixels;
        // Three cells span the screen: a 1080 px wide screen gives 360, and integer division drops
        // any remainder, so 1081 also gives 360; height equals width, so cells are square.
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
     * The id is just the position, so ids change whenever notifyData reorders or resizes the list.
     */
    public long getItemId(int position) {
        return position;
    }


    public View getView(final int position, View convertView, ViewGroup arg2) {
        ViewHolder holder;

        if (convertView == null) {

            // Inflated without a parent, so the root's XML layout params are not applied and are
            // set explicitly to the square cell size on the next line.
            convertView = mInflater.inflate(R.layout.happyb_img_grid_raw, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(width, height));
            holder = new ViewHolder();
            holder.icon = convertView.findViewById(R.id.ivpip_tiny);
            holder.mylin = convertView.findViewById(R.id.mylin);
            holder.iv_download = convertView.findViewById(R.id.iv_download);
            convertView.setTag(holder);
        } else {
            // recycle the already inflated view
            holder = (ViewHolder) convertView.getTag();
        }

        holder.icon.setAdjustViewBounds(true);
        holder.icon.setScaleType(ImageView.ScaleType.FIT_XY);

        // Rebuilt on every bind. resetViewBeforeLoading clears a reused cell so its old thumbnail
        // does not show, and back_img is shown while loading or when the path is empty. RGB_565
        // uses 2 bytes per pixel instead of 4, and power-of-two sampling decodes large images at
        // reduced size.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true).resetViewBeforeLoading(true)
                .showImageForEmptyUri(R.drawable.back_img)
                .cacheInMemory(true)
                .showImageOnLoading(R.drawable.back_img)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .delayBeforeLoading(100)
                .displayer(new SimpleBitmapDisplayer())
                .build();

        imgLoader.displayImage(photoartList.get(position).FramePath, holder.icon, options);

        // Both branches set visibility because a reused cell keeps the badge state of the row it
        // last showed.
        if (photoartList.get(position).IsAvailable) {
            holder.iv_download.setVisibility(View.GONE);
        } else {
            holder.iv_download.setVisibility(View.VISIBLE);
        }

        // A new listener on each bind, so the captured position matches the row now shown. The
        // context must be a HappyBGreetingsGridAcivity, or the cast throws ClassCastException on
        // tap.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ((HappyBGreetingsGridAcivity) mContext).itemClickOnGrid(position);
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView title;
        ImageView icon;
        LinearLayout mylin;
        ImageView iv_download;
    }

    /**
     * Copies the new models into the existing list, then notifyDataSetChanged makes the grid call
     * getCount and getView again.
     */
    public void notifyData(ArrayList<HappyBFrameModel> updateframeList) {
        photoartList.clear();
        photoartList.addAll(updateframeList);
        notifyDataSetChanged();
    }

}
