/*
 * Shows two tabs, "Sketches" from GalleryPhotosFragment and "Favourite" from
 * FavoritePhotosFragment, through a TabLayout tied to a ViewPager. Both fragments are created up
 * front and handed to a list-backed pager adapter, whose two parallel lists keep each title at the
 * same index as its fragment.
 */
package com.dalvito.designfreeapp.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.category.fragment.FavoritePhotosFragment;
import app.category.fragment.GalleryPhotosFragment;

import com.google.android.material.tabs.TabLayout;
import com.dalvito.designfreeapp.R;

import java.util.ArrayList;
import java.util.List;

public class MySavePhotoActivity extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_save_photo);

        // This VM policy applies to the whole process from here on. It detects every VM violation
        // it supports, activity leaks among them, and only logs them rather than crashing.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectActivityLeaks()
                .detectAll()
                .penaltyLog()
                .build());
        Typeface myCustomFont = Typeface.createFromAsset(
                getAssets(), "GrilledCheese BTN.ttf");


        TextView tstring1 = (TextView) findViewById(R.id.txt);
        tstring1.setTypeface(myCustomFont);
        TextView tstring2 = (TextView) findViewById(R.id.txt1);
        tstring2.setTypeface(myCustomFont);


        viewPager = (ViewPager) findViewById(R.id.viewPager);
        MySavePhotoActivity.SavePhotoTabAdapter adapter = new MySavePhotoActivity.SavePhotoTabAdapter(getSupportFragmentManager());
        adapter.addFragment(new GalleryPhotosFragment(), "Sketches");
        adapter.addFragment(new FavoritePhotosFragment(), "Favourite");
        viewPager.setAdapter(adapter);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setSelectedTabIndicator(null);
        tabLayout.setupWithViewPager(viewPager);
    }

    public class SavePhotoTabAdapter extends FragmentPagerAdapter {

        /**
         * fragments and titles are parallel lists, and addFragment is their only writer in this
         * class, so index i in each list belongs to the same tab.
         */
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public SavePhotoTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance added earlier; FragmentPagerAdapter asks only when its
            // FragmentManager has no fragment for the position.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from fragments, so titles must be at least as long for getPageTitle
            // to succeed.
            return fragments.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

}
