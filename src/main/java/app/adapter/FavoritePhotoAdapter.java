package app.adapter;

import android.content.Context;

import app.model.ImageItem;

import java.util.ArrayList;

/**
 * Grid cells of the favourite pictures; a tap calls the listener's onItemClick(view, position).
 */
public class FavoritePhotoAdapter extends PhotoAdapter {

    public interface PhotoClickListener extends PhotoAdapterClickListener {
    }

    public FavoritePhotoAdapter(Context context, ArrayList<ImageItem> items, PhotoClickListener listener) {
        super(context, items, listener);
    }
}
