/*
 * Drives the Draw section end to end under Robolectric. HomeActivity's photos button fetches the
 * tattoo list and opens HomePageActivity with five tabs. Tapping a tattoo item twice fetches its
 * folder into ZipData, parses its JSON into PhotoDatabase and shows a dialog of three drawing
 * modes. The list, download flag, Retrofit client, refresh flag and click counter are all static,
 * so setUp resets them and wipes ZipData before each test. Failure paths point serverUrl at a
 * closed port and expect a toast or no dialog rather than a crash.
 */
package com.dalvito.designfreeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.adapter.CategoryAdapter;
import app.api.ApiClient;
import app.category.fragment.CategoryFragment;
import app.category.fragment.CategoryListFragment;
import app.database.PhotoDatabase;
import app.util.DrawConstants;

import com.dalvito.designfreeapp.Activity.CustomDrawActivity;
import com.dalvito.designfreeapp.Activity.HomeActivity;
import com.dalvito.designfreeapp.Activity.HomePageActivity;
import com.dalvito.designfreeapp.Activity.MainActivity1;
import com.dalvito.designfreeapp.Activity.PaintActivity;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawTest {

    /**
     * Nothing listens on port 1, so every request sent there fails, which gives the failure paths
     * without touching the network.
     */
    static final String CLOSED_PORT = "http://127.0.0.1:1/";
    String url;
    File zipData;

    @Before
    public void setUp() {
        // The base address is kept so built URLs can be checked against it, e.g. the first
        // thumbnail must be url + thumbs/sun.png.
        url = TestSupport.useContentServer();
        DrawConstants.tattooList.clear();
        DrawConstants.isDownloading = false;
        // Drops the static Retrofit client that an earlier test may have built for a different
        // serverUrl.
        ApiClient.retrofit = null;
        CategoryAdapter.dataRefreshed = false;
        // In the tests below, a counter of 5 becomes 0 after the first or third mode is picked,
        // and 0 becomes 1 after the second mode.
        CategoryFragment.clickCount = 5;
        zipData = RuntimeEnvironment.getApplication().getDir("ZipData", Context.MODE_PRIVATE);
        // Removes folders left by earlier tests, so the existence checks on sun and house start
        // from nothing.
        TestSupport.deleteTree(zipData);
    }

    @After
    public void tearDown() {
        ApiClient.retrofit = null;
    }

    /**
     * Presses the photos button with a null view, then follows the intent it started to the
     * HomePageActivity.
     */
    HomePageActivity openDraw() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.OnClickPhotos(null);
        return TestSupport.follow(home, HomePageActivity.class);
    }

    <T extends Fragment> T fragment(HomePageActivity page, Class<T> type) {
        // A one-element array lets the lambda hand back what it finds; only values already cast to
        // type are stored in it.
        T[] found = (T[]) new Fragment[1];
        // Fragments attach after the pager has run, so this polls until one of the wanted class
        // shows up; the first match is kept.
        TestSupport.waitUntil(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments())
                if (found[0] == null && type.isInstance(f))
                    found[0] = type.cast(f);
            return found[0] != null;
        });
        return found[0];
    }

    CategoryFragment tattooTab() {
        CategoryFragment tab = fragment(openDraw(), CategoryFragment.class);
        // The adapter arrives later than the fragment, so any test that taps items waits for it
        // first.
        TestSupport.waitUntil(() -> tab.adapter != null);
        return tab;
    }

    void tap(CategoryFragment tab, int position) {
        // Taps an item by calling the adapter's listener directly with the position, not by
        // clicking a view.
        tab.adapter.itemClickListener.onItemClick(null, null, position, 0);
    }

    void pick(CategoryFragment tab, int viewId) {
        tab.modeDialog.findViewById(viewId).performClick();
        // Runs the main looper 150 ms forward, so work posted with a delay after the pick has
        // happened before anything is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
    }

    @Test
    public void drawFetchesTheListAndShowsFiveTabs() {
        HomePageActivity page = openDraw();
        // The list holds three entries, yet the Tattoo tab's adapter below shows two, and no wait
        // dialog may be left showing.
        assertEquals(3, DrawConstants.tattooList.size());
        assertFalse(DrawConstants.alertDialog != null && DrawConstants.alertDialog.isShowing());
        String[] titles = {"Tattoo", "Bird", "Flower", "Mahendi", "Animal"};
        assertEquals(titles.length, page.tabLayout.getTabCount());
        for (int i = 0; i < titles.length; i++)
            assertEquals(titles[i], page.tabLayout.getTabAt(i).getText());
        CategoryFragment tab = fragment(page, CategoryFragment.class);
        TestSupport.waitUntil(() -> tab.adapter != null);
        assertEquals(2, tab.adapter.getItemCount());
        assertEquals(url + "thumbs/sun.png", DrawConstants.fileNames.get(0));
    }

    @Test
    public void promoTabShowsItsAppAndOpensItsStorePage() {
        HomePageActivity page = openDraw();
        page.viewPager.setCurrentItem(1);
        CategoryListFragment bird = fragment(page, CategoryListFragment.class);
        // The Bird tab is a promo page, and its label ends with a trailing space.
        assertEquals("Bird ", ((TextView) bird.getView().findViewById(R.id.tv_promo)).getText().toString());
        bird.getView().performClick();
        assertEquals("market://details?id=com.flyingbird.childrestickermaker.coloringbook",
                shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void failedOrOfflineListRequestSaysSo() {
        // With the closed port, the first press must toast the failure, leave no dialog and start
        // no activity.
        DrawConstants.serverUrl = CLOSED_PORT;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.OnClickPhotos(null);
        TestSupport.waitUntil(() -> "Failed to load the tattoo list".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(DrawConstants.alertDialog);
        assertNull(shadowOf(home).getNextStartedActivity());

        // With no active network the press toasts straight away, so no wait is needed here.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.OnClickPhotos(null);
        assertEquals("Connect with Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondTapDownloadsParsesOnceAndOffersTheModes() {
        CategoryFragment tab = tattooTab();
        // The first tap on sun only marks the data as refreshed; nothing is fetched yet.
        tap(tab, 0);
        assertTrue(CategoryAdapter.dataRefreshed);
        assertFalse(new File(zipData, "sun").exists());

        // The second tap fetches sun's folder, and once sun.json exists the mode dialog appears.
        tap(tab, 0);
        TestSupport.waitUntil(() -> tab.modeDialog != null && tab.modeDialog.isShowing());
        assertTrue(new File(zipData, "sun/sun.json").exists());
        PhotoDatabase database = new PhotoDatabase(tab.getContext());
        assertEquals(4, database.getStepImages("101").size());

        // After closing the dialog and tapping again, the step count must still be 4, not 8, so
        // the JSON is not parsed a second time.
        tab.modeDialog.findViewById(R.id.iv_close).performClick();
        assertFalse(tab.modeDialog.isShowing());
        tap(tab, 0);
        TestSupport.waitUntil(() -> tab.modeDialog.isShowing());
        assertEquals(4, database.getStepImages("101").size());

        pick(tab, R.id.tv_firstMode);
        Intent main = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(MainActivity1.class.getName(), main.getComponent().getClassName());
        assertEquals("101", main.getStringExtra("image_id"));
        // sizeOfsteps is 3 even though the database holds 4 step images for the same id.
        assertEquals(3, main.getIntExtra("sizeOfsteps", 0));
        assertEquals(new File(zipData, "sun/sun.png").getPath(), main.getStringExtra("image"));
        assertEquals(0, CategoryFragment.clickCount);
        assertFalse(tab.modeDialog.isShowing());

        // showModeDialog reopens the dialog for item 0 without another tap.
        tab.showModeDialog(0);
        pick(tab, R.id.iv_secMode);
        Intent custom = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(CustomDrawActivity.class.getName(), custom.getComponent().getClassName());
        assertEquals(new File(zipData, "sun/sun.png").getPath(), custom.getStringExtra("image"));
        assertEquals(1, CategoryFragment.clickCount);

        // Set back to 5 so that the third mode's reset to 0 can be seen.
        CategoryFragment.clickCount = 5;
        tab.showModeDialog(0);
        pick(tab, R.id.iv_thirdMode);
        Intent paint = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(PaintActivity.class.getName(), paint.getComponent().getClassName());
        // The paint mode gets only the file name, unlike the full ZipData paths passed to the
        // other two modes.
        assertEquals("sun.png", paint.getStringExtra("image"));
        assertEquals(0, CategoryFragment.clickCount);
    }

    @Test
    public void failedDownloadAndBadJsonDoNotCrash() throws Exception {
        CategoryFragment tab = tattooTab();
        // With dataRefreshed already set, the first tap goes straight to fetching, which fails
        // against the closed port.
        CategoryAdapter.dataRefreshed = true;
        DrawConstants.serverUrl = CLOSED_PORT;
        tap(tab, 0);
        // A failed fetch shows no dialog to wait for, so the test waits on the task's status
        // instead; the target folder must not remain.
        TestSupport.waitUntil(() -> tab.downloadTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
        assertNull(tab.modeDialog);
        assertFalse(new File(tab.zipFolderPath).exists());

        // Sets up a house folder holding an empty PNG and malformed JSON; tapping item 1 must
        // still reach the mode dialog instead of crashing.
        File house = new File(zipData, "house");
        house.mkdirs();
        new File(house, "house.png").createNewFile();
        try (FileWriter json = new FileWriter(new File(house, "house.json"))) {
            json.write("{ not json");
        }
        tap(tab, 1);
        TestSupport.waitUntil(() -> tab.modeDialog != null && tab.modeDialog.isShowing());
        assertTrue(DrawConstants.isDownloading);
    }
}
