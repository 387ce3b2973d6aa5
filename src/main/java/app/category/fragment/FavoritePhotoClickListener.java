package app.category.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalvito.designfreeapp.Activity.ViewSaveImagesActivity;
import com.dalvito.designfreeapp.R;

import app.adapter.FavoritePhotoAdapter;
import app.util.DrawConstants;
import app.util.DrawUtils;
import app.util.PrefsHelper;

/**
 * Opens the saved-image viewer for a tapped favorite and advances a stored rotating counter.
 */
public class FavoritePhotoClickListener implements FavoritePhotoAdapter.PhotoClickListener {
    public final FavoritePhotosFragment fragment;
    public FavoritePhotoClickListener(FavoritePhotosFragment fragment) {
        this.fragment = fragment;
    }



    public void onItemClick(View view, int position) {
        if (DrawConstants.soundEnabled) {
            int soundRes = R.raw.complate;
            DrawUtils.playSound(soundRes, this.fragment.context);
        }
        DrawUtils.currentImage = position;

        int index = 0;
        int adIndex = 0;

        try {
            adIndex = this.fragment.context.getSharedPreferences(PrefsHelper.prefsName, Context.MODE_PRIVATE).getInt("ad_index",0);
        } catch (Exception ex){
            ex.getStackTrace();
        }
        // With items of size 3, stored 2 gives counter 2 and stores 3; the next click finds 3,
        // uses 0 and stores 1, overwriting the reset. An empty items list always gives 0.
        try {
            // wrap the stored index back to the start once it passes the end of the list
            if (adIndex >= DrawUtils.adImages.size()) {
                PrefsHelper.putPrefInt(this.fragment.context, "ad_index", 0);
            } else {
                index = adIndex;
            }
            DrawUtils.counter = index;
            PrefsHelper.putPrefInt(this.fragment.context,"ad_index", index + 1);
            Intent intent = new Intent(this.fragment.getActivity().getApplicationContext(), ViewSaveImagesActivity.class);
            intent.putExtra("from_fav", true);
            this.fragment.getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
