/*
 * Back button of the saved-picture viewer: a click runs the activity's own onBackPressed, just as
 * the system Back key does.
 */
package app.ui.listeners;

import android.view.View;

import com.dalvito.designfreeapp.Activity.ViewSaveImagesActivity;

public class BackClickListener implements View.OnClickListener {
    public final ViewSaveImagesActivity activity;

    public BackClickListener(ViewSaveImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
