/*
 * Shows a paged wallpaper browser for the kind and title stored under "extra_type" and
 * "extra_type_name" in default shared preferences. For "livewallpaper" or "wallpaper" it copies
 * the matching cached category list from ConstantForUtils into tabData and builds one
 * FragmentWallPaperList page per category. For "edgewallpaper" it hides the tab strip and shows a
 * single page. The horizontal tab strip and the ViewPager share tabData: selecting a page flags
 * the matching category as selected, refreshes the tab adapter and calls scrollToTab, which
 * remembers the last position in selectedPosition. Back and close both go through
 * AllVDClass.DisplayAd with a listener that holds this activity.
 */
package com.free.video.downloader.save.video.hd.videodownload.wallpaperhd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.wallpaper.listeners.WallFragmentContainerAdListener;
import app.wallpaper.listeners.WallTabItemClickHandler;

import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.AdmobBannerBaseActivity;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.ConstantForUtils;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;

import java.util.ArrayList;

public class ActivityWallFragmentContainer extends AdmobBannerBaseActivity implements View.OnClickListener {

    public TextView titleText;
    public ImageView closeButton;
    public FragmentWallPaperList wallpaperListFragment;
    /**
     * Set just before the banner is requested, so ShowSmallBannerAd runs once per activity
     * instance.
     */
    public boolean bannerShown = false;
    public ViewPager viewPager;

    public RecyclerView tabRecyclerView;
    public AdapterWallTab tabAdapter;
    /**
     * Last position passed to scrollToTab; comparing against it tells whether the user moved right
     * or left.
     */
    public int selectedPosition = 0;

    public SharedPreferences defaultPrefs;

    public String extraTypeName = "";
    public String extraType = "";

    /**
     * Shared by the tab adapter and the page listener; index i in this list is page i of the
     * ViewPager and gives that page its cat_id.
     */
    public final ArrayList<DataLocalTabData> tabData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_container);

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(AllVDClass.getInstance());
        // Falls back to "livewallpaper" and "WallPaper" when the keys have never been written.
        extraType = defaultPrefs.getString("extra_type", "livewallpaper");
        extraTypeName = defaultPrefs.getString("extra_type_name", "WallPaper");

        titleText = findViewById(R.id.txtAppName);
        closeButton = findViewById(R.id.imgClose);
        viewPager = findViewById(R.id.viewpagerData);

        tabRecyclerView = findViewById(R.id.recycleviewPostType);

        // Only these two kinds fill tabData (case-insensitive); any other value, including
        // "edgewallpaper", leaves it empty.
        if (extraType.equalsIgnoreCase("livewallpaper")) {
            if (ConstantForUtils.wallpaperTabs.size() > 0) {
                for (int i = 0; i < ConstantForUtils.wallpaperTabs.size(); i++) {
                    // Builds a new DataLocalTabData for each entry, so the is_selected flags
                    // changed in onPageSelected live on these objects rather than on the
                    // ConstantForUtils entries.
                    DataLocalTabData tabItem = new DataLocalTabData(ConstantForUtils.wallpaperTabs.get(i).getIs_selected(), ConstantForUtils.wallpaperTabs.get(i).getCat_id(),
                            ConstantForUtils.wallpaperTabs.get(i).getCat_name());
                    tabData.add(tabItem);
                }
            }
        } else if (extraType.equalsIgnoreCase("wallpaper")) {
            if (ConstantForUtils.wallpaperTabsCache.size() > 0) {
                for (int i = 0; i < ConstantForUtils.wallpaperTabsCache.size(); i++) {
                    DataLocalTabData tabItem = new DataLocalTabData(ConstantForUtils.wallpaperTabsCache.get(i).getIs_selected(), ConstantForUtils.wallpaperTabsCache.get(i).getCat_id(),
                            ConstantForUtils.wallpaperTabsCache.get(i).getCat_name());
                    tabData.add(tabItem);
                }
            }
        }

        titleText.setText(extraTypeName);

        if (!bannerShown) {
            bannerShown = true;
            ShowSmallBannerAd();
        }

        // In the edge case the strip is hidden and neither the adapter nor the page listener is
        // created, so tabAdapter stays null.
        if (extraType.equalsIgnoreCase("edgewallpaper")) {
            tabRecyclerView.setVisibility(View.GONE);
        } else {
            tabRecyclerView.setVisibility(View.VISIBLE);

            final WrapContentLinearLayoutManager wallTabLayoutManager = new WrapContentLinearLayoutManager(ActivityWallFragmentContainer.this, RecyclerView.HORIZONTAL, false);
            RecyclerView.ItemAnimator itemAnimator = tabRecyclerView.getItemAnimator();
            // A change duration of zero lets the full refresh after each page change redraw the
            // tabs without a change animation.
            itemAnimator.setChangeDuration(0);
            tabRecyclerView.setHasFixedSize(true);
            tabRecyclerView.setLayoutManager(wallTabLayoutManager);

            // Adapter Added
            tabAdapter = new AdapterWallTab(ActivityWallFragmentContainer.this, tabData);
            tabRecyclerView.setAdapter(tabAdapter);
            tabAdapter.notifyDataSetChanged();

            // The handler receives this activity, so it can reach tabData and viewPager.
            tabAdapter.setOnItemClickListener(new WallTabItemClickHandler(ActivityWallFragmentContainer.this));

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onPageSelected(int position) {
                    // Selection goes by cat_id rather than position. For example, with ids 5, 7
                    // and 9 and page 1 selected, the flags become 0, 1, 0.
                    DataLocalTabData tabItem = tabData.get(position);
                    for (int i = 0; i < tabData.size(); i++) {
                        if (tabData.get(i).getCat_id().equals(tabItem.getCat_id())) {
                            tabData.get(i).setIs_selected(1);
                        } else {
                            tabData.get(i).setIs_selected(0);
                        }
                    }
                    tabAdapter.notifyDataSetChanged();

                    // Runs after the refresh, so the strip scrolls with the new highlight already
                    // applied.
                    scrollToTab(position);
                }
                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        // Add viewPager Adapter
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());

        // The single edge page gets frag_pos 0 and cat_id 0. The null check reuses an existing
        // fragment in the field.
        if (extraType.equalsIgnoreCase("edgewallpaper")) {
            if (wallpaperListFragment == null) {
                wallpaperListFragment = new FragmentWallPaperList();
                Bundle args = new Bundle();
                args.putInt("frag_pos", 0);
                args.putInt("cat_id", 0);

                wallpaperListFragment.setArguments(args);
            }
            pagerAdapter.addFragment(wallpaperListFragment, "0");

            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(1);
        } else {
            // Each pass overwrites wallpaperListFragment, so after the loop the field holds only
            // the last page's fragment.
            for (int i = 0; i < tabData.size(); i++) {
                wallpaperListFragment = new FragmentWallPaperList();

                Bundle args = new Bundle();
                args.putInt("frag_pos", i);
                args.putInt("cat_id", tabData.get(i).getCat_id());

                wallpaperListFragment.setArguments(args);
                // Page titles are "data_0", "data_1", and so on, in tabData order.
                pagerAdapter.addFragment(wallpaperListFragment, "data_" + i);
            }
            viewPager.setAdapter(pagerAdapter);
            // Keeps every other page alive off screen; with 4 tabs the limit is 3.
            viewPager.setOffscreenPageLimit(tabData.size() - 1);
        }

        closeButton.setOnClickListener(this);
    }

    /**
     * Scrolls the strip one item past the target in the direction of travel, so a neighbouring tab
     * stays visible. For example, with 6 tabs, moving from 2 to 4 scrolls to 5, and moving from 4
     * to 3 scrolls to 2. Position 1 scrolls nowhere but still updates selectedPosition, and
     * position 0 returns to the start.
     */
    public final void scrollToTab(int tabPosition) {

        try {
            if (tabPosition > 1) {
                if (tabPosition > selectedPosition) {
                    if (tabData.size() > tabPosition) {
                        tabRecyclerView.smoothScrollToPosition(tabPosition + 1);
                    }
                } else {
                    tabRecyclerView.smoothScrollToPosition(tabPosition - 1);
                }
            } else if (tabPosition == 0) {
                tabRecyclerView.smoothScrollToPosition(0);
            }
            selectedPosition = tabPosition;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called; what happens after the ad is left to
        // WallFragmentContainerAdListener.
        AllVDClass.getInstance().DisplayAd(ActivityWallFragmentContainer.this, false, new WallFragmentContainerAdListener(ActivityWallFragmentContainer.this));
    }

    @Override
    public void onClick(View v) {
        // Only the close icon registers this listener, so any other view id is ignored.
        if (v.getId() == R.id.imgClose) {
            onBackPressed();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    // Layout manager that swallows IndexOutOfBoundsException thrown during layout
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Only IndexOutOfBoundsException is caught and logged; any other exception from layout
            // still propagates.
            try {
                super.onLayoutChildren(recycler, state);
            }catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Ad data is released before the superclass teardown, and UtilsClass.cancelRetroCall runs
        // after it.
        releaseAdData();
        super.onDestroy();
        UtilsClass.cancelRetroCall();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
