package kr.norsanex.rider.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import kr.norsanex.rider.app.ui.LoginActivity;
import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here: starts the backend stand-in, launches the launcher screen (LoginActivity)
 * under Robolectric as a rider who has granted the permissions, lets it settle, and writes what it
 * shows: target/start.png and the visible texts on stdout. Not a test.
 */
public class Start {

	public static void main(String[] args) throws Exception {
		// as on the phone: Retrofit hands enqueue() answers to the main thread only on "Dalvik"
		System.setProperty("java.vm.name", "Dalvik");
		StubServer server = StubServer.start();
		// Runs through JUnit so that RobolectricTestRunner sets up the Android environment, which
		// a plain main cannot do.
		Result result = JUnitCore.runClasses(Launcher.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		server.stop();
		// Exit code 1 on any failure; System.exit also ends the JVM while app threads are still
		// alive.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Launcher {
		@Test
		public void launch() throws Exception {
			AppHost.prepare();

			ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
			// Runs posted startup and layout tasks so the decor view has its size; a zero width or
			// height would make createBitmap throw.
			shadowOf(Looper.getMainLooper()).idle();
			View root = controller.get().getWindow().getDecorView();

			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File png = new File("target/start.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screen: " + controller.get().getClass().getSimpleName() + " (" + png.getPath() + ")");
			printTexts(root);
		}

		private static void printTexts(View view) {
			if (view.getVisibility() != View.VISIBLE)
				return;
			if (view instanceof TextView) {
				TextView text = (TextView) view;
				// An empty field prints its hint instead, so input boxes still show what they are.
				CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
				if (shown != null && shown.length() > 0)
					System.out.println("  " + shown.toString().replace('\n', ' '));
			}
			if (view instanceof ViewGroup)
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
					printTexts(((ViewGroup) view).getChildAt(i));
		}
	}
}
