/*
 * Runs the app in Robolectric as a phone would launch it and saves a screenshot of each screen.
 * After TestServer.start it resolves the manifest's launcher activity, then repeatedly builds an
 * activity, shoots it, and idles the main looper until that activity starts another, which becomes
 * the next screen. It stops after five screens or when a screen starts nothing within about 10 s;
 * in that case a second shot shows the loaded screen. Native graphics mode makes the view drawing
 * produce real pixels.
 */
package com.weltazo.point;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would, in its host Robolectric: the stand-in servers with their data
 * files, then the launcher activity of the manifest, and each screen it opens, with the main looper
 * running. A screenshot of each screen goes to target/screens/. Run with
 * `mvn -B test -Dtest=Launcher`; it is no test and checks nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		TestServer.start();
		// Prints the server addresses from system properties, so the output shows where the app is
		// pointed.
		System.out.println("Point server: " + System.getProperty("point.server"));
		System.out.println("Community server: " + System.getProperty("point.community.server"));
		// The launcher intent is limited to this app's package, and the first activity that
		// resolves it is taken as the start screen.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0).get(0);
		Intent intent = main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		File screens = new File("target/screens");
		screens.mkdirs();
		// Follows the chain of started activities, up to five screens.
		for (int screen = 1; intent != null && screen <= 5; screen++) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			System.out.println("screen " + screen + ": " + type.getSimpleName());
			shoot(activity, new File(screens, screen + "-" + type.getSimpleName() + ".png"));
			// Cleared so the loop below notices only an activity started by this screen.
			intent = null;
			// let the screen load and its timers run, for up to 10 s
			for (int i = 0; i < 100 && intent == null; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(100);
				intent = shadowOf(activity).getNextStartedActivity();
			}
			// The screen started nothing, so a second shot shows it after its loading and timers
			// ran.
			if (intent == null)
				shoot(activity, new File(screens, screen + "-" + type.getSimpleName() + "-loaded.png"));
		}
	}

	private static void shoot(Activity activity, File file) throws Exception {
		// Measures and lays out the decor view at exactly 480×800 before drawing, so the bitmap of
		// that size is fully covered.
		View view = activity.getWindow().getDecorView();
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("  " + file);
	}
}
