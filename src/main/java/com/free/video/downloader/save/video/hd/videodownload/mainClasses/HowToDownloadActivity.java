/*
 * Fills a ViewPager with four HelpFragment pages, each told its index through its arguments, and
 * attaches the adapter once all four are added.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.FragmentListPagerAdapter;

/**
 * The download guide: the four HelpFragment pages of the welcome flow, opened from the help icon
 * and the settings. Back closes it.
 */
public class HowToDownloadActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_download);
        // Built on the support fragment manager so the pager can host the fragments.
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        // "int_data" is the page index 0 to 3, as in the welcome flow.
        for (int i = 0; i < 4; i++) {
            HelpFragment helpFragment = new HelpFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("int_data", i);
            helpFragment.setArguments(bundle);
            // The index as text is the page title, so the titles run "0" to "3".
            pagerAdapter.addFragment(helpFragment, String.valueOf(i));
        }
        ((ViewPager) findViewById(R.id.viewPager)).setAdapter(pagerAdapter);
    }
}
