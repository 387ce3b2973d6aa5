package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.category.fragment.CategoryClickListener;
import app.ui.clicks.ClickableAdapter;
import app.util.DrawConstants;

import com.dalvito.designfreeapp.R;
import com.squareup.picasso.Picasso;

/**
 * Grid cells of the model thumbnails in DrawConstants.fileNames (URLs on the content server).
 * dataRefreshed turns true on the first tap of a model that still has to be downloaded.
 */
public class CategoryAdapter extends ClickableAdapter {

    public static boolean dataRefreshed = false;
    public Context context;

    public CategoryAdapter(Context context, CategoryClickListener listener) {
        this.context = context;
        itemClickListener = listener;
    }

    @NonNull
    @Override
    public ClickHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClickHolder(LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClickHolder holder, int position) {
        Picasso.with(context).load(DrawConstants.fileNames.get(position)).placeholder(R.drawable.blank)
                .into((ImageView) holder.itemView.findViewById(R.id.iv_photo));
    }

    @Override
    public int getItemCount() {
        return DrawConstants.fileNames.size();
    }
}
