/*
 * Gets d_url, d_title and type_ from the intent. d_url is also the key into
 * MainDashBoardActivity.videoInfosByUrl. Rows come either from that shared map, with the first one
 * selected, or from UtilsClass.checkVideoLink, whose VideoParseResponseListener gets this activity
 * and ends with onParseFinished. ResolutionClickListener and DownloadClickListener also get this
 * activity and work through its public fields. startDownload turns the selected row into a Pump
 * request, and back and up both pass through an ad before the screen closes.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.ActivityDelayedRunnable;
import app.ui.listeners.OpenProgressOnAdListener;
import app.ui.listeners.DownloadClickListener;
import app.ui.listeners.ResolutionClickListener;
import app.ui.listeners.ThumbnailLoadTask;
import app.ui.listeners.VideoParseResponseListener;
import app.ui.listeners.OpenFinishedDownloadsOnAdListener;
import app.ui.listeners.FinishVideoUrlsOnAdListener;

import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.AdmobBannerBaseActivity;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.downmanager.Pump;
import com.free.video.downloader.save.video.hd.videodownload.downmanager.managerCore.DownloadListener;
import com.gun0912.tedpermission.PermissionListener;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The resolution screen: lists the files of the link in "d_url" (rows the browser or the paste
 * screen found, else those of a new check), one selected, and downloads the chosen one under the
 * typed name.
 */
public class VideoUrlsActivity extends AdmobBannerBaseActivity {
    public static int screenState = 0;
    public Context context;
    public String pageUrl = "";
    public String pageTitle = "";
    /**
     * Raised by onBackPressed before the closing ad is requested.
     */
    public boolean ignoreParsedLinks = false;
    /**
     * True only from the start of a check until onParseFinished; it stays false when rows come
     * from the shared map.
     */
    public boolean isParsing = false;
    public boolean hasSelectedLink = false;
    public boolean titleShown = false;
    /** Index of the selected row in videoLinks, -1 when none is. */
    public int selectedPosition = -1;
    public String selectedUrl = "";
    /**
     * linksAdapter is built on this same list object, so rows must be added or removed in place;
     * replacing the list would leave the adapter on the old one.
     */
    public List<LinkForVideo.VdInfos> videoLinks = new ArrayList<>();
    public AdapterVideoResolutionUrlList linksAdapter;
    public EditText titleInput;
    /**
     * startDownload uses this name as is for the file in the external cache, so it has to be set
     * before a download starts.
     */
    public String fileName = "";
    /**
     * "Video_" plus the current time in milliseconds plus ".mp4", built once per screen in
     * onCreate.
     */
    public String defaultFileName = "";
    /**
     * Created with the field, before onCreate runs, and holds this activity for the delayed start.
     */
    public PermissionListener permissionListener = new DownloadPermissionListener(this);
    public TextView titleText;
    public TextView descriptionText;
    public ImageView thumbnailImage;
    public RelativeLayout progressLayout;
    public RelativeLayout errorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_urls);
        context = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.str_down_vid));

        pageUrl = getIntent().getStringExtra("d_url");
        // getStringExtra gives null for a missing extra, so the title falls back to "" and the
        // isEmpty test in LoadImageAndSize can run.
        pageTitle = getIntent().getStringExtra("d_title") == null ? "" : getIntent().getStringExtra("d_title");
        titleText = findViewById(R.id.txtTitle);
        descriptionText = findViewById(R.id.txtDesc);
        thumbnailImage = findViewById(R.id.imgThumb);
        titleInput = findViewById(R.id.edtTitle);
        progressLayout = findViewById(R.id.relativeProgress);
        errorLayout = findViewById(R.id.relative_error);
        titleInput.setText(pageTitle);
        // Computed after the name box is filled, so it never replaces a passed title by itself.
        defaultFileName = "Video_" + System.currentTimeMillis() + ".mp4";

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The click listener is attached before the adapter goes on the RecyclerView, so the first
        // rows shown are already clickable.
        linksAdapter = new AdapterVideoResolutionUrlList(this, videoLinks);
        linksAdapter.setOnItemClickListener(new ResolutionClickListener(this));
        recyclerView.setAdapter(linksAdapter);
        findViewById(R.id.txtDownload).setOnClickListener(new DownloadClickListener(this));

        // Rows the paste screen or the browser found for this link are shown, the first selected;
        // else the link is checked here.
        CopyOnWriteArrayList<LinkForVideo.VdInfos> found = MainDashBoardActivity.videoInfosByUrl.get(pageUrl);
        if (found != null && !found.isEmpty()) {
            for (LinkForVideo.VdInfos info : found) {
                // The list is empty only before the first add, so exactly the first row is
                // selected; three rows give true, false, false. These are the map's own objects,
                // so the flag is also set on the rows the browser keeps.
                info.setIs_selected(videoLinks.isEmpty());
                videoLinks.add(info);
            }
            // Matches the row marked selected just above.
            selectedPosition = 0;
            hasSelectedLink = true;
            onParseFinished();
        } else {
            // Set before the check starts so the parsing state is already true when the listener
            // answers.
            isParsing = true;
            progressLayout.setVisibility(View.VISIBLE);
            UtilsClass.checkVideoLink(this, pageUrl, pageTitle, getIntent().getStringExtra("type_"), new VideoParseResponseListener(this));
        }
        ShowSmallBannerAd();
    }

    public void onParseFinished() {
        isParsing = false;
        progressLayout.setVisibility(View.GONE);
        // The error view shows only when no rows were found; otherwise the list stays visible.
        errorLayout.setVisibility(videoLinks.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the video's title, its duration as the description and its frame (else the image at
     * url) once the first row's details are known.
     */
    public void LoadImageAndSize(String durationText, String url, String name, Bitmap frame) {
        // runOnUiThread lets the caller be on any thread; the page title wins over the passed name
        // unless it is empty.
        runOnUiThread(new ThumbnailLoadTask(this, pageTitle.isEmpty() ? name : pageTitle, durationText, frame, url));
    }

    /**
     * Downloads the selected row into the external cache as fileName; the progress screen opens
     * on its first progress. A file already downloaded from that address opens the finished list.
     */
    public void startDownload() {
        // Needs selectedPosition to be a valid index into videoLinks; -1 makes get throw.
        LinkForVideo.VdInfos info = videoLinks.get(selectedPosition);
        if (Pump.hasDownloadSucceedByUrl(info.getN_link_url()) != null) {
            AllVDClass.getInstance().DisplayAd(this, false, new OpenFinishedDownloadsOnAdListener(this));
            return;
        }
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        try {
            // Text that is not a JSON object throws here, and the request goes out with no extra
            // headers. For example {"Referer":"r"} adds one Referer header with value r.
            JSONObject headers = new JSONObject(info.getnHeaders());
            for (Iterator<String> keys = headers.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // header replaces any value already set under the same name, so a duplicate key
                // keeps the value of its last occurrence.
                requestBuilder.header(key, headers.optString(key));
            }
        } catch (Exception ignored) {
            // no headers
        }
        // Runs on AllVDClass's shared downloadExecutor, so it shares that executor with other
        // downloads started through it.
        Pump.newRequest(info.getN_link_url(), new File(getExternalCacheDir(), fileName).getPath()).setRequestBuilder(requestBuilder)
                .setDownloadTaskExecutor(AllVDClass.getInstance().downloadExecutor).listener(new DownloadStartListener(this))
                .threadNum(3).setRetry(2, 500).submit();
    }

    @Override
    public void onBackPressed() {
        // Set before the ad is requested, so the flag is already raised while the ad is showing.
        ignoreParsedLinks = true;
        AllVDClass.getInstance().DisplayAd(this, false, new FinishVideoUrlsOnAdListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow takes the same ad-then-close path as the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Ad resources are released before super.onDestroy, and UtilsClass.cancelRetroCall is
        // called after it.
        releaseAdData();
        super.onDestroy();
        UtilsClass.cancelRetroCall();
    }

    /** Storage grant of the download (up to API 29): starts it a moment later. */
    public static class DownloadPermissionListener implements PermissionListener {
        public final VideoUrlsActivity outerActivity;

        public DownloadPermissionListener(VideoUrlsActivity outerActivity) {
            this.outerActivity = outerActivity;
        }

        @Override
        public void onPermissionGranted() {
            // The Handler is on the main looper, so ActivityDelayedRunnable runs on the UI thread
            // 300 ms after the grant.
            new Handler(Looper.getMainLooper()).postDelayed(new ActivityDelayedRunnable(this), 300);
        }

        @Override
        public void onPermissionDenied(List<String> deniedPermissions) {
        }
    }

    /** Listens to the started download: its first progress shows an ad, then the progress screen. */
    public static class DownloadStartListener extends DownloadListener {
        public final VideoUrlsActivity outerActivity;
        /**
         * onProgress fires many times during a download; this flag lets the ad and the progress
         * screen open only once per listener.
         */
        public boolean progressShown = false;

        public DownloadStartListener(VideoUrlsActivity outerActivity) {
            super(outerActivity);
            this.outerActivity = outerActivity;
        }

        @Override
        public void onProgress(int progress) {
            super.onProgress(progress);
            if (!progressShown) {
                progressShown = true;
                AllVDClass.getInstance().DisplayAd(outerActivity, false, new OpenProgressOnAdListener(this));
            }
        }
    }
}
