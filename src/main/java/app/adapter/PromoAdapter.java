/*
 * Shows a caller-supplied list of PromoApp entries in item_promo cells and installs the tap
 * handler in ClickableAdapter's itemClickListener. Binding reuses CategoryListFragment.showApp, so
 * grid cells and single-app tabs fill the same two views in the same way.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import app.category.fragment.CategoryListFragment;
import app.data.PromoApp;
import app.ui.clicks.ClickableAdapter;
import app.util.DrawConstants;

import com.dalvito.designfreeapp.R;

import java.util.ArrayList;

/**
 * The home screen's grid of promoted apps; a tap opens the app's store page.
 */
public class PromoAdapter extends ClickableAdapter {

    public Context context;
    public ArrayList<PromoApp> apps;

    public PromoAdapter(final Context context, final ArrayList<PromoApp> apps) {
        this.context = context;
        this.apps = apps;
        itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the same apps list that getItemCount counts, and
                // that entry's package name is handed to DrawConstants.openPlayStore.
                DrawConstants.openPlayStore(apps.get(position).packageName, context);
            }
        };
    }

    @NonNull
    @Override
    public ClickHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClickHolder(LayoutInflater.from(context).inflate(R.layout.item_promo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClickHolder holder, int position) {
        CategoryListFragment.showApp(holder.itemView, apps.get(position));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
