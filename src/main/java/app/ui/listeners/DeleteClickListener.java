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
        if (DrawUtils.layers.size() == 0)
            return;
        String path = DrawUtils.layers.get(activity.currentIndex).path;
        new File(path).delete();
        ViewSaveImagesActivity.scanMediaFileFor(activity, path, true);
        DrawUtils.layers.remove(activity.currentIndex);
        activity.onBackPressed();
    }
}
