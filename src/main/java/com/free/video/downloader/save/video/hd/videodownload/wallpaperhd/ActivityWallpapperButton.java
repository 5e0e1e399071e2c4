/*
 * Lets the user pick live or still wallpapers once a category list has been fetched from the
 * network. onCreate wires the two cards and the close image, shows one banner and starts
 * fetchCategories at once. The Retrofit callback passes a successful body to
 * handleCategoryResponse, which refills the two shared tab lists in ConstantForUtils. A card click
 * sets selectedType and calls proceedWithSelection, which moves on through an ad when both lists
 * are filled and fetches again when they are not. The fetch can finish before or after a click, so
 * both paths check selectedType and the list sizes.
 */
package com.free.video.downloader.save.video.hd.videodownload.wallpaperhd;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import app.wallpaper.listeners.WallpaperButtonAdAction;
import app.wallpaper.listeners.WallpaperButtonAdListener;

import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.AdmobBannerBaseActivity;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.ConstantForUtils;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.online.RetrofitLinkData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityWallpapperButton extends AdmobBannerBaseActivity implements View.OnClickListener {

    /**
     * Stays empty until a card is clicked, and handleCategoryResponse reads it. Empty means a
     * startup fetch, which only fills the lists; non-empty means a click is waiting on the lists.
     */
    public String selectedType = "";
    public CardView liveWallpaperCard, simpleWallpaperCard;
    public SharedPreferences defaultPrefs;
    public ImageView closeImage;
    /**
     * Makes sure ShowSmallBannerAd runs at most once per activity instance.
     */
    public boolean isBannerItemApplied = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_button);

        closeImage = findViewById(R.id.imgClose);
        liveWallpaperCard = findViewById(R.id.cardLiveWallper);
        simpleWallpaperCard = findViewById(R.id.cardSimapleWallper);

        if (!isBannerItemApplied) {
            isBannerItemApplied = true;
            ShowSmallBannerAd();
        }

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(AllVDClass.getInstance());

        liveWallpaperCard.setOnClickListener(this);
        simpleWallpaperCard.setOnClickListener(this);

        // The fetch starts right away, so the lists are usually ready before the user clicks a
        // card.
        fetchCategories();
        closeImage.setOnClickListener(view -> onBackPressed());
    }

    public final void fetchCategories() {
        RetrofitLinkData rest = ApiCallWallpaper.getRetrofitInstance().create(RetrofitLinkData.class);
        Call<DataCategoryForCatListAPI> call = rest.getSlashData("5595");
        // The call is enqueued, so this method returns at once and the callback runs later, after
        // the user may already have clicked.
        call.enqueue(new Callback<DataCategoryForCatListAPI>() {
            @Override
            public void onResponse(Call<DataCategoryForCatListAPI> call, Response<DataCategoryForCatListAPI> response) {
                try {
                    if (response.isSuccessful()) {

                        // Only msgcode 1 touches the lists. Codes 0, 99 and any other code do
                        // nothing, so the lists keep their earlier contents.
                        if (response.body().getMsgcode() == 1) {
                            handleCategoryResponse(ActivityWallpapperButton.this, response.body());

                        } else if (response.body().getMsgcode() == 0) {
                        } else if (response.body().getMsgcode() == 99) {
                        } else {
                        }
                    }
                } catch (Exception ex) {
                    // Any exception thrown while reading the body or filling the lists ends up
                    // here and shows only a generic toast.
                    UtilsClass.showToastMsg("Something went wrong !", ActivityWallpapperButton.this, false);
                }
            }

            @Override
            public void onFailure(Call<DataCategoryForCatListAPI> call, Throwable t) {
                // A cancelled call is ignored silently. Other failures only print the stack trace,
                // so the lists stay as they were and the next click fetches again.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                }

            }
        });
    }


    /**
     * Static, so the callback passes the activity explicitly. Both lists are cleared first, so
     * each response replaces the old data instead of adding to it. Live categories go into
     * wallpaperTabs and still ones into wallpaperTabsCache.
     */
    public static void handleCategoryResponse(ActivityWallpapperButton activity, DataCategoryForCatListAPI data) {
        ConstantForUtils.wallpaperTabs.clear();
        ConstantForUtils.wallpaperTabsCache.clear();
        if (data != null) {

            if (data.getArrLivePaper().size() > 0) {
                for (int index = 0; index < data.getArrLivePaper().size(); index++) {
                    DataLocalTabData objData = new DataLocalTabData(data.getArrLivePaper().get(index).getIs_selected()
                            , data.getArrLivePaper().get(index).getCat_id()
                            , data.getArrLivePaper().get(index).getCat_name());
                    ConstantForUtils.wallpaperTabs.add(objData);
                }
            }

            if (data.getArrStaticPaper().size() > 0) {
                for (int index = 0; index < data.getArrStaticPaper().size(); index++) {
                    DataLocalTabData objData = new DataLocalTabData(data.getArrStaticPaper().get(index).getIs_selected()
                            , data.getArrStaticPaper().get(index).getCat_id()
                            , data.getArrStaticPaper().get(index).getCat_name());
                    ConstantForUtils.wallpaperTabsCache.add(objData);
                }
            }

            // On the startup fetch selectedType is "", so nothing happens here. If a card was
            // clicked while the lists were empty, the click's own fetch lands here. The code then
            // continues as proceedWithSelection would have, or leaves through onBackPressed when
            // either list came back empty.
            if (!activity.selectedType.equalsIgnoreCase("")) {
                if (ConstantForUtils.wallpaperTabs.size() > 0
                        && ConstantForUtils.wallpaperTabsCache.size() > 0) {
                    AllVDClass.getInstance().DisplayAd(activity, false, new WallpaperButtonAdAction(activity));
                } else {
                    activity.onBackPressed();
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back shows an ad with WallpaperButtonAdListener. super.onBackPressed is not called here,
        // so that listener decides what happens next.
        AllVDClass.getInstance().DisplayAd(ActivityWallpapperButton.this, false, new WallpaperButtonAdListener(this));
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.cardLiveWallper:
                // This value is what handleCategoryResponse checks, so it must be set before
                // proceedWithSelection runs.
                selectedType = "livewallpaper";
                proceedWithSelection();
                break;

            case R.id.cardSimapleWallper:
                selectedType = "wallpaper";
                proceedWithSelection();
                break;
        }
    }

    public final void proceedWithSelection() {
        // When offline, a click only shows a toast and no fetch starts.
        if (UtilsClass.isNetworkAvailable(ActivityWallpapperButton.this)) {
            // Both lists must be non-empty. If either is empty, a new fetch runs, and
            // handleCategoryResponse finishes the move once that fetch returns, because
            // selectedType is now set.
            if (ConstantForUtils.wallpaperTabs.size() > 0
                    && ConstantForUtils.wallpaperTabsCache.size() > 0) {
                AllVDClass.getInstance().DisplayAd(ActivityWallpapperButton.this, false, new WallpaperButtonAdAction(this));
            } else {
                fetchCategories();
            }
        } else {
            UtilsClass.showToastMsg(getResources().getString(R.string.no_internet), ActivityWallpapperButton.this, false);
        }
    }


    @Override
    public void onDestroy() {
        // Ad data is released before super.onDestroy, and after that UtilsClass cancels the
        // pending Retrofit call.
        releaseAdData();
        super.onDestroy();
        UtilsClass.cancelRetroCall();
    }

}
