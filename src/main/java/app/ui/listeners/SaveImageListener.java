/*
 * Saves the current drawing when its view is clicked. It closes the dialog, lets the activity
 * prepare, and saves only if canSave() allows it. The shared DrawConstants.currentBitmap is
 * written through DrawUtils.saveBitmap. The result is kept in DrawUtils.resultBitmap and
 * DrawUtils.resultUri, and its path in the activity's savedPath.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.util.DrawConstants;
import app.util.DrawUtils;
import com.dalvito.designfreeapp.Activity.MainActivity1;
import com.dalvito.designfreeapp.R;

public class SaveImageListener implements View.OnClickListener {
    public final MainActivity1 activity;
    public final Dialog dialog;
    
    public SaveImageListener(MainActivity1 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // prepareForSave() runs before canSave() is checked, so the check sees the prepared state.
        this.activity.prepareForSave();
        try {
            if (this.activity.canSave()) {
                DrawUtils.resultBitmap = DrawConstants.currentBitmap;
                DrawUtils.resultUri = Uri.parse(DrawUtils.saveBitmap(this.activity, DrawUtils.resultBitmap));
                this.activity.savedPath = DrawUtils.resultUri.getPath();
                // The success toast and onImageSaved() happen only when suppression is off and a
                // non-empty path came back.
                if (!this.activity.suppressSavedToast && this.activity.savedPath.length() != 0) {
                    Toast.makeText(this.activity, this.activity.getResources().getString(R.string.saved_successfully), Toast.LENGTH_SHORT).show();
                    this.activity.onImageSaved();
                }
                // The flag is reset after every save that passes canSave(), so suppression applies
                // to one save at most.
                this.activity.suppressSavedToast = false;
            }
        } catch (Exception e) {
            // Any failure here is printed and told to the user.
            e.printStackTrace();
            Toast.makeText(this.activity, "Saving failed", Toast.LENGTH_SHORT).show();
        }
    }
}
