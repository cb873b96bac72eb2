/*
 * Asks the package manager for the app's MAIN/LAUNCHER activity and builds it through setup. It
 * then draws the window's decor view into a bitmap of the window's size and writes that bitmap as
 * a PNG to target/screen.png, relative to the working directory.
 */
package valtevel.name.onpic2018;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * The start example: opens the activity that the manifest makes the launcher and writes a picture
 * of its window to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowHome {

	@Test
	public void showHome() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// get(0) takes the first match and throws IndexOutOfBoundsException if the manifest
		// declares no launcher activity.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
		// asSubclass throws ClassCastException if the named class is not an Activity.
		Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class)).setup().get();
		View window = activity.getWindow().getDecorView();
		// createBitmap throws if the window's width or height is 0, so this relies on setup having
		// laid the window out.
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
