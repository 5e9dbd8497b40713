// Stand-in for Android's launcher in the start command: starts the stand-in weather server, launches MainActivity
// through Robolectric as a tap on the app's icon would, lets the start flow run, and writes what the screen shows
// under target/start/ (screen.txt: the visible texts; screen.png: a screenshot in native graphics mode).
package com.valtafen.stubs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.valtafen.android.MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
  @Test
  public void start() throws Exception {
    WeatherServer server = WeatherServer.start(URI.create(System.getProperty("weather.base.url")).getPort());
    ShadowFusedLocationProviderClient.setLocation(40.7128, -74.006);
    AndroidHost.startProcess();
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
    AndroidHost.runUntil(() -> false, 6000);
    View root = controller.get().getWindow().getDecorView();
    File dir = new File("target/start");
    dir.mkdirs();
    StringBuilder texts = new StringBuilder();
    collectTexts(root, texts);
    Files.writeString(new File(dir, "screen.txt").toPath(), texts);
    Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("What the screen shows:\n" + texts);
    server.stop();
  }

  private static void collectTexts(View view, StringBuilder out) {
    if (!view.isShown()) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.append(((TextView) view).getText()).append('\n');
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
    }
  }
}
