/*
 * Hosts a three-page status browser with pages for images, videos and saved files. onCreate binds
 * the header, tab strips and pager, reads the folder path stored under "app_wa_path", and then
 * starts LoadFilesTask, which sorts that folder's entries into imageList and videoList off the UI
 * thread. Its onPostExecute builds the pager with two WaWabFragment pages fed those lists and one
 * WatsSavedData page, selects the first tab and hides the progress overlay. Page swipes call
 * selectTab, which restyles the tab strip and moves the pager. Back from the icon, the system key
 * or the home item goes through the app's ad display.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses.whatsappdata;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.listeners.status.SavedTabClickListener;
import app.ui.listeners.status.VideosTabClickListener;
import app.ui.listeners.status.ImagesTabClickListener;
import app.ui.listeners.status.StatusAdFinishListener;

import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.AdmobBannerBaseActivity;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;

import java.util.ArrayList;
import java.util.List;

public class StatusForWaWabActivity extends AdmobBannerBaseActivity {

    public static final int DEFAULT_PAGE = 0;
    public RelativeLayout tab1Layout, tab2Layout, relativeProgress, tab3Layout;
    public TextView txtTabText1, txtTabText2, txtTab3Text, headerText;
    public ImageView backImageView, imgWaWab;
    public ViewPager viewPager;
    public SharedPreferences prefs;
    /**
     * Both lists are filled on the loader's background thread and are handed to the fragments only
     * in onPostExecute, after the fill has finished.
     */
    public final ArrayList<WaWabModel> imageList = new ArrayList<>();
    public final ArrayList<WaWabModel> videoList = new ArrayList<>();
    /**
     * Read once in onCreate; if nothing was stored, the empty default is passed to the listing
     * call as it is.
     */
    public String waPath;

    /**
     * Created lazily in onPostExecute; the null checks keep an existing instance if the loader's
     * result handler runs again.
     */
    public WaWabFragment imagesFragment, videosFragment;
    public WatsSavedData savedFragment;
    /**
     * Limits the banner request to one per activity instance; a recreated activity starts with
     * false again.
     */
    public boolean hasBannerShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_watsapp);
        backImageView = findViewById(R.id.imgBackPress);
        headerText = findViewById(R.id.txtHeaderName);
        headerText.setText("WhatsApp Status");
        backImageView.setOnClickListener(new BackButtonListener(this));
        viewPager = findViewById(R.id.viewPagerSub);
        txtTabText1 = findViewById(R.id.txtTba1Text);
        txtTabText2 = findViewById(R.id.txtTba2Text);
        txtTab3Text = findViewById(R.id.txtTba3Text);
        tab1Layout = findViewById(R.id.realtiveTab1);
        tab2Layout = findViewById(R.id.realtiveTab2);
        tab3Layout = findViewById(R.id.realtiveTab3);
        imgWaWab = findViewById(R.id.imgWaWab);
        relativeProgress = findViewById(R.id.relativeProgress);
        relativeProgress.setVisibility(View.VISIBLE);
        // Default preferences are opened through the application instance, so the same file is
        // read as anywhere else that uses default preferences.
        prefs = PreferenceManager.getDefaultSharedPreferences(AllVDClass.getInstance());

        if (!hasBannerShown) {
            hasBannerShown = true;
            ShowSmallBannerAd();
        }

        // Starts the launch intent for the hardcoded package; if that throws, a newly fetched
        // intent is tried once more, and only a second exception shows the not-installed toast.
        imgWaWab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent whatsappRedirectwa = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                try {
                    startActivity(whatsappRedirectwa);
                } catch (Exception e) {
                    Intent whatsappIntent = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                    try {
                        startActivity(whatsappIntent);
                    } catch (Exception e2) {
                        UtilsClass.showToastMsg("Whatsapp is not installed", StatusForWaWabActivity.this, false);
                    }
                }


            }
        });

        // Replaces the header text set earlier in onCreate, so this is the text that is shown.
        headerText.setText("WA Status");
        waPath = prefs.getString("app_wa_path", "");
        tab1Layout.setOnClickListener(new ImagesTabClickListener(this));
        tab2Layout.setOnClickListener(new VideosTabClickListener(this));
        tab3Layout.setOnClickListener(new SavedTabClickListener(this));


        // Only page selection is handled: a swipe restyles the tabs through selectTab, and the
        // setCurrentItem call there names the page that is already showing.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Started last because onPostExecute uses viewPager, tab1Layout and relativeProgress,
        // which must be bound by then.
        new LoadFilesTask().execute();
    }

    /**
     * Selects a tab
     */
    public final void selectTab(int i) {
        // Each case gives the chosen tab white text and the selected background, and gives the
        // other two the normal text colour and the unselected background. For example, i = 1
        // whitens the Videos label and resets Images and Saved. Any i outside 0–2 leaves the
        // styling unchanged but still moves the pager.
        switch (i) {
            case 0:
                txtTabText1.setTextColor(getResources().getColor(R.color.white));
                txtTabText2.setTextColor(getResources().getColor(R.color.textColor));
                txtTab3Text.setTextColor(getResources().getColor(R.color.textColor));
                tab1Layout.setBackgroundResource(R.drawable.drawable_tab_select);
                tab2Layout.setBackgroundResource(R.drawable.drawable_tab_un_select);
                tab3Layout.setBackgroundResource(R.drawable.drawable_tab_un_select);
                break;
            case 1:
                txtTabText1.setTextColor(getResources().getColor(R.color.textColor));
                txtTabText2.setTextColor(getResources().getColor(R.color.white));
                txtTab3Text.setTextColor(getResources().getColor(R.color.textColor));
                tab1Layout.setBackgroundResource(R.drawable.drawable_tab_un_select);
                tab2Layout.setBackgroundResource(R.drawable.drawable_tab_select);
                tab3Layout.setBackgroundResource(R.drawable.drawable_tab_un_select);
                break;
            case 2:
                txtTabText1.setTextColor(getResources().getColor(R.color.textColor));
                txtTabText2.setTextColor(getResources().getColor(R.color.textColor));
                txtTab3Text.setTextColor(getResources().getColor(R.color.white));
                tab1Layout.setBackgroundResource(R.drawable.drawable_tab_un_select);
                tab2Layout.setBackgroundResource(R.drawable.drawable_tab_un_select);
                tab3Layout.setBackgroundResource(R.drawable.drawable_tab_select);
                break;

        }
        viewPager.setCurrentItem(i, true);
    }

    /**
     * Handles the back press
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called here; what happens after the ad step is left to
        // StatusAdFinishListener.
        AllVDClass.getInstance().DisplayAd(StatusForWaWabActivity.this, false, new StatusAdFinishListener(this));
    }

    /**
     * Pager adapter backed by two parallel lists filled through addFragment, so page order is
     * exactly the order of the addFragment calls.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragmentList = new ArrayList<>();
        public final List<String> fragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager, int behavior) {
            super(manager, behavior);
        }

        public void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            fragmentTitleList.add(title);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // The base PagerAdapter returns POSITION_UNCHANGED, so existing pages are kept rather
            // than rebuilt when the adapter is notified of changes.
            return super.getItemPosition(object);
        }
    }

    /**
     * The Boolean result reports whether the listing returned any entries, but onPostExecute
     * builds the pages either way.
     */
    public final class LoadFilesTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Boolean doInBackground(Void... v) {
            boolean status = false;
            try {
                ArrayList<WaWabModel> listed = UtilsClass.NewListFiles(waPath);
                // An empty listing skips the loop and leaves status false; an exception anywhere
                // in the loop is caught below, keeping the entries added so far and leaving status
                // false.
                if (listed.size() > 0) {
                    for (WaWabModel entry : listed) {
                        // Entries that are null, or whose file string is null or empty, are
                        // dropped.
                        if (entry != null && entry.getFileUri() != null && !entry.getFileUri().isEmpty()) {
                            // Any MIME type containing "video" goes to videoList; everything else,
                            // including types that are not recognised, goes to imageList. For
                            // example, "video/mp4" is filed as video and "image/jpeg" as image.
                            if (UtilsClass.getMimeType(Uri.parse(entry.getFileUri())).contains("video")) {
                                // The models are rebuilt with an explicit type string, which the
                                // adapter's badge check reads.
                                videoList.add(new WaWabModel(entry.getName(), entry.getFileUri(), "video"));
                            } else {
                                imageList.add(new WaWabModel(entry.getName(), entry.getFileUri(), "image"));
                            }
                        }
                    }
                    status = true;
                }
            } catch (Exception w) {
                w.printStackTrace();
            }
            return status;

        }


        @Override
        public void onPostExecute(Boolean status) {
            super.onPostExecute(status);
            // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the mode in which every page is resumed and
            // only the visibility hint changes on swipes.
            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
            if (imagesFragment == null) {
                imagesFragment = new WaWabFragment();
                Bundle args = new Bundle();
                // WaWabFragment reads the list back in onCreate under the same "files_list" key,
                // and "from_" selects which empty-list message it shows.
                args.putSerializable("files_list", imageList);
                args.putString("from_", "wa");
                imagesFragment.setArguments(args);
            }
            if (videosFragment == null) {
                videosFragment = new WaWabFragment();
                Bundle args = new Bundle();
                args.putSerializable("files_list", videoList);
                args.putString("from_", "wa");
                videosFragment.setArguments(args);
            }
            if (savedFragment == null) {
                savedFragment = new WatsSavedData();
                Bundle args = new Bundle();
                // "my" gives the saved page its saved-specific empty message, and it gets no file
                // list because it loads its own.
                args.putString("from_", "my");
                savedFragment.setArguments(args);
            }

            adapter.addFragment(imagesFragment, "Images");
            adapter.addFragment(videosFragment, "Videos");
            adapter.addFragment(savedFragment, "Saved");
            viewPager.setAdapter(adapter);
            // callOnClick runs the first tab's listener as though it had been tapped, so the
            // initial styling follows the same path as a real tap.
            tab1Layout.callOnClick();
            // The overlay is hidden only here, so it stays up for the whole load, even when
            // nothing was found.
            relativeProgress.setVisibility(View.GONE);

        }
    }

    @Override
    public void onDestroy() {
        // Ad resources are released before super.onDestroy, and the pending network call is
        // cancelled after it.
        releaseAdData();
        super.onDestroy();
        UtilsClass.cancelRetroCall();
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The action-bar home item takes the same ad-first back path as the icon and the system
        // key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
