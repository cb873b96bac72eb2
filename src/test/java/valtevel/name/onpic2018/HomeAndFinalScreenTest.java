/*
 * Runs the home screen, the editor's back button and the final screen under Robolectric, with
 * AsyncTask work run inline as in EditorTest. finalScreen saves the editor's default template,
 * records the written file in saved, and builds the final screen from the intent the editor
 * started. assertOpens checks that a screen was opened with FLAG_ACTIVITY_CLEAR_TOP, which is how
 * the editor and the final screen return home.
 */
package valtevel.name.onpic2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.util.concurrent.MoreExecutors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The home screen, the way back to it, and the final screen of a saved picture.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAndFinalScreenTest {

	/**
	 * The JPEG the last finalScreen call wrote; tests check it against the share intent and delete
	 * it.
	 */
	File saved;

	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(MoreExecutors.directExecutor());
	}

	static void assertOpens(Class<?> screen, Intent started) {
		assertEquals(screen.getName(), started.getComponent().getClassName());
		// CLEAR_TOP makes the start reuse an existing home screen and drop the screens above it.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	/** Saves the editor's first template and opens the final screen on it. */
	HappyBFinalGreetingPhoto finalScreen() {
		HappyBGreetingPhotoActivity editor = Robolectric.buildActivity(HappyBGreetingPhotoActivity.class).setup().get();
		EditorTest.idle();
		// Save writes the JPEG, sets the static mImageUri and starts the final screen.
		editor.findViewById(R.id.edit_next).performClick();
		saved = new File(HappyBGreetingPhotoActivity.mImageUri.getPath());
		// getNextStartedActivity takes the intent the save started, so the final screen gets the
		// same extras.
		return Robolectric.buildActivity(HappyBFinalGreetingPhoto.class, shadowOf(editor).getNextStartedActivity()).setup().get();
	}

	@Test
	public void theHomeButtonOpensTheEditor() {
		HappyBirthdayCake home = Robolectric.buildActivity(HappyBirthdayCake.class).setup().get();
		home.findViewById(R.id.btn_start).performClick();
		assertEquals(HappyBGreetingPhotoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void editorBackGoesHome() {
		HappyBGreetingPhotoActivity editor = Robolectric.buildActivity(HappyBGreetingPhotoActivity.class).setup().get();
		EditorTest.idle();
		editor.findViewById(R.id.edit_back).performClick();
		assertOpens(HappyBirthdayCake.class, shadowOf(editor).getNextStartedActivity());
		assertTrue(editor.isFinishing());
	}

	@Test
	public void theFinalScreenShowsAndSharesThePicture() {
		HappyBFinalGreetingPhoto screen = finalScreen();
		// Recreated by the system after its process was killed, the screen has no static uri.
		HappyBGreetingPhotoActivity.mImageUri = null;
		// Passing a Bundle imitates a restore after the process was killed. With mImageUri
		// cleared, the screen must still show and share the picture.
		screen = Robolectric.buildActivity(HappyBFinalGreetingPhoto.class, screen.getIntent()).setup(new Bundle()).get();
		assertNotNull(((BitmapDrawable) screen.iv_image.getDrawable()).getBitmap());
		assertTrue(screen.iv_image.getHeight() > 0);
		screen.findViewById(R.id.btn_Final_Share).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpg", send.getType());
		// The shared stream is the file uri of the JPEG that the save wrote.
		assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));

		screen.findViewById(R.id.btn_Final_Back).performClick();
		assertOpens(HappyBirthdayCake.class, shadowOf(screen).getNextStartedActivity());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void deleteRemovesTheFileAndGoesHome() {
		HappyBFinalGreetingPhoto screen = finalScreen();
		screen.findViewById(R.id.btn_Final_Delete).performClick();
		assertFalse(saved.exists());
		assertEquals("Delete Successfully..", ShadowToast.getTextOfLatestToast());
		assertOpens(HappyBirthdayCake.class, shadowOf(screen).getNextStartedActivity());

		HappyBFinalGreetingPhoto again = finalScreen();
		// With the file already gone, delete opens no home screen and only finishes the screen.
		saved.delete();
		again.findViewById(R.id.btn_Final_Delete).performClick();
		assertNull(shadowOf(again).getNextStartedActivity());
		assertTrue(again.isFinishing());
	}
}
