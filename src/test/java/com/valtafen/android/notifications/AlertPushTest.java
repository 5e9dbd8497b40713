/*
 * Exercises alert push notifications as the platform delivers them, alongside the stub server from
 * the test base. The first test puts the app in the background and delivers a messaging broadcast.
 * It then starts the resolved service by hand and follows the notification's tap into
 * MainActivity, checking the alert data travels along. The second test starts MainActivity with
 * that data directly and checks that home loads the alert's place and opens the alerts panel.
 */
package com.valtafen.android.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import com.valtafen.android.AppTestBase;
import com.valtafen.android.MainActivity;
import com.valtafen.android.R;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AlertPushTest extends AppTestBase {
  @Test
  public void pushShowsOnTheAlertsChannelAndItsTapOpensMainActivityWithTheData() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    launch();
    // Pausing and stopping the launched activity, together with the cached process importance
    // below, puts the app out of the foreground before the message arrives.
    controller.pause().stop();
    ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
    process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
    shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(process));
    // The broadcast below names this permission as required of its receivers, so the app must hold
    // it for the message to reach it.
    shadowOf(app).grantPermissions("com.google.android.c2dm.permission.SEND");
    // As Google Play services hands a high-priority message with a notification and data to the app.
    app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
        .addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra("from", "1234567890").putExtra("google.message_id", "0:1700000000")
        .putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "Tornado Warning").putExtra("gcm.n.body", "Take shelter now.")
        .putExtra("alert_lat", "29.76").putExtra("alert_lng", "-95.37").putExtra("alert_id", "tornado_29.76_-95.37"),
        "com.google.android.c2dm.permission.SEND");
    Intent[] start = new Intent[1];
    // Each pass drains the started services and keeps the messaging-event intent, skipping any
    // other service starts.
    runUntil("messaging service started", () -> {
      for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; )
        if ("com.google.firebase.MESSAGING_EVENT".equals(i.getAction())) start[0] = i;
      return start[0] != null;
    });
    assertEquals(AlertNotificationService.class.getName(), start[0].getComponent().getClassName());
    // Robolectric does not run a started service by itself, so the service is built with that
    // intent and given one start command to handle the message.
    Robolectric.buildService(AlertNotificationService.class, start[0]).create().startCommand(0, 1);
    NotificationManager notifications = app.getSystemService(NotificationManager.class);
    runUntil("alert notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
    Notification shown = shadowOf(notifications).getAllNotifications().get(0);
    assertEquals("Valtafen Alerts", shown.getChannelId());
    assertEquals("Tornado Warning", shown.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("Take shelter now.", shown.extras.getString(Notification.EXTRA_TEXT));
    // Sending the content intent acts as the user's tap on the notification.
    shown.contentIntent.send();
    Intent opened = shadowOf(app).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    // The message's data fields must reach the activity intent's extras unchanged.
    assertEquals("29.76", opened.getStringExtra("alert_lat"));
    assertEquals("-95.37", opened.getStringExtra("alert_lng"));
    assertEquals("tornado_29.76_-95.37", opened.getStringExtra("alert_id"));
  }

  @Test
  public void alertExtrasLoadThatPlaceOnHomeWithTheAlertsPanelOpen() throws Exception {
    completeOnboarding();
    // These extras match what a tapped alert carries, plus a highlight id.
    Intent tap = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
        .putExtra("alert_lat", "29.76").putExtra("alert_lng", "-95.37").putExtra("highlight_id", "outlook_29.76_-95.37");
    MainActivity activity = launch(tap);
    waitForDestination(R.id.homeFragment);
    // Home must request currents for the alert's coordinates.
    runUntil("currents of the alert's place", () -> server.requests().stream().anyMatch(r -> r.contains("getCurrents") && r.contains("lat=29.76&lng=-95.37")));
    // No click is made, so the panel opening shows the extras alone open it.
    runUntil("alerts panel open", () -> activity.findViewById(R.id.multiEventLayout1h).getVisibility() == View.VISIBLE);
  }
}
