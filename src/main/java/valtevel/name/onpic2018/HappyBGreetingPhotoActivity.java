/*
 * Lets the user compose a greeting picture: it loads a background template with its text layout,
 * shows two draggable, editable text views on it, lets the user add stickers and bubble texts, and
 * saves the composed frame as a JPEG. A template comes either from a bundled asset chosen by index
 * or from a directory holding canvas.jpg and an_layout.json. onCreate binds the views, lists the
 * asset folders, then calls one of the two MagazineMaskingImage loaders depending on whether the
 * launching intent carries a "dirPath". Overlay state is shared: mCurrentView,
 * mCurrentEditTextView and selectview track which overlay is in edit mode, and model, selected and
 * tf1 supply template styling to every text editor. Saving captures flEditor's drawing cache into
 * a file in the app's folder and opens the result activity.
 */
package valtevel.name.onpic2018;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mystickerlibrary.BubbleTextView;
import com.example.mystickerlibrary.StickerViews;
import com.example.other.EmojiconEditText;
import com.example.other.EmojiconGridView;
import com.example.other.EmojiconsPopup;
import com.example.satishemojilib.Emojicon;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import pswm.bitmapUtils.Utils;
import pswm.customImageView.HappyBCustomTextView;
import pswm.customImageView.HappyBCustomZoomableImageView;
import pswm.dimens.HappyBTextDimensions;
import pswm.model.HappyBModelWrap;
import pswm.model.HappyBTextModel;
import pswm.textview.DragTextView;
import pswm.textview.StickerTextView;
import pswm.textview.TextManagerListener;

/**
 * Drag-text callbacks from TextManagerListener arrive here. The class's own onClick does nothing;
 * each button gets its own listener field instead.
 */
public class HappyBGreetingPhotoActivity extends Activity implements
		OnClickListener, TextManagerListener {

	/**
	 * Folder returned by createFolders; saveImage writes every JPEG inside it.
	 */
	private File mGalleryFolder;
	ImageView ivBack, ivShare, ivPIP, ivSticker, ivAddtext;
	ImageView ivSave, btnDone, ivPhotoImages;
	HappyBCustomZoomableImageView iv2;

	HappyBCustomTextView text1, text2;
	boolean isImageEffectable = false;
	FrameLayout flEditor;
	Uri screenshotUri,selectedImageUri;
	Bitmap croppedImage, mask, pipbit, bmp, bottle;
	View rootView;
	public static final int RESULT_FROM_PIP_CAMERA = 5;
	public static final int RESULT_FROM_PIP_GALLERY = 6;
	public static final int RESULT_FROM_BACK_GRID = 7;
	/**
	 * onActivityResult handles only RESULT_FROM_BACK_GRID and RESULT_FROM_STICKER_GRID; any other
	 * request code reaches its default case.
	 */
	public static final int RESULT_FROM_STICKER_GRID = 111;

	public static final int BACK_FROM_ACTIVITY = 98;
	public static Uri mImageUri;
	private static String FOLDER_NAME = "";
	/**
	 * The "dirPath" intent extra with every "/file:" substring removed.
	 */
	static String destPath = "";
	private LinearLayout mContentRootView;
	/**
	 * The sticker currently in edit mode. setCurrentEdit sets it and it is never cleared
	 * afterwards, so once any sticker has been added it stays non-null.
	 */
	private StickerViews mCurrentView;
	/**
	 * The bubble text currently in edit mode, set by setCurrentEdit(BubbleTextView).
	 */
	private BubbleTextView mCurrentEditTextView;
	RelativeLayout ll_container;
	/**
	 * Stickers and bubbles in the order they were added. onTop moves an entry to the end of this
	 * list, and the reordering affects only this list.
	 */
	private ArrayList<View> mViews;
	ArrayList<String> piplist;
	ArrayList<ImageView> ivPipPhotoFrame = new ArrayList<ImageView>();
	PopupWindow popupEditText, pwindo, pAddText, pWindoColor, pwindoFont;
	/**
	 * w and h are the display size in pixels from onCreate. selected is one index shared by the
	 * Magazine assets, the built-in text models and the Stickers assets.
	 */
	int ll_width,ll_height,w, h, color, selected = 0;

	String applicationName, only_text;

	ProgressDialog pd;
	File file;
	FrameLayout.LayoutParams params;
	/**
	 * Drag text view last reported through onAddViewListener or picked in onTapListener. It is the
	 * target of "sticker_text" edits and of delete taps.
	 */
	DragTextView selectview;
	TextView edit_title;
	/**
	 * Font picked in an emoji popup. It stays null until a font is picked, and while null the text
	 * editors fall back to the model's font or leave the font unchanged.
	 */
	public Typeface tf1;
	StickerTextView tv_sticker;
	/**
	 * Text layout of the current template: names, fonts, colors, sizes and positions for one or
	 * two texts. Both loaders replace it, and every text editor reads its colors and sizes.
	 */
	HappyBTextModel model;
	/**
	 * Asset file names listed in onCreate. They stay null if listing throws.
	 */
	private String pipdata[] , stickerdata[];

	EditText edText;

	DisplayMetrics metrics;
	Display display;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.happybcard_activity_editor1);
		// The screen stays on while editing. The flag is cleared in onStop and onDestroy, and set
		// again in onStart.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mViews = new ArrayList<View>();
		
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		h = metrics.heightPixels;
		w = metrics.widthPixels;

		applicationName = "NameOnPicsFree";

		FOLDER_NAME = "" + applicationName;
		// applicationName must be set before this call because createFolders names the folder
		// after it.
		mGalleryFolder = createFolders();
		
		// This has to run before the touch listener below, because ivPhotoImages is assigned here.
		findviewByID();
		
		// Touching the background takes the sticker, the drag text and the bubble out of edit
		// mode. Returning false leaves the touch unconsumed.
		ivPhotoImages.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if (mCurrentView != null) {
					mCurrentView.setInEdit(false);
				}
				if(selectview !=null){
					selectview.HideBorderView();
				}
				if(mCurrentEditTextView!=null){
					mCurrentEditTextView.setInEdit(false);
				}
				return false;
			}
		});
		try {
			pipdata = getApplicationContext().getAssets().list("Magazine");
			stickerdata = getApplicationContext().getAssets().list("Stickers");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		// The presence of this extra chooses the template source. For example "/file:/sdcard/t"
		// becomes "/sdcard/t" and is loaded from that directory; a null or empty value loads the
		// asset at index selected.
		destPath = getIntent().getStringExtra("dirPath");
		if(destPath!=null && !destPath.equals("")){
			destPath = destPath.replace("/file:", "");
			MagazineMaskingImage(destPath);
		}else{
			MagazineMaskingImage();
		}	
	}

	/**
	 * Loads asset template number selected. The image is decoded and the model looked up on a
	 * worker thread. After that, the editor and both image views become a w×w square and the texts
	 * are placed on a 720-unit grid scaled to w.
	 */
	private void MagazineMaskingImage(){
		new AsyncTask<Void, Void, Void>() {
			ProgressDialog pd;
			Bitmap bmp = null;
			
			protected void onPreExecute() {
				pd = new ProgressDialog(HappyBGreetingPhotoActivity.this);
				pd.setMessage("Loading...");
				pd.setCanceledOnTouchOutside(false);
				pd.setCancelable(false);
				pd.show();
				// Copied to the activity field so onDestroy can dismiss it if the activity is
				// destroyed mid-load.
				HappyBGreetingPhotoActivity.this.pd = pd;
			}
			@Override
			protected Void doInBackground(Void... params) {
				try {
					// Image and text model both use index selected, so Magazine asset i is paired
					// with built-in model i. If the open throws IOException, bmp stays null and
					// model keeps its previous value.
					bmp = BitmapFactory.decodeStream(getApplicationContext().getAssets().open("Magazine/" + pipdata[selected]));    
					HappyBTextDimensions textdimensions = new HappyBTextDimensions();
					model = textdimensions.models.get(selected);     
				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}
			@Override
			protected void onPostExecute(Void result) {
				RelativeLayout.LayoutParams layparams = new RelativeLayout.LayoutParams(w, w);  				
			    flEditor.setLayoutParams(layparams);
			    
			    params = new FrameLayout.LayoutParams(w, w);
			    params.leftMargin = 0;
				params.topMargin = 0;
				ivPhotoImages.setLayoutParams(params);
				ivPhotoImages.setImageBitmap(bmp);
				iv2.setLayoutParams(params);
				iv2.setImageBitmap(croppedImage);
				// With no_frame equal to 1 only text1 is shown and text2 is hidden; otherwise both
				// texts are styled and placed.
				if(model.no_frame == 1) {
					text1.setVisibility(View.VISIBLE);
					text2.setVisibility(View.GONE);
					text1.setText(model.name1);   
					text1.setTextFont(model.font1, "first");
					text1.setTextColor(Color.parseColor(model.color1));  
					// The size is scaled to the screen width. For example w=1080 and textsize1=40
					// give 1080*40/720=60. The two-text branch passes textsize values as sp
					// unchanged.
					int size = w * model.textsize1 / 720;
					text1.setTextSize(size); 
					FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					// Template coordinates use a 720-wide grid. For example x1=100 on a
					// 1080-pixel-wide screen gives a margin of 100*1080/720=150 past the image's
					// left edge.
					param.leftMargin = ivPhotoImages.getLeft() + model.x1 * w / 720;
					param.topMargin = ivPhotoImages.getTop() + model.y1 * w / 720;
				   	text1.setLayoutParams(param);
				}else{
					text1.setText(model.name1);   
					text1.setTextFont(model.font1, "first");
					text1.setTextColor(Color.parseColor(model.color1));
					float spTextSize = model.textsize1;       
					text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, spTextSize);            
					FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					param.leftMargin = ivPhotoImages.getLeft() + model.x1 * w / 720;
					param.topMargin = ivPhotoImages.getTop() + model.y1 * w / 720;
					text1.setLayoutParams(param);
					text1.setVisibility(View.VISIBLE);
		
				    text2.setText(model.name2); 
					text2.setTextFont(model.font2, "first");
					text2.setTextColor(Color.parseColor(model.color2));
					text2.setTextSize(TypedValue.COMPLEX_UNIT_SP,model.textsize2);
					FrameLayout.LayoutParams param2 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					param2.leftMargin = ivPhotoImages.getLeft() + model.x2 * w / 720;
					param2.topMargin = ivPhotoImages.getTop() + model.y2 * w / 720;
					text2.setLayoutParams(param2);
					text2.setVisibility(View.VISIBLE);
				}
				pd.dismiss();
			} 
		}.execute();
	}

	/**
	 * Loads a template from a directory: canvas.jpg becomes the background and an_layout.json,
	 * parsed with Gson, supplies model from frame_0. The editor then becomes a 9:16 portrait box
	 * fitted under the top bar, and the texts are placed on a 720×1280 grid.
	 */
	private void MagazineMaskingImage(final String dirPath) {
		new AsyncTask<Void, Void, Void>() {
			ProgressDialog pd;
			Bitmap bmp = null;
			String fontDir;
			@Override
			protected void onPreExecute() {
				pd = new ProgressDialog(HappyBGreetingPhotoActivity.this);
				pd.setMessage("Loading...");
				pd.setCancelable(false);
				pd.show();
				HappyBGreetingPhotoActivity.this.pd = pd;
			}

			@Override
			protected Void doInBackground(Void... params) {
				try {
					String canvasPath = dirPath + "/canvas.jpg";
					// Kept for onPostExecute, where the one-argument setTextFont receives this
					// directory.
					fontDir = dirPath;
					String jsonPath = dirPath + "/an_layout.json";
					bmp = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(canvasPath), w,w, false);
					try {
						// loadJSONFromDir returns null on a read error, and Gson returns null for
						// null input. Reading frame_0 then throws, and the catch below handles it.
						String json = loadJSONFromDir(jsonPath);
						Gson gson = new Gson();
						HappyBModelWrap magazineWrap = gson.fromJson(json,HappyBModelWrap.class);
						model = magazineWrap.frame_0;
						
						// A layout without frame_0 falls back to the first built-in model.
						if(model == null){
							HappyBTextDimensions models = new HappyBTextDimensions();
							model = models.models.get(0);
						}
						
					} catch (Exception e) {
						// After a parse failure the fallback applies only when model is null.
						// Otherwise the previous template's model stays in use.
						if(model == null){
							HappyBTextDimensions models = new HappyBTextDimensions();
							model = models.models.get(0);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// An unreadable canvas.jpg skips the layout too; a null model takes the first
					// built-in template.
					if(model == null){
						HappyBTextDimensions models = new HappyBTextDimensions();
						model = models.models.get(0);
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				
				int topheight = (int) getResources().getDimension(
						R.dimen.TopView_height);

				// The box height is the screen height minus the top bar. For example h=1920 and
				// topheight=160 give height=1760 and width=(int)(1760*9/16)=990.
				int height = h - topheight;
			
				int width = (int)(height * (9f/16f));
				
				RelativeLayout.LayoutParams layparams = new RelativeLayout.LayoutParams(width, height);
				flEditor.setLayoutParams(layparams);
				
				params = new FrameLayout.LayoutParams(width, height);
				params.leftMargin = 0;
				params.topMargin = 0;
				ivPhotoImages.setLayoutParams(params);
				ivPhotoImages.setImageBitmap(bmp);
				iv2.setLayoutParams(params);
				iv2.setImageBitmap(croppedImage);
				if (model.no_frame == 1) {
					text1.setVisibility(View.VISIBLE);
					text2.setVisibility(View.GONE);
					text1.setText(model.name1);
					text1.setTextFont(fontDir);
					text1.setTextColor(Color.parseColor(model.color1));
					text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, model.textsize1);

					FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					// The grid is 720×1280. With the box above, x1=360 gives 360*990/720=495 and
					// y1=640 gives 640*1760/1280=880.
					param.leftMargin = model.x1 * width / 720;
					param.topMargin = model.y1 * height / 1280;
					text1.setLayoutParams(param);
				} else {
					text1.setText(model.name1);
					text1.setTextFont(fontDir);
					text1.setTextColor(Color.parseColor(model.color1));
					text1.setTextSize(TypedValue.COMPLEX_UNIT_SP,model.textsize1);
					FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					param.leftMargin = model.x1 * width / 720;
					param.topMargin = model.y1 * height /1280;
					text1.setLayoutParams(param);
					text1.setVisibility(View.VISIBLE);

					text2.setText(model.name2);
					text2.setTextFont(fontDir);
					text2.setTextColor(Color.parseColor(model.color2));
					text2.setTextSize(TypedValue.COMPLEX_UNIT_SP,model.textsize2);
					FrameLayout.LayoutParams param2 = new FrameLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					param2.leftMargin = model.x2 * width / 720;
					param2.topMargin = model.y2 * height / 1280;
					text2.setLayoutParams(param2);
					text2.setVisibility(View.VISIBLE);
				}
				pd.dismiss();
			}
		}.execute();
	}

	/**
	 * Sizes the buffer from available(), fills it with a single read and decodes it as UTF-8.
	 * Returns null if opening or reading throws IOException.
	 */
	String loadJSONFromDir(String url) {
		String json = null;
		try {
			FileInputStream fis = new FileInputStream(new File(url));
			int size = fis.available();
			byte[] buffer = new byte[size];
			fis.read(buffer);
			fis.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return json;
	}

	/**
	 * Binds the layout's views and wires every toolbar button. It also sets up the text1/text2
	 * touch handling: taps open the editor and other gestures drag the view.
	 */
	private void findviewByID() {

		edit_title = findViewById(R.id.edit_title);

		Typeface face = Typeface.createFromAsset(getAssets(),"fonts/GOTHAM-MEDIUM.OTF");
		edit_title.setTypeface(face);

		mContentRootView = findViewById(R.id.root_view);

		flEditor = findViewById(R.id.flEditor);

		ivPhotoImages = findViewById(R.id.ivPhotoImage);

		iv2 = findViewById(R.id.imageView2);

		ivSave = findViewById(R.id.edit_next);

		ivBack = findViewById(R.id.edit_back);
		ivPIP = findViewById(R.id.gallery);
		ivSticker = findViewById(R.id.cake_sticker);
		ivAddtext = findViewById(R.id.cake_sticker1);

		ivSave.setOnClickListener(onclickSave);

		ivPIP.setOnClickListener(onclickPIP);
		ivSticker.setOnClickListener(onclickSticker);
		ivAddtext.setOnClickListener(onclickAddText);

		text1 = findViewById(R.id.txt_ed1);
		text2 = findViewById(R.id.txt_ed2);
		// Must exist before the text touch listeners below can receive events.
		gestureDetector = new GestureDetector(this, new SingleTapConfirm());
		ivBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		ll_container = findViewById(R.id.ll_container);
		text1.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(final View edtextView, final MotionEvent event) {
				// Set before the detector runs, so SingleTapConfirm knows which text was tapped.
				text2Touched = false;
				// The detector returns true only for the single tap it handles, so down and move
				// events still reach drag. Returning true keeps the rest of the gesture coming to
				// this view.
				if (!gestureDetector.onTouchEvent(event)) {
					drag(event, edtextView);
				}
				return true;
			}
		});
		text2.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(final View edtextView, final MotionEvent event) {
				text2Touched = true;
				if (!gestureDetector.onTouchEvent(event)) {
					drag(event, edtextView);
				}
				return true;
			}
		});
		
	}

	// onclick listener for share option
	OnClickListener onclickShare = new OnClickListener() {

		@Override
		public void onClick(View v) {
			new shareTask().execute();
		}
	};
	
	// onclick listener for back option
		OnClickListener onclickback = new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		};

		// onclick listener for save option

		OnClickListener onclickSave = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// All overlays leave edit mode before saveImage, so the frame that getFrameBitmap
				// captures shows them outside edit mode.
				if (mCurrentView != null) {
					mCurrentView.setInEdit(false);
				}
				if(selectview !=null){
					selectview.HideBorderView();
				}
				if(mCurrentEditTextView!=null){
					mCurrentEditTextView.setInEdit(false);
				}
				if (saveImage()) {
					Intent it = new Intent(getApplicationContext(),HappyBFinalGreetingPhoto.class);
					it.putExtra("ImagePath", "file://" + file.getPath());
					startActivity(it); 
					Toast.makeText(getApplicationContext(),
							"Image Saved in " + applicationName, Toast.LENGTH_SHORT).show();

				} else {
					Toast.makeText(getApplicationContext(),
							"Error in Image Saved ", Toast.LENGTH_SHORT).show();
				}
			}
		};

	
	// onclick listener for gallery option

		OnClickListener onclickGallery = new OnClickListener() {

			@Override
			public void onClick(View v) {
			
			}
		};	
	
	/* PIP Gallery Onclick Listener */
	OnClickListener onclickPIP = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Stores the current second text in the shared Utils.name before the template grid
			// opens. The grid's result returns as RESULT_FROM_BACK_GRID.
			if (text2 != null) {
				Utils.name = text2.getText().toString();
			}
			Intent in = new Intent(getApplicationContext(),
					HappyBGreetingsGridAcivity.class);
			startActivityForResult(in, RESULT_FROM_BACK_GRID);
			overridePendingTransition(R.anim.open_menu, android.R.anim.fade_out);
		}
	};

	// onclick listener for Sticker option
	OnClickListener onclickSticker = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent in = new Intent(getApplicationContext(),CakeStickers.class);
			startActivityForResult(in, RESULT_FROM_STICKER_GRID);
			overridePendingTransition(R.anim.open_menu, android.R.anim.fade_out);
		}
	};
	
	// onclick listener for Addtext option
	boolean isaddFirst = true;
	OnClickListener onclickAddText = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// "only_text" opens the popup with an empty field; submitting non-blank text adds a
			// new bubble.
			ShowActionPopup("only_text");
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case RESULT_FROM_BACK_GRID:
				if (data != null) {
					// An asset pick arrives as an index in "position". Any other pick arrives as a
					// "dirPath" and is loaded from that directory.
					boolean isFromAsset = data.getBooleanExtra("fromAsset",false);
					if (isFromAsset) {
						selected = data.getIntExtra("position", 0);
						MagazineMaskingImage();
					} else {
						String destPath = data.getStringExtra("dirPath").replace("/file:", "");
						MagazineMaskingImage(destPath);
					}
				}
				break;

			case RESULT_FROM_STICKER_GRID:
				if (data != null) {
					// The sticker index overwrites the shared selected. That changes the index a
					// later asset template reload uses. If data is null or not from an asset, the
					// previous selected is used.
					boolean isFromAsset = data.getBooleanExtra("fromAsset",false);
					if (isFromAsset)
						selected = data.getIntExtra("position", 0);
				}
				try {
					// If the asset cannot be opened, bmp keeps whatever it held before, and that
					// bitmap is added.
					bmp = BitmapFactory.decodeStream(getApplicationContext().getAssets().open("Stickers/" + stickerdata[selected]));
				} catch (IOException e) {
					e.printStackTrace();
				}
				addStickerView(bmp);
				break;
			default:
				break;
			}
		}
	}

	OnClickListener onclickMore = new OnClickListener() {
		@Override
		public void onClick(View v) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
		}
	};

	@Override
	public void onClick(View v) {
	}

	/**
	 * Names the file cameff_<current millis>.jpg, captures flEditor, writes it as JPEG at quality
	 * 70, and asks the media scanner to index it. Returns false if any step throws.
	 */
	private boolean saveImage() {
		boolean result = false;

		// file is reassigned only when the folder exists. Otherwise its earlier value is used, and
		// a null file ends in the catch with false.
		if (mGalleryFolder != null) {
			if (mGalleryFolder.exists()) {
				file = new File(mGalleryFolder, "cameff_"
						+ System.currentTimeMillis() + ".jpg");
			}
		}
		try {
			Bitmap selectedImage = getFrameBitmap();
			// Set before writing, so shareTask can read the URI once saveImage returns.
			mImageUri = Uri.parse("file://" + file.getPath());
			isImageEffectable = false;
			FileOutputStream fos = new FileOutputStream(file);
			selectedImage.compress(Bitmap.CompressFormat.JPEG, 70, fos);
			fos.flush();
			fos.close();
			MediaScannerConnection.scanFile(this, new String[] { file
					.getAbsolutePath() }, new String[] { "image/jpeg" }, null);

			result = true;
		} catch (Exception e) {
			result = false;
			e.printStackTrace();

		}
		return result;
	}

	/**
	 * Renders flEditor through its drawing cache, takes a bitmap from the cache, then destroys the
	 * cache.
	 */
	public Bitmap getFrameBitmap() {
		flEditor.postInvalidate();
		flEditor.setDrawingCacheEnabled(true);
		flEditor.buildDrawingCache();
		Bitmap bm = Bitmap
				.createBitmap(flEditor.getDrawingCache());
		flEditor.destroyDrawingCache();
		return bm;
	}

	// Method for get the public directory
	private File createFolders() {
		File baseDir = Environment.getExternalStorageDirectory();

		if (baseDir == null)
			return Environment.getExternalStorageDirectory();

		File appFolder = new File(baseDir, applicationName);

		if (appFolder.exists())
			return appFolder;
		if (appFolder.mkdirs())
			return appFolder;

		return Environment.getExternalStorageDirectory();
	}

	/**
	 * Does not call super. It opens HappyBirthdayCake with a cleared task and finishes this
	 * activity, so back always leads there.
	 */
	@Override
	public void onBackPressed() {
		
		if (popupEditText != null && popupEditText.isShowing()) {
			popupEditText.dismiss();
		}
		Intent newIntent = new Intent(this, HappyBirthdayCake.class);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(newIntent); 

		finish();
	}

	/**
	 * Saves the frame on a worker thread, then offers the saved JPEG through an ACTION_SEND
	 * chooser.
	 */
	private class shareTask extends AsyncTask<Void, Void, Bitmap> {

		protected void onPreExecute() {

		}

		protected Bitmap doInBackground(Void... arg0) {

			saveImage();
			return null;
		}

		protected void onPostExecute(Bitmap result) {
			
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			// mImageUri is the URI set by the saveImage call in doInBackground.
			screenshotUri = Uri.fromFile(new File(mImageUri.getPath()));
			sharingIntent.setType("image/jpg");
			sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
			startActivity(Intent.createChooser(sharingIntent, "Share Image"));
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onStop() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Dismisses a loading dialog still showing from an unfinished template load when the
		// activity is destroyed without finishing.
		if (!isFinishing() && pd != null && pd.isShowing()) {
			pd.dismiss();
		}

		System.gc();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();

	}

	/**
	 * Wraps the bitmap in a StickerViews that fills flEditor, records it in mViews and makes it
	 * the sticker in edit mode. The listener keeps mViews and flEditor in step on delete.
	 */
	private void addStickerView(Bitmap b) {
		final StickerViews stickerView = new StickerViews(this);
		stickerView.setImageBitmap(b);
		stickerView.setOperationListener(new StickerViews.OperationListener() {
			@Override
			public void onDeleteClick() {
				mViews.remove(stickerView);
				flEditor.removeView(stickerView);
			}

			@Override
			public void onEdit(StickerViews stickerView) {
				// mCurrentView is non-null here because adding a sticker always sets it through
				// setCurrentEdit.
				mCurrentView.setInEdit(false);
				mCurrentView = stickerView;
				mCurrentView.setInEdit(true);
			}

			@Override
			public void onTop(StickerViews stickerView) {
				// A sticker already at the end returns early. Any other sticker is moved to the
				// end of mViews only.
				int position = mViews.indexOf(stickerView);
				if (position == mViews.size() - 1) {
					return;
				}
				StickerViews stickerTemp = (StickerViews) mViews .remove(position);
				mViews.add(mViews.size(), stickerTemp);
			}
		});
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		flEditor.addView(stickerView, lp);
		mViews.add(stickerView);
		setCurrentEdit(stickerView);
	}

	/**
	 * Builds a BubbleTextView for s on a transparent bitmap sized from the text's measured bounds.
	 * It styles the bubble from model or tf1, adds it over flEditor and puts it in edit mode.
	 */
	private void addBubble(String s) {
		final BubbleTextView bubbleTextView = new BubbleTextView(this, -1, 0L);
		TextView txt = new TextView(this);
		txt.setText(s);
		
		String text = txt.getText().toString();
        Rect bounds = new Rect();
        Paint textPaint = txt.getPaint();
        textPaint.getTextBounds(text, 0, text.length(), bounds);

        int height = bounds.height();
        int width = bounds.width();
        
        // Measured in the default TextView paint. For example a 40-pixel-wide text gives w=300,
        // and a 120-pixel-wide text gives 120+450=570. The bitmap height is the text height plus
        // 70.
        int w = 0;
        if(width < 50){
        	w = 300;
        }else if(width >= 50){
        	w = width + 450;
        }else if(width >= 100){
        	w = width + 400;
        }else if(width >= 150){
        	w = width + 500;
        }else if(width >= 200){
        	w = width + 600;
        }else if(width >= 250){
        	w = width + 700;
        }else if(width >= 300){
        	w = width + 750;
        }
        
        bubbleTextView.setText(s);
        bubbleTextView.setTextColor(Color.parseColor(model.color1));
        bubbleTextView.setTextSize(model.textsize1);
        
        Bitmap image = Bitmap.createBitmap(w, height + 70, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.TRANSPARENT);
        bubbleTextView.setImageBitmap(image);
        
        if(tf1 !=null){
			bubbleTextView.setTextTypeface(tf1);
		}else{
			bubbleTextView.setTextTypeface(model.font1);
		}
        
		bubbleTextView.setOperationListener(new BubbleTextView.OperationListener() {

			@Override
			public void onDeleteClick() {
				mViews.remove(bubbleTextView);
				flEditor.removeView(bubbleTextView);
			}

			@Override
			public void onEdit(BubbleTextView bubbleTextView) {
				if (mCurrentView != null) {
					mCurrentView.setInEdit(false);
				}
				// mCurrentEditTextView is non-null because adding a bubble sets it through
				// setCurrentEdit.
				mCurrentEditTextView.setInEdit(false);
				mCurrentEditTextView = bubbleTextView;
				mCurrentEditTextView.setInEdit(true);
			}

			// Opens the same text popup as ShowActionPopup, prefilled with the bubble's getmStr.
			// Submitting rewrites that bubble's text, color, size and font.
			@Override
			public void onClick(final BubbleTextView bubbleTextView) {
				
				View viewAddtext = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.happyb_popup_addtext,null);
				final EmojiconEditText emojiconEditText = viewAddtext.findViewById(R.id.emojicon_edit_text);
				rootView = findViewById(R.id.root_view);
				final ImageView emojiButton = viewAddtext.findViewById(R.id.emoji_btn);
				ImageView submitButton = viewAddtext.findViewById(R.id.submit_btn);
				int height = getResources().getInteger(R.integer.text_popup_height); 
				popupEditText = new PopupWindow(viewAddtext, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
				popupEditText.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				emojiconEditText.setText(bubbleTextView.getmStr());
				popupEditText.setBackgroundDrawable(new BitmapDrawable());
				popupEditText.setContentView(viewAddtext);
				popupEditText.setOutsideTouchable(true);
				popupEditText.setFocusable(true);
				popupEditText.showAtLocation(viewAddtext, Gravity.BOTTOM, 0, 0);
				final EmojiconsPopup popup = new EmojiconsPopup(rootView,HappyBGreetingPhotoActivity.this);

				emojiconEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
							inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
							inputMgr.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
						} else {
							InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
							inputMgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
							inputMgr.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT | InputMethodManager.SHOW_FORCED);
						}
					}
				});

				popup.setSizeForSoftKeyboard();
				popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						changeEmojiKeyboardIcon(emojiButton, R.drawable.font_unpresed);
					}
				});
				popup.setOnSoftKeyboardOpenCloseListener(new EmojiconsPopup.OnSoftKeyboardOpenCloseListener() {
					@Override
					public void onKeyboardOpen(int keyBoardHeight) {

					}

					@Override
					public void onKeyboardClose() {
						if (popup.isShowing())
							popup.dismiss();
					}
				});
				popup.setOnEmojiconClickedListener(new EmojiconGridView.OnEmojiconClickedListener() {
					@Override
					public void onEmojiconClicked(Emojicon emojicon) {
						if (emojiconEditText == null || emojicon == null) {
							return;
						}

						// A negative start means the field has no cursor, so the emoji is
						// appended. Otherwise it replaces the selection, taking min and max
						// because the selection may run backwards. For example a selection from 5
						// to 3 replaces characters 3 to 5.
						int start = emojiconEditText.getSelectionStart();
						int end = emojiconEditText.getSelectionEnd();
						if (start < 0) {
							emojiconEditText.append(emojicon.getEmoji());
						} else {
							emojiconEditText.getText().replace(Math.min(start, end),
									Math.max(start, end), emojicon.getEmoji(), 0,
									emojicon.getEmoji().length());
						}
					}
				});

				popup.setOnFontClickedListener(new EmojiconGridView.OnFontClickedListener() {
					@Override
					public void onFontClicked(String fonttype) {
						tf1 = Typeface.createFromAsset(getAssets(),"fonts/" + fonttype);
						emojiconEditText.setTypeface(tf1);
					}
				});

				popup.setOnEmojiconBackspaceClickedListener(new EmojiconsPopup.OnEmojiconBackspaceClickedListener() {
					@Override
					public void onEmojiconBackspaceClicked(View v) {
						// A synthetic soft-keyboard DEL key event, so the field deletes one
						// character as if backspace were pressed.
						KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
						emojiconEditText.dispatchKeyEvent(event);
					}
				});

				emojiButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Toggles the emoji panel. If the keyboard is up, the panel shows at once.
						// Otherwise the field is focused, the panel is queued with
						// showAtBottomPending and the keyboard is requested.
						if (!popup.isShowing()) {
							if (popup.isKeyBoardOpen()) {
								popup.showAtBottom();
								changeEmojiKeyboardIcon(emojiButton,R.drawable.keyboard_unpresed);
							} else {
								emojiconEditText.setFocusableInTouchMode(true);
								emojiconEditText.requestFocus();
								popup.showAtBottomPending();
								InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.showSoftInput(emojiconEditText,InputMethodManager.SHOW_IMPLICIT);
								changeEmojiKeyboardIcon(emojiButton,R.drawable.keyboard_unpresed);
							}
						}else {
							popup.dismiss();
						}
					}
				});	

				submitButton.setOnClickListener(new OnClickListener() {									
					@Override
					public void onClick(View v) {
						popupEditText.dismiss();
						popup.dismiss();
						String finalVal = emojiconEditText.getText().toString();
						// The measured size is only logged; the bubble's bitmap keeps its original
						// size.
						Paint paint = new Paint();
				        paint.setTextSize(18);
				        paint.setTypeface(Typeface.SANS_SERIF);
				        paint.setColor(Color.BLACK);
				        paint.setStyle(Paint.Style.FILL);
				        Rect result = new Rect();
				        paint.getTextBounds(finalVal, 0, finalVal.length(), result);
				        Log.d("WIDTH        :" , String.valueOf(result.width()));
				        Log.d("HEIGHT       :" , String.valueOf(result.height()));
				        
				        	bubbleTextView.setText(emojiconEditText.getText().toString());
				    		bubbleTextView.setTextColor(Color.parseColor(model.color1));
				    		bubbleTextView.setTextSize(model.textsize1);
				    		
				    		if(tf1 !=null){
				    			bubbleTextView.setTextTypeface(tf1);
				    		}else{
				    			bubbleTextView.setTextTypeface(model.font1);
				    		}
					}
				});		
			}

			@Override
			public void onTop(BubbleTextView bubbleTextView) {
				int position = mViews.indexOf(bubbleTextView);
				if (position == mViews.size() - 1) {
					return;
				}
				BubbleTextView textView = (BubbleTextView) mViews.remove(position);
				mViews.add(mViews.size(), textView);
			}
		});
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		flEditor.addView(bubbleTextView, lp);
		mViews.add(bubbleTextView);
		setCurrentEdit(bubbleTextView);
	}

	/**
	 * Turns off only the previous sticker. A bubble in edit mode stays in edit mode.
	 */
	private void setCurrentEdit(StickerViews stickerView) {
		if (mCurrentView != null) {
			mCurrentView.setInEdit(false);
		}
		mCurrentView = stickerView;
		stickerView.setInEdit(true);
	}

	/**
	 * Turns off both the current sticker and the current bubble before the new bubble enters edit
	 * mode.
	 */
	private void setCurrentEdit(BubbleTextView bubbleTextView) {
		if (mCurrentView != null) {
			mCurrentView.setInEdit(false);
		}
		if (mCurrentEditTextView != null) {
			mCurrentEditTextView.setInEdit(false);
		}
		mCurrentEditTextView = bubbleTextView;
		mCurrentEditTextView.setInEdit(true);
	}
	
	/**
	 * text is a mode key. "text1", "text2" and "sticker_text" prefill the field from that view,
	 * "only_text" starts empty, and any other string is used as the initial text. On submit the
	 * key decides which view receives the result.
	 */
	private void ShowActionPopup(final String text) {
		View viewAddtext = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.happyb_popup_addtext,null);
		final EmojiconEditText emojiconEditText = viewAddtext.findViewById(R.id.emojicon_edit_text);
		rootView = findViewById(R.id.root_view);
		final ImageView emojiButton = viewAddtext.findViewById(R.id.emoji_btn);
		ImageView submitButton = viewAddtext.findViewById(R.id.submit_btn);
		int height = getResources().getInteger(R.integer.text_popup_height); 
		popupEditText = new PopupWindow(viewAddtext, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
		popupEditText.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);  
		if(text.equals("text1")){
			emojiconEditText.setText(this.text1.getText());	
		}else if(text.equals("sticker_text")){
			emojiconEditText.setText(this.selectview.getTextString());	
		}else if(text.equals("only_text")){
			
		}else if(text.equals("text2")){
			emojiconEditText.setText(this.text2.getText());	
		}else{
			emojiconEditText.setText(text);
		}
		popupEditText.setBackgroundDrawable(new BitmapDrawable());
		popupEditText.setContentView(viewAddtext);
		popupEditText.setOutsideTouchable(true);
		popupEditText.setFocusable(true);
		popupEditText.showAtLocation(viewAddtext, Gravity.BOTTOM, 0, 0);
		final EmojiconsPopup popup = new EmojiconsPopup(rootView,HappyBGreetingPhotoActivity.this);

		emojiconEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
					inputMgr.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
				} else {
					// In this popup, losing focus closes both the text popup and the emoji panel.
					if(popupEditText.isShowing()){
						popupEditText.dismiss();
					}
					if(popup.isShowing()){
						popup.dismiss();
					}
					InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					inputMgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
					inputMgr.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT | InputMethodManager.SHOW_FORCED);
				}
			}
		});

		popup.setSizeForSoftKeyboard();
		popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				changeEmojiKeyboardIcon(emojiButton, R.drawable.font_unpresed);
			}
		});
		popup.setOnSoftKeyboardOpenCloseListener(new EmojiconsPopup.OnSoftKeyboardOpenCloseListener() {
			@Override
			public void onKeyboardOpen(int keyBoardHeight) {

			}

			@Override
			public void onKeyboardClose() {
				if (popup.isShowing())
					popup.dismiss();
			}
		});
		popup.setOnEmojiconClickedListener(new EmojiconGridView.OnEmojiconClickedListener() {
			@Override
			public void onEmojiconClicked(Emojicon emojicon) {
				if (emojiconEditText == null || emojicon == null) {
					return;
				}

				int start = emojiconEditText.getSelectionStart();
				int end = emojiconEditText.getSelectionEnd();
				if (start < 0) {
					emojiconEditText.append(emojicon.getEmoji());
				} else {
					emojiconEditText.getText().replace(Math.min(start, end),
							Math.max(start, end), emojicon.getEmoji(), 0,
							emojicon.getEmoji().length());
				}
			}
		});

		popup.setOnFontClickedListener(new EmojiconGridView.OnFontClickedListener() {
			@Override
			public void onFontClicked(String fonttype) {
				tf1 = Typeface.createFromAsset(getAssets(),"fonts/" + fonttype);
				emojiconEditText.setTypeface(tf1);
			}
		});

		popup.setOnEmojiconBackspaceClickedListener(new EmojiconsPopup.OnEmojiconBackspaceClickedListener() {
			@Override
			public void onEmojiconBackspaceClicked(View v) {
				KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
				emojiconEditText.dispatchKeyEvent(event);
			}
		});

		emojiButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!popup.isShowing()) {
					if (popup.isKeyBoardOpen()) {
						popup.showAtBottom();
						changeEmojiKeyboardIcon(emojiButton,R.drawable.keyboard_unpresed);
					} else {
						emojiconEditText.setFocusableInTouchMode(true);
						emojiconEditText.requestFocus();
						popup.showAtBottomPending();
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(emojiconEditText,InputMethodManager.SHOW_IMPLICIT);
						changeEmojiKeyboardIcon(emojiButton,R.drawable.keyboard_unpresed);
					}
				}else {
					popup.dismiss();
				}
			}
		});	

		submitButton.setOnClickListener(new OnClickListener() {									
			@Override
			public void onClick(View v) {
				popupEditText.dismiss();
				popup.dismiss();
				// For the four mode keys, input that is blank after trimming changes nothing. Any
				// other key adds the input as a new bubble even when it is empty.
				if(text.equals("text1") || text.equals("sticker_text") || text.equals("only_text") || text.equals("text2")){
					if(emojiconEditText.getText().toString().trim().length() != 0){
						if(text.equals("sticker_text")){
							selectview.SetTextString(emojiconEditText.getText().toString());
							selectview.SetTextColor(Color.parseColor(model.color1));
							selectview.setTypeface(tf1);
						}else if(text.equals("only_text")){
							addBubble(emojiconEditText.getText().toString());
							// Kept in only_text after the bubble is added.
							only_text = emojiconEditText.getText().toString();
						}else if(text.equals("text1")){
							text1.setText(emojiconEditText.getText());
							text1.setTextColor(Color.parseColor(model.color1));
							text1.setTextSize(TypedValue.COMPLEX_UNIT_SP,model.textsize1);
				    		
				    		// text1 keeps its current typeface unless a font was picked in a
				    		// popup.
				    		if(tf1 !=null){
				    			text1.setTypeface(tf1);
				    		}
						}else if(text.equals("text2")){
							text2.setText(emojiconEditText.getText());
							text2.setTextColor(Color.parseColor(model.color2));
							text2.setTextSize(TypedValue.COMPLEX_UNIT_SP,model.textsize2);
				    		
				    		if(tf1 !=null){
				    			text2.setTypeface(tf1);
				    		}
						}
					}
				}else{
					addBubble(emojiconEditText.getText().toString());
				}
			}
		});			
	}
	
	private void changeEmojiKeyboardIcon(ImageView iconToBeChanged, int drawableResourceId) {
		iconToBeChanged.setImageResource(drawableResourceId);
	}
	
	/**
	 * Argument order is height then width. Scales the source to cover the whole target and centers
	 * it, so the overflow on one axis is cropped.
	 */
	public Bitmap scaleCenterCrop(Bitmap source, int newHeight, int newWidth) {
		  int sourceWidth = source.getWidth();
		  int sourceHeight = source.getHeight();

		  // Compute the scaling factors to fit the new height and width, respectively.
		  // To cover the final image, the final scaling will be the bigger 
		  // of these two.
		  float xScale = (float) newWidth / sourceWidth;
		  float yScale = (float) newHeight / sourceHeight;
		  float scale = Math.max(xScale, yScale);

		  // Now get the size of the source bitmap when scaled
		  float scaledWidth = scale * sourceWidth;
		  float scaledHeight = scale * sourceHeight;

		  // Let's find out the upper left coordinates if the scaled bitmap
		  // should be centered in the new size give by the parameters
		  float left = (newWidth - scaledWidth) / 2;
		  // For example a 200×100 source to a 100×100 target gives scale max(0.5, 1)=1,
		  // left=(100-200)/2=-50 and top=0, so 50 pixels are cut from each side.
		  float top = (newHeight - scaledHeight) / 2;

		  // The target rectangle for the new, scaled version of the source bitmap will now
		  // be
		  RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);

		  // Finally, we create a new bitmap of the specified size and draw our new,
		  // scaled bitmap onto it.
		  Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, source.getConfig());
		  Canvas canvas = new Canvas(dest);
		  canvas.drawBitmap(source, null, targetRect, null);

		  return dest;
		}
	   
	public int dpToPx(int dp) {
        float density = getApplicationContext().getResources()
            .getDisplayMetrics().density;
        // For example 28 dp at density 2.0 gives 56 pixels.
        return Math.round(dp * density);
    }  

	FrameLayout flTextManager;
	
	/**
	 * The size comes from flEditor's current width and height, not from the arguments.
	 * flTextManager must exist before addText, onTapListener or onTextDeleteTapListener run.
	 */
	private void addTextManagerView(int width, int height) {
        flTextManager = new FrameLayout(this);

        FrameLayout.LayoutParams Params = new FrameLayout.LayoutParams(
        		flEditor.getWidth(), flEditor.getHeight());
        Params.gravity = Gravity.CENTER;
        flTextManager.setLayoutParams(Params);
        flEditor.addView(flTextManager);
    }
	
	int count = 0;

    private void addText() {
        DragTextView tview = new DragTextView(this, "DOUBLE TAP TO EDIT TEXT HERE...");
            tview.intializeview(
                    R.drawable.dragtextzoom_change,
                    R.drawable.dragtextdelete_change,
                    R.drawable.border_textview,
                    dpToPx(28));
            
            flTextManager.addView(tview);
            tview.SetTextString("Tap To\n Add Text", "Add Text");
    		tview.SetTextColor(Color.parseColor(model.color1));
    		tview.setTypeface(tf1);
            
            // count rises once per drag text added.
            count++;
    }
    
    private GestureDetector gestureDetector;
    
    boolean isMoving;
    float dX, dY;
    
    /**
     * On down, stores the offset between the view's position and the finger's screen coordinates.
     * Each move then places the view at finger plus offset with a zero-length animation. For
     * example with x=100 and rawX=300, dX=-200, and a finger at 350 puts the view at x=150.
     */
    public void drag(MotionEvent event, View v){
    	FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)v.getLayoutParams();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            isMoving = false;
            
            dX = v.getX() - event.getRawX();
            dY = v.getY() - event.getRawY();
            break;
        case MotionEvent.ACTION_UP:
        	isMoving = false;
            break;
        case MotionEvent.ACTION_MOVE:
            isMoving = true;
            v.animate().x(event.getRawX() + dX)
            .y(event.getRawY() + dY).setDuration(0)
            .start();
            break;
        }
    }

	@Override
	public void onAddViewListener(DragTextView view) {
		selectview = view;
	}
	
	@Override
	public void onTapListener(View view) {

		// The tapped view's grandparent is taken to be the DragTextView that holds it.
		final DragTextView tview = (DragTextView)view.getParent().getParent();
		
		if(selectview == null) {
			return;
		}
		
		// Tags are compared with !=, so by reference. Each child whose tag differs from
		// selectview's loses its border. On a match selectview becomes the tapped view, and later
		// children are compared against that view's tag.
		int length = flTextManager.getChildCount();
		for(int i=0;i<length;i++){
			DragTextView tcview  = (DragTextView) flTextManager.getChildAt(i);
			Log.i(" Drag View", ""+ i);
			if(tcview.getTag() != selectview.getTag()){
				tcview.HideBorderView();
				Log.i(" Drag View Hide ", ""+ i);
			}else{
				selectview = tview;
				selectview.ShowBorderView(R.drawable.border_textview);
				Log.i(" Drag View Show ", ""+ i);
			}
		}
	}

	@Override
	public void onSingleTapOnTextView() {
		if(selectview !=null){
			ShowActionPopup("sticker_text");
		}
	}

	@Override
	public void onDoubleTapOnTextView() {
		
	}
	
	boolean text2Touched = false;
	/**
	 * A single tap opens the editor for whichever text view touched it last, going by text2Touched.
	 */
	private class SingleTapConfirm extends SimpleOnGestureListener {
		@Override
		public boolean onSingleTapUp(MotionEvent event) {
			if(text2Touched){
				ShowActionPopup("text2");
			}else{
				ShowActionPopup("text1");
			}
			return true;
		}
	}

	@Override
	public void onTextDeleteTapListener() {
		// Removes the selected drag text and clears the selection, so later edits and deletes need
		// a new selection.
		if (selectview != null) {
            flTextManager.removeView(selectview);
            selectview = null;
        }
	}

	@Override
	public boolean onSizeLessExceed(boolean islessthan) {
		return false;
	}

	@Override
	public void onLayoutParamsTvModified(LayoutParams params) {
		
	}
	
}
