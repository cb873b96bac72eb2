/*
 * Drives HappyBGreetingPhotoActivity under Robolectric. Each test starts it through startEditor
 * and acts through clicks, synthetic touches and the text popup. It then checks the editor's
 * fields (text1, text2, flEditor, ivPhotoImages, popupEditText, tf1 and the static mImageUri) and
 * compares centre pixels with the asset pictures. runTasksInline runs AsyncTask work on the
 * calling thread, and idle drains the main looper, so work the editor posted has finished before
 * each assertion. The grid and sticker screens are built on their own, and their results are
 * handed back to the editor through returnResult.
 */
package valtevel.name.onpic2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.mystickerlibrary.BubbleTextView;
import com.example.mystickerlibrary.StickerViews;
import com.example.other.EmojiconGridView;
import com.example.other.EmojiconsPopup;
import com.google.common.util.concurrent.MoreExecutors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * What the editor does, each run as a user runs it: through its buttons, its popups and the
 * screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	/**
	 * The editor from the last startEditor, which popupField, submit, child and shownPixel all
	 * read, so a test must start the editor before using them.
	 */
	HappyBGreetingPhotoActivity editor;

	@Before
	public void runTasksInline() {
		// A direct executor runs each background task at once on the thread that executes it;
		// anything it posts to the main looper waits for idle.
		ShadowPausedAsyncTask.overrideExecutor(MoreExecutors.directExecutor());
	}

	static void idle() {
		// Runs the main-looper tasks that fall due within the next 100 ms, advancing the looper's
		// clock.
		ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	HappyBGreetingPhotoActivity startEditor(Intent intent) {
		// setup() takes the activity through create, start, resume and visible, so its views have
		// been laid out and have sizes.
		editor = Robolectric.buildActivity(HappyBGreetingPhotoActivity.class, intent).setup().get();
		idle();
		return editor;
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// A single-pointer event at (x,y) in the view's own coordinates, dispatched straight to
		// the view without passing through its parents.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		// Returns the event obtained from the pool once dispatch is done.
		event.recycle();
		idle();
	}

	static void tap(View view, float x, float y) {
		// A down and an up at the same point, with no move between, so nothing passes the touch
		// slop and the touch counts as a tap, not a drag.
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	EditText popupField() {
		// Fails at once if no popup is showing, so the click or tap that should open it must come
		// first.
		assertTrue(editor.popupEditText.isShowing());
		return editor.popupEditText.getContentView().findViewById(R.id.emojicon_edit_text);
	}

	void submit(String text) {
		popupField().setText(text);
		editor.popupEditText.getContentView().findViewById(R.id.submit_btn).performClick();
		idle();
	}

	<T extends View> T child(Class<T> type) {
		// Looks only at direct children of flEditor and returns the first match, or null if there
		// is none; tests use that null to confirm an item was removed.
		for (int i = 0; i < editor.flEditor.getChildCount(); i++) {
			if (type.isInstance(editor.flEditor.getChildAt(i))) {
				return type.cast(editor.flEditor.getChildAt(i));
			}
		}
		return null;
	}

	static int centre(Bitmap bitmap) {
		// Compares pictures by one centre sample, so a scaled copy still matches as long as its
		// centre colour is unchanged.
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	int pixelOf(String asset) throws Exception {
		try (InputStream in = editor.getAssets().open(asset)) {
			return centre(BitmapFactory.decodeStream(in));
		}
	}

	int shownPixel() {
		// Assumes the image view holds a BitmapDrawable, and throws ClassCastException otherwise.
		return centre(((BitmapDrawable) editor.ivPhotoImages.getDrawable()).getBitmap());
	}

	/** Clicks an editor button and checks which screen it opens for a result. */
	ShadowActivity.IntentForResult opensForResult(int button, Class<?> screen) {
		editor.findViewById(button).performClick();
		// Gives null if the click started nothing for a result, and the next line then throws
		// NullPointerException.
		ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(screen.getName(), started.intent.getComponent().getClassName());
		return started;
	}

	/** Hands the result that the chosen screen set back to the editor, as the platform does. */
	void returnResult(ShadowActivity.IntentForResult started, Activity screen) {
		// Passes the editor the request intent together with the result code and data that the
		// other screen set, as onActivityResult would receive them.
		shadowOf(editor).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		idle();
	}

	@Test
	public void editorOpensOnTheFirstTemplate() throws Exception {
		startEditor(new Intent());
		assertEquals("His Name", editor.text1.getText().toString());
		assertEquals("Her Name", editor.text2.getText().toString());
		assertEquals(Color.BLACK, editor.text1.getCurrentTextColor());
		assertNotNull(editor.text1.getTypeface());
		// The default template is the first file that the asset listing of Magazine returns.
		assertEquals(pixelOf("Magazine/" + editor.getAssets().list("Magazine")[0]), shownPixel());
	}

	@Test
	public void aChosenFrameReloadsThatTemplate() throws Exception {
		startEditor(new Intent());
		ShadowActivity.IntentForResult started = opensForResult(R.id.gallery, HappyBGreetingsGridAcivity.class);

		HappyBGreetingsGridAcivity grid = Robolectric.buildActivity(HappyBGreetingsGridAcivity.class).setup().get();
		GridView frames = grid.findViewById(R.id.PipGrid);
		// A height above zero shows the grid was laid out with room to show its items.
		assertEquals(45, frames.getAdapter().getCount());
		assertTrue(frames.getHeight() > 0);
		// Clicking the item view for position 10 lets the item's own click handler set the result
		// and finish the grid.
		frames.getAdapter().getView(10, null, frames).performClick();
		assertTrue(grid.isFinishing());
		returnResult(started, grid);

		// The template at index 10 has a two-line first name.
		assertEquals("Your Name\nHere", editor.text1.getText().toString());
		assertEquals(pixelOf("Magazine/" + editor.getAssets().list("Magazine")[10]), shownPixel());
	}

	@Test
	public void gridsClosedWithoutAPickReturnNothing() {
		HappyBGreetingsGridAcivity grid = Robolectric.buildActivity(HappyBGreetingsGridAcivity.class).setup().get();
		grid.findViewById(R.id.btnClose).performClick();
		assertTrue(grid.isFinishing());
		// Closing without a pick sets no result, so the default RESULT_CANCELED stays.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(grid).getResultCode());

		CakeStickers stickers = Robolectric.buildActivity(CakeStickers.class).setup().get();
		stickers.findViewById(R.id.sticker_back).performClick();
		assertTrue(stickers.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(stickers).getResultCode());
	}

	@Test
	public void aTappedNameIsEditedAndADraggedOneMoves() {
		startEditor(new Intent());
		tap(editor.text1, 5, 5);
		assertEquals("His Name", popupField().getText().toString());
		submit("Anna");
		assertEquals("Anna", editor.text1.getText().toString());

		tap(editor.text1, 5, 5);
		// A whitespace-only submission leaves the name as it was.
		submit("   ");
		assertEquals("Anna", editor.text1.getText().toString());

		tap(editor.text2, 5, 5);
		assertEquals("Her Name", popupField().getText().toString());
		submit("Ben");
		assertEquals("Ben", editor.text2.getText().toString());

		// On frame 10 the second name is smaller than the first; an edit keeps its own size.
		ShadowActivity.IntentForResult frames = opensForResult(R.id.gallery, HappyBGreetingsGridAcivity.class);
		// Builds the grid's result by hand instead of running the grid: fromAsset true and
		// position 10.
		shadowOf(editor).receiveResult(frames.intent, Activity.RESULT_OK, new Intent().putExtra("fromAsset", true).putExtra("position", 10));
		idle();
		float size = editor.text2.getTextSize();
		tap(editor.text2, 5, 5);
		submit("Cy");
		// The edited name keeps the size the template gave it.
		assertEquals(size, editor.text2.getTextSize(), 0.01f);

		float x = editor.text1.getX(), y = editor.text1.getY();
		touch(editor.text1, MotionEvent.ACTION_DOWN, 5, 5);
		// A drag of (60,40) in the view's coordinates is expected to move the name by exactly that
		// amount.
		touch(editor.text1, MotionEvent.ACTION_MOVE, 65, 45);
		touch(editor.text1, MotionEvent.ACTION_UP, 65, 45);
		assertEquals(x + 60, editor.text1.getX(), 0.5f);
		assertEquals(y + 40, editor.text1.getY(), 0.5f);
	}

	@Test
	public void aBubbleIsAddedEditedAndNeverBlank() {
		startEditor(new Intent());
		View addText = editor.findViewById(R.id.cake_sticker1);
		addText.performClick();
		assertEquals("", popupField().getText().toString());
		submit(" ");
		// A blank submission adds no bubble.
		assertNull(child(BubbleTextView.class));

		addText.performClick();
		submit("Hi");
		BubbleTextView bubble = child(BubbleTextView.class);
		assertEquals("Hi", bubble.getmStr());

		// The centre of the view is on the bubble, because an item is first placed in the middle
		// of its view.
		tap(bubble, bubble.getWidth() / 2f, bubble.getHeight() / 2f);
		assertEquals("Hi", popupField().getText().toString());
		submit("Yo");
		assertEquals("Yo", bubble.getmStr());
	}

	@Test
	public void theEmojiPanelOpensWithTheKeyboardAndEditsTheField() throws Exception {
		startEditor(new Intent());
		editor.findViewById(R.id.cake_sticker1).performClick();
		EditText field = popupField();
		field.setText("ab");
		field.setSelection(1);
		editor.popupEditText.getContentView().findViewById(R.id.emoji_btn).performClick();
		idle();
		// Without a keyboard open, the emoji button shows no emoji panel yet.
		assertFalse(shadowOf(editor.getApplication()).getLatestPopupWindow() instanceof EmojiconsPopup);

		// Robolectric has no soft keyboard: open one as a device does for an adjustResize window.
		View root = editor.findViewById(R.id.root_view);
		// Cutting the root's height by 300 px imitates a keyboard opening, and only after that is
		// the panel expected to show.
		root.getLayoutParams().height = root.getHeight() - 300;
		root.requestLayout();
		idle();
		PopupWindow panel = shadowOf(editor.getApplication()).getLatestPopupWindow();
		assertTrue(panel instanceof EmojiconsPopup && panel.isShowing());

		LinearLayout content = (LinearLayout) panel.getContentView();
		// The panel's content: child 0 acts as the key that removes the emoji, child 1 is the
		// emoji grid and child 2 is the font grid.
		EmojiconGridView emojis = (EmojiconGridView) content.getChildAt(1);
		String emoji = (String) emojis.getAdapter().getItem(0);
		emojis.performItemClick(null, 0, 0);
		// The emoji goes in at the cursor, which was set to 1, between "a" and "b".
		assertEquals("a" + emoji + "b", field.getText().toString());

		content.getChildAt(0).performClick();
		assertEquals("ab", field.getText().toString());

		EmojiconGridView fonts = (EmojiconGridView) content.getChildAt(2);
		// The font's index in the fonts asset listing is passed as both the position and the id.
		int font = Arrays.asList(editor.getAssets().list("fonts")).indexOf("03_Dancing Script.ttf");
		fonts.performItemClick(null, font, font);
		assertNotNull(editor.tf1);
		assertEquals(editor.tf1, field.getTypeface());

		submit("Hey");
		// Submitting also closes the emoji panel.
		assertFalse(panel.isShowing());
		assertEquals("Hey", child(BubbleTextView.class).getmStr());
	}

	@Test
	public void aPickedStickerIsSavedMovedAndDeleted() throws Exception {
		startEditor(new Intent());
		ShadowActivity.IntentForResult started = opensForResult(R.id.cake_sticker, CakeStickers.class);

		CakeStickers stickers = Robolectric.buildActivity(CakeStickers.class).setup().get();
		GridView grid = stickers.findViewById(R.id.Sticker_list);
		assertEquals(editor.getAssets().list("Stickers").length, grid.getAdapter().getCount());
		assertTrue(grid.getHeight() > 0);
		// Picking position 0 chooses the first file in the Stickers listing.
		grid.performItemClick(null, 0, 0);
		returnResult(started, stickers);

		StickerViews sticker = child(StickerViews.class);
		// The middle of the sticker view, where the sticker is first drawn.
		float cx = sticker.getWidth() / 2f, cy = sticker.getHeight() / 2f;
		int red = pixelOf("Stickers/" + editor.getAssets().list("Stickers")[0]);
		editor.findViewById(R.id.edit_next).performClick();
		Bitmap saved = BitmapFactory.decodeFile(HappyBGreetingPhotoActivity.mImageUri.getPath());
		int shown = saved.getPixel((int) cx, (int) cy);
		// The saved file is a lossy JPEG, so its red and green only have to be within 16 of the
		// sticker's centre pixel. This also assumes the sticker view and the saved picture share
		// the same origin.
		assertTrue(Math.abs(Color.red(shown) - Color.red(red)) < 16 && Math.abs(Color.green(shown) - Color.green(red)) < 16);

		// The sticker is 256 px square in the middle; its delete handle is its top left corner.
		touch(sticker, MotionEvent.ACTION_DOWN, cx, cy);
		// Moves the sticker by (60,40), which shifts its corners and its delete handle with it.
		touch(sticker, MotionEvent.ACTION_MOVE, cx + 60, cy + 40);
		touch(sticker, MotionEvent.ACTION_UP, cx + 60, cy + 40);
		// The old top-left corner (cx-128, cy-128) no longer holds the handle after the move, so
		// the sticker stays.
		tap(sticker, cx - 128, cy - 128);
		assertNotNull(child(StickerViews.class));
		// The new top-left corner is (cx-128+60, cy-128+40) = (cx-68, cy-88), which hits the
		// delete handle and removes the sticker.
		tap(sticker, cx - 68, cy - 88);
		assertNull(child(StickerViews.class));
	}

	@Test
	public void saveWritesTheJpegAndOpensTheFinalScreen() {
		startEditor(new Intent());
		editor.findViewById(R.id.edit_next).performClick();
		File saved = new File(HappyBGreetingPhotoActivity.mImageUri.getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "NameOnPicsFree"), saved.getParentFile());
		assertTrue(saved.getName().matches("cameff_\\d+\\.jpg"));
		Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
		// The saved picture is as wide as the editor frame.
		assertEquals(editor.flEditor.getWidth(), jpeg.getWidth());
		assertEquals("Image Saved in NameOnPicsFree", ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(editor).getNextStartedActivity();
		assertEquals(HappyBFinalGreetingPhoto.class.getName(), next.getComponent().getClassName());

		// Deletes the one file the folder holds, so that the folder is empty and can be deleted.
		// The next save then fails: it shows the error toast and opens no screen.
		saved.getParentFile().listFiles()[0].delete();
		saved.getParentFile().delete();
		editor.findViewById(R.id.edit_next).performClick();
		assertEquals("Error in Image Saved ", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(editor).getNextStartedActivity());
	}

	@Test
	public void aTemplateFolderShowsItsPictureAndNames() throws Exception {
		File dir = Files.createTempDirectory("template").toFile();
		// A 90x160 all-blue canvas.jpg, which the editor should show in place of a built-in
		// picture.
		Bitmap canvas = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
		canvas.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(new File(dir, "canvas.jpg"))) {
			canvas.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("fonts/03_Dancing Script.ttf")) {
			Files.copy(in, new File(dir, "myfont.ttf").toPath());
		}
		File layout = new File(dir, "an_layout.json");
		// The layout holds only the first name's keys and no_frame 1; with these, text2 is
		// expected to be GONE.
		Files.writeString(layout.toPath(), "{\"frame_0\":{\"no_frame\":1,\"name1\":\"Ann\",\"textsize1\":20,"
				+ "\"color1\":\"#ff0000\",\"x1\":360,\"y1\":640,\"font1\":\"\"}}");
		startEditor(new Intent().putExtra("dirPath", dir.getPath()));
		assertEquals("Ann", editor.text1.getText().toString());
		assertEquals(Color.RED, editor.text1.getCurrentTextColor());
		assertEquals(View.GONE, editor.text2.getVisibility());
		// JPEG changes exact colours, so the check only asks that the shown centre be strongly
		// blue and hardly red.
		assertTrue(Color.blue(shownPixel()) > 200 && Color.red(shownPixel()) < 50);

		// With an empty object, frame_0 is null, and the editor falls back to the first built-in
		// template. A missing layout file or a missing canvas.jpg is expected to fall back the
		// same way.
		Files.writeString(layout.toPath(), "{}");
		startEditor(new Intent().putExtra("dirPath", dir.getPath()));
		assertEquals("His Name", editor.text1.getText().toString());

		layout.delete();
		startEditor(new Intent().putExtra("dirPath", dir.getPath()));
		assertEquals("His Name", editor.text1.getText().toString());

		new File(dir, "canvas.jpg").delete();
		startEditor(new Intent().putExtra("dirPath", dir.getPath()));
		assertEquals("His Name", editor.text1.getText().toString());
	}
}
