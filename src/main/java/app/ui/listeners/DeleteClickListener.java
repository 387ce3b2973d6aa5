package app.ui.listeners;

import android.view.View;

import app.util.DrawUtils;

import com.dalvito.designfreeapp.Activity.ViewSaveImagesActivity;

import java.io.File;

/**
 * Deletes the shown picture: the file, its media-store entry and its place in the list, then
 * closes the viewer.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final ViewSaveImagesActivity activity;

    public DeleteClickListener(ViewSaveImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (DrawUtils.savedImages.size() == 0)
            return;
        String path = DrawUtils.savedImages.get(activity.currentIndex).path;
        new File(path).delete();
        ViewSaveImagesActivity.scanMediaFileFor(activity, path, true);
        DrawUtils.savedImages.remove(activity.currentIndex);
        activity.onBackPressed();
    }
}
