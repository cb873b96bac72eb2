/*
 * Displays a finished greeting image whose path arrives in the ImagePath extra and lets the user
 * share it, delete it or go back. The path is parsed into the static mImageUri of
 * HappyBGreetingPhotoActivity. The share and delete handlers read that field again later, so it
 * must be set before either button is used. Going back and a successful delete finish this screen
 * and reopen HappyBirthdayCake with CLEAR_TOP; the back paths also show the interstitial when it
 * has loaded.
 */
package valtevel.name.onpic2018;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class HappyBFinalGreetingPhoto extends Activity
{
	// Gallery Image Storage Path
	String ImagePath;
	/**
	 * Mutable copy of the decoded image, shown in iv_image.
	 */
	Bitmap bmp = null;

	// Button Object

	ImageView btnShare, btnDelete, btnBack;
	TextView final_title;
	Uri selectedImageUri;
	ImageView iv_image;
	private InterstitialAd iad;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_happybfinal_greeting_photo);
		
		iad = new InterstitialAd(this);
		iad.setAdUnitId(getString(R.string.pswminterestial));
		AdRequest adRequest = new AdRequest.Builder().build();
		iad.loadAd(adRequest);
		
		AdView adView = this.findViewById(R.id.adView);
		AdRequest adRequest2 = new AdRequest.Builder().build();
		adView.loadAd(adRequest2);
		
		findById();
		// The static mImageUri is set again from the intent, as it is gone when the system
		// recreates this screen after its process was killed.
		HappyBGreetingPhotoActivity.mImageUri = Uri.parse(getIntent().getStringExtra("ImagePath"));
		ImagePath = HappyBGreetingPhotoActivity.mImageUri.getPath();

		bmp = BitmapFactory.decodeFile(ImagePath);
		// copy with true produces a mutable ARGB_8888 bitmap, since a decoded bitmap may be
		// immutable.
		bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
		
		iv_image.setImageBitmap(bmp);
	}

	protected void onPause()
	{
		super.onPause();

	}

	@Override
	public void onBackPressed()
	{
		
		// System back does the same as the back button: it closes, reopens HappyBirthdayCake, and
		// then shows the ad if it has loaded.
		finish();
		Intent newIntent = new Intent(HappyBFinalGreetingPhoto.this, HappyBirthdayCake.class);
		// CLEAR_TOP removes any activities above an existing HappyBirthdayCake in the task instead
		// of stacking a new copy on top.
		newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(newIntent);
		if (iad.isLoaded()) {
			iad.show();
		}
	}
	
	void findById()
	{
		final_title = findViewById(R.id.final_title);
		Typeface face = Typeface.createFromAsset(getAssets(),
				"fonts/GOTHAM-MEDIUM.OTF");

		final_title.setTypeface(face);
		iv_image = findViewById(R.id.iv_Final_image);

		btnShare = findViewById(R.id.btn_Final_Share);
		btnShare.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				String appnameString = getResources().getString(R.string.app_name);

				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, appnameString);

				// Builds a file URI from the stored path and offers it through a chooser as an
				// image/jpg stream, with the app name as the subject.
				Uri screenshotUri = Uri.fromFile(new File(
						HappyBGreetingPhotoActivity.mImageUri.getPath()));
				sharingIntent.setType("image/jpg");
				sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
				startActivity(Intent.createChooser(sharingIntent, "Share Image"));
				if (iad.isLoaded()) {
					iad.show();
				}
			}
		});

		btnDelete = findViewById(R.id.btn_Final_Delete);
		btnDelete.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{

				// code for delete file

				String filePath = HappyBGreetingPhotoActivity.mImageUri.getPath();

				File fdelete = new File(filePath);

				// If the file is missing, nothing is deleted and only the final finish() below
				// runs.
				if (fdelete.exists())
				{
					if (fdelete.delete())
					{
						Log.e("-->", "file Deleted :" + filePath);
						Toast.makeText(getApplicationContext(),
								"Delete Successfully..", Toast.LENGTH_LONG)
								.show();
						// A successful delete closes this screen and reopens HappyBirthdayCake
						// with the same flags as the back paths, without showing an ad.
						finish();
						Intent newIntent = new Intent(HappyBFinalGreetingPhoto.this, HappyBirthdayCake.class);
						newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(newIntent);
					}
					else
					{
						Log.e("-->", "file not Deleted :" + filePath);

					}
				}
				// Runs on every delete click, so the screen closes whether or not the file was
				// removed.
				finish();
			}
		});

		btnBack = findViewById(R.id.btn_Final_Back);
		btnBack.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				finish();
				Intent newIntent = new Intent(HappyBFinalGreetingPhoto.this, HappyBirthdayCake.class);
				newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(newIntent);
				if (iad.isLoaded()) {
					iad.show();
				}
			}
		});

	}
	
	@Override
	protected void onDestroy()
	{
	    // Drops the keep-screen-on flag set in onCreate before the window goes away.
	    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	    super.onDestroy();
	}
}
