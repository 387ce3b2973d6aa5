package app.category.fragment;

import android.content.Intent;
import android.view.View;

import com.dalvito.designfreeapp.Activity.ViewSaveImagesActivity;
import com.dalvito.designfreeapp.R;

import app.adapter.PhotoAdapter;
import app.util.DrawConstants;
import app.util.DrawUtils;

public class GalleryPhotoClickListener implements PhotoAdapter.PhotoAdapterClickListener {
    public final GalleryPhotosFragment fragment;

    public GalleryPhotoClickListener(GalleryPhotosFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * Stores the tapped position, an index into the sorted photoItems, in currentImage before the
     * viewer opens; unlike favorites, no from_fav extra or counter is set.
     */
    public void onItemClick(View view, int position) {
        if (DrawConstants.soundEnabled) {
            int soundRes = R.raw.complate;
            DrawUtils.playSound(soundRes, this.fragment.context);
        }
        try {
            DrawUtils.currentImage = position;
            this.fragment.getActivity().startActivity(new Intent(this.fragment.getActivity().getApplicationContext(), ViewSaveImagesActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
