/*
 * Runs the start screen. It checks that the drawing content sits unpacked in the private RawData
 * directory and downloads the zip through DownloadTask when it does not. Three buttons become
 * clickable only once contentReady is true, which loadData or onDownloadComplete sets. onCreate
 * also runs optional setup blocks gated on kw1.b, schedules MyService, builds the shared Retrofit
 * client and fills a three-column grid from DrawConstants.appPromos. Actions that need storage
 * pass through checkStoragePermission with request code 10 for the saved photos or 1 for the
 * drawings. Back and the free button go through showExitAd or showFreeAd when kw1.b is true, and
 * otherwise straight to their action.
 */
package com.dalvito.designfreeapp.Activity;

import androidx.appcompat.app.AppCompatActivity;
import a.t.w;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Display;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PromoAdapter;
import app.ads.AppAdListener;
import app.ads.NativeAdListener;
import app.api.ApiClient;
import app.api.DrawApi;
import app.download.DownloadTask;
import app.ui.listeners.DrawCallback;
import app.ui.listeners.FreeAdListener;
import app.ui.listeners.HomeAdListener;
import app.util.DrawConstants;
import app.util.DrawUtils;
import app.util.PrefsHelper;

import b.d.a.b.k;
import b.f.b.b.a.n.c_2;
import b.f.b.b.h.a.b12;
import b.f.b.b.h.a.e22;
import b.f.b.b.h.a.f22;
import b.f.b.b.h.a.i9;
import b.f.b.b.h.a.kw1;
import b.f.b.b.h.a.m3;
import b.f.b.b.h.a.w0;
import b.f.b.b.h.a.y12;

import com.dalvito.designfreeapp.FirebaseNotification.MyService;
import com.dalvito.designfreeapp.R;

import e.a.a.a.f_2;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ui.dialog.DialogHelper;

import java.io.File;
import java.util.Calendar;

/**
 * Implements DownloadTask.DownloadCallback so that the task started in loadData reports back
 * through onDownloadComplete or onDownloadFailed.
 */
public class HomeActivity extends AppCompatActivity implements DownloadTask.DownloadCallback {


    /**
     * Created in onCreate from the shared ApiClient.retrofit; OnClickPhotos uses it to request the
     * drawings.
     */
    public DrawApi apiService;

    public View progressBar;
    public NestedScrollView nestedScrollView;
    public DownloadTask downloadTask;
    /**
     * Target path for the downloaded zip: the R.string.ZipFolder name inside the private RawData
     * directory. It is set in onCreate before loadData reads it.
     */
    public String zipPath;
    /**
     * True once the unpacked folder is found full or a download completes; updateButtons copies it
     * into the clickability of three buttons.
     */
    public boolean contentReady = false;

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public PromoAdapter gridAdapter;

    /**
     * Returns the app-private directory named currentDir from Context.getDir, with mkdirs covering
     * the case where it is missing. Called with "RawData", it is the parent of both the zip file
     * and the unpacked RawData folder.
     */
    public static File getRawDataDir(Context context, String currentDir) {

        File outFile = context.getDir(currentDir, MODE_PRIVATE);
        if (!outFile.exists()) {
            outFile.mkdirs();
        }
        return outFile;
    }


    /**
     * These three static helpers only forward to the matching instance action on the given
     * activity; the settings dialog uses shareFromDialog.
     */
    public static void shareFromDialog(HomeActivity activity) {
        activity.shareApp();
    }

    public static void exitFromDialog(HomeActivity activity) {
        activity.openExit();
    }

    public static void savePhotoFromDialog(HomeActivity activity) {
        activity.openSavePhotoWithPermission();
    }

    /**
     * Looks for the content at RawData/RawData inside the private RawData directory. If
     * DrawUtils.isFolderFull reports it full, the buttons are enabled at once. Otherwise, when
     * kw1.a(this) is true, a DownloadTask is started. When kw1.a(this) is false, only a toast
     * appears and contentReady keeps its current value.
     */
    public void loadData() {

        // The base URL and the zip name are joined with no separator added between them.
        String zipURL = DrawConstants.zipUrl + DrawConstants.rawZipName;
        File unzipfile = new File(getRawDataDir(HomeActivity.this, "RawData") + File.separator + "RawData");

        if (DrawUtils.isFolderFull(unzipfile)) {
            contentReady = true;
            updateButtons();
        } else {
            if (kw1.a(this)) {
                // The task gets the progress bar to show, this activity as its context and this
                // activity again as its callback.
                downloadTask = new DownloadTask(progressBar, HomeActivity.this, this);
                // Execute "Task", passing in url location of zip file
                downloadTask.execute(zipURL, zipPath);
            } else {
                Toast.makeText(HomeActivity.this, "Plz..Connect Intenet..", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Only clickability changes here; the enabled state of the three views is left alone.
     */
    public void updateButtons() {
        findViewById(R.id.draw).setClickable(contentReady);
        findViewById(R.id.mySketch).setClickable(contentReady);
        findViewById(R.id.setting).setClickable(contentReady);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses a running MySavePhotoActivity by closing the activities above
     * it, instead of stacking a second copy.
     */
    public void openSavePhoto() {

        Intent intent = new Intent(HomeActivity.this, MySavePhotoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("id", "1");
        intent.putExtra("value", "1");

        startActivity(intent);
    }

    /**
     * finish() after starting ExitActivity takes this screen off the back stack, so back from the
     * exit screen does not return here.
     */
    public final void openExit() {

        Intent intent = new Intent(HomeActivity.this, ExitActivity.class);
        startActivity(intent);

        finish();
    }


    public final void openSavePhotoWithPermission() {
        if (DrawConstants.soundEnabled)
            DrawUtils.playSound(R.raw.btn_click, HomeActivity.this);
        // If permission has to be requested, this returns without opening anything;
        // onRequestPermissionsResult resumes the action once it is granted.
        if (checkStoragePermission(10)) {
            openSavePhoto();
        }
    }

    /**
     * Sends plain text made of three string resources joined by newlines, with the package name
     * appended directly after the third, through a chooser titled R.string.send. Any exception is
     * only printed.
     */
    public final void shareApp() {

        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    getResources().getString(
                            R.string.app_name));
            intent.putExtra(
                    Intent.EXTRA_TEXT,
                    getResources().getString(
                            R.string.app_share_msg_1)
                            + "\n"
                            + getResources().getString(
                            R.string.app_share_msg_2)
                            + "\n"
                            + getResources().getString(
                            R.string.app_share_msg_3)
                            + getPackageName());
            intent.setType("text/plain");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, getResources()
                    .getString(R.string.send)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here: progressBar and zipPath are assigned before loadData, which reads both,
     * and updateButtons runs again after loadData.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home2);


        // Each optional setup block runs only when kw1.b is true for the application context, and
        // it swallows its exceptions so that a failure there does not stop the screen from
        // loading.
        if (kw1.b(getApplicationContext())) {
            // Set up the crash and analytics kits and log the screen visit
            try {
                f_2.a(this, new b.d.a.a_2());
                f_2.a(this, new b.d.a.b.a_2());

                // The screen event is logged only when f_2.l_2 exists and its i flag is set.
                if (f_2.l_2 != null && f_2.l_2.i.get()) {
                    f_2.a(b.d.a.b.a_2.class).a(new k("HomeActivity"));
                }

            } catch (Exception ignored) {
            }

        }


        if (kw1.b(getApplicationContext())) {
            w.a(this, "context cannot be null");
            f22 builder = y12.j.b_4.a(this, "ca-app-pub-0000000000000000/0000000000", new i9());

            // The builder is configured in separate try blocks, so a RemoteException in one step
            // is only logged and the remaining steps still run.
            try {
                NativeAdListener nativeListener = new NativeAdListener(HomeActivity.this);
                try {
                    builder.a(new m3(nativeListener));
                } catch (RemoteException e) {
                    w.d("Failed to add google native ad listener", e);
                }
            } catch (Exception ignored) {
            }

            try {
                b.f.b.b.a.l.a_2 videoOptionsBuilder = new b.f.b.b.a.l.a_2();
                b.f.b.b.a.l videoOptions = new b.f.b.b.a.l(videoOptionsBuilder, null);
                c_2.a_2 adOptionsBuilder = new c_2.a_2();
                adOptionsBuilder.e = videoOptions;
                c_2 adOptions = adOptionsBuilder.a();
                try {
                    builder.a(new w0(adOptions));
                } catch (RemoteException e) {
                    w.d("Failed to specify native ad options", e);
                }
                AppAdListener listener = new AppAdListener();
                try {
                    builder.a(new b12(listener));
                } catch (RemoteException e) {
                    w.d("Failed to set AdListener.", e);
                }
                b.f.b.b.a.c_2 adLoader;
                try {
                    e22 loaderService = builder.o0();
                    adLoader = new b.f.b.b.a.c_2(this, loaderService);
                } catch (RemoteException e) {
                    w.c("Failed to build AdLoader.", e);
                    adLoader = null;
                }
                adLoader.a(new b.f.b.b.a.d_2.a_2().a());

            } catch (Exception ignored) {
            }

        }


        try {
            //firebase notification
            Intent alarmIntent = new Intent(HomeActivity.this, MyService.class);
            PendingIntent pendingIntent = PendingIntent.getService(this, 0, alarmIntent, 0);
            AlarmManager manager = (AlarmManager) HomeActivity.this.getSystemService(Context.ALARM_SERVICE);
            Calendar calendar = Calendar.getInstance();
            if (manager != null) {
                // With RTC_WAKEUP and the current time, the alarm is already due, so MyService is
                // started right away and the device is woken if needed.
                manager.set(
                        AlarmManager.RTC_WAKEUP,
                        calendar.getTimeInMillis(),
                        pendingIntent
                );
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reset on every creation; loadData below sets it back to true when the content is already
        // present.
        contentReady = false;

        // An empty tattooList sets isDrawing; nothing here clears the flag when the list has
        // items.
        if (DrawConstants.tattooList.size() == 0)
            DrawConstants.isDrawing = true;

        // Build the shared Retrofit client once, with a Gson converter
        if (ApiClient.retrofit == null) {
            // The base URL must end in "/": Retrofit's builder throws out of onCreate otherwise.
            ApiClient.retrofit = new Retrofit.Builder()
                    .baseUrl(DrawConstants.serverUrl)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();
        }
        apiService = ApiClient.retrofit.create(DrawApi.class);


        // Find the progress bar
        progressBar = findViewById(R.id.llProgressBar);

        zipPath = new File(getRawDataDir(HomeActivity.this, "RawData"), getString(R.string.ZipFolder)).toString();
        // soundEnabled mirrors the "sound" preference and musicEnabled the "music"
        // preference; the settings dialog keeps both in step.
        DrawConstants.soundEnabled = PrefsHelper.getPrefBoolean(HomeActivity.this, "sound");
        DrawConstants.musicEnabled = PrefsHelper.getPrefBoolean(HomeActivity.this, "music");

        nestedScrollView = (NestedScrollView) findViewById(R.id.nsv_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        loadData();


        // getSize gives the usable display area in pixels, which becomes the shared canvas width
        // and height in DrawUtils.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        DrawUtils.canvasWidth = size.x;
        DrawUtils.canvasHeight = size.y;
        // This runs again after loadData so the buttons reflect contentReady even when loadData
        // took the download path and left it false.
        updateButtons();
        recyclerView.setHasFixedSize(true);
        // Three columns per row.
        layoutManager = new GridLayoutManager(HomeActivity.this, 3);
        recyclerView.setLayoutManager(layoutManager);
        nestedScrollView.setVisibility(View.VISIBLE);
        gridAdapter = new PromoAdapter(HomeActivity.this, DrawConstants.appPromos);
        recyclerView.setAdapter(gridAdapter);
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * PackageManager.PERMISSION_GRANTED is 0, so both checks test for "not granted". Both
     * permissions are requested under the given code, and the method returns false only when
     * neither is held. If either one is held, it returns true without asking.
     */
    public final boolean checkStoragePermission(int requiredPermission) {

        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0 && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, requiredPermission);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Android returns empty arrays when the permission dialog was interrupted, so nothing is
        // resumed in that case.
        if (permissions.length == 0 || grantResults.length <= 0)
            return;


        int length = grantResults.length;
        // The loop stops at the first denial. When everything is granted, it falls through to the
        // action that asked: 10 opens the saved photos, 1 the drawings.
        for (int i = 0; i < length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // Any other request code is ignored.
        if (requestCode == 10)
            openSavePhoto();
        else if (requestCode == 1)
            OnClickPhotos(null);
    }

    /**
     * Handler for the drawings button; after a grant for code 1 it is also run with a null view.
     * If the content folder is not full, it first starts loadData. Then, with storage permission,
     * it fetches drawings through getDrawSeparate(5) and DrawCallback when tattooList is empty or
     * isDownloading is false. When the list has items and isDownloading is true, it opens
     * HomePageActivity directly instead.
     */
    public void OnClickPhotos(View v) {
        try {

            File unzipfile = new File(getRawDataDir(HomeActivity.this, "RawData") + File.separator + "RawData");
            if (DrawUtils.isFolderFull(unzipfile)) {
                if (DrawConstants.soundEnabled)
                    DrawUtils.playSound(R.raw.btn_click, HomeActivity.this);
            } else {
                loadData();
            }


            if (DrawConstants.soundEnabled)
                DrawUtils.playSound(R.raw.btn_click, HomeActivity.this);

            if (checkStoragePermission(1)) {

                if (DrawConstants.tattooList.size() == 0 || !DrawConstants.isDownloading) {

                    if (kw1.a(this)) {
                        DrawConstants.showProgress(HomeActivity.this);
                        apiService.getDrawSeparate(5).enqueue(new DrawCallback(HomeActivity.this));
                    } else {
                        Toast.makeText(HomeActivity.this, "Connect with Internet", Toast.LENGTH_LONG).show();

                    }
                } else {
                    Intent intent = new Intent(HomeActivity.this, HomePageActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            }
        } catch (Exception e) {
            // Any exception in the handler is printed and the click ends without feedback.
            e.printStackTrace();
        }
    }


    @Override
    public void onDownloadFailed() {
        Toast.makeText(getApplicationContext(), "Failed downloaing..", Toast.LENGTH_LONG).show();
    }

    @Override

    public void onDownloadComplete() {
        contentReady = true;
        updateButtons();

    }


    @Override
    public void onBackPressed() {

        if (kw1.b(HomeActivity.this)) {

            showExitAd();

        } else {
            openExit();
        }

    }


    /**
     * Same split as back: showFreeAd when kw1.b is true, otherwise the saved photos open directly
     * behind the permission check.
     */
    public void OnClickFree(View view) {
        if (kw1.b(HomeActivity.this))
            showFreeAd();
        else
            openSavePhotoWithPermission();
    }

    /**
     * Builds a new settings dialog on every call. setCancelable(false) means back and outside taps
     * do not close it, so only the close icon or the share, rate and privacy actions dismiss it.
     */
    public void OnSetting(View view) {

        // When sound is on, both the click and the popup sound play.
        if (DrawConstants.soundEnabled)
            DrawUtils.playSound(R.raw.btn_click, HomeActivity.this);
        if (DrawConstants.soundEnabled) {
            DrawUtils.playSound(R.raw.popup, HomeActivity.this);
        }
        // createFromAsset throws if the font asset is missing, and that would end this handler
        // before the dialog exists.
        Typeface myCustomFont3 = Typeface.createFromAsset(
                getAssets(), "DR Agu.ttf");
        final Dialog dialog = new Dialog(HomeActivity.this);
        dialog.setCancelable(false);
        DialogHelper.prepare(dialog);
        // requestWindowFeature has to run before setContentView, which would otherwise make it
        // throw.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        // The transparent window background removes the default dialog frame, so only the layout's
        // own drawing shows.
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.set_layout);
        dialog.show();
        TextView tstring1 = (TextView) dialog.findViewById(R.id.sound);
        tstring1.setTypeface(myCustomFont3);
        TextView tstring2 = (TextView) dialog.findViewById(R.id.music);
        tstring2.setTypeface(myCustomFont3);
        TextView tstring19 = (TextView) dialog.findViewById(R.id.sharetxt);
        tstring19.setTypeface(myCustomFont3);
        TextView tstring11 = (TextView) dialog.findViewById(R.id.privacytxt);
        tstring11.setTypeface(myCustomFont3);
        TextView tstring5 = (TextView) dialog.findViewById(R.id.rateUS);
        tstring5.setTypeface(myCustomFont3);

        dialog.findViewById(R.id.sharetxt).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
                shareFromDialog(HomeActivity.this);
            }
        });

        dialog.findViewById(R.id.rateUS).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    // The market URI needs an installed store app; without one, startActivity
                    // throws and the toast is shown instead.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                } catch (Exception ignored) {
                    Toast.makeText(getApplicationContext(), "Playstore is Not Installed...!", 2).show();

                }

            }
        });

        dialog.findViewById(R.id.privacytxt).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://policy.example/privacy"));
                    startActivity(intent);
                } catch (Exception ignored) {
                    // On failure this shows the same toast text as the rate action.
                    Toast.makeText(getApplicationContext(), "Playstore is Not Installed...!", 2).show();

                }

            }
        });


        final CheckBox soundBox = (CheckBox) dialog.findViewById(R.id.soundcb);
        // The checkbox starts from the stored preference, not from DrawConstants.soundEnabled.
        if (PrefsHelper.getPrefBoolean(HomeActivity.this, "sound")) {
            soundBox.setChecked(true);
        } else {
            soundBox.setChecked(false);
        }

        soundBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The new value is the inverse of the stored preference, not of the checkbox. It
                // is written to both soundEnabled and "sound" so that they stay in step.
                boolean val = false;
                if (PrefsHelper.getPrefBoolean(HomeActivity.this, "sound")) {
                    val = false;
                } else {
                    val = true;
                }
                DrawConstants.soundEnabled = val;
                soundBox.setChecked(val);
                PrefsHelper.putPrefBoolean(HomeActivity.this, "sound", val);
            }
        });
        final CheckBox musicB = (CheckBox) dialog.findViewById(R.id.musicb);
        // The music checkbox is likewise initialised from the stored "music" preference.
        if (PrefsHelper.getPrefBoolean(HomeActivity.this, "music")) {
            musicB.setChecked(true);

        } else {
            musicB.setChecked(false);
        }
        musicB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // This toggles the same way, keeping musicEnabled and "music" equal.
                if (PrefsHelper.getPrefBoolean(HomeActivity.this, "music")) {
                    // Stopping Music
                    musicB.setChecked(false);
                    DrawConstants.musicEnabled = false;
                    PrefsHelper.putPrefBoolean(HomeActivity.this, "music", false);
                } else {
                    DrawConstants.musicEnabled = true;
                    musicB.setChecked(true);
                    PrefsHelper.putPrefBoolean(HomeActivity.this, "music", true);
                }
            }
        });


        ImageView img_close = (ImageView) dialog.findViewById(R.id.close);
        img_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });


    }

    /**
     * Does nothing once the activity is finishing. When kw1.b_4 exists and its a() is true, it
     * calls kw1.b_4.a_5.c() instead of leaving; otherwise it opens the exit screen at once. In
     * both branches a HomeAdListener for this activity is then registered on kw1.b_4, and any
     * exception is swallowed.
     */
    public void showExitAd() {


        if(!isFinishing()) {
            try {
                if (kw1.b_4 != null && kw1.b_4.a()) {
                    kw1.b_4.a_5.c();
                } else {
                    openExit();
                }
                kw1.b_4.a(new HomeAdListener(HomeActivity.this));
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Mirrors showExitAd. The fallback action is openSavePhotoWithPermission, and the listener
     * registered afterwards is a FreeAdListener.
     */
    public void showFreeAd() {


        if(!isFinishing()) {
            try {
                if (kw1.b_4 != null && kw1.b_4.a()) {
                    kw1.b_4.a_5.c();
                }else
                    openSavePhotoWithPermission();

                kw1.b_4.a(new FreeAdListener(HomeActivity.this));
            } catch (Exception ignored) {
            }
        }

    }

}
