/*
 * Shows every JPEG in the save folder in a three-column grid, with no favorite filter, and opens
 * the image viewer on a tap. Each resume runs checkPermissionAndLoad, which makes sure the folder
 * exists and then calls loadPhotos. loadPhotos refills photoItems in place, sorts it by path in
 * descending order and sets whether the empty image or the grid is visible; its finally block
 * calls setupRecyclerView. The adapter is handed photoItems itself, so a tapped position is an
 * index into that sorted list.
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

import app.adapter.PhotoAdapter;
import app.callback.FragmentCallbacks;
import app.model.ImageItem;
import app.ui.clicks.ClickableAdapter;
import app.util.DrawUtils;

import com.dalvito.designfreeapp.Activity.ViewSaveImagesActivity;
import com.dalvito.designfreeapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GalleryPhotosFragment extends Fragment implements FragmentCallbacks {

    public Context context;
    public String[] fileNames;
    public String[] filePaths;

    public View rootView;
    public ImageView noPhotoView;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public ClickableAdapter adapter;

    public File[] files;
    /**
     * Created at declaration, so setupRecyclerView can pass a non-null list to the adapter even
     * when loadPhotos fails before clearing it.
     */
    public ArrayList<ImageItem> photoItems = new ArrayList<>();

    public GalleryPhotosFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so that newly saved images appear.
        checkPermissionAndLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Builds a fresh PhotoAdapter on each call, so every reload rebinds the grid from scratch.
     */
    public final void setupRecyclerView() {
        try {
            this.recyclerView.setHasFixedSize(true);
            this.layoutManager = new GridLayoutManager(getActivity(), 3);
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.adapter = new PhotoAdapter(getActivity(), this.photoItems, new GalleryPhotoClickListener(this));
            // Same redirect as on the favorites screen but without from_fav, so the viewer opens
            // in its default mode.
            if (getActivity().getIntent().hasExtra("is_saved") && getActivity().getIntent().getExtras().getString("is_saved").equals("true")) {
                Intent intent = new Intent(getActivity(), ViewSaveImagesActivity.class);
                intent.putExtra("is_saved", "false");
                getActivity().finish();
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so binding still happens when the redirect check throws; if creating
        // the adapter threw, the earlier adapter, or null, is bound.
        this.recyclerView.setAdapter(this.adapter);
    }

    public final void checkPermissionAndLoad() {
        try {
            // The request is made only when both permissions are denied.
            if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE"}, 0);
            } else {
                File file = new File(DrawUtils.saveFolder);
                if (!file.exists()) {
                    System.out.print("No Folder");
                    file.mkdir();
                    System.out.print("Folder created");
                }
                if (file.isDirectory()) {
                    // A null listing throws here, is caught below, and skips loadPhotos.
                    this.files = file.listFiles();
                    this.filePaths = new String[this.files.length];
                    this.fileNames = new String[this.files.length];
                    for (int i = 0; i < this.files.length; i++) {
                        this.filePaths[i] = this.files[i].getAbsolutePath();
                        this.fileNames[i] = this.files[i].getName();
                    }
                }
                // loadPhotos lists the folder again by itself and does not read files, filePaths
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
            // Clears in place rather than replacing the list, so the object the previous adapter
            // holds is refilled too.
            this.photoItems.clear();
            // Gathers the same absolute paths as photoItems, in folder order rather than sorted
            // order.
            ArrayList pathList = new ArrayList();
            File file = new File(folderPath);
            if (!(file.listFiles() == null)) {
                for (File child : file.listFiles()) {
                    // Only the text after the last dot counts, compared without case: IMG.JPEG is
                    // kept and IMG.jpg is skipped.
                    String[] parts = child.toString().split("\\.");
                    if (parts[parts.length - 1].equalsIgnoreCase("jpeg")) {
                        jpegFiles.add(child);
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = child.getAbsolutePath();
                        this.photoItems.add(imageItem);
                        pathList.add(child.getAbsolutePath());
                    }
                }
                // The arguments are swapped, which gives descending order ignoring case, so b.jpeg
                // comes before A.jpeg.
                Collections.sort(this.photoItems, new Comparator() {
                    @Override
                    public int compare(Object o, Object o2) {
                        return ((ImageItem) o2).path.compareToIgnoreCase(((ImageItem) o).path);
                    }
                });
                // Resets the viewer position only when the folder could be listed.
                DrawUtils.currentImage = 0;
            }
            // Decided from the full list; a missing folder leaves it empty, which shows the empty
            // image.
            if (this.photoItems.size() != 0) {
                this.noPhotoView.setVisibility(View.GONE);
                this.recyclerView.setVisibility(View.VISIBLE);
            } else {
                this.noPhotoView.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit, so the grid is set up even when listing fails.
            setupRecyclerView();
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
        // Unlike the favorites screen, penaltyLog is set, so detected violations are written to
        // the log; the policy applies to the whole process.
        StrictMode.VmPolicy policy = new StrictMode.VmPolicy.Builder().detectActivityLeaks().detectAll().penaltyLog().build();
        StrictMode.setVmPolicy(policy);
        this.context = getContext();
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_gallery);
        this.noPhotoView = (ImageView) rootView.findViewById(R.id.iv_nophoto);
        return this.rootView;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both must be granted; a failure only shows a short toast.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), "Accept all permission for used by app.", Toast.LENGTH_SHORT).show();
        } else {
            checkPermissionAndLoad();
        }
    }
}
