/*
 * Screen listing finished downloads in a single-page ViewPager whose only page is a
 * VideoProgressFragment created with type_ set to downloaded. setupViewPager keeps a reference to
 * that fragment so onNewIntent can make it refetch its list. showAd and hideAd let other code
 * request the banner once or hide its holder, and back leaves through DisplayAd with a
 * CloseDownloadsAdListener.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.listeners.CloseDownloadsAdListener;
import app.ui.listeners.SwipeToProgressClickListener;

import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.AdmobBannerBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityVideosFinishedDownload extends AdmobBannerBaseActivity {

    public TextView headerText;

    public VideoProgressFragment fragment;

    public ViewPager viewPager;

    public RelativeLayout tab2Layout;

    public boolean isAdShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_downloaded_list);

        headerText = findViewById(R.id.txtHeader);
        viewPager = findViewById(R.id.viewPagerSub);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        headerText.setText(getResources().getString(R.string.downloaded));

        tab2Layout = findViewById(R.id.realtiveTab2);
        tab2Layout.setOnClickListener(new SwipeToProgressClickListener(ActivityVideosFinishedDownload.this));
        // Runs last in onCreate and fills the fragment field that onNewIntent relies on.
        setupViewPager(viewPager);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this instance refreshes the fragment's list with
        // FetchdataToList(true); this is skipped while finishing or before the fragment exists.
        if (!isFinishing()) {
            if (fragment != null) {
                fragment.FetchdataToList(true);
            }
        }
    }

    public void onBackPressed() {
        // Back skips super; closing goes through DisplayAd and CloseDownloadsAdListener, so
        // finishing depends on that listener.
        AllVDClass.getInstance().DisplayAd(this, false, new CloseDownloadsAdListener(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Ad resources are released before the base class tears the activity down.
        releaseAdData();
        super.onDestroy();
    }


    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The fragment is created at most once per instance; its arguments are set before the
        // adapter attaches it. After a recreation the pager shows the page restored under its
        // own tag, so that fragment is the one kept.
        fragment = (VideoProgressFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        if (fragment == null) {
            fragment = new VideoProgressFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type_", "downloaded");
            fragment.setArguments(bundle);
        }
        // Each list gets one entry, so getCount returns 1; both are filled before setAdapter
        // because the adapter reads its pages from them.
        adapter.fragments.add(fragment);
        adapter.titles.add("Progress");
        viewPager.setAdapter(adapter);
    }


    /**
     * Pager adapter whose pages are exactly the fragments added to its public list, in insertion
     * order.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * isAdShown makes repeated calls request the banner only once per activity instance.
     */
    public void showAd() {
        if (!isAdShown) {
            isAdShown = true;
            ShowSmallBannerAd();
        }
    }

    public void hideAd() {
        // Hides the ad holder if the layout contains one; isAdShown is not reset, so showAd will
        // not request the banner again once it has.
        View adContainer = findViewById(R.id.ad_holder);
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
    }
}
