/*
 * Lists one category's drawing models in a three-column grid and gets the model at
 * DrawConstants.selectedIndex ready to open. For that model it makes sure the files are on disk,
 * parses its JSON into preferences and the photo database, and offers a dialog with three ways to
 * open it. Control runs CategoryLoadTask on creation, then loadContent, then either a download or
 * an existing folder, each leading to JsonLoadTask, then showModeDialog. The steps share
 * DrawConstants' parallel name lists and selectedIndex, the preferences entry keyed by
 * offlineObject plus stepK, and the static clickCount. Each start method dismisses modeDialog, so
 * showModeDialog must have run first.
 */
package app.category.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.f.b.b.h.a.kw1;

import app.adapter.CategoryAdapter;
import app.database.PhotoDatabase;
import app.download.DownloadTask;
import app.data.SavedCategoryData;
import app.util.DrawConstants;
import app.util.DrawUtils;
import ui.dialog.DialogHelper;

import com.google.gson.Gson;
import com.dalvito.designfreeapp.Activity.CustomDrawActivity;
import com.dalvito.designfreeapp.Activity.MainActivity1;
import com.dalvito.designfreeapp.Activity.PaintActivity;
import com.dalvito.designfreeapp.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends Fragment implements DownloadTask.DownloadCallback {

    /**
     * Shared by every instance; onCreateView replaces it, and JsonLoadTask uses it to record one
     * row per step image.
     */
    public static PhotoDatabase database;
    /**
     * Built fresh by each JsonLoadTask run and serialized into preferences; the start methods read
     * the stored copy back into savedData instead.
     */
    public static SavedCategoryData downloadedData;
    public static SavedCategoryData savedData;
    // Counts mode selections between interstitial ads; an ad is tried when it reaches 5.
    public static int clickCount = 5;
    public View rootView;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    public FragmentActivity activity;
    public SharedPreferences preferences;
    public DownloadTask downloadTask;
    /**
     * Full address of the selected model's archive, set by loadContent and handed to DownloadTask.
     */
    public String zipUrl;
    /**
     * Download destination, set in onCreateView: the ZipFolder string resource resolved inside the
     * private ZipData directory.
     */
    public String zipFolderPath;
    /**
     * Cleared when the close button is pressed or a screen is launched from the mode dialog.
     */
    public boolean isOpening = false;
    /**
     * Created by showModeDialog; each start method dismisses it, so none of them may run before
     * the dialog exists.
     */
    public Dialog modeDialog;
    public NestedScrollView scrollView;
    /**
     * Category filter applied by CategoryLoadTask; onCreateView fixes it to "5".
     */
    public String categoryId;

    /**
     * Returns the app-private directory for name as Context.getDir gives it, and the mkdirs call
     * covers the case where it is not present. Callers pass "ZipData" to reach the folder that
     * holds one subfolder per model.
     */
    public static File getZipDir(Context context, String name) {
        File dir = context.getDir(name, Context.MODE_PRIVATE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Reads a file under parentDir line by line and joins the lines with no separator, so a JSON
     * file spread over several lines still parses as one string. Any IOException, such as a
     * missing file, yields the empty string instead of an error.
     */
    public static String readFileText(File parentDir, String fileName) {
        String content = "";
        try {
            InputStream in = new FileInputStream(new File(parentDir, fileName));
            InputStreamReader reader = new InputStreamReader(in);
            BufferedReader bufferedReader = new BufferedReader(reader);

            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
            in.close();
            content = builder.toString();
        } catch (IOException e) {

        }
        return content;
    }

    /**
     * Packs the position into the arguments under KEY_POSITION, where it survives the framework
     * recreating the fragment.
     */
    public static CategoryFragment newInstance(int i) {
        CategoryFragment categoryFragment = new CategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_POSITION", i);
        categoryFragment.setArguments(bundle);
        return categoryFragment;
    }

    /**
     * These static entry points let the ad listener classes start each screen on the fragment they
     * hold.
     */
    public static void runStartCustomDrawActivity(CategoryFragment fragment) {
        fragment.startCustomDrawActivity();
    }

    public static void runStartMainActivity(CategoryFragment fragment) {
        fragment.startMainActivity();
    }

    public static void runStartPaintActivity(CategoryFragment fragment) {
        fragment.startPaintActivity();
    }

    /**
     * Decides how to get the model at selectedIndex ready. Example: with selectedNames entry
     * "rose", the folder checked is ZipData/rose. If it holds files, the JSON is parsed right
     * away; otherwise the archive is downloaded into zipFolderPath and onDownloadComplete later
     * runs the same parse. When kw1.a returns false, only a toast is shown.
     */
    public void loadContent() {
        // downloadedNames hold bare names, so the serverUrl prefix is added here.
        zipUrl = DrawConstants.serverUrl + DrawConstants.downloadedNames.get(DrawConstants.selectedIndex);

        File modelDir = new File(
                getZipDir(getContext(), "ZipData") + File.separator + DrawConstants.selectedNames.get(DrawConstants.selectedIndex));

        if (DrawUtils.hasFiles(modelDir)) {
            new JsonLoadTask(null).execute();
        } else if (kw1.a(getContext())) {
            // The first tap only refreshes the list; later taps start the download.
            if (!CategoryAdapter.dataRefreshed) {
                adapter.notifyDataSetChanged();
                CategoryAdapter.dataRefreshed = true;
                return;
            }
            // DownloadTask gets this fragment as its callback, which routes completion to
            // onDownloadComplete.
            downloadTask = new DownloadTask(this, getContext());
            downloadTask.execute(zipUrl, zipFolderPath);
            return;
        } else {
            Toast.makeText(getContext(), "Plz..Connect Intenet..", Toast.LENGTH_LONG).show();
        }
    }

    public final void startCustomDrawActivity() {
        // Builds ZipData/name/name.png for the selected model, so the image sits inside its own
        // folder.
        String filePath=getZipDir(getContext(), "ZipData")
                + File.separator
                + DrawConstants.selectedNames.get(DrawConstants.selectedIndex)
                + File.separator
                + DrawConstants.selectedNames.get(DrawConstants.selectedIndex)
                + ".png";

        // The stored value comes from JsonLoadTask. With nothing stored, Gson returns null for the
        // empty default string, so nothing starts and the dialog stays open.
        savedData = new Gson().fromJson(preferences.getString("offlineObject" + DrawConstants.stepK, ""), SavedCategoryData.class);
        if (savedData != null) {
            Intent intent = new Intent(getContext(), CustomDrawActivity.class);
            intent.putExtra("image", filePath);
            intent.putExtra("title", "Flower");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // The flag is cleared and the dialog dismissed only after a launch.
            isOpening = false;
            modeDialog.dismiss();

        }
    }

    public final void startMainActivity() {
        savedData = new Gson().fromJson(preferences.getString("offlineObject" + DrawConstants.stepK, ""), SavedCategoryData.class);

        if (savedData != null) {
            String imagePath =getZipDir(getContext(), "ZipData")
                    + File.separator
                    + DrawConstants.selectedNames.get(DrawConstants.selectedIndex)
                    + File.separator
                    + DrawConstants.selectedNames.get(DrawConstants.selectedIndex)
                    + ".png";

            // Only the first parsed item is used, so the model's JSON array must hold at least one
            // entry.
            String imageId = savedData.items.get(0).id;

            // This is the image count of the first step minus one; for example, 6 images gives 5.
            // It is also stored globally in lastStepIndex.
            DrawConstants.lastStepIndex = savedData.items.get(0).steps.get(0).imagePaths.size() - 1;
            int size = (int) DrawConstants.lastStepIndex;

            Intent intent = new Intent(getContext(), MainActivity1.class);
            intent.putExtra("image_id", imageId);
            // The receiving screen gets the last index, not the count, under sizeOfsteps.
            intent.putExtra("sizeOfsteps", size);
            intent.putExtra("image", imagePath);
            intent.putExtra("title", "Flower");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getContext().startActivity(intent);
            isOpening = false;
            modeDialog.dismiss();

        }
    }

    public final void startPaintActivity() {
        savedData = new Gson().fromJson(preferences.getString("offlineObject" + DrawConstants.stepK, ""), SavedCategoryData.class);

        // Unlike the other two start methods, this passes only the bare file name, such as
        // rose.png, with no ZipData folder in front.
        String imagePath = DrawConstants.selectedNames.get(DrawConstants.selectedIndex) + ".png";

        if (savedData != null) {
            Intent intent = new Intent(getContext(), PaintActivity.class);
            intent.putExtra("image", imagePath);
            intent.putExtra("title", "Flower");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            isOpening = false;
            modeDialog.dismiss();

        }
    }

    /**
     * Runs the same parse step as when the files were already present, so the dialog opens after
     * either path.
     */
    public void onDownloadComplete() {
        new JsonLoadTask(null).execute();
    }

    public void onDownloadFailed() {
    }

    /**
     * i is the model position that the second mode button writes back into selectedIndex before
     * launching.
     */
    public void showModeDialog(int i) {
        if (DrawConstants.soundEnabled) {
            DrawUtils.playSound(R.raw.popup, getContext());
        }
        DrawConstants.previewBitmap = null;
        modeDialog = new Dialog(getContext());
        DialogHelper.prepare(modeDialog);
        // Not cancelable, so the back key and outside taps do not close it; only the close button
        // or a launch does.
        modeDialog.setCancelable(false);
        // The no-title feature must be requested before setContentView, or Android throws.
        modeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        modeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        modeDialog.setContentView(R.layout.mode_layout);
        modeDialog.show();

        // The first, second and third buttons lead to MainActivity1, CustomDrawActivity and
        // PaintActivity respectively.
        ImageView firstMode = (ImageView) modeDialog.findViewById(R.id.tv_firstMode);
        ImageView thirdMode = (ImageView) modeDialog.findViewById(R.id.iv_thirdMode);
        ImageView secMode = (ImageView) modeDialog.findViewById(R.id.iv_secMode);

        modeDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isOpening = false;
                modeDialog.dismiss();
            }
        });

        firstMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The launch runs 100 ms after the tap. It is posted to the looper of the thread
                // that built this Handler, which is the main thread for a click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Trace from the initial 5: the first selection takes the kw1.b path and
                        // resets the counter to 0. The next five selections count 1 through 5 and
                        // launch directly, and the one after them takes the kw1.b path again. The
                        // counter is static, so all three buttons and every fragment instance
                        // share it.
                        if (clickCount == 5) {
                            if (kw1.b(getContext())) {
                                showAdThenStartMain();
                            } else {
                                startMainActivity();
                            }
                            clickCount = 0;

                            Log.e("counter", String.valueOf(clickCount));
                        } else {
                            clickCount++;
                            Log.e("counter", String.valueOf(clickCount));
                            startMainActivity();
                        }
                    }
                }, 100L);
            }
        });

        // This listener captures i now and writes it into selectedIndex when tapped.
        secMode.setOnClickListener(new ModeClickListener(this, i));


        thirdMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (clickCount == 5) {
                            if (kw1.b(getContext())) {
                                showAdThenStartPaint();
                            } else {
                                startPaintActivity();
                            }
                            clickCount = 0;
                        } else {
                            clickCount++;
                            startPaintActivity();

                        }
                    }
                }, 100L);

            }
        });

    }

    /**
     * If kw1.b_4 exists and its a() returns true, only kw1.b_4.a_5.c() is called here, and
     * MainActivity1 starts later if OpenMainAdListener.a() is called. Otherwise MainActivity1
     * starts at once. Any exception in this sequence is caught and dropped.
     */
    public void showAdThenStartMain() {
        try {
            if (kw1.b_4 != null && kw1.b_4.a()) {
                kw1.b_4.a_5.c();
            } else {
                startMainActivity();
            }
            kw1.b_4.a(new OpenMainAdListener(this));
        } catch (Exception unused) {

        }
    }

    /**
     * Same pattern as showAdThenStartMain, using OpenCustomAdListener and CustomDrawActivity.
     */
    public void showAdThenStartCustomDraw() {
        try {
            if (kw1.b_4 != null && kw1.b_4.a()) {
                kw1.b_4.a_5.c();
            } else {
                startCustomDrawActivity();
            }
            kw1.b_4.a(new OpenCustomAdListener(this));
        } catch (Exception unused) {

        }
    }

    /**
     * Same pattern as showAdThenStartMain, using OpenPaintAdListener and PaintActivity.
     */
    public void showAdThenStartPaint() {
        try {
            if (kw1.b_4 != null && kw1.b_4.a()) {
                kw1.b_4.a_5.c();
            } else {
                startPaintActivity();
            }
            kw1.b_4.a(new OpenPaintAdListener(this));
        } catch (Exception unused) {

        }
    }





    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Setup order matters: preferences and database must be set before any JsonLoadTask runs,
        // and recyclerView and scrollView must be found before CategoryLoadTask's onPostExecute
        // uses them.
        rootView = layoutInflater.inflate(R.layout.activity_category_fragment, viewGroup, false);
        // Applies a process-wide StrictMode VM policy that detects every violation type it
        // supports, activity leaks included.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectActivityLeaks().detectAll().build());
        isOpening = false;
        activity = getActivity();
        // These preferences are scoped to the activity, so the offlineObject and currentObject
        // entries live in a file private to the hosting activity.
        preferences = activity.getPreferences(Context.MODE_PRIVATE);
        database = new PhotoDatabase(getContext());
        zipFolderPath = new File(String.valueOf(getZipDir(getContext(), "ZipData")), getResources().getString(R.string.ZipFolder)).toString();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerViewHome);
        scrollView = (NestedScrollView) rootView.findViewById(R.id.nsv_layout);
        categoryId = "5";
        new CategoryLoadTask(null).execute();


        return rootView;
    }

    /**
     * Parses the selected model's JSON on a background thread, records step images in the database
     * and stores the result under offlineObject plus stepK. onPostExecute then opens the mode
     * dialog. The constructor ignores its argument.
     */
    public class JsonLoadTask extends AsyncTask<Void, Void, Void> {

        public JsonLoadTask(CategoryClickListener listener) {
        }

        @Override
        public Void doInBackground(Void... params) {
            ArrayList<SavedCategoryData.SavedCategoryItem> arrayList = new ArrayList<>();
            SavedCategoryData currentData = new Gson().fromJson(preferences.getString("currentObject" + DrawConstants.stepK, ""), SavedCategoryData.class);
            SharedPreferences.Editor editor = preferences.edit();
            try {
                String modelName = DrawConstants.selectedNames.get(DrawConstants.selectedIndex);

                File zipDir = getZipDir(getContext(), "ZipData");
                // Relative path name/name.json inside ZipData, for example rose/rose.json.
                String jsonPath = modelName + "/" + modelName + ".json";

                // An empty string makes the JSONObject constructor throw JSONException. That is
                // caught below, the stored value is removed, and the dialog still opens.
                String rawJson = CategoryFragment.readFileText(zipDir, jsonPath);

                JSONObject rootJson = new JSONObject(rawJson);
                downloadedData = new SavedCategoryData();
                // The root object must hold an array keyed by the model name itself.
                JSONArray modelArray = rootJson.getJSONArray(modelName);

                for (int m = 0; m < modelArray.length(); m++) {
                    JSONObject modelObj = modelArray.getJSONObject(m);
                    SavedCategoryData.SavedCategoryItem savedItem = new SavedCategoryData.SavedCategoryItem();
                    savedItem.appId = modelObj.getString("app_id");
                    savedItem.id = modelObj.getString("id");

                    // getString throws JSONException when a key is missing, so category, type and
                    // step are required even though their values are not stored.
                    String category = modelObj.getString("category");
                    String type = modelObj.getString("type");

                    JSONArray stepsArray = modelObj.getJSONArray("steps");
                    ArrayList<SavedCategoryData.SavedCategoryItem.SavedStepGroup> stepGroups = new ArrayList<>();

                    // Only the first step of each entry is read; any further steps in the array
                    // are ignored.
                    JSONObject firstStep = stepsArray.getJSONObject(0);
                    SavedCategoryData.SavedCategoryItem.SavedStepGroup stepGroup = new SavedCategoryData.SavedCategoryItem.SavedStepGroup();
                    stepGroup.positionString = firstStep.getString("position_string");
                    firstStep.getString("step");

                    ArrayList<SavedCategoryData.SavedCategoryItem.SavedStepGroup.SavedImagePath> imagePaths = new ArrayList<>();

                    JSONArray imagesArray = firstStep.getJSONArray("images_path");
                    for (int i = 0; i < imagesArray.length(); i++) {
                        SavedCategoryData.SavedCategoryItem.SavedStepGroup.SavedImagePath imagePath = new SavedCategoryData.SavedCategoryItem.SavedStepGroup.SavedImagePath();
                        JSONObject imgObj = imagesArray.getJSONObject(i);
                        imagePath.path = imgObj.getString("image_path");
                        imagePaths.add(imagePath);

                        // position_string is split on commas and entry i goes with image i, so it
                        // needs at least as many entries as images_path. Example: "10,20,30" with
                        // three images gives image 2 the position "20".
                        String[] positions = stepGroup.positionString.split(",");

                        // Stored step numbers are 1-based. The exists check skips rows already
                        // written, so parsing the same model again, as each open does, adds no
                        // duplicates.
                        if (!database.exists("tbl_svgdata", savedItem.id, String.valueOf(i + 1))) {
                            database.insertSvgData(savedItem.appId, savedItem.id, imagePath.path, i + 1, 0, "Null", "Blob", positions[i], "Null", 0);
                        }
                    }

                    stepGroup.imagePaths = imagePaths;
                    stepGroups.add(stepGroup);
                    savedItem.steps = stepGroups;
                    arrayList.add(savedItem);
                }

                downloadedData.items = arrayList;
                editor.putString("offlineObject" + DrawConstants.stepK, new Gson().toJson(downloadedData));
                // commit writes synchronously, so the entry is saved before onPostExecute opens
                // the dialog and the start methods read it.
                editor.commit();

            } catch (JSONException e) {
                e.printStackTrace();
                // A previous model's value must not stand for this one.
                editor.remove("offlineObject" + DrawConstants.stepK).commit();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread after parsing, whether the parse succeeded or the entry was
            // removed.
            DrawConstants.isDownloading = true;
            showModeDialog(DrawConstants.selectedIndex);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }


    }

    /**
     * Refills DrawConstants' three parallel name lists with the tattooList entries whose
     * categoryId matches, then builds the grid on the main thread.
     */
    public class CategoryLoadTask extends AsyncTask<Void, Void, Void> {
        public CategoryLoadTask(CategoryClickListener listener) {
        }

        @Override
        public Void doInBackground(Void[] params) {
            // The lists are cleared and appended together for each matching entry. This keeps
            // selectedIndex pointing at the same model in fileNames, downloadedNames and
            // selectedNames.
            DrawConstants.fileNames.clear();
            DrawConstants.downloadedNames.clear();
            DrawConstants.selectedNames.clear();
            for (int i = 0; i < DrawConstants.tattooList.size(); i++) {
                if (categoryId.equals(DrawConstants.tattooList.get(i).categoryId)) {
                    // Only fileNames get the serverUrl prefix here.
                    DrawConstants.fileNames.add(DrawConstants.serverUrl + DrawConstants.tattooList.get(i).fileName);
                    DrawConstants.downloadedNames.add(DrawConstants.tattooList.get(i).downloadName);
                    DrawConstants.selectedNames.add(DrawConstants.tattooList.get(i).folderName);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            recyclerView.setHasFixedSize(true);
            // Three columns per row.
            layoutManager = new GridLayoutManager(getContext(), 3);
            recyclerView.setLayoutManager(layoutManager);
            scrollView.setVisibility(View.VISIBLE);
            // The adapter receives a CategoryClickListener bound to this fragment.
            adapter = new CategoryAdapter(getContext(), new CategoryClickListener(CategoryFragment.this));
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Listener for the second mode button; position is fixed when showModeDialog builds it.
     */
    public class ModeClickListener implements View.OnClickListener {
        public final CategoryFragment fragment;
        public final int position;

        public ModeClickListener(CategoryFragment categoryFragment, int i) {
            this.fragment = categoryFragment;
            this.position = i;
        }

        class ModeClickRunnable implements Runnable {
            public final ModeClickListener listener;

            public ModeClickRunnable(ModeClickListener modeClickListener) {
                this.listener = modeClickListener;
            }

            @Override
            public void run() {
                // Sets selectedIndex before launching, so startCustomDrawActivity builds its path
                // for this position; the first and third buttons do not set it.
                DrawConstants.selectedIndex = listener.position;
                // Uses the same shared counter rule as the other two buttons.
                if (clickCount == 5) {
                    if (kw1.b(listener.fragment.getContext())) {
                        listener.fragment.showAdThenStartCustomDraw();
                    } else {
                        this.listener.fragment.startCustomDrawActivity();
                    }
                    clickCount = 0;
                } else {
                    clickCount++;
                    listener.fragment.startCustomDrawActivity();

                }
            }
        }

        @Override
        public void onClick(View view) {
            // Defers the launch by 100 ms, as the other two buttons do.
            new Handler().postDelayed(new ModeClickRunnable(this), 100L);
        }
    }

}
