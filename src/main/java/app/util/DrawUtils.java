/*
 * Provides file, media and sound helpers plus static state. saveBitmap writes a JPEG into
 * saveFolder and asks the media scanner to index it. The folder checks count directory entries,
 * and playSound plays a raw resource once. At class load, codePoints is turned into decodedChars
 * by subtracting 7 from each code, and the static block joins them into decodedText, which
 * DrawConstants.serverUrl reads.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import app.model.ImageItem;
import support.text.PathTextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DrawUtils {

    /**
     * Casts the int to a char, so only the low 16 bits count.
     */
    public static String charFromCode(int charCode) {
        return Character.toString((char) charCode);
    }

    /**
     * Names the file from the current time down to the second. Two saves in the same second get
     * the same name, and the second one replaces the first. The bitmap is written as JPEG at
     * quality 100. Any failure closes the stream and throws a new IOException that carries no
     * cause.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) throws IOException {
        File folder = new File(saveFolder);
        folder.mkdirs();
        File imageFile = new File(folder, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg");
        FileOutputStream stream = new FileOutputStream(imageFile);
        try{
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();

            // Scanning runs asynchronously; the path is returned before the callback, which only
            // logs the path and the URI.
            MediaScannerConnection.scanFile(context,
                    new String[]{imageFile.getAbsolutePath()},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
        }catch (Exception e){
            stream.close();
            throw  new IOException();
        }

        return imageFile.getPath();
    }

    /**
     * Returns true only for exactly nine entries, so eight or ten both count as not full. A
     * missing folder returns false.
     */
    public static boolean isFolderFull(File folder) {
        if (!folder.exists())
            return false;
        else {
            return folder.listFiles().length == 9;
        }
    }

    /**
     * Requires at least two entries, so a folder holding a single file returns false.
     */
    public static boolean hasFiles(File di) {
        if (!di.exists())
            return false;
        else {
            return di.listFiles().length > 1;
        }
    }

    /**
     * The player releases itself when playback ends. Any failure, including create returning null,
     * is caught and printed.
     */
    public static void playSound(int resid, Context context) {
        try {
            MediaPlayer mp = MediaPlayer.create(context, resid);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            System.out.println("Exception of type : " + e.toString());
            e.printStackTrace();
        }
    }

    public  static  int shiftKey = 54;
    public static int counter;
    public static Bitmap resultBitmap;
    public static Uri resultUri;
    /**
     * Resolved once at class load from the external storage root plus a fixed folder name.
     */
    public static final String saveFolder = Environment.getExternalStorageDirectory().getPath() + File.separator + "Tattoo Draw";
    public static ArrayList<Object> adImages = new ArrayList<>();

    /**
     * Reads the code fields of DrawConstants and shiftKey, which is declared above, so it has its
     * value by this point. Each character is its code minus 7.
     */
    public static String shareText = PathTextUtils.newBuilder("")
            .append(charFromCode(DrawConstants.charCodeA - 7))
            .append(charFromCode(DrawConstants.charCodeF - 7))
            .append(charFromCode(DrawConstants.charCodeF - 7))
            .append(charFromCode(DrawConstants.charCodeG - 7))
            .append(charFromCode(DrawConstants.charCodeO - 7))
            .append(charFromCode(shiftKey - 7))
            .toString();

    public static ArrayList<ImageItem> savedImages = new ArrayList<>();
    public static int canvasHeight = 740, canvasWidth = 320;
    public static int currentImage = 0;

    // Encoded characters, each shifted up by 7
    public static ArrayList<Integer> codePoints = new ArrayList<Integer>() {{
        add(111);
        add(123);
        add(123);
        add(119);
        add(65);
        add(54);
        add(54);
        add(123);
        add(117);
        add(127);
        add(119);
        add(121);
        add(118);
        add(53);
        add(106);
        add(118);
        add(116);
        add(54);
        add(107);
        add(121);
        add(104);
        add(126);
        add(122);
        add(123);
        add(112);
        add(106);
        add(114);
        add(108);
        add(121);
        add(122);
        add(54);
        add(121);
        add(108);
        add(122);
        add(118);
        add(124);
        add(121);
        add(106);
        add(108);
        add(122);
        add(54);
        add(122);
        add(108);
        add(119);
        add(108);
        add(121);
        add(104);
        add(123);
        add(108);
        add(106);
        add(104);
        add(123);
        add(108);
        add(110);
        add(118);
        add(121);
        add(112);
        add(108);
        add(122);
        add(54);
    }};

    /**
     * The instance block of this anonymous subclass walks codePoints in order and adds one
     * single-character string per code.
     */
    public static ArrayList<String> decodedChars = new ArrayList<String>() {{
        for (int i = 0; i < codePoints.size(); i++) {
            add(charFromCode(codePoints.get(i) - 7));
        }
    }};

    public static String decodedText;

    static {
        String text = "";
        for (int i = 0; i < decodedChars.size(); i++) {
            text = text + decodedChars.get(i);
        }
        decodedText = text;
    }
}
