/*
 * Waits about two seconds off the main thread, then loads the activity's imageUri into the shared
 * PaintActivity.colourImageView with Universal Image Loader. On success, it wraps the view and the
 * loaded bitmap in a ColourImageAttacher stored on the activity, shows the content and closes the
 * LoadingDialog. On failure or cancellation, it closes the dialog, shows a short toast and
 * finishes the activity, so the paint screen never stays open without an image.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import app.helper.ImageLoaderProvider;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import app.helper.LoadingDialog;
import com.dalvito.designfreeapp.Activity.PaintActivity;
import com.dalvito.designfreeapp.R;

import uk.co.senab.photoview.ColourImageAttacher;
import uk.co.senab.photoview.ColourImageView;

public class LoadPictureTask extends AsyncTask {
    public final PaintActivity activity;
    
    public LoadPictureTask(PaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground(Object[] params) {
        try {
            // The result is null whether the sleep completes or is interrupted. An interruption is
            // only printed and does not prevent onPostExecute.
            Thread.sleep(2000L);
            return null;
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        // onPostExecute runs on the main thread, which is where the image view and the loader call
        // must be used.
        super.onPostExecute(result);
        ColourImageView imageView = PaintActivity.colourImageView;
        String imageUri = this.activity.imageUri;
        ImageLoadingListener listener = new ImageLoadingListener() {
            @Override
            public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
                LoadPictureTask.this.activity.attacher = new ColourImageAttacher(PaintActivity.colourImageView, loadedImage);
                PaintActivity paintActivity = LoadPictureTask.this.activity;
                // The attacher is always built from the freshly loaded image. After that, a
                // restored bitmap, when present, is shown in place of the initImage() setup.
                Bitmap restored = paintActivity.restoredBitmap;
                if (restored != null) {
                    PaintActivity.colourImageView.setImageBT(restored);
                } else {
                    paintActivity.initImage();
                }
                LoadingDialog.dismiss();
            }

            @Override
            public void onLoadingStarted(String uri, View view) {}

            @Override
            public void onLoadingFailed(String uri, View view, FailReason failReason) {
                LoadingDialog.dismiss();
                Toast.makeText(LoadPictureTask.this.activity, "loadpicturefailed...", Toast.LENGTH_SHORT).show();
                LoadPictureTask.this.activity.finish();
            }

            @Override
            public void onLoadingCancelled(String uri, View view) {
                LoadingDialog.dismiss();
                Toast.makeText(LoadPictureTask.this.activity, "loadpicturefailed....", Toast.LENGTH_SHORT).show();
                LoadPictureTask.this.activity.finish();
            }
        };
        ImageLoader imageLoader = ImageLoaderProvider.getImageLoader();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The blank drawable appears while loading, for an empty URI and after a failure. The
        // image is cached on disk but not in memory, respects EXIF orientation, uses 32-bit ARGB
        // pixels and is not scaled.
        builder.showImageOnLoading(R.drawable.blank);
        builder.showImageForEmptyUri(R.drawable.blank);
        builder.showImageOnFail(R.drawable.blank);
        builder.cacheInMemory(false);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.ARGB_8888);
        builder.imageScaleType(ImageScaleType.NONE);
        // The options are all set on the builder before builder.build() is passed to the loader along
        // with the listener.
        imageLoader.displayImage(imageUri, imageView, builder.build(), listener);
    }
}
