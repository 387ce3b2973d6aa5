/*
 * Binds the saved pictures of a caller-supplied ImageItem list into item_photo cells and sends
 * taps on to a PhotoAdapterClickListener. The constructor wraps that listener in the
 * AdapterView.OnItemClickListener form that ClickableAdapter's itemClickListener field holds.
 * Binding loads each item's file path with Picasso.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.model.ImageItem;
import app.ui.clicks.ClickableAdapter;

import com.dalvito.designfreeapp.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid cells of the saved pictures; a tap calls the listener's onItemClick(view, position).
 */
public class PhotoAdapter extends ClickableAdapter {

    public interface PhotoAdapterClickListener {
        void onItemClick(View view, int position);
    }

    public Context context;
    public ArrayList<ImageItem> items;

    public PhotoAdapter(Context context, ArrayList<ImageItem> items, final PhotoAdapterClickListener listener) {
        this.context = context;
        // The list is kept by reference, not copied, so the count and the bindings follow any
        // changes the caller makes to it.
        this.items = items;
        itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the view and the position are passed on; the parent and id of the
                // AdapterView signature are dropped.
                listener.onItemClick(view, position);
            }
        };
    }

    @NonNull
    @Override
    public ClickHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClickHolder(LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClickHolder holder, int position) {
        // fit().centerCrop() scales the file's picture to the cell's ImageView and crops the
        // overflow, so pictures of any shape fill the cell.
        Picasso.with(context).load(new File(items.get(position).path)).fit().centerCrop()
                .into((ImageView) holder.itemView.findViewById(R.id.iv_photo));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
