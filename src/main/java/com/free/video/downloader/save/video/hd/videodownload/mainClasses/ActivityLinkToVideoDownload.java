/*
 * Screen where the user pastes a video URL to download, built on the base activity that handles
 * the banner. onCreate binds the views and hides the check and error panels. It also shows
 * numbered help text, reads "ad_every_time_down_ad" from preferences (default 0), shows the small
 * banner once and preloads an interstitial. The paste and download buttons are handled by
 * PasteClipboardListener and PasteLinkClickListener, which receive this activity. Back and the
 * toolbar home button both go through AllVDClass.DisplayAd with a LinkVideoAdsFinishListener.
 * Returning with request code 8845 opens the rate-us dialog.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.listeners.LinkVideoAdsFinishListener;
import app.ui.listeners.PasteClipboardListener;
import app.ui.listeners.PasteLinkClickListener;

import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.AdmobBannerBaseActivity;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;

public class ActivityLinkToVideoDownload extends AdmobBannerBaseActivity {


    public String linkText = "";
    public EditText linkInput;
    public ClipboardManager clipboardManager;
    public Button pasteButton;
    public RelativeLayout checkLayout;
    public RelativeLayout errorLayout;
    public TextView helpText;
    public Button downloadButton;

    public TextView headerText;
    public int adEveryTimeDown = 0;
    /**
     * Guards ShowSmallBannerAd so that it runs at most once for each instance.
     */
    public boolean isBannerShow = false;
    public boolean helpShown = false;
    public static int startIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paste_link_activity);
        linkInput = findViewById(R.id.edtLink);
        pasteButton = findViewById(R.id.txtPaste);
        checkLayout = findViewById(R.id.relativeCheck);
        errorLayout = findViewById(R.id.relativeError);
        downloadButton = findViewById(R.id.txtDownload);
        helpText = findViewById(R.id.textHelpText);
        headerText = findViewById(R.id.txtHeader);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        headerText.setText(getString(R.string.str_down_vid));
        checkLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        // The flags overload of Html.fromHtml exists only from API 24 (N), so older devices use
        // the single-argument form with the same markup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            helpText.setText(Html.fromHtml("<p><strong>1</strong>. Open video downloader.<br /><strong>2</strong>. Copy any video URL.<br /><strong>3</strong>. Paste video URL here.<br /><strong>4</strong>. Click \"Download\" button to download.</p>", Html.FROM_HTML_MODE_COMPACT));
        } else {
            helpText.setText(Html.fromHtml("<p><strong>1</strong>. Open video downloader.<br /><strong>2</strong>. Copy any video URL.<br /><strong>3</strong>. Paste video URL here.<br /><strong>4</strong>. Click \"Download\" button to download.</p>"));
        }

        SharedPreferences configPrefs = PreferenceManager.getDefaultSharedPreferences(AllVDClass.getInstance());

        adEveryTimeDown = configPrefs.getInt("ad_every_time_down_ad", 0);

        if (!isBannerShow) {
            isBannerShow = true;
            ShowSmallBannerAd();
        }

        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        pasteButton.setOnClickListener(new PasteClipboardListener(ActivityLinkToVideoDownload.this));
        downloadButton.setOnClickListener(new PasteLinkClickListener(ActivityLinkToVideoDownload.this));


        AllVDClass.getInstance().PreLoadInterAd(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 8845 triggers the rate-us prompt, whatever the result code.
        if (requestCode == 8845) {
            UtilsClass.showRateUsDialog(this, false);
        }
    }

    @Override
    public void onDestroy() {
        // Ad data is released before super.onDestroy, and pending calls are cancelled after it.
        releaseAdData();
        super.onDestroy();
        UtilsClass.cancelRetroCall();
    }

    @Override
    public void onBackPressed() {


        // Super is not called here, so leaving this screen depends on DisplayAd and the listener
        // it is given.
        AllVDClass.getInstance().DisplayAd(this, false, new LinkVideoAdsFinishListener(ActivityLinkToVideoDownload.this));

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so it takes the same ad path as the
        // back key.
        if (item.getItemId() == android.R.id.home) { // handle click event of Home icon
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
