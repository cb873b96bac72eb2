/*
 * Lists thumbnail frames from the assets Magazine_thumb folder in a grid and hands the chosen one
 * back to the caller as an activity result. onCreate requests ads, binds views, fills frameList
 * from assets and configures the shared image loader, then creates the HappyBImageAdapter from
 * both. itemClickOnGrid builds the result only for entries marked available, using the list
 * position for asset entries and a parent directory path otherwise. The keep-screen-on flag is
 * added in onCreate and onStart and cleared in onStop and onDestroy, and onDestroy also empties
 * the loader's caches.
 */
package valtevel.name.onpic2018;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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

import pswm.birthdayadapter.HappyBImageAdapter;
import pswm.model.HappyBFrameModel;

public class HappyBGreetingsGridAcivity extends Activity{

	GridView pipgridview;
	boolean dataon;
	ImageView onlinecake;
	 ImageLoader imgLoader;
	HappyBImageAdapter adapter;
	ArrayList<HappyBFrameModel> frameList = new ArrayList<HappyBFrameModel>();
	/**
	 * Asset-relative thumbnail paths; the array length is the index where asset entries end in
	 * frameList.
	 */
	String [] magazineAssetData;
	int pos=0;
	private InterstitialAd iad;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.happyb_img_grid);
		
		iad = new InterstitialAd(this);
		iad.setAdUnitId(getString(R.string.pswminterestial));
		AdRequest adRequest = new AdRequest.Builder().build();
		iad.loadAd(adRequest);
		
		AdView adView = this.findViewById(R.id.adView);
		AdRequest adRequest2 = new AdRequest.Builder().build();
		adView.loadAd(adRequest2);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		findById();
		// Both calls must come before the adapter, which takes frameList and imgLoader when it is
		// constructed.
		getAssetPhotoArtName();
		initImageLoader();
		adapter=new HappyBImageAdapter(HappyBGreetingsGridAcivity.this, frameList, imgLoader);
		pipgridview.setAdapter(adapter);
	}
	void getAssetPhotoArtName() {
        try {
        	magazineAssetData =getAssets().list("Magazine_thumb");
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < magazineAssetData.length; i++) {
        	magazineAssetData[i]="Magazine_thumb/"+magazineAssetData[i];
        	
            frameList.add(new HappyBFrameModel("assets://" + magazineAssetData[i], true));
        }
    }
	private void initImageLoader() {
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory()
				.cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).
				displayer(new FadeInBitmapDisplayer(400)).build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.memoryCache(new WeakMemoryCache())
				.defaultDisplayImageOptions(defaultOptions).build();
		// The instance is the process-wide singleton, and init is given the RGB_565, 400 ms fade
		// and weak memory cache options built above.
		imgLoader = ImageLoader.getInstance();
		imgLoader.init(config);
	}
	
	/**
	 * Scales by the screen density and rounds to the nearest pixel: 10 dp at density 1.5 gives 15,
	 * and 3 dp gives 4.5, which rounds to 5.
	 */
	public int dpToPx(int dp) {
	    float density = getApplicationContext().getResources().getDisplayMetrics().density;
	    return Math.round(dp * density);
	}
	
	void findById() {
		pipgridview=findViewById(R.id.PipGrid);

		TextView txt_frame_title = findViewById(R.id.txt_frame_title);
		
		Typeface face = Typeface.createFromAsset(getAssets(),"fonts/GOTHAM-MEDIUM.OTF");
		txt_frame_title.setTypeface(face);
		
		ImageView btnBack=findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		
		Button closepopup=findViewById(R.id.btnClose);
		closepopup.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Finishes without setting a result, so the caller receives RESULT_CANCELED.
				finish();
				if (iad.isLoaded()) {
					iad.show();
				}
			}
		});
		
	}
	
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	public void onBackPressed() {
		// finish() alone closes the screen; the default back handling in super is not invoked.
		finish();
		System.gc();
		
		if (iad.isLoaded()) {
			iad.show();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	 @Override
		protected void onStop() {
		        // onStart adds the flag again after a stop and restart.
		        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		        super.onStop();
		    }
	
	@Override
	protected void onDestroy() {
		System.gc();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Clearing the singleton's disk and memory caches also empties images cached by other
		// screens that use ImageLoader.getInstance(); the null check covers a destroy before
		// initImageLoader has run.
		if (imgLoader!=null) {
			imgLoader.clearDiscCache();
			imgLoader.clearMemoryCache();
		}
		super.onDestroy();
	}
	
	
	/**
	 * Takes a grid position; entries whose IsAvailable is false are ignored and the screen stays
	 * open. With five asset entries, position 2 yields fromAsset true and position 2.
	 */
	public void itemClickOnGrid(int position) {
		HappyBFrameModel item=frameList.get(position);
		// Built from the entry's URI string and used only for its parent directory in the
		// non-asset case.
		File f=new File(item.FramePath);
		if(item.IsAvailable)
		{
			Intent it=new Intent();
			// asset frames come first in the list, so the position identifies them
			if(position<magazineAssetData.length)
			{
				it.putExtra("fromAsset", true);
				it.putExtra("position",position);
			}
			else
				it.putExtra("dirPath", f.getParentFile().getAbsolutePath());
			// Set before finish() so that the caller receives the result.
			setResult(RESULT_OK, it);
			finish();
			if (iad.isLoaded()) {
				iad.show();
			}
		}
	}
	/**
	 * True only when an active network exists and reports that it is connected; a null NetworkInfo
	 * means there is no network.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return (ni != null && ni.isConnected());
	}
	
}
