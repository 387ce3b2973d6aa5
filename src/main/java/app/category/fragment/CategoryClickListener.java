package app.category.fragment;

import android.view.View;
import android.widget.AdapterView;

import app.util.DrawConstants;
import app.util.DrawUtils;

import com.dalvito.designfreeapp.R;

/**
 * A tap on a model selects it and loads its content: parsed at once when unpacked, else
 * downloaded (CategoryFragment.loadContent).
 */
public class CategoryClickListener implements AdapterView.OnItemClickListener {
    public final CategoryFragment fragment;

    public CategoryClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (DrawConstants.soundEnabled)
            DrawUtils.playSound(R.raw.btn_click, fragment.getContext());
        DrawConstants.selectedIndex = position;
        fragment.loadContent();
    }
}
