/*
 * Shows an in-progress list as a single page of a ViewPager under a toolbar with an up arrow.
 * onCreate builds that page from a fragment given a "type_" argument. A tab view is wired to a
 * listener that takes this activity. The small banner ad is requested at most once per instance
 * through showAd, can be hidden through hideAd, and its data is released in onDestroy.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.listeners.SwipeToFinishedClickListener;

import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.AdmobBannerBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ProgressVideosActivity extends AdmobBannerBaseActivity {
    public ViewPager viewPager;
    /**
     * Null until onCreate builds it; because of the null check there, a fragment set beforehand is
     * reused instead of replaced.
     */
    public VideoProgressFragment progressFragment;
    public RelativeLayout progressTab;

    /**
     * Never reset, so showAd requests the banner only on its first call for this activity
     * instance.
     */
    public boolean adShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_list);
        viewPager = findViewById(R.id.viewPagerSub);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null here only because setSupportActionBar was just called
        // with the layout's toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.progress));

        progressTab = findViewById(R.id.realtiveTab1);
        progressTab.setOnClickListener(new SwipeToFinishedClickListener(this));

        ViewPagerAdapter progressPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        if (progressFragment == null) {
            progressFragment = new VideoProgressFragment();
            Bundle bundle = new Bundle();
            // The key and value are passed exactly as written, so the fragment must read the same
            // strings.
            bundle.putString("type_", "progess");
            progressFragment.setArguments(bundle);
        }
        // Both lists are filled before setAdapter, because the ViewPager asks getCount as soon as
        // the adapter is set. This gives a count of 1.
        progressPagerAdapter.fragments.add(progressFragment);
        progressPagerAdapter.titles.add("Progress");
        viewPager.setAdapter(progressPagerAdapter);
    }

    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Called only when the FragmentManager holds no fragment for this position yet; otherwise
         * the existing fragment is reattached. position runs from 0 to getCount() minus 1.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar up arrow arrives as android.R.id.home and is routed through onBackPressed,
        // so both paths end the activity the same way.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void showAd() {
        if (!adShown) {
            adShown = true;
            ShowSmallBannerAd();
        }
    }

    public void hideAd() {
        // The lookup can return null if the current layout has no ad_holder. GONE also removes the
        // space the view took up.
        View view = findViewById(R.id.ad_holder);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Ad data is released before super.onDestroy, while the activity is still being torn down.
        releaseAdData();
        super.onDestroy();
    }
}
