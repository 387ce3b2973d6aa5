/*
 * Shows the drawing categories as five swipeable tabs: a TabLayout bound to a ViewPager whose
 * adapter maps each tab position to a fragment. The first tab gets
 * CategoryFragment.newInstance(0), and the others get CategoryListFragment instances with ids "0"
 * to "3". Before the pager is set up, it applies a custom asset font to two header texts and
 * copies DrawConstants.sampleSize into stepK.
 */
package com.dalvito.designfreeapp.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.category.fragment.CategoryFragment;
import app.category.fragment.CategoryListFragment;
import app.util.DrawConstants;

import com.google.android.material.tabs.TabLayout;
import com.dalvito.designfreeapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomePageActivity extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;


    /**
     * Same helper as in HomeActivity: returns the private directory named currentDir from
     * Context.getDir, creating it if it is missing.
     */
    public static File getRawDataDir(Context context, String currentDir) {

        File outFile = context.getDir(currentDir, MODE_PRIVATE);

        if (!outFile.exists()) {
            outFile.mkdirs();
        }

        return outFile;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_ap_center);
        Typeface myCustomFont = Typeface.createFromAsset(
                getAssets(), "GrilledCheese BTN.ttf");


        TextView tstring1 = (TextView) findViewById(R.id.txt);
        tstring1.setTypeface(myCustomFont);
        TextView tstring2 = (TextView) findViewById(R.id.txt1);
        tstring2.setTypeface(myCustomFont);


        // stepK starts from sampleSize each time this screen is created.
        DrawConstants.stepK = DrawConstants.sampleSize;

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The order of the titles must match the positions in the switch inside getItem(). A title
        // beyond the fifth would get the default CategoryFragment.
        HomePageActivity.HomePageTabAdapter adapter = new HomePageActivity.HomePageTabAdapter(getSupportFragmentManager());
        adapter.titles.add("Tattoo");
        adapter.titles.add("Bird");
        adapter.titles.add("Flower");
        adapter.titles.add("Mahendi");
        adapter.titles.add("Animal");
        viewPager.setAdapter(adapter);
        tabLayout = findViewById(R.id.tabs);
        // A null indicator removes the underline under the selected tab.
        tabLayout.setSelectedTabIndicator(null);
        tabLayout.setupWithViewPager(viewPager);

    }


    /**
     * The tab count and the titles come from the titles list, while the fragments are created on
     * demand in getItem.
     */
    public class HomePageTabAdapter extends FragmentPagerAdapter {

        public final List<String> titles = new ArrayList<>();

        public HomePageTabAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
         * position yet. For example, position 2 ("Flower") yields
         * CategoryListFragment.create("1"), since each list id is the position minus one.
         */
        @Override
        public Fragment getItem(int position) {
            // This default covers any position outside 0 to 4.
            Fragment fragment = CategoryFragment
                    .newInstance(0);

            switch (position) {
                case 0:
                    fragment = CategoryFragment
                            .newInstance(0);
                    break;

                case 1:
                    fragment = CategoryListFragment.create("0");
                    break;

                case 2:
                    fragment = CategoryListFragment.create("1");
                    break;
                case 3:
                    fragment = CategoryListFragment.create("2");
                    break;
                case 4:
                    fragment = CategoryListFragment.create("3");
                    break;

            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // ViewPager only asks for positions below getCount, so the index is always within
            // titles.
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onStop()
    {
        super.onStop();


    }
}
