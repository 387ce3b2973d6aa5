/*
 * Tests the saved-sketch screens. Opening them from home needs storage permission; the sketch tab
 * lists saved .jpeg files newest first and the favourites tab only favourites; the viewer toggles
 * favourites, shares and deletes. setUp leaves two empty .jpeg files and one .jpg in the save
 * folder and drops the photo database, so counts start from a known set. The static
 * DrawUtils.savedImages and currentImage carry the chosen list and index from the list screen to
 * the viewer, so tests set currentImage before opening the viewer.
 */
package com.dalvito.designfreeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.category.fragment.FavoritePhotosFragment;
import app.category.fragment.GalleryPhotosFragment;
import app.database.PhotoDatabase;
import app.util.DrawUtils;

import com.dalvito.designfreeapp.Activity.HomeActivity;
import com.dalvito.designfreeapp.Activity.MySavePhotoActivity;
import com.dalvito.designfreeapp.Activity.ViewSaveImagesActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SketchTest {

    /**
     * The save folder the app writes to, taken from DrawUtils.
     */
    File folder = new File(DrawUtils.saveFolder);
    File older, newer;

    @Before
    public void setUp() throws Exception {
        // The saved folder is fixed when DrawUtils loads; each Robolectric test has its own storage.
        ShadowEnvironment.setExternalStorageDirectory(folder.getParentFile().toPath());
        TestSupport.deleteTree(folder);
        folder.mkdirs();
        // Tests expect newer to be listed before older.
        older = new File(folder, "20240101_100000.jpeg");
        newer = new File(folder, "20240202_100000.jpeg");
        older.createNewFile();
        newer.createNewFile();
        // Another extension; it must not show in the sketch tab.
        new File(folder, "note.jpg").createNewFile();
        // No favourites may carry over from an earlier test.
        RuntimeEnvironment.getApplication().deleteDatabase(PhotoDatabase.DATABASE_NAME);
    }

    <T extends Fragment> T tab(MySavePhotoActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return type.cast(f);
        throw new AssertionError("no " + type);
    }

    ViewSaveImagesActivity viewer(Intent intent) {
        ViewSaveImagesActivity viewer = Robolectric.buildActivity(ViewSaveImagesActivity.class, intent).setup().get();
        // Advances the main looper clock so work the viewer posted with a delay of up to 2.1 s has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return viewer;
    }

    @Test
    public void mySketchOpensOnlyWithPermission() {
        TestSupport.useContentServer();
        // Undoes the grant just made by useContentServer.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.OnClickFree(null);
        // Without permission a request is started, recorded by Robolectric under this action, and
        // nothing else, with request code 10.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(10, shadowOf(home).getLastRequestedPermission().requestCode);

        // Grants again; the same click now opens the sketch screen.
        TestSupport.useContentServer();
        home.OnClickFree(null);
        assertEquals(MySavePhotoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sketchesListJpegsNewestFirstAndFavouritesOnlyFavourites() {
        TestSupport.useContentServer();
        new PhotoDatabase(RuntimeEnvironment.getApplication()).setFavourite(older.getAbsolutePath(), true);
        MySavePhotoActivity activity = Robolectric.buildActivity(MySavePhotoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GalleryPhotosFragment sketches = tab(activity, GalleryPhotosFragment.class);
        // Only the two .jpeg files, newest first.
        assertEquals(2, sketches.photoItems.size());
        assertEquals(newer.getAbsolutePath(), sketches.photoItems.get(0).path);
        assertEquals(View.GONE, sketches.noPhotoView.getVisibility());
        FavoritePhotosFragment favourites = tab(activity, FavoritePhotosFragment.class);
        assertEquals(1, favourites.adapter.getItemCount());
        // At this point the shared static list holds the favourites' entry.
        assertEquals(older.getAbsolutePath(), DrawUtils.savedImages.get(0).path);

        // Clicking position 1 stores that index in currentImage and opens the viewer.
        sketches.adapter.itemClickListener.onItemClick(null, null, 1, 0);
        assertEquals(1, DrawUtils.currentImage);
        assertEquals(ViewSaveImagesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        favourites.adapter.itemClickListener.onItemClick(null, null, 0, 0);
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("from_fav", false));
    }

    @Test
    public void emptyFolderShowsNoPhotoAndASavedPictureHandsOnToTheViewer() {
        TestSupport.useContentServer();
        // Removes the folder itself, so the screen finds no folder at all.
        TestSupport.deleteTree(folder);
        MySavePhotoActivity empty = Robolectric.buildActivity(MySavePhotoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tab(empty, GalleryPhotosFragment.class).noPhotoView.getVisibility());
        // With no pictures the viewer must not leave its progress dialog up.
        assertFalse(viewer(new Intent()).progressDialog.isShowing());

        // Given is_saved "true", the list screen passes straight on to the viewer with "false" and
        // finishes itself.
        MySavePhotoActivity saved = Robolectric.buildActivity(MySavePhotoActivity.class,
                new Intent().putExtra("is_saved", "true")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(saved).getNextStartedActivity();
        assertEquals(ViewSaveImagesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("false", next.getStringExtra("is_saved"));
        assertTrue(saved.isFinishing());
    }

    @Test
    public void viewerTogglesFavouriteSharesAndDeletes() {
        // Index 0 is the newer file, since the list is newest first.
        DrawUtils.currentImage = 0;
        ViewSaveImagesActivity viewer = viewer(new Intent());
        assertEquals(2, DrawUtils.savedImages.size());
        // Each click flips the favourite flag stored in the database.
        viewer.favouriteView.performClick();
        assertTrue(viewer.dbHelper.isFavourite(newer.getAbsolutePath()));
        viewer.favouriteView.performClick();
        assertFalse(viewer.dbHelper.isFavourite(newer.getAbsolutePath()));

        viewer.shareButton.performClick();
        // Sharing starts a chooser whose inner intent streams a URI from the app's own file
        // provider.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.dalvito.designfreeapp.provider", stream.getAuthority());
        // One app button shows a toast when its app is missing; the other opens its store page
        // instead.
        viewer.whatsappButton.performClick();
        assertEquals("Whatsapp have not been installed", ShadowToast.getTextOfLatestToast());
        viewer.facebookButton.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.facebook.katana",
                shadowOf(viewer).getNextStartedActivity().getDataString());

        // In the normal viewer delete removes the file, shrinks the list to one and closes the
        // viewer.
        assertTrue(viewer.deleteView.isEnabled());
        viewer.deleteView.performClick();
        assertFalse(newer.exists());
        assertEquals(1, DrawUtils.savedImages.size());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void unfavouringFromTheFavouritesClosesTheViewerAndDeleteIsOff() {
        new PhotoDatabase(RuntimeEnvironment.getApplication()).setFavourite(older.getAbsolutePath(), true);
        DrawUtils.currentImage = 0;
        ViewSaveImagesActivity viewer = viewer(new Intent().putExtra("from_fav", true));
        assertEquals(1, DrawUtils.savedImages.size());
        // Opened from favourites, the list holds only favourites and delete is off.
        assertFalse(viewer.deleteView.isEnabled());
        // Unfavouring the only item empties the list, which closes the viewer.
        viewer.favouriteView.performClick();
        assertFalse(viewer.dbHelper.isFavourite(older.getAbsolutePath()));
        assertEquals(0, DrawUtils.savedImages.size());
        assertTrue(viewer.isFinishing());
    }
}
