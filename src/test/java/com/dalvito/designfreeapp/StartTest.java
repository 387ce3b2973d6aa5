/*
 * Tests the start screens. The splash must reach home both normally and after storage is refused
 * for good. On a first start home must download the raw data and unlock its buttons, or, offline,
 * ask for the internet and stay locked. setUp points the app at the ContentServer, grants storage
 * and deletes RawData so every test is a first run.
 */
package com.dalvito.designfreeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import app.util.DrawUtils;

import com.dalvito.designfreeapp.Activity.HomeActivity;
import com.dalvito.designfreeapp.Activity.SplashActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    File rawData;

    @Before
    public void setUp() {
        TestSupport.useContentServer();
        rawData = RuntimeEnvironment.getApplication().getDir("RawData", Context.MODE_PRIVATE);
        // Removes the directory itself as well as its contents.
        TestSupport.deleteTree(rawData);
    }

    @Test
    public void splashReachesHomeAfterItsTimerAndTheUnfilledAd() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // follow runs the looper and real threads until the splash starts a screen, failing if it
        // is not HomeActivity.
        assertTrue(TestSupport.follow(splash, HomeActivity.class) != null);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashGoesOnWhenStorageIsDeniedForGood() {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash's first started intent is the permission request; the reply marks both
        // permissions denied, as the system's result intent does.
        shadowOf(splash).receiveResult(shadowOf(splash).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", storage)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED}));
        assertTrue(TestSupport.follow(splash, HomeActivity.class) != null);
    }

    @Test
    public void firstHomeStartDownloadsRawDataAndEnablesTheButtons() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.waitUntil(() -> home.contentReady);
        // The data lands in a RawData folder inside the RawData directory, and the downloaded zip
        // is deleted afterwards.
        assertTrue(DrawUtils.isFolderFull(new File(rawData, "RawData")));
        assertFalse(new File(home.zipPath).exists());
        for (int id : new int[]{R.id.draw, R.id.mySketch, R.id.setting})
            assertTrue(home.findViewById(id).isClickable());
    }

    @Test
    public void offlineHomeAsksForTheInternetAndStaysLocked() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network means offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("Plz..Connect Intenet..", ShadowToast.getTextOfLatestToast());
        assertFalse(home.findViewById(R.id.draw).isClickable());
        assertFalse(home.findViewById(R.id.setting).isClickable());
    }
}
