/*
 * Holds app-wide mutable state as public static fields, such as bitmaps, touch and center
 * coordinates, stroke lists and flags, shared by whatever screens read and write them. Several URL
 * strings are built once at class load: each character comes from a code field minus 7, joined
 * with pieces from DrawUtils, PrefsHelper, ServerUrls and Endpoints. The dialog helpers share the
 * static alertDialog and progressDialog fields, so showProgress and dismissDialogs must be called
 * on the same pair. openPlayStore starts a store listing for a given package id.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import app.data.Endpoints;
import app.data.PromoApp;
import app.model.TattooItem;
import com.dalvito.designfreeapp.R;
import support.text.PathTextUtils;

import java.util.ArrayList;
import java.util.List;

public class DrawConstants {

    // Character codes, shifted up by 7, from which the encoded strings are assembled
    public static int charCodeA = 111;
    public static int charCodeB = 124;

    public static boolean isDrawing;
    public static double strokeWidth;
    public static boolean thumbSelected;
    /**
     * Each bitmap is shared through a static reference, so a bitmap assigned here stays alive
     * until the field is overwritten or cleared.
     */
    public static Bitmap currentBitmap, layerBitmap, drawBitmap, previewBitmap, tempBitmap, cachedBitmap;
    public static  float screenCenterY, screenCenterX, touchX, touchY;
    public static int offsetX, offsetY;
    public static int drawingCenterX, drawingCenterY, indexI0;
    public static boolean isLoaded;
    public static AlertDialog alertDialog;
    public static ProgressDialog progressDialog;

    public static String highlightColor = "#7CFC00";
    public static boolean isMoving = false;
    public static int charCodeF = 123;
    public static int charCodeG = 119;
    public static String glitterPath = "Gthumbs/glitters_01.webp";
    public static int glitterIndex = 0;
    public static int charCodeJ = 114;
    public static int stepK = 1;
    public static int charCodeL = 116;
    public static int charCodeO = 65;
    public static int charCodeP = 117;
    public static int strokeCount = 10;
    public static int charCodeS = 108;
    public static int selectedIndex = 0;
    public static Integer cachedIndex = 1;
    public static int pageIndex = 0;
    public static int charCodeX = 121;
    public static int sampleSize = 6;
    public static int charCodeZ = 107;
    public static int maxLayers = 15;
    public static int minLayers = 0;
    public static int charCodeD = 127;
    public static double zoomFactor = 29.0, minZoom = 25.0;
    public static int charCodeI2 = 104;
    public static double canvasWidthPx = 1075.0;
    public static ArrayList<String> historyNames = new ArrayList<>();
    /**
     * Each entry pairs a drawn Path with the Paint it was drawn with, so a stroke keeps its own
     * color and width when the list is replayed.
     */
    public static ArrayList<Pair<Path, Paint>> strokes = new ArrayList<>();
    public static int charCodeQ = 122;
    public static ArrayList<Integer> indexList = new ArrayList<>();
    public static double lastStepIndex = 12.0;
    public static int previewHeight = 600;
    public static int charCodeU = 112;
    public static int previewWidth = 480;
    public static int charCodeW = 106;
    public static int charCodeZ2 = 118;
    public static int charCodeC0 = 126;
    /**
     * Static fields initialize in textual order, so every code field read here is declared above
     * this line. A code declared below would still read 0 here, and subtracting 7 would give an
     * unusable character. Each step appends one character whose code is the field value minus 7.
     */
    public static String drawBaseUrl = new StringBuilder()
            .append(DrawUtils.charFromCode(charCodeW - 7))
            .append(DrawUtils.charFromCode(charCodeZ2 - 7))
            .append(DrawUtils.charFromCode(charCodeL - 7))
            .append(DrawUtils.charFromCode(47))
            .append(DrawUtils.charFromCode(charCodeZ - 7))
            .append(DrawUtils.charFromCode(charCodeX - 7))
            .append(DrawUtils.charFromCode(charCodeI2 - 7))
            .append(DrawUtils.charFromCode(charCodeC0 - 7))
            .append(DrawUtils.charFromCode(charCodeQ - 7))
            .append(DrawUtils.charFromCode(charCodeF - 7))
            .append(DrawUtils.charFromCode(charCodeU - 7))
            .append(DrawUtils.charFromCode(charCodeW - 7))
            .append(DrawUtils.charFromCode(charCodeJ - 7))
            .append(DrawUtils.charFromCode(charCodeS - 7))
            .append(DrawUtils.charFromCode(charCodeX - 7))
            .append(DrawUtils.charFromCode(charCodeQ - 7))
            .append(DrawUtils.charFromCode(47))
            .toString();
    public static List<TattooItem> tattooList = new ArrayList<>();
    public static List<String> fileNames = new ArrayList<>();
    public static ArrayList<String> selectedNames = new ArrayList<>();
    public static ArrayList<String> downloadedNames = new ArrayList<>();
    public static boolean soundEnabled = true;
    public static boolean musicEnabled = true;
    /**
     * Copies the text DrawUtils assembles in its static block when this class loads; later changes
     * to DrawUtils.decodedText are not seen here.
     */
    public static String serverUrl =  DrawUtils.decodedText;
    /**
     * Joins Endpoints.serverRoot with PrefsHelper.baseUrl. That in turn reads drawBaseUrl above
     * and ServerUrls.serverPath, so those must already be built when this line runs.
     */
    public static String zipUrl =  PathTextUtils.newBuilder("").append(Endpoints.serverRoot).append(PrefsHelper.baseUrl).toString();
    public static  String rawZipName = "RawData.zip";
    public static boolean isDownloading = false;

    /**
     * Uses double-brace initialization, an anonymous ArrayList subclass whose instance block adds
     * four entries. Each entry is a drawable, a label and a store package id.
     */
    public static ArrayList<PromoApp> appPromos = new ArrayList<PromoApp>() {{
        add(new PromoApp(R.drawable.ad_birds, "Bird ", "com.flyingbird.childrestickermaker.coloringbook"));
        add(new PromoApp(R.drawable.ad_flower, "Flower ", "com.glowflower.coloringbooksticker.freeapp"));
        add(new PromoApp(R.drawable.ad_mehndi, "Mehndi ", "com.lady.mahendi.design.learningapp"));
        add(new PromoApp(R.drawable.ad_animal,"Animal ", "com.effectmaster.learning.drawanimal.sticker"));
    }};

    /**
     * Each dialog is dismissed only while it is showing, and only then is its field set to null. A
     * dialog created but not showing keeps its reference. Exceptions are printed and swallowed.
     */
    public static void dismissDialogs() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
                alertDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The context must be an Activity for the inflater cast; otherwise the cast throws and the
     * exception is only printed.
     */
    public static void showProgress(Context context) {
        try {
            android.app.AlertDialog.Builder alertDialog1 = new android.app.AlertDialog.Builder(context);
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.progressbar, null);

            alertDialog1.setView(dialogView);
            // An existing alertDialog is reused, so the builder and the view just inflated are
            // discarded when the field is not null. Call dismissDialogs first to get a fresh
            // dialog.
            if (alertDialog == null) {
                alertDialog = alertDialog1.create();
            }
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            alertDialog.setCancelable(false);
            WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;

            // Assignment replaces every window flag the dialog had with dim-behind alone. The 0.5
            // dim amount then darkens the screen behind it by half.
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.5f;

            alertDialog.getWindow().setAttributes(lp);

            // Guards against calling show twice on the reused dialog.
            if (!alertDialog.isShowing())
                alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a market: URI from the package id. When no installed app can handle it, startActivity
     * throws and a toast is shown instead.
     */
    public static void openPlayStore(String appName, Context context) {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + appName));
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "Playstore is Not Installed...!", 2).show();
        }
    }
}
