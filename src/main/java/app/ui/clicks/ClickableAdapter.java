/*
 * Gives RecyclerView adapters a row holder that forwards taps and long presses on each row to
 * AdapterView-style listeners stored on the adapter. Each call passes a null parent, the row view,
 * the holder's adapter position and its item id.
 */
package app.ui.clicks;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ClickableAdapter extends RecyclerView.Adapter<ClickableAdapter.ClickHolder> {
    public AdapterView.OnItemClickListener itemClickListener;
    public AdapterView.OnItemLongClickListener itemLongClickListener;

    public class ClickHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public ClickHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null)
                itemClickListener.onItemClick(null, itemView, getAdapterPosition(), getItemId());
        }

        @Override
        public boolean onLongClick(View view) {
            if (itemLongClickListener != null)
                itemLongClickListener.onItemLongClick(null, itemView, getAdapterPosition(), getItemId());
            // Returns true even when no listener is set, so every long press counts as handled and
            // no plain click follows it.
            return true;
        }

    }
}
