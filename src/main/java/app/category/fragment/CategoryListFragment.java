/*
 * Builds one promo tab per instance. create stores the index string as the "code" argument;
 * onCreateView parses it back, takes that PromoApp from DrawConstants.appPromos, fills item_promo
 * through showApp and wires the tap.
 */
package app.category.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.data.PromoApp;
import app.util.DrawConstants;

import com.dalvito.designfreeapp.R;

/**
 * A tab that shows one promoted app of DrawConstants.appPromos; code is its index. A tap opens
 * its store page.
 */
public class CategoryListFragment extends Fragment {

    public static CategoryListFragment create(String code) {
        CategoryListFragment fragment = new CategoryListFragment();
        Bundle bundle = new Bundle();
        // The index is kept in the arguments Bundle rather than in a field, so it survives the
        // system recreating the fragment.
        bundle.putString("code", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Static, so PromoAdapter can fill its cells the same way; the view must contain iv_promo and
     * tv_promo.
     */
    public static void showApp(View view, PromoApp app) {
        ((ImageView) view.findViewById(R.id.iv_promo)).setImageResource(app.image);
        ((TextView) view.findViewById(R.id.tv_promo)).setText(app.name);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_promo, container, false);
        // For example, code "2" shows appPromos.get(2); a code that is not a number makes parseInt
        // throw.
        final PromoApp app = DrawConstants.appPromos.get(Integer.parseInt(getArguments().getString("code")));
        showApp(view, app);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawConstants.openPlayStore(app.packageName, getContext());
            }
        });
        return view;
    }
}
