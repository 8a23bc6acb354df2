/*
 * Starts the order and token server from the manifest's meta-data before either screen and stops
 * it after both. Each demo screen is built through Robolectric, and its view tree is printed under
 * the screen's class name.
 */
package com.zenravex.sdkall;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenravex.sdkserver.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The start (see README): with the SDK server stand-in running, launches each demo screen as
 * Android would and prints the texts of its views. Not a test: surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoLaunch {

	@Test
	public void launchScreens() throws Exception {
		SdkServer.start(new File("src/main/AndroidManifest.xml"));
		launch(com.zenravex.sdkall.demo.activity.SDKDemoActivity.class);
		launch(com.zenravex.sdkall.demo.activity2.SDKDemoActivity.class);
		SdkServer.stop();
	}

	private static void launch(Class<? extends Activity> screen) {
		// setup() drives create, start, resume and making visible, so the screen's own init has
		// run before its views are read.
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		System.out.println("== " + screen.getName());
		print(activity.getWindow().getDecorView());
		// Leaves the screen as back does, so that the next one starts its own SDK.
		activity.onBackPressed();
		ZenraVexManager.getInstance().onPause(activity);
	}

	private static void print(View view) {
		// Buttons and edit fields extend TextView, so their labels are printed as well. Other leaf
		// views print nothing, and groups are walked depth-first in child order.
		if (view instanceof TextView) {
			System.out.println("[" + ((TextView) view).getText() + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
