/*
 * Shows only the favorite JPEGs from the save folder in a three-column grid and opens the image
 * viewer when one is tapped. Each resume runs checkPermissionAndLoad, which makes sure the folder
 * exists and then calls loadPhotos. loadPhotos rebuilds photoItems from the folder, sorted by path
 * in descending order, and its finally block always calls refreshGrid. refreshGrid filters
 * photoItems through the photo database into the shared DrawUtils.savedImages list and binds a new
 * adapter over that list. The database is created in onCreateView, so loading relies on the view
 * existing before onResume runs.
 */
package app.category.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FavoritePhotoAdapter;
import app.callback.FragmentCallbacks;
import app.database.PhotoDatabase;
import app.model.ImageItem;
import app.ui.clicks.ClickableAdapter;
import app.util.DrawUtils;

import com.dalvito.designfreeapp.Activity.ViewSaveImagesActivity;
import com.dalvito.designfreeapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Lists the saved JPEG images that the photo database marks as favorite, in a three-column grid
 * backed by the shared DrawUtils.savedImages list.
 */
public class FavoritePhotosFragment extends Fragment implements FragmentCallbacks {

    /**
     * Created in onCreateView; refreshGrid asks it whether each path is a favorite.
     */
    public PhotoDatabase photoDatabase;
    /**
     * Every JPEG in the save folder, replaced on each loadPhotos call; savedImages holds the
     * favorite subset of it.
     */
    public ArrayList<ImageItem> photoItems;
    /**
     * Set from getContext in onCreateView; the click listener plays its sound with it.
     */
    public Context context;
    /**
     * Names and absolute paths of every entry in the save folder, filled in parallel with files by
     * checkPermissionAndLoad, non-JPEG entries included.
     */
    public String[] fileNames;
    public String[] filePaths;

    public View rootView;
    public ImageView noPhotoView;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Replaced with a new FavoritePhotoAdapter each time refreshGrid finishes its scan.
     */
    public ClickableAdapter adapter;

    public File[] files;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public FavoritePhotosFragment() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so favorites changed in the viewer show up when the user
        // returns.
        checkPermissionAndLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Appends each favorite to DrawUtils.savedImages, tagged with its index in the sorted photoItems,
     * without clearing first, so savedImages must already be empty, as loadPhotos leaves it.
     */
    public final void refreshGrid() {
        int i = 0;
        while (true) {
            if (i >= this.photoItems.size()) {
                // Checks the filtered list rather than photoItems, so a folder of JPEGs with no
                // favorites still shows the empty image.
                if (DrawUtils.savedImages.size() == 0) {
                    this.noPhotoView.setVisibility(View.VISIBLE);
                    this.recyclerView.setVisibility(View.GONE);
                } else {
                    this.noPhotoView.setVisibility(View.GONE);
                    this.recyclerView.setVisibility(View.VISIBLE);
                }
                this.recyclerView.setHasFixedSize(true);
                this.layoutManager = new GridLayoutManager(getActivity(), 3);
                this.recyclerView.setLayoutManager(this.layoutManager);
                this.adapter = new FavoritePhotoAdapter(getActivity(), DrawUtils.savedImages, new FavoritePhotoClickListener(this));
                // When the host activity was started with is_saved set to "true", it is finished
                // and the viewer is opened in favorite mode, with is_saved "false" on the new
                // intent. This check runs on each refresh, including each resume.
                if (getActivity().getIntent().hasExtra("is_saved") && getActivity().getIntent().getExtras().getString("is_saved").equals("true")) {
                    Intent intent = new Intent(getActivity(), ViewSaveImagesActivity.class);
                    intent.putExtra("is_saved", "false");
                    intent.putExtra("from_fav", true);
                    getActivity().finish();
                    startActivity(intent);
                }
                break;
            }
            try {
                if (this.photoDatabase.isFavourite(this.photoItems.get(i).path)) {
                    ImageItem imageItem = photoItems.get(i);
                    // The index maps a grid item back to the full sorted list; with photoItems [c,
                    // b, a] and only b a favorite, savedImages gets b with index 1.
                    imageItem.setIndex(i);
                    DrawUtils.savedImages.add(imageItem);
                }
                i++;
            } catch (Exception e) {
                // a failing entry stops the scan and skips the grid setup
                e.printStackTrace();
                break;
            }
        }
        // After an exception in the scan, this binds whatever adapter an earlier call left, which
        // is null on the first call.
        this.recyclerView.setAdapter(this.adapter);
    }

    public final void checkPermissionAndLoad() {
        try {
            // Permission is requested only when both are denied; if either is granted the folder
            // is read.
            if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 0);
            } else {
                File file = new File(DrawUtils.saveFolder);
                if (!file.exists()) {
                    System.out.print("No Folder");
                    file.mkdir();
                    System.out.print("Folder created");
                }
                if (file.isDirectory()) {
                    this.files = file.listFiles();
                    // If listFiles returns null, the exception is caught below and loadPhotos is
                    // not reached on this pass.
                    this.filePaths = new String[this.files.length];
                    this.fileNames = new String[this.files.length];
                    for (int i = 0; i < this.files.length; i++) {
                        this.filePaths[i] = this.files[i].getAbsolutePath();
                        this.fileNames[i] = this.files[i].getName();
                    }
                }
                // loadPhotos lists the folder again by itself; it does not read files, filePaths
                // or fileNames.
                loadPhotos(DrawUtils.saveFolder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public ArrayList<File> loadPhotos(String folderPath) {
        ArrayList<File> jpegFiles = new ArrayList<>();
        try {
            // Clearing here is what lets refreshGrid append without clearing first.
            DrawUtils.savedImages.clear();
            this.photoItems = new ArrayList<>();
            File file = new File(folderPath);
            // listFiles gives null for a missing path or a non-directory; photoItems then stays
            // empty and refreshGrid shows the empty image.
            if (!(file.listFiles() == null)) {
                for (File child : file.listFiles()) {
                    // Only the text after the last dot counts, compared without case: IMG.JPEG is
                    // kept, IMG.jpg is skipped, and a name with no dot is compared as the whole
                    // path.
                    String[] parts = child.toString().split("\\.");
                    if (parts[parts.length - 1].equalsIgnoreCase("jpeg")) {
                        jpegFiles.add(child);
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = child.getAbsolutePath();
                        this.photoItems.add(imageItem);
                    }
                }
                // The arguments are swapped, which gives descending order ignoring case, so b.jpeg
                // comes before A.jpeg.
                Collections.sort(this.photoItems, new Comparator() {
                    @Override
                    public int compare(final Object o1, final Object o2) {
                        return ((ImageItem) o2).path.compareToIgnoreCase(((ImageItem) o1).path);
                    }
                });
                // Resets the viewer position only when the folder could be listed.
                DrawUtils.currentImage = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit, including after an exception, so the views and the adapter are
            // refreshed either way.
            refreshGrid();
        }
        return jpegFiles;
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.activity_gallery_photos, viewGroup, false);
        // Installs a process-wide VM policy, replacing any earlier one, each time the view is
        // created.
        StrictMode.VmPolicy policy = new StrictMode.VmPolicy.Builder().detectActivityLeaks().detectAll().build();
        StrictMode.setVmPolicy(policy);
        this.context = getContext();
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_gallery);
        this.noPhotoView = (ImageView) rootView.findViewById(R.id.iv_nophoto);
        // Must exist before onResume triggers loading, because refreshGrid queries it.
        this.photoDatabase = new PhotoDatabase(getActivity());
        return this.rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both must be granted, in the order they were requested.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), "Accept all permission for used by app.", Toast.LENGTH_SHORT).show();
        } else {
            checkPermissionAndLoad();
        }
    }
}
