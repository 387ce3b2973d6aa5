/*
 * Covers the home screen and what it starts: the settings dialog's sound and music boxes and its
 * share, rate and privacy links, the music service, the service started by the scheduled alarm,
 * the promo grid, the exit screen, and the first recorded event. setUp points content at the test
 * server, clears e.a.a.a.f_2.l_2 and the events list of b.d.a.b.a_2, then builds a fresh
 * HomeActivity. Every test therefore begins from one newly created home, along with the alarm and
 * the event that its creation produced.
 */
package com.dalvito.designfreeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.GridLayoutManager;

import app.util.DrawConstants;
import app.util.PrefsHelper;

import com.dalvito.designfreeapp.Activity.CustomDrawActivity;
import com.dalvito.designfreeapp.Activity.ExitActivity;
import com.dalvito.designfreeapp.Activity.HomeActivity;
import com.dalvito.designfreeapp.Activity.ViewSaveImagesActivity;
import com.dalvito.designfreeapp.FirebaseNotification.MyService;
import com.dalvito.designfreeapp.Model.SoundService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    HomeActivity home;

    @Before
    public void setUp() {
        TestSupport.useContentServer();
        // Both are static and would otherwise keep values from earlier tests; events must be empty
        // so that get(0) is this home's visit.
        e.a.a.a.f_2.l_2 = null;
        b.d.a.b.a_2.events.clear();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void settingsFlipTheStoredValuesAndOpenShareRateAndPrivacy() {
        home.OnSetting(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        CheckBox sound = dialog.findViewById(R.id.soundcb);
        CheckBox music = dialog.findViewById(R.id.musicb);
        // Both boxes start checked, and each click flips the stored pref and the DrawConstants
        // flag together.
        assertTrue(sound.isChecked() && music.isChecked());
        sound.performClick();
        music.performClick();
        assertFalse(PrefsHelper.getPrefBoolean(home, "sound") || DrawConstants.soundEnabled);
        assertFalse(PrefsHelper.getPrefBoolean(home, "music") || DrawConstants.musicEnabled);
        // A second click turns music back on, which shows the flip works in both directions.
        music.performClick();
        assertTrue(PrefsHelper.getPrefBoolean(home, "music") && DrawConstants.musicEnabled && music.isChecked());

        dialog.findViewById(R.id.sharetxt).performClick();
        // Share goes out through a chooser, so the real share intent is the EXTRA_INTENT carried
        // inside the started one.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("com.dalvito.designfreeapp"));
        // Settings is opened again before each link, so getLatestDialog returns the dialog whose
        // button is clicked next.
        home.OnSetting(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.rateUS).performClick();
        assertEquals("market://details?id=com.dalvito.designfreeapp", shadowOf(home).getNextStartedActivity().getDataString());
        home.OnSetting(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.privacytxt).performClick();
        assertEquals("https://policy.example/privacy", shadowOf(home).getNextStartedActivity().getDataString());
        home.OnSetting(null);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void musicLoopsWhileStartedAndTheViewerStopsIt() {
        // Gives every media source a length of 2000 ms, so the player can be prepared and can play
        // under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ServiceController<SoundService> controller = Robolectric.buildService(SoundService.class).create().startCommand(0, 1);
        assertTrue(controller.get().player.isLooping() && controller.get().player.isPlaying());
        controller.destroy();
        // Destroying the service must leave its player null.
        assertEquals(null, controller.get().player);

        DrawConstants.musicEnabled = true;
        // With music on, the drawing screen starts the sound service when set up and stops it on
        // pause; once music is off, resume starts nothing.
        ActivityController<CustomDrawActivity> draw = Robolectric.buildActivity(CustomDrawActivity.class).setup();
        assertEquals(SoundService.class.getName(), shadowOf(draw.get()).getNextStartedService().getComponent().getClassName());
        draw.pause();
        assertEquals(SoundService.class.getName(), shadowOf(draw.get()).getNextStoppedService().getComponent().getClassName());
        DrawConstants.musicEnabled = false;
        draw.resume();
        assertEquals(null, shadowOf(draw.get()).getNextStartedService());

        // Opening the saved-image viewer stops the music service.
        ViewSaveImagesActivity viewer = Robolectric.buildActivity(ViewSaveImagesActivity.class).setup().get();
        assertEquals(SoundService.class.getName(), shadowOf(viewer).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void alarmStartsTheServiceThatPostsANotificationAndStops() {
        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        // Creating home schedules an alarm; its PendingIntent is unwrapped to the saved intent,
        // which targets MyService.
        Intent alarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(MyService.class.getName(), alarm.getComponent().getClassName());

        // Starting the service with that intent must post a notification that opens
        // SplashActivity, and the service must then stop itself.
        MyService service = Robolectric.buildService(MyService.class, alarm).create().startCommand(0, 1).get();
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(MyService.NOTIFICATION_ID);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.dalvito.designfreeapp.Activity.SplashActivity", open.getComponent().getClassName());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void promoGridHasThreeColumnsAndOpensTheStorePage() {
        // Three columns and four promo items; position 3, the last one, opens its store page.
        assertEquals(3, ((GridLayoutManager) home.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(4, home.gridAdapter.getItemCount());
        home.gridAdapter.itemClickListener.onItemClick(null, null, 3, 0);
        assertEquals("market://details?id=com.effectmaster.learning.drawanimal.sticker",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void backOpensExitWhoseYesLeavesAndNoReturnsHome() {
        // Back finishes home and starts ExitActivity rather than just leaving.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        ExitActivity exit = TestSupport.follow(home, ExitActivity.class);
        exit.findViewById(R.id.btn_no).performClick();
        assertTrue(exit.isFinishing());
        // No finishes the exit screen and starts home again, while Yes on a fresh exit screen only
        // finishes it.
        assertEquals(HomeActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());

        ExitActivity again = Robolectric.buildActivity(ExitActivity.class).setup().get();
        again.findViewById(R.id.btn_yes).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void adsFindNoFillAndAnalyticsRecordsTheHomeVisit() {
        assertNotNull(e.a.a.a.f_2.a(b.d.a.b.a_2.class));
        // The first event recorded after setUp cleared the list names HomeActivity.
        assertEquals("HomeActivity", b.d.a.b.a_2.events.get(0).contentName);
        // The Free button opens MySavePhotoActivity, checked here by its class name as a string.
        home.OnClickFree(null);
        assertEquals("com.dalvito.designfreeapp.Activity.MySavePhotoActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
