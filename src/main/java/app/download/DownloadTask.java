/*
 * Work is split across AsyncTask's threads. onPreExecute shows the optional progress view on the
 * main thread, and doInBackground downloads and unpacks off it. onPostExecute then hides the view
 * and reports to the DownloadCallback back on the main thread. unzip and pipe are static and can
 * be used without a task.
 */
package app.download;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * execute(url, zipPath): downloads the zip to zipPath, unpacks it into zipPath's folder and
 * removes the zip, then calls the callback's complete or failed method. The progress view, when
 * given, shows while it runs.
 */
public class DownloadTask extends AsyncTask<String, Void, Boolean> {

    public interface DownloadCallback {
        void onDownloadComplete();

        void onDownloadFailed();
    }

    public View progressView;
    public Context context;
    public DownloadCallback callback;

    public DownloadTask(View progressView, Context context, DownloadCallback callback) {
        this.progressView = progressView;
        this.context = context;
        this.callback = callback;
    }

    public DownloadTask(DownloadCallback callback, Context context) {
        // Chains to the main constructor with no progress view, so the show and hide steps are
        // both skipped.
        this(null, context, callback);
    }

    @Override
    protected void onPreExecute() {
        if (progressView != null)
            progressView.setVisibility(View.VISIBLE);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // params[1] is the zip's path and params[0] its URL; the zip's parent folder becomes the
        // unpack target.
        File zipFile = new File(params[1]);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
            // Any status other than 200 reports failure without reading a body; the finally block
            // still runs.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return false;
            InputStream in = new BufferedInputStream(connection.getInputStream());
            OutputStream out = new FileOutputStream(zipFile);
            pipe(in, out);
            // Both streams are closed before unzipping, so the zip file is fully written when it
            // is read back.
            in.close();
            out.close();
            unzip(zipFile, zipFile.getParentFile());
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // This runs on every path (success, non-200 status or IOException), so the zip never
            // stays behind; only the unpacked files remain.
            zipFile.delete();
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        if (progressView != null)
            progressView.setVisibility(View.GONE);
        // The Boolean from doInBackground chooses the callback method, so callback has to be set.
        if (done)
            callback.onDownloadComplete();
        else
            callback.onDownloadFailed();
    }

    /**
     * Each entry is written at its stored name relative to folder. Directory entries become
     * folders, and file entries first get their parent folders, which covers zips that list files
     * before their folder entries or without them.
     */
    public static void unzip(File zipFile, File folder) throws IOException {
        ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile));
        try {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(folder, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    OutputStream stream = new FileOutputStream(out);
                    pipe(zip, stream);
                    stream.close();
                }
            }
        } finally {
            zip.close();
        }
    }

    public static void pipe(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int size;
        // Copies until read reports the end. On a ZipInputStream that is the end of the current
        // entry, so one call copies one entry. Neither stream is closed here.
        while ((size = in.read(buffer)) > 0) {
            out.write(buffer, 0, size);
        }
    }
}
