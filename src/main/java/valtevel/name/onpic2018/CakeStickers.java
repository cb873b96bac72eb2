/*
 * Shows every image in the assets Stickers folder in a grid and returns the tapped choice to the
 * calling screen as an activity result. onCreate loads two ads, binds views, lists the asset files
 * into frameList and configures the shared image loader, and only then builds the StickerAdapter,
 * which receives both the list and the loader. A tap packs either the list position or a directory
 * path into the result intent, finishes the screen and shows the interstitial if it has finished
 * loading.
 */
package valtevel.name.onpic2018;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import pswm.birthdayadapter.StickerAdapter;
import pswm.model.HappyBFrameModel;

public class CakeStickers extends Activity implements
		AdapterView.OnItemClickListener {
	ImageView Sticker_back;
	TextView Sticker_title;
	GridView Sticker_grid;
	StickerAdapter adapter;
	ImageLoader imgLoader;
	/**
	 * onItemClick indexes this list by grid position, so its order must match what the adapter
	 * displays.
	 */
	ArrayList<HappyBFrameModel> frameList = new ArrayList<HappyBFrameModel>();
	/**
	 * Holds asset-relative paths such as Stickers/a.png; its length marks where the asset entries
	 * end in frameList.
	 */
	String[]stickerAssetData;
	/**
	 * Static, so it outlives this activity; it is set only when a non-asset entry is tapped.
	 */
	public static Bitmap bitmap;
	/**
	 * Requested in onCreate; each exit path shows it only when isLoaded() is true, so an ad that
	 * is still loading is skipped.
	 */
	private InterstitialAd iad;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.happyb_cake_stickers);
		
		iad = new InterstitialAd(this);
		iad.setAdUnitId(getString(R.string.pswminterestial));
		AdRequest adRequest = new AdRequest.Builder().build();
		iad.loadAd(adRequest);
		
		AdView adView = this.findViewById(R.id.adView);
		AdRequest adRequest2 = new AdRequest.Builder().build();
		adView.loadAd(adRequest2);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		findById();//code to find all view id and Set OnclickListener
		
		Sticker_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		//code to load the sticker paths from assets
		getAssetStickerArtName();
		// Must run before the adapter is built, because the adapter receives imgLoader and would
		// otherwise get null.
		initImageLoader();
		adapter = new StickerAdapter(CakeStickers.this, frameList,
				imgLoader);
		Sticker_grid.setAdapter(adapter);
	}
	
	private void initImageLoader() {
		// RGB_565 uses two bytes per pixel instead of four, thumbnails fade in over 400 ms, and
		// both memory and disk caching are on.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory().cacheOnDisc()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(400)).build();

		// WeakMemoryCache lets the garbage collector reclaim cached bitmaps when memory runs
		// short.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).memoryCache(new WeakMemoryCache())
				.defaultDisplayImageOptions(defaultOptions).build();
		// getInstance returns the process-wide singleton, so its caches are shared with other
		// screens that use it.
		imgLoader = ImageLoader.getInstance();
		imgLoader.init(config);
	}
	
	void getAssetStickerArtName() {
        try {
        	// Names come back without the folder prefix, so the loop below adds it.
        	stickerAssetData =getAssets().list("Stickers");
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < stickerAssetData.length; i++) {
        	stickerAssetData[i]="Stickers/"+stickerAssetData[i];
        	
            frameList.add(new HappyBFrameModel("assets://" + stickerAssetData[i], true));
        }
    }
	public void findById() {
		Sticker_back = findViewById(R.id.sticker_back);
		Sticker_title = findViewById(R.id.sticker_title);
		Sticker_grid = findViewById(R.id.Sticker_list);
		Sticker_grid.setOnItemClickListener(this);
		Typeface face = Typeface.createFromAsset(getAssets(),"fonts/GOTHAM-MEDIUM.OTF");
		Sticker_title.setTypeface(face);
		
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		HappyBFrameModel item= frameList.get(position);
        File f =new File(item.FramePath);
        Intent it=new Intent();
        // asset stickers come first in the list, so the position identifies them
        if(position<stickerAssetData.length)
        {
        	it.putExtra("fromAsset", true);
        	it.putExtra("position",position);
        	Log.d("Hey", ""+f.getParentFile().getAbsolutePath());
        }
        else
        {
        	// Keeps the decoded image in the static field and passes the entry's parent directory
        	// back as dirPath.
        	bitmap=BitmapFactory.decodeFile(f.getParentFile().getAbsolutePath());
        	Log.d("Heyyyyyyyyyyyyyyy", ""+f.getParentFile().getAbsolutePath());
        	it.putExtra("dirPath", f.getParentFile().getAbsolutePath());
        }
        // The result has to be set before finish() for the caller to receive fromAsset and
        // position, or dirPath.
        setResult(RESULT_OK, it);
        finish();
		if (iad.isLoaded()) {
			iad.show();
		}
	}
	@Override
    public void onBackPressed() {
        // The screen is closed first; the interstitial, if loaded, is shown afterwards.
        finish();
        super.onBackPressed();
        if (iad.isLoaded()) {
			iad.show();
		}
    }
	
}
