package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.ui.listeners.AddBookmarkMenuListener;
import app.ui.listeners.OpenInstagramOnAdListener;
import app.ui.listeners.OpenTwitterOnAdListener;
import app.ui.listeners.AuthCancelClickListener;
import app.ui.listeners.OpenBookmarksMenuListener;
import app.ui.listeners.OpenLinkDownloadOnAdListener;
import app.ui.listeners.CopyUrlMenuListener;
import app.ui.listeners.OpenImdbOnAdListener;
import app.ui.listeners.OpenGoogleOnAdListener;
import app.ui.listeners.OpenTikTokOnAdListener;
import app.ui.listeners.SearchFocusOnAdListener;
import app.ui.listeners.DashboardStartTask;
import app.ui.listeners.OpenNaturalVideoOnAdListener;
import app.ui.listeners.ExitScreenClickListener;
import app.ui.listeners.FinishedDownloadAdListener;
import app.ui.listeners.OpenHistoryMenuListener;
import app.ui.listeners.HttpAuthOkListener;
import app.ui.listeners.InitDomainsRunnable;
import app.ui.listeners.NativeAdLoadedListener;
import app.ui.listeners.OpenFacebookOnAdListener;
import app.ui.listeners.OpenVimeoOnAdListener;
import app.ui.listeners.DesktopModeMenuListener;
import app.ui.listeners.RatingClickListener;
import app.ui.listeners.OpenFinishedOnAdListener;
import app.ui.listeners.SaveHistoryRunnable;
import app.ui.listeners.SearchCommitListener;
import app.ui.listeners.SearchEnterKeyListener;
import app.ui.listeners.SearchSuggestionClickListener;
import app.ui.listeners.OpenSettingsMenuListener;
import app.ui.listeners.ShareUrlMenuListener;
import app.ui.listeners.SslCancelClickListener;
import app.ui.listeners.SslProceedClickListener;
import app.ui.listeners.SuggestionTouchListener;
import app.ui.listeners.LoadPageRunnable;
import app.ui.listeners.TabActionListener;
import app.ui.listeners.WallPaperListType;
import app.ui.listeners.OpenWallpaperOnAdListener;
import app.ui.listeners.WebDownloadListener;
import app.ui.listeners.WebViewLongClickListener;
import app.ui.listeners.OpenStatusOnAdListener;
import app.ui.listeners.WorkCompletionObserver;

import com.bumptech.glide.Glide;
import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.AdBlocker;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.downmanager.Pump;
import com.free.video.downloader.save.video.hd.videodownload.downmanager.managerCore.DownloadInfo;
import com.free.video.downloader.save.video.hd.videodownload.downmanager.managerCore.DownloadListener;
import com.free.video.downloader.save.video.hd.videodownload.online.FetcherForAdBlocker;
import com.free.video.downloader.save.video.hd.videodownload.utility.SQStorage;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import com.hadi.emojiratingbar.EmojiRatingBar;
import com.hadi.emojiratingbar.RateStatus;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

import org.json.JSONArray;


public class MainDashBoardActivity extends AppCompatActivity implements ListnerForWebData, ListenerForLinkChan, ListnerTabChange, View.OnClickListener {

    public Toolbar toolbar;
    public RelativeLayout searchLayout;
    public RelativeLayout tileOneLayout;
    public RelativeLayout tileTwoLayout;
    public RelativeLayout tileThreeLayout;
    public RelativeLayout tileFourLayout;
    public RelativeLayout tileFiveLayout;
    public RelativeLayout tileSixLayout;
    public RelativeLayout tileSevenLayout;
    public RelativeLayout tileEightLayout;
    public RelativeLayout feedbackLayout;
    public RelativeLayout whatsappSaverLayout;
    public RelativeLayout shareAppLayout;
    public RelativeLayout wallpaperLayout;
    public CardView wallCard1, wallCard2, wallCard3;
    public RelativeLayout tabBackLayout;
    public RelativeLayout tabForwardLayout;
    public RelativeLayout tabManagerLayout;
    public RelativeLayout tabExtraLayout;
    public RelativeLayout tabDownloadLayout;
    public String wallpaperJson = "";
    public ImageView wallImage1, wallImage2, wallImage3;
    public HorizontalScrollView wallpaperScroll;
    /**
     * Static and shared by every instance, keyed by page URL. It is a plain HashMap, so only the
     * list values are built for concurrent reads.
     */
    public static Map<String, CopyOnWriteArrayList<LinkForVideo.VdInfos>> videoInfosByUrl = new HashMap<>();
    public boolean adBlockEnabled;
    public AdBlocker adBlocker;
    public SharedPreferences prefs;
    public ImageView reloadCancelButton;
    public ImageView backIcon;
    public ImageView forwardIcon;
    public ImageView overflowIcon;
    public ImageView centerAddIcon;
    public ImageView helpIcon;
    public ImageView homeIcon;
    public ImageView popupMenuIcon;
    public TextView text1View;
    public TextView text2View;
    public RelativeLayout homepageLayout;
    public ScrollView homepageScroll;

    public ImageView tabCountIcon;

    public SQStorage storage;

    public FloatingActionButton downloadFab;
    public boolean pageLoaded = false;
    public AdView bannerAdView;
    public NativeAd nativeAd;
    // Ad state written by NativeAdLoadedListener and the banner listeners.
    public long nativeAdLoadedTime, bannerFailTime;
    public boolean isNativeAdShown, isNativeAdLoading, isBannerLoading, bannerReloadPending, isBannerFailed;


    public PermissionListener downloadPermissionListener;
    public String pendingDownloadUrl;
    public String pendingDownloadName;

    public PermissionListener statusPermissionListener;
    public ValueCallback<Uri[]> fileChooserCallback;
    public boolean fileChooserPending;
    public boolean downloadProgressShown = false;
    public int tabIdCounter = 0;
    public ArrayList<Tab> tabs = new ArrayList<>();
    public List<ListenerForLinkChan> linkListeners = new ArrayList<>();
    public List<ListnerForWebData> webDataListeners = new ArrayList<>();
    public String currentLinkUrl = "";
    public String lastCheckedUrl = "";
    public String lastPageUrl;
    public PopupWindow overflowPopup;
    public FrameLayout webViewContainer;
    public AutoCompleteTextView urlInput;
    public static int currentTabIndex = 0;
    public static int screenState = 0;
    public static int counter = 0;
    public ClipboardManager clipboardManager;
    public boolean clipListenerAttached = false;
    public long lastClipCheckMillis = 0;

    public final ArrayList<PojoForTabs> mylistNames = new ArrayList<PojoForTabs>();
    public AdapterForTabs tabsAdapter;

    public int adEveryNDownloads = 0;
    public boolean firstAdShown = true;
    public boolean adShowing = false;
    public boolean wasPaused = false;
    public long pausedAtMillis = 0;

    public String searchEngineUrl;
    public String userAgent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_maindashboard);

        try {
            // currentTabIndex is static and outlives this instance, so it is reset before the
            // first tab is created.
            currentTabIndex=0;
            storage = SQStorage.getSQInstance(MainDashBoardActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(AllVDClass.getInstance());

        wallpaperJson = prefs.getString("pref_wall_list", "");


        downloadFab = findViewById(R.id.btn_download_video2);
        // Tag "2" is the no-video state until a check says otherwise.
        downloadFab.setTag("2");

        adEveryNDownloads = prefs.getInt("ad_every_time_down_ad", 0);

        searchEngineUrl = UtilsClass.getSearch(prefs.getString("app_default_search", "se_one"));
        userAgent = UtilsClass.getUserAgent(prefs.getString("user_ag_set", "ua1"));


        clipboardManager = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);


        toolbar = findViewById(R.id.toolbarmain);
        homepageLayout = findViewById(R.id.relativeHomepage);
        searchLayout = findViewById(R.id.relativeSarch);
        homepageScroll = findViewById(R.id.scrollHomepage);
        setSupportActionBar(toolbar);
        reloadCancelButton = findViewById(R.id.imgReloadCancel);
        backIcon = findViewById(R.id.imgTab1);
        forwardIcon = findViewById(R.id.imgTab2);
        overflowIcon = findViewById(R.id.icon_overflow);
        centerAddIcon = findViewById(R.id.imgCenterAdd);
        helpIcon = findViewById(R.id.icon_help);
        homeIcon = findViewById(R.id.icon_home);
        popupMenuIcon = findViewById(R.id.icon_popupmenu);
        text1View = findViewById(R.id.txtText1);
        text2View = findViewById(R.id.txtText2);
        tileOneLayout = findViewById(R.id.realativeOne);
        tileTwoLayout = findViewById(R.id.realativeTwo);
        tileThreeLayout = findViewById(R.id.realativeThree);
        tileFourLayout = findViewById(R.id.realativeFour);
        tileFiveLayout = findViewById(R.id.realativeFive);
        tileSixLayout = findViewById(R.id.realativeSix);
        tileSevenLayout = findViewById(R.id.realativeSeven);
        tileEightLayout = findViewById(R.id.realativeEight);
        tabCountIcon = findViewById(R.id.imgTab3);
        feedbackLayout = findViewById(R.id.relfeedback);
        whatsappSaverLayout = findViewById(R.id.realtiveWatsappSaver);
        shareAppLayout = findViewById(R.id.realtiveShareApp);
        wallpaperLayout = findViewById(R.id.realtiveWallpaper);
        wallCard1 = findViewById(R.id.cardWall1);
        wallCard2 = findViewById(R.id.cardWall2);
        wallCard3 = findViewById(R.id.cardWall3);
        tabBackLayout = findViewById(R.id.realtiveTab1);
        tabForwardLayout = findViewById(R.id.realtiveTab2);
        tabManagerLayout = findViewById(R.id.realtiveTab3);
        tabExtraLayout = findViewById(R.id.realtiveTab4);
        tabDownloadLayout = findViewById(R.id.realtiveTab5);

        // Click listeners for the homepage
        wallpaperLayout.setOnClickListener(this);
        wallCard1.setOnClickListener(this);
        wallCard2.setOnClickListener(this);
        wallCard3.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        whatsappSaverLayout.setOnClickListener(this);
        shareAppLayout.setOnClickListener(this);
        tabBackLayout.setOnClickListener(this);
        tabForwardLayout.setOnClickListener(this);
        tabManagerLayout.setOnClickListener(this);
        tabExtraLayout.setOnClickListener(this);
        tabDownloadLayout.setOnClickListener(this);
        tileOneLayout.setOnClickListener(this);
        tileTwoLayout.setOnClickListener(this);
        tileThreeLayout.setOnClickListener(this);
        tileFourLayout.setOnClickListener(this);
        tileFiveLayout.setOnClickListener(this);
        tileSixLayout.setOnClickListener(this);
        tileSevenLayout.setOnClickListener(this);
        tileEightLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);


        centerAddIcon.setOnClickListener(this);
        overflowIcon.setOnClickListener(this);
        helpIcon.setOnClickListener(this);
        popupMenuIcon.setOnClickListener(this);
        homeIcon.setOnClickListener(this);
        reloadCancelButton.setOnClickListener(this);

        wallImage1 = findViewById(R.id.imgWall1);
        wallImage2 = findViewById(R.id.imgWall2);
        wallImage3 = findViewById(R.id.imgWall3);
        wallpaperScroll = findViewById(R.id.horiWallPaper);


        if (!wallpaperJson.isEmpty()) {
            wallpaperScroll.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            ArrayList<ModelSplashInitilization.WallPaper> wallPaperArrayList = gson.fromJson(wallpaperJson, new WallPaperListType(MainDashBoardActivity.this).getType());
            Collections.shuffle(wallPaperArrayList);

            Glide.with(getBaseContext())
                    .load(wallPaperArrayList.get(0).getWallpaper_url().trim())
                    .placeholder(R.drawable.ic_default_image_in)
                    .error(R.drawable.ic_default_image_in)
                    .fallback(R.drawable.ic_default_image_in)
                    .into(wallImage1);
            Glide.with(getBaseContext())
                    .load(wallPaperArrayList.get(1).getWallpaper_url().trim())
                    .placeholder(R.drawable.ic_default_image_in)
                    .error(R.drawable.ic_default_image_in)
                    .fallback(R.drawable.ic_default_image_in)
                    .into(wallImage2);
            Glide.with(getBaseContext())
                    .load(wallPaperArrayList.get(2).getWallpaper_url().trim())
                    .placeholder(R.drawable.ic_default_image_in)
                    .error(R.drawable.ic_default_image_in)
                    .fallback(R.drawable.ic_default_image_in)
                    .into(wallImage3);
        } else {
            wallpaperScroll.setVisibility(View.GONE);
        }




        webViewContainer = findViewById(R.id.webviews);
        urlInput = findViewById(R.id.autoCompleteTextView);
        urlInput.setSelected(false);
        // Nothing usable in the launch intent means the first tab opens on the home page.
        String initialUrl = extractUrl(getIntent());
        if (initialUrl.isEmpty()) {
            initialUrl = "about:blank";
        }
        urlInput.setText(initialUrl);
        updateReloadCancel(initialUrl);

        urlInput.setAdapter(new MainDashBoardActivity.SearchAutocompleteAdapter(this, new SearchCommitListener(MainDashBoardActivity.this)));
        urlInput.setOnItemClickListener(new SearchSuggestionClickListener(MainDashBoardActivity.this));
        urlInput.setOnKeyListener(new SearchEnterKeyListener(MainDashBoardActivity.this));
        adBlockEnabled = prefs.getBoolean("app_adblocker", true);

        // The first tab is built from the URL field. Because the list is still empty it is not
        // desktop, and it must exist before getCurrentWebView is called.
        createNewTab(urlInput.getText().toString());
        getCurrentWebView().setVisibility(View.VISIBLE);
        getCurrentWebView().requestFocus();
        int defaultColor = Color.rgb(224, 224, 224);
        int selectedColor = ContextCompat.getColor(this, R.color.white);
        urlInput.setTextColor(selectedColor);
        findViewById(R.id.main_layout).setBackgroundColor(Color.WHITE);
        ((ProgressBar) findViewById(R.id.progressbar)).setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorAccent)));
        webDataListeners.add(this);
        linkListeners.add(this);

        downloadFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tag = downloadFab.getTag().toString();
                // With tag "2" a no-video dialog opens, with a separate layout for twitter hosts.
                // Any other tag shows an ad whose listener takes the current tab's title.
                if (tag.equalsIgnoreCase("2")) {
                    final Dialog dialog = new Dialog(MainDashBoardActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.no_video_found);
                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.setCanceledOnTouchOutside(true);

                    TextView txtSubMit = dialog.findViewById(R.id.txtSubMit);
                    TextView reportTxt = dialog.findViewById(R.id.reportTxt);
                    RelativeLayout mainNoView = dialog.findViewById(R.id.mainNoView);

                    RelativeLayout realtiveTwitter = dialog.findViewById(R.id.realtiveTwitter);
                    TextView txtSubMitTwitter = dialog.findViewById(R.id.txtSubMitTwitter);


                    String def_url = UtilsClass.getHost(currentLinkUrl);

                    if (def_url.equalsIgnoreCase("twitter.com") || def_url.equalsIgnoreCase("mobile.twitter.com")) {
                        realtiveTwitter.setVisibility(View.VISIBLE);
                        mainNoView.setVisibility(View.GONE);
                    } else {
                        realtiveTwitter.setVisibility(View.GONE);
                        mainNoView.setVisibility(View.VISIBLE);
                    }


                    txtSubMit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            overflowPopup.dismiss();
                        }
                    });

                    txtSubMitTwitter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            overflowPopup.dismiss();
                            dialog.dismiss();
                        }
                    });

                    reportTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            overflowPopup.dismiss();
                            dialog.dismiss();

                            Intent feedbackIntent = new Intent(MainDashBoardActivity.this, AppFeedbackByMail.class);
                            feedbackIntent.putExtra("page_url", "maindashboard_for_fail_url");
                            startActivity(feedbackIntent);
                        }
                    });
                    dialog.show();
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                } else {
                    String tabTitle = getCurrentTab().title;
                    if (UtilsClass.isNetworkAvailable(MainDashBoardActivity.this)) {
                        AllVDClass.getInstance().DisplayAd(MainDashBoardActivity.this, (adEveryNDownloads == 1), new OpenNaturalVideoOnAdListener(MainDashBoardActivity.this, tabTitle));
                    } else {
                        UtilsClass.showToastMsg(getResources().getString(R.string.no_internet), MainDashBoardActivity.this, false);

                    }
                }
            }
        });
        downloadPermissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                startFileDownload();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        };
        // Must run in onCreate because the fab's dialog buttons dismiss overflowPopup.
        setupOverflowPopup();


        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();

        // Runs every 2 days, only when online, 20 s after first scheduling, with linear backoff
        // from the minimum delay.
        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(FetcherForAdBlocker.class, 2, TimeUnit.DAYS).setConstraints(constraints).setBackoffCriteria(BackoffPolicy.LINEAR, PeriodicWorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS).setInitialDelay(20L, TimeUnit.SECONDS).build();

        // KEEP leaves an already scheduled job under this name in place and drops this request.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("ad_blok_jb", ExistingPeriodicWorkPolicy.KEEP, workRequest);
        WorkManager.getInstance(this).getWorkInfoByIdLiveData(workRequest.getId()).observe(this, new WorkCompletionObserver(this));

        new Thread(new DashboardStartTask(MainDashBoardActivity.this)).start();
        new Thread(new InitDomainsRunnable(this)).start();
        try {
            FirebaseMessaging.getInstance().subscribeToTopic("s2downloaderapp");
        } catch (Exception e) {
            e.printStackTrace();
        }
        statusPermissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                openWhatsappFolder();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        };

        AllVDClass.getInstance().PreLoadInterAd(MainDashBoardActivity.this);

    }

    public final void createNewTab(String url) {
        try {
            WebView newWebView = createWebView(null);
            addTab(newWebView);
            loadUrl(url, newWebView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addTab(WebView webView) {
        // A new tab inherits desktop mode from the current tab. The very first tab, when the list
        // is empty, is never desktop. This must be read before tabs.add changes what the list
        // holds.
        boolean isDesktop = !tabs.isEmpty() && getCurrentTab().desktopMode;
        String desktopUserAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.163 Safari/537.36";
        webView.getSettings().setUserAgentString(isDesktop ? desktopUserAgent : userAgent);
        webView.getSettings().setUseWideViewPort(isDesktop);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        // New tabs start hidden and addTab does not change currentTabIndex. Callers that want to
        // show the tab must call switchTab, as onNewIntent and the history result do.
        webView.setVisibility(View.GONE);
        // Ids start at 1 and are never reused after a tab closes, so a tab id identifies one tab
        // for the activity's lifetime.
        Tab tab = new Tab(webView, ++tabIdCounter, "");
        tab.registerObserver(this);
        tab.desktopMode = isDesktop;
        tabs.add(tab);
        // This notifies the tab at currentTabIndex, which is the new tab only when it is the first
        // one.
        getCurrentTab().notifyObservers("about:blank");
        webViewContainer.addView(webView);
        updateTabCountIcon(tabs.size());
    }


    /**
     * The old view is hidden before the index changes and the new one shown after it. Observers
     * hear only about a real change of index.
     */
    public final void switchTab(int index) {
        boolean tabChanged = currentTabIndex != index;
        getCurrentWebView().setVisibility(View.GONE);
        currentTabIndex = index;
        getCurrentWebView().setVisibility(View.VISIBLE);
        urlInput.setText(getCurrentWebView().getUrl());
        updateReloadCancel(getCurrentWebView().getUrl());
        getCurrentWebView().requestFocus();
        if (tabChanged) getCurrentTab().notifyObservers(getCurrentWebView().getUrl());
    }


    public final void loadUrl(String inputUrl, WebView webView) {
        String url = inputUrl.trim();
        if (url.isEmpty()) {
            url = "about:blank";
        }

        // "about:blank" is the home-page sentinel: it shows the home overlay and its ad. Any other
        // URL hides both and shows the browser controls.
        if (url.equalsIgnoreCase("about:blank")) {

            showAd();


            homepageLayout.setVisibility(View.VISIBLE);
            homepageScroll.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.VISIBLE);
            urlInput.setVisibility(View.GONE);

            overflowIcon.setVisibility(View.VISIBLE);

            text1View.setVisibility(View.VISIBLE);
            text2View.setVisibility(View.VISIBLE);
            showHomepageIcons();



        } else {
            hideAd();
            homepageLayout.setVisibility(View.GONE);
            homepageScroll.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);



            overflowIcon.setVisibility(View.GONE);
            text1View.setVisibility(View.GONE);
            text2View.setVisibility(View.GONE);


            showBrowserIcons();

            urlInput.setVisibility(View.VISIBLE);
        }

        String finalUrl;
        // Text is treated as a search query when it has no about:, javascript:, file: or data:
        // prefix and either contains a space or is not a web URL. For example, "funny cats"
        // becomes the search engine URL with the query in place of "%s", while "example.com" goes
        // through guessUrl.
        if (!url.startsWith("about:") && !url.startsWith("javascript:") && !url.startsWith("file:") && !url.startsWith("data:") && (url.indexOf(' ') != -1 || !Patterns.WEB_URL.matcher(url).matches())) {
            finalUrl = URLUtil.composeSearchUrl(url, searchEngineUrl, "%s");
        } else {
            int hashIdx = url.indexOf('#');
            String guessedUrl = URLUtil.guessUrl(url);
            // If guessUrl loses the fragment, the original one is appended again. For example,
            // "example.com/a#top" keeps its "#top".
            if (hashIdx != -1 && guessedUrl.indexOf('#') == -1) {
                finalUrl = guessedUrl + url.substring(hashIdx);
            } else {
                finalUrl = guessedUrl;
            }
        }

        webView.loadUrl(finalUrl);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(urlInput.getWindowToken(), 0);
    }

    public final void showHomepageIcons() {
        helpIcon.setVisibility(View.VISIBLE);
        homeIcon.setVisibility(View.GONE);
        popupMenuIcon.setVisibility(View.GONE);
    }

    public final void showBrowserIcons() {
        helpIcon.setVisibility(View.GONE);
        homeIcon.setVisibility(View.VISIBLE);
        popupMenuIcon.setVisibility(View.VISIBLE);
    }


    public final void hideAd() {
        if (isFinishing())
            return;

        View adHolder = findViewById(R.id.ad_holder);
        if (adHolder != null) {
            if (bannerAdView != null) {
                bannerAdView.pause();
            }
            adHolder.setVisibility(View.GONE);
        }
    }

    /**
     * A fresh ad request is made only when none is showing and either no pause was recorded or
     * more than 80 s have passed since it. For example, a pause 60 s ago just reveals the holder,
     * while one 90 s ago loads again.
     */
    public final void showAd() {
        if (isFinishing()) return;

        boolean shouldShowFirst = true;
        if (!wasPaused || pausedAtMillis == 0) {
            shouldShowFirst = true;
        } else {
            long secondsSincePause =
                    TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - pausedAtMillis);
            shouldShowFirst = secondsSincePause > 80;
        }

        // Once a load has started, later calls only reveal the holder and never request again.
        if (adShowing) {
            View adHolder = findViewById(R.id.ad_holder);
            if (adHolder == null) return;
            adHolder.setVisibility(View.VISIBLE);
            return;
        }

        // An existing banner that has already been shown is resumed instead of reloaded.
        if (bannerAdView != null && !firstAdShown) {
            bannerAdView.resume();
            shouldShowFirst = false;
        }

        if (!shouldShowFirst) {
            View adHolder = findViewById(R.id.ad_holder);
            if (adHolder == null) return;
            adHolder.setVisibility(View.VISIBLE);
            return;
        }

        adShowing = true;
        View holder = findViewById(R.id.ad_holder);
        if (holder != null) holder.setVisibility(View.VISIBLE);

        String bannerUnitId = prefs.getString("dash_ad_banner", "");
        String nativeAdUnitId = prefs.getString("dash_ad_native", "");

        if (isFinishing()) return;

        View adHolder = findViewById(R.id.ad_holder);
        if (adHolder != null) {
            adHolder.setVisibility(View.VISIBLE);
        }

        // A native ad is tried first with the "dash_ad_native" unit. Only when it fails is a
        // banner built with the "dash_ad_banner" unit and added to ads_holder.
        AdLoader.Builder builder = new AdLoader.Builder(this, nativeAdUnitId);
        builder.forNativeAd(new NativeAdLoadedListener(this));
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Fall back to a banner ad when the native ad fails
                bannerAdView = new AdView(MainDashBoardActivity.this);
                bannerAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        View adContainer = findViewById(R.id.ad_holder);
                        if (adContainer != null) {
                            adContainer.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError ad) {
                        View adContainer = findViewById(R.id.ad_holder);
                        if (adContainer != null) {
                            adContainer.setVisibility(View.GONE);
                        }
                    }
                });

                RelativeLayout adsHolder = findViewById(R.id.ads_holder);
                if (adsHolder != null) {
                    adsHolder.addView(bannerAdView);
                }

                bannerAdView.setAdSize(UtilsClass.getAdSize(MainDashBoardActivity.this));
                bannerAdView.setAdUnitId(bannerUnitId);
                bannerAdView.loadAd(new AdRequest.Builder().build());
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void notifyUrlChanged(String title, final int tabId,
                                 boolean isNavigation, String url) {
        // Only events for the current tab with an http or https URL trigger a video check.
        if (tabId == getCurrentTab().tabId && !TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
            checkLinkisValid(url, false);
        }
    }

    /**
     * facebook and instagram pages replace the stored list outright. Other pages merge: incoming
     * entries whose link URL is already stored are dropped and the rest are appended. For example,
     * stored [a, b] plus incoming [b, c] gives [a, b, c].
     */
    public void checkForDownloadStatus(String url, CopyOnWriteArrayList<LinkForVideo.VdInfos> vdInfosList) {

        if (url.contains("facebook") || url.contains("instagram")) {
            videoInfosByUrl.put(url, vdInfosList);
            checkLinkisValid(url, true);
        } else {

            CopyOnWriteArrayList<LinkForVideo.VdInfos> existingVdInfos = videoInfosByUrl.get(url);

            CopyOnWriteArrayList<LinkForVideo.VdInfos> verifiedVideoInfo = new CopyOnWriteArrayList<>();
            // Check for uniqueness and add to the new list if it's unique
            if (existingVdInfos != null) {
                for (LinkForVideo.VdInfos info : vdInfosList) {
                    boolean isUnique = true;
                    for (LinkForVideo.VdInfos existingInfo : existingVdInfos) {
                        if (info.getN_link_url().equals(existingInfo.getN_link_url())) {
                            isUnique = false;
                            break;
                        }
                    }
                    if (isUnique) {
                        verifiedVideoInfo.add(info);
                    }
                }
                // The existing list is extended in place, so anyone already holding that list sees
                // the additions. CopyOnWriteArrayList lets that happen while another thread
                // iterates it.
                existingVdInfos.addAll(verifiedVideoInfo);
                vdInfosList = existingVdInfos;
            }

            // Update the videoInfosByUrl map with the merged list
            videoInfosByUrl.put(url, vdInfosList);

            // Forced, so the button refreshes even when the page URL has not changed since the
            // last check.
            checkLinkisValid(url, true);
        }
    }

    /**
     * Unless forced, a repeat check of the same URL is a no-op. The fab tag is the state its click
     * handler reads: "1" means video data is ready, "2" means none.
     */
    public void checkLinkisValid(String url, boolean forceUpdate) {
        if (!forceUpdate && !lastCheckedUrl.isEmpty() && lastCheckedUrl.equals(url)) {
            return;
        }
        downloadFab.setVisibility(View.VISIBLE);
        lastCheckedUrl = url;
        currentLinkUrl = url;

        // Non-video or invalid URLs hide the button entirely. The tag and icon are still reset, so
        // a later show starts from the no-video state.
        if (UtilsClass.IsNonVideoURL(url) || UtilsClass.hasNonValidUrl(url)) {
            downloadFab.setTag("2");
            downloadFab.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(MainDashBoardActivity.this, R.drawable.down_icon_ic_view));
            getCurrentTab().hasVideo = false;

            downloadFab.setVisibility(View.GONE);

        } else {
            // twitter.com URLs never get the video state, even when forced; twitter links are
            // handled through the clipboard path instead. Any other URL gets it when it matches a
            // configured pattern or when a resource was captured (forceUpdate).
            boolean showData = !tWiterFound(url) && (isValidUrlRegex(url) || forceUpdate);
            if (showData) {//Show Video Data
                downloadFab.setVisibility(View.VISIBLE);
                downloadFab.setTag("1");
                downloadFab.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(MainDashBoardActivity.this, R.drawable.down_icon_video_data));
                getCurrentTab().hasVideo = true;
                Animation scaleAnimation = AnimationUtils.loadAnimation(MainDashBoardActivity.this, R.anim.scale_anim);
                downloadFab.startAnimation(scaleAnimation);

            } else {//Show No Video Data
                downloadFab.setVisibility(View.VISIBLE);
                downloadFab.setTag("2");
                downloadFab.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(MainDashBoardActivity.this, R.drawable.down_icon_ic_view));
                getCurrentTab().hasVideo = false;
            }

        }
    }


    public final void updateReloadCancel(String url) {
        if (url.equalsIgnoreCase("about:blank")) {
            reloadCancelButton.setVisibility(View.GONE);
        } else {
            reloadCancelButton.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Ids 202, 44 and 22 start activities whose request codes (7941, 6941, 5941) must match the
     * branches in onActivityResult.
     */
    public final void handleMenuAction(int itemId) {


        if (itemId == 55) {
            Tab currentTab = getCurrentTab();
            // Switching mode changes both the user agent and the wide viewport, then reloads so
            // the page is fetched again with the new agent.
            currentTab.desktopMode = !currentTab.desktopMode;
            String desktopUserAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.163 Safari/537.36";
            getCurrentWebView().getSettings().setUserAgentString(currentTab.desktopMode ? desktopUserAgent : userAgent);
            getCurrentWebView().getSettings().setUseWideViewPort(currentTab.desktopMode);
            getCurrentWebView().reload();


        } else if (itemId == 101) {
            WebView currentWebView = getCurrentWebView();
            currentWebView.clearCache(true);
            currentWebView.clearFormData();
            currentWebView.clearHistory();
            UtilsClass.showToastMsg(getResources().getString(R.string.clear_tab_data), MainDashBoardActivity.this, false);

        } else if (itemId == 202) {

            Intent settingsIntent = new Intent(MainDashBoardActivity.this, ActivitySettingsForUser.class);
            startActivityForResult(settingsIntent, 7941);

        } else if (itemId == 303) {


            Intent feedbackIntent = new Intent(MainDashBoardActivity.this, AppFeedbackByMail.class);
            feedbackIntent.putExtra("page_url", "homepage_faq_menu");
            startActivity(feedbackIntent);


        } else if (itemId == 66) {

            finishAffinity();


        } else if (itemId == 99) {

            if(homepageLayout.getVisibility()==View.GONE) {
                if(!getCurrentWebView().getUrl().equalsIgnoreCase("about:blank")) {
                    ((InputMethodManager) MainDashBoardActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                }
            }

        } else if (itemId == 707) {

            // Nothing is copied from a blank or home page.
            if (getCurrentWebView().getUrl().isEmpty() || getCurrentWebView().getUrl().equalsIgnoreCase("about:blank"))
                return;
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("URL", getCurrentWebView().getUrl());
            clipboard.setPrimaryClip(clip);

            UtilsClass.showToastMsg(getResources().getString(R.string.url_copied), MainDashBoardActivity.this, false);

        } else if (itemId == 77) {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            shareIntent.putExtra(Intent.EXTRA_TEXT, getCurrentWebView().getUrl());
            shareIntent.setType("text/plain");
            try {
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_url)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (itemId == 44) {

            Intent intent = new Intent(MainDashBoardActivity.this, ActivitySearchHistory.class);
            startActivityForResult(intent, 6941);

        } else if (itemId == 11) {
            // 0 returns silently; 1 means added and 2 means updated, each with its own toast.
            int state = storage.VerifyAndAddFavorite(getCurrentWebView().getTitle(), getCurrentWebView().getUrl(), getCurrentWebView().getFavicon(), false);
            if (state == 0)
                return;
            else if (state == 1) {
                UtilsClass.showToastMsg(getResources().getString(R.string.add_bookmark), MainDashBoardActivity.this, false);
            } else if (state == 2) {

                UtilsClass.showToastMsg(getResources().getString(R.string.bookmark_update), MainDashBoardActivity.this, false);
            }
        } else if (itemId == 22) {

            Intent intent = new Intent(MainDashBoardActivity.this, FavoritesLinkByUserActivity.class);
            startActivityForResult(intent, 5941);

        } else if (itemId == 403) {

            String shareMessage = getResources().getString(R.string.shareappmessage) + " \n\n " + getString(R.string.app_download_link);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_via)));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Entries keep the same order as tabs, so a list position is also a tab index. An empty or
     * missing title shows as "about:blank".
     */
    public final void updateTabList() {

        if (tabs != null && tabs.size() > 0) {
            mylistNames.clear();
            for (int i = 0; i < tabs.size(); i++) {
                mylistNames.add(new PojoForTabs(TextUtils.isEmpty(tabs.get(i).webView.getTitle()) ? "about:blank" : tabs.get(i).webView.getTitle(), tabs.get(i).webView.getFavicon()));
            }
            if (tabsAdapter != null)
                tabsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilt each time the menu opens, so the disabled state of add bookmark, copy and share
     * matches whether the home page is showing at that moment.
     */
    public final void setupOverflowPopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.menu_popup_maindash, null);

        RelativeLayout addBookmarkTab = popupView.findViewById(R.id.menu_addbookmark);
        RelativeLayout bookMarkTab = popupView.findViewById(R.id.menu_bookmarks);
        RelativeLayout urlCopyTab = popupView.findViewById(R.id.menu_copyurl);
        RelativeLayout shareUrlTab = popupView.findViewById(R.id.menu_shareurl);
        RelativeLayout historyTab = popupView.findViewById(R.id.menu_history);
        RelativeLayout pcModeTab = popupView.findViewById(R.id.menu_pcmode);
        RelativeLayout settingsTab = popupView.findViewById(R.id.menu_settings);


        TextView txtAddBookMark = popupView.findViewById(R.id.textAddBookMark);
        TextView txtUrlCopy = popupView.findViewById(R.id.txtcopy);
        TextView txtShareUrl = popupView.findViewById(R.id.shareUrl);


        ImageView imgAddBookMark = popupView.findViewById(R.id.m1);
        ImageView imgUrlCopy = popupView.findViewById(R.id.m3);
        ImageView imgShareUrl = popupView.findViewById(R.id.m4);

        if (homepageLayout.getVisibility()==View.VISIBLE) {

            txtAddBookMark.setTextColor(Color.parseColor("#95A5A6"));
            imgAddBookMark.setImageResource(R.drawable.imh_p_hui_ic_view_unselected);
            addBookmarkTab.setEnabled(false);

            txtUrlCopy.setTextColor(Color.parseColor("#95A5A6"));
            urlCopyTab.setEnabled(false);
            imgUrlCopy.setImageResource(R.drawable.img_hj_view_data_unselected);

            txtShareUrl.setTextColor(Color.parseColor("#95A5A6"));
            shareUrlTab.setEnabled(false);
            imgShareUrl.setImageResource(R.drawable.imh_p_hui_video_data_unselected);
        }
        else {
            txtAddBookMark.setTextColor(Color.parseColor("#ffffff"));
            addBookmarkTab.setEnabled(true);
            imgAddBookMark.setImageResource(R.drawable.imh_p_hui_ic_view);

            txtUrlCopy.setTextColor(Color.parseColor("#ffffff"));
            urlCopyTab.setEnabled(true);
            imgUrlCopy.setImageResource(R.drawable.img_hj_view_data);

            txtShareUrl.setTextColor(Color.parseColor("#ffffff"));
            shareUrlTab.setEnabled(true);
            imgShareUrl.setImageResource(R.drawable.imh_p_hui_video_data);

        }

        addBookmarkTab.setOnClickListener(new AddBookmarkMenuListener(this));
        bookMarkTab.setOnClickListener(new OpenBookmarksMenuListener(this));
        urlCopyTab.setOnClickListener(new CopyUrlMenuListener(this));
        shareUrlTab.setOnClickListener(new ShareUrlMenuListener(this));
        historyTab.setOnClickListener(new OpenHistoryMenuListener(this));
        pcModeTab.setOnClickListener(new DesktopModeMenuListener(this));
        settingsTab.setOnClickListener(new OpenSettingsMenuListener(this));

        // A focusable popup, so a touch outside dismisses it.
        overflowPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        overflowPopup.setElevation(40);
    }

    @Override
    public void notifyTabChanged(String title, String url) {
        runOnUiThread(new LoadPageRunnable(this, title));
    }



    /**
     * A stored tree URI that contains the expected path skips the picker and goes straight to the
     * ad. Otherwise the picker opens, provided the package is installed.
     */
    public final void openWhatsappFolder() {

        String storedWaPath = prefs.getString("app_wa_path", "");
        if (!storedWaPath.isEmpty() && storedWaPath.contains(UtilsClass.fetchWAPath())) {
            showWhatsappFolderAd();
        } else {
            if (UtilsClass.isAppInstalled("com.whatsapp")) {
                Intent intent;
                StorageManager sm = (StorageManager) getSystemService(Context.STORAGE_SERVICE);
                String folderPath = UtilsClass.fetchWaOrWaBPath("com.whatsapp");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    StorageVolume storageVolume = sm.getPrimaryStorageVolume();
                    intent = storageVolume.createOpenDocumentTreeIntent();
                    Uri uri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
                    String scheme = uri.toString();
                    // The primary volume's initial URI is turned into a document URI and the
                    // folder appended after an encoded ':'. For example, ".../root/primary"
                    // becomes ".../document/primary%3A" plus folderPath.
                    scheme = scheme.replace("/root/", "/document/");
                    scheme += "%3A" + folderPath;
                    uri = Uri.parse(scheme);
                    intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
                } else {
                    intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                    String uri = "content://com.android.externalstorage.documents/document/primary%3A";
                    uri += folderPath;
                    Uri parsed = Uri.parse(uri);

                    intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, parsed);
                }
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

                try {
                    startActivityForResult(intent, 641);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {
                UtilsClass.showToastMsg("App is not Installed", MainDashBoardActivity.this, false);
            }
        }


    }

    public final void showWhatsappFolderAd() {
        AllVDClass.getInstance().DisplayAd(MainDashBoardActivity.this, false, new OpenStatusOnAdListener(MainDashBoardActivity.this));
    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        if (viewId == R.id.realativeOne) {
            if (UtilsClass.isNetworkAvailable(MainDashBoardActivity.this)) {
                AllVDClass.getInstance().DisplayAd(MainDashBoardActivity.this, false, new OpenGoogleOnAdListener(MainDashBoardActivity.this));
            } else {
                UtilsClass.showToastMsg(getResources().getString(R.string.no_internet), MainDashBoardActivity.this, false);
            }

        } else if (viewId == R.id.realativeTwo) {
            if (UtilsClass.isNetworkAvailable(MainDashBoardActivity.this)) {
                AllVDClass.getInstance().DisplayAd(MainDashBoardActivity.this, false, new OpenFacebookOnAdListener(MainDashBoardActivity.this));
            } else {
                UtilsClass.showToastMsg(getResources().getString(R.string.no_internet), MainDashBoardActivity.this, false);
            }

        } else if (viewId == R.id.realativeThree) {
            if (UtilsClass.isNetworkAvailable(MainDashBoardActivity.this)) {
                AllVDClass.getInstance().DisplayAd(MainDashBoardActivity.this, false, new OpenInstagramOnAdListener(MainDashBoardActivity.this));
            } else {
                UtilsClass.showToastMsg(getResources().getString(R.string.no_internet), MainDashBoardActivity.this, false);
            }

        } else if (viewId == R.id.realativeFour) {
            if (UtilsClass.isNetworkAvailable(MainDashBoardActivity.this)) {
                AllVDClass.getInstance().DisplayAd(MainDashBoardActivity.this, false, new OpenImdbOnAdListener(MainDashBoardActivity.this));
            } else {
                UtilsClass.showToastMsg(getResources().getString(R.string.no_internet), MainDashBoardActivity.this, false);
            }

        } else if (viewId == R.id.realativeFive) {
            if (UtilsClass.isNetworkAvailable(MainDashBoardActivity.this)) {
                AllVDClass.getInstance().DisplayAd(MainDashBoardActivity.this, false, new OpenTwitterOnAdListener(MainDashBoardActivity.this));
            } else {
                UtilsClass.showToastMsg(getResources().getString(R.string.no_internet), MainDashBoardActivity.this, false);
            }

        } else if (viewId == R.id.realativeSix) {
            if (UtilsClass.isNetworkAvailable(MainDashBoardActivity.this)) {
                AllVDClass.getInstance().DisplayAd(MainDashBoardActivity.this, false, new OpenTikTokOnAdListener(MainDashBoardActivity.this));
            } else {
                UtilsClass.showToastMsg(getResources().getString(R.string.no_internet), MainDashBoardActivity.this, false);
            }

        } else if (viewId == R.id.realativeSeven) {
            if (UtilsClass.isNetworkAvailable(MainDashBoardActivity.this)) {
                AllVDClass.getInstance().DisplayAd(MainDashBoardActivity.this, false, new OpenVimeoOnAdListener(MainDashBoardActivity.this));
            } else {
                UtilsClass.showToastMsg(getResources().getString(R.string.no_internet), MainDashBoardActivity.this, false);
            }

        } else if (viewId == R.id.relativeSarch) {
            AllVDClass.getInstance().DisplayAd(MainDashBoardActivity.this, false, new SearchFocusOnAdListener(MainDashBoardActivity.this));

        } else if (viewId == R.id.relfeedback) {

            Intent feedbackIntent = new Intent(MainDashBoardActivity.this, AppFeedbackByMail.class);
            feedbackIntent.putExtra("page_url", "homepage_faq_menu");
            startActivity(feedbackIntent);

        } else if (viewId == R.id.icon_help) {

            Intent helpIntent = new Intent(MainDashBoardActivity.this, HowToDownloadActivity.class);
            helpIntent.putExtra("page_url", "homepage_faq_layout");
            startActivity(helpIntent);

        } else if (viewId == R.id.icon_home) {

            getCurrentWebView().clearHistory();
            getCurrentWebView().clearCache(true);
            urlInput.setText("about:blank");
            updateReloadCancel("about:blank");
            getCurrentWebView().requestFocus();
            loadUrl("about:blank", getCurrentWebView());

        } else if (viewId == R.id.icon_overflow) {

            setupOverflowPopup();
            // The popup is shifted 150 px left of its anchor.
            overflowPopup.showAsDropDown(overflowIcon, -150, 0);

        } else if (viewId == R.id.icon_popupmenu) {

            setupOverflowPopup();
            overflowPopup.showAsDropDown(popupMenuIcon, -150, 0);

        } else if (viewId == R.id.imgCenterAdd) {
            AllVDClass.getInstance().DisplayAd(MainDashBoardActivity.this, false, new OpenLinkDownloadOnAdListener(MainDashBoardActivity.this));

        } else if (viewId == R.id.imgReloadCancel) {

            if (pageLoaded) {
                getCurrentWebView().reload();
            } else {
                getCurrentWebView().stopLoading();
            }

        } else if (viewId == R.id.realtiveWatsappSaver) {

            // Up to Q, legacy storage permissions are requested first. Above Q, folder access goes
            // through the document picker alone.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                TedPermission.create()
                        .setPermissionListener(statusPermissionListener)
                        .setRationaleTitle("Storage Permission")
                        .setRationaleMessage("Please allow storage permission to view your status")
                        .setDeniedTitle("Permission denied")
                        .setDeniedMessage("If you reject permission,you can not use this feature\n\nPlease turn on permissions at [Setting] > [Permission]")
                        .setGotoSettingButtonText("Settings")
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .check();
            } else {
                openWhatsappFolder();
            }

        } else if (viewId == R.id.realtiveShareApp) {

            String shareMessage = getResources().getString(R.string.shareappmessage) + " \n\n " + getString(R.string.app_download_link);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_via)));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (viewId == R.id.realtiveWallpaper) {
            AllVDClass.getInstance().DisplayAd(MainDashBoardActivity.this, false, new OpenWallpaperOnAdListener(MainDashBoardActivity.this));

        } else if (viewId == R.id.cardWall1) {
            AllVDClass.getInstance().DisplayAd(MainDashBoardActivity.this, false, new OpenWallpaperOnAdListener(MainDashBoardActivity.this));

        } else if (viewId == R.id.cardWall2) {
            AllVDClass.getInstance().DisplayAd(MainDashBoardActivity.this, false, new OpenWallpaperOnAdListener(MainDashBoardActivity.this));

        } else if (viewId == R.id.cardWall3) {
            AllVDClass.getInstance().DisplayAd(MainDashBoardActivity.this, false, new OpenWallpaperOnAdListener(MainDashBoardActivity.this));

        } else if (viewId == R.id.realtiveTab1) {
            // Stepping back to the first history entry closes the tab.
            if (getCurrentWebView() != null && getCurrentWebView().canGoBack()) {
                getCurrentWebView().goBack();
                if (!getCurrentWebView().canGoBack()) {
                    // Close the tab if there's nothing to go back to
                    closeCurrentTab();
                }
            }

        } else if (viewId == R.id.realtiveTab2) {
            if (getCurrentWebView() != null && getCurrentWebView().canGoForward()) {
                getCurrentWebView().goForward();
            }

        } else if (viewId == R.id.realtiveTab3) {
            updateTabList();
            final Dialog dialog = new Dialog(MainDashBoardActivity.this, R.style.Theme_Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_for_tablist);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
            ImageView back = dialog.findViewById(R.id.imgBack);
            ImageView delete = dialog.findViewById(R.id.imgDelete);
            ImageView addnewtab = dialog.findViewById(R.id.imgaddnewtab);
            RecyclerView recyclerView = dialog.findViewById(R.id.recyclerPost);
            recyclerView.setLayoutManager(new LinearLayoutManager(MainDashBoardActivity.this));


            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The last remaining tab is never removed from here.
                        if (tabs.size() > 1) {
                            ArrayList<Object> menuArray = new ArrayList<>();
                            menuArray.add(MainDashBoardActivity.this);
                            CloseOtherTabsTask closeTask = new CloseOtherTabsTask(menuArray);
                            closeTask.executeTask();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            addnewtab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog.dismiss();
                        createNewTab("");
                        switchTab(tabs.size() - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            tabsAdapter = new AdapterForTabs(MainDashBoardActivity.this, mylistNames);
            recyclerView.setAdapter(tabsAdapter);

            tabsAdapter.setOnItemClickListener(new TabActionListener(this, dialog));



        } else if (viewId == R.id.realtiveTab5) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                TedPermission.create()
                        .setPermissionListener(new DownloadsPermissionListener(MainDashBoardActivity.this) {
                            @Override
                            public void onPermissionGranted() {
                                AllVDClass.getInstance().DisplayAd(MainDashBoardActivity.this, false, new FinishedDownloadAdListener(this));
                            }

                            @Override
                            public void onPermissionDenied(List<String> deniedPermissions) {
                            }
                        })
                        .setRationaleTitle(getResources().getString(R.string.Storage_Permission))
                        .setRationaleMessage(getResources().getString(R.string.Storage_Permission_download_msg))
                        .setDeniedTitle(getResources().getString(R.string.Storage_Permission_deny))
                        .setDeniedMessage(getResources().getString(R.string.Storage_Permission_deny_msg))
                        .setGotoSettingButtonText(getResources().getString(R.string.settings))
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .check();
            } else {
                AllVDClass.getInstance().DisplayAd(MainDashBoardActivity.this, false, new OpenFinishedOnAdListener(MainDashBoardActivity.this));
            }

        }
    }

    /**
     * Order matters: the view is detached and destroyed while it is still the current one, then
     * removed from the list. For example, closing index 2 of [A, B, C] clamps the index to 1 (B).
     */
    public final void closeCurrentTab() {
        boolean isHomepage = false;
        if (getCurrentWebView().getUrl() != null) isHomepage = getCurrentWebView().getUrl().equals("about:blank");
        ((FrameLayout) findViewById(R.id.webviews)).removeView(getCurrentWebView());

        getCurrentWebView().destroy();
        tabs.remove(currentTabIndex);
        if (currentTabIndex >= tabs.size())
            currentTabIndex = tabs.size() - 1;
        // Closing the last tab leaves index -1. It is reset to 0 before createNewTab because
        // addTab reads the current tab right after adding, so a tab always exists afterwards.
        if (currentTabIndex == -1) {
            currentTabIndex = 0;
            createNewTab("");
        }
        getCurrentWebView().setVisibility(View.VISIBLE);
        urlInput.setText(getCurrentWebView().getUrl());
        updateReloadCancel(getCurrentWebView().getUrl());
        updateTabCountIcon(tabs.size());
        getCurrentWebView().requestFocus();
        getCurrentTab().notifyObservers(getCurrentWebView().getUrl());
    }

    public final WebView createWebView(Bundle extras) {
        ProgressBar progressBar = findViewById(R.id.progressbar);
        WebView webView = new WebView(this);
        webView.setBackgroundColor(Color.WHITE);
        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // JavaScript and DOM storage are on. File URLs may not reach other origins or other files.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        settings.setLoadWithOverviewMode(true);


        // Loading state is driven here. At 100 the bar hides and pageLoaded flips, which switches
        // the reload/cancel button from stop to reload. The viewport tag is reapplied on every
        // step because pages can reset it while loading.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                setViewportScale(MainDashBoardActivity.this, view);
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                    pageLoaded = true;
                    reloadCancelButton.setImageResource(R.drawable.reload_view_data);
                } else {
                    progressBar.setProgress(progress);
                }
            }

            @Override
            public void onReceivedIcon(final WebView view, final Bitmap icon) {
                super.onReceivedIcon(view, icon);
                if (view != null && view.getUrl() != null) {
                    saveHistory(MainDashBoardActivity.this, "", view.getUrl(), icon);
                    storage.VerifyAndAddFavorite("", view.getUrl(), icon, true);
                }
            }

            @Override
            public void onReceivedTitle(final WebView view, final String title) {
                super.onReceivedTitle(view, title);
                if (getCurrentTab() == null) return;
                if (title != null && !title.isEmpty()) {
                    for (Tab tab : tabs) if (tab.webView == view) tab.title = title;
                }
                if (view != null && view.getUrl() != null) {
                    saveHistory(MainDashBoardActivity.this, title, view.getUrl(), view.getFavicon());
                }
            }

            // Only one chooser callback may be outstanding; an earlier one is answered with null.
            // Returning false after both attempts fail tells WebView that no chooser was shown.
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Cancel any pending callback
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                }
                fileChooserCallback = filePathCallback;

                Intent intent = fileChooserParams.createIntent();
                try {
                    fileChooserPending = true;
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    intent.setType("*/*");
                    try {
                        fileChooserPending = true;
                        startActivityForResult(intent, 1);
                    } catch (Exception e2) {
                        UtilsClass.showToastMsg(getResources().getString(R.string.cant_open_file_chooser), MainDashBoardActivity.this, false);
                        fileChooserCallback = null;
                        return false;
                    }
                }
                return true;
            }

            // Returning true suppresses WebView's default console logging.
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return true;
            }

            @Override
            public void onHideCustomView() {
                findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                findViewById(R.id.main_layout).setVisibility(View.INVISIBLE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            private String pageTitle;
            // One zero-length stream is shared by every blocked response; this works only because
            // it holds no bytes to consume.
            private final InputStream emptyStream = new ByteArrayInputStream(new byte[0]);
            private String mainFrameUrl = "";
            // Indexed by SslError primary error code, so the order must stay: not yet valid,
            // expired, hostname mismatch, untrusted, invalid date, generic invalid (codes 0 to 5).
            private final String[] sslErrorMessages = {
                    getResources().getString(R.string.not_valid),
                    getResources().getString(R.string.expired),
                    getResources().getString(R.string.hostname),
                    getResources().getString(R.string.untrusted),
                    getResources().getString(R.string.invalide_date),
                    getResources().getString(R.string.unknown_error)
            };

            // Fires on every history entry change, including ones without a new page load, so the
            // URL bar and video check follow in-page navigation.
            @Override
            public void doUpdateVisitedHistory(
                    WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);

                lastPageUrl = url;
                // A hidden tab's history change leaves the URL bar and the video check alone.
                if (view != getCurrentWebView()) return;
                notifyUrlChanged(pageTitle, getCurrentTab().tabId, true, url);

                urlInput.setText(url);
                updateReloadCancel(url);
                urlInput.setSelection(0);
                view.requestFocus();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                for (ListnerForWebData wv : webDataListeners) {
                    wv.resourceUrlChecking(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pageTitle = view.getTitle();
                if (TextUtils.isEmpty(pageTitle)) {
                    pageTitle = url;
                }

                // Only the visible tab's page runs the video check under the current tab's id.
                if (view == getCurrentWebView()) for (ListenerForLinkChan listener : linkListeners) {
                    listener.notifyUrlChanged(pageTitle, getCurrentTab().tabId, false, url);
                }


                // Update back button
                if (view.canGoBack()) {
                    backIcon.setImageResource(R.drawable.img_ad_fg_small);
                    tabBackLayout.setClickable(true);
                } else {
                    backIcon.setImageResource(R.drawable.img_ad_fg_small_unselected);
                    tabBackLayout.setClickable(false);
                }

                // Update forward button
                if (view.canGoForward()) {
                    forwardIcon.setImageResource(R.drawable.img_ad_drawable);
                    tabForwardLayout.setClickable(true);
                } else {
                    forwardIcon.setImageResource(R.drawable.img_ad_drawable_unselected);
                    tabForwardLayout.setClickable(false);
                }

                // Maintain focus if needed
                if (view == getCurrentWebView() && urlInput.getSelectionStart() == 0 && urlInput.getSelectionEnd() == 0 && urlInput.getText().toString().equals(view.getUrl())) {
                    view.requestFocus();
                }
                setViewportScale(MainDashBoardActivity.this, view);
                try {
                    // When the instagram.com session cookie changes and csrftoken and ds_user_id
                    // are both present, the session id and user id are stored in prefs. Any
                    // exception here is ignored so page handling continues.
                    if (url.contains("instagram.com")) {
                        String cook = CookieManager.getInstance().getCookie(url);
                        if (cook != null && !cook.isEmpty()) {
                            String s_id = validCook(cook, "sessionid");
                            if (s_id != null) {
                                String p_sess = prefs.getString("in_p_ss_val", "");
                                if (p_sess.isEmpty() || !p_sess.equalsIgnoreCase(s_id)) {
                                    String csrftoken = validCook(cook, "csrftoken");
                                    String ds_user_id = validCook(cook, "ds_user_id");
                                    if (csrftoken != null && ds_user_id != null) {
                                        prefs.edit().putString("in_p_ss_val", s_id).apply();
                                        prefs.edit().putString("in_p_usr_val", ds_user_id).apply();
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                lastPageUrl = url;
                pageTitle = view.getTitle();
                if (TextUtils.isEmpty(pageTitle)) {
                    pageTitle = url;
                } else {
                    if (url.equals(lastPageUrl) && view == getCurrentWebView()) {
                        for (ListenerForLinkChan listener : linkListeners) {
                            listener.notifyUrlChanged(pageTitle, getCurrentTab().tabId, false, url);
                        }
                    }
                }
                // A new load resets the loaded flag and shows the stop icon. The URL bar is
                // updated only for the visible tab.
                pageLoaded = false;
                reloadCancelButton.setImageResource(R.drawable.ic_close_drawable_24dp);
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                if (view == getCurrentWebView()) {
                    urlInput.setText(url);
                    updateReloadCancel(url);
                    urlInput.setSelection(0);
                    view.requestFocus();
                }
                setViewportScale(MainDashBoardActivity.this, view);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                int primaryError = error.getPrimaryError();
                String errorMessage;

                // Codes outside the table are shown as "Unknown error N" instead of throwing.
                if (primaryError >= 0 && primaryError < sslErrorMessages.length) {
                    errorMessage = sslErrorMessages[primaryError];
                } else {
                    errorMessage = "Unknown error " + primaryError;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(MainDashBoardActivity.this).setTitle("Insecure connection");

                // Build a readable description of the certificate
                String certificateInfo;
                SslCertificate certificate = error.getCertificate();
                if (certificate == null) {
                    certificateInfo = null;
                } else {
                    StringBuilder sb = new StringBuilder();

                    SslCertificate.DName dname = certificate.getIssuedTo();
                    if (dname != null) {
                        sb.append("Issued to: ").append(dname.getDName()).append('\n');
                    }

                    dname = certificate.getIssuedBy();
                    if (dname != null) {
                        sb.append("Issued by: ").append(dname.getDName()).append('\n');
                    }

                    Date date = certificate.getValidNotBeforeDate();
                    if (date != null) {
                        sb.append(String.format("Issued on: %tF %tT %tz\n", date, date, date));
                    }

                    date = certificate.getValidNotAfterDate();
                    if (date != null) {
                        sb.append(String.format("Expires on: %tF %tT %tz\n", date, date, date));
                    }

                    certificateInfo = sb.toString();
                }

                // With no certificate, certificateInfo is null and the message shows the text
                // "null".
                String message = String.format("Error: %s\nURL: %s\n\nCertificate:\n%s", errorMessage, error.getUrl(), certificateInfo);

                // The request stays pending until the user chooses Proceed or Cancel.
                builder.setMessage(message).setPositiveButton("Proceed", new SslProceedClickListener(handler)).setNegativeButton("Cancel", new SslCancelClickListener(handler)).show();
            }

            // The ad blocker is null while blocking is off. The last main-frame URL is remembered
            // so each sub-resource is judged against the page that requested it.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                if (adBlocker != null) {
                    if (request.isForMainFrame()) {
                        mainFrameUrl = request.getUrl().toString();
                    }
                    if (adBlocker.shouldBlock(request.getUrl(), mainFrameUrl)) {
                        return new WebResourceResponse("text/plain", "UTF-8", emptyStream);
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {

                // The dialog cannot be cancelled, so the handler always gets either the OK or the
                // cancel listener.
                new AlertDialog.Builder(MainDashBoardActivity.this).setTitle(host)
                        .setView(R.layout.login_password_large).setCancelable(false).setPositiveButton(getResources().getString(R.string.ok), new HttpAuthOkListener(handler)).setNegativeButton(getResources().getString(R.string.cancel), new AuthCancelClickListener(handler)).show();

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("intent://")) {
                    String fallbackUrl = ";S.browser_fallback_url=";
                    int start = url.indexOf(fallbackUrl);
                    if (start != -1) {
                        start += fallbackUrl.length();
                        int end = url.indexOf(';', start);
                        if (end != -1 && end != start) {
                            view.loadUrl(Uri.decode(url.substring(start, end)));
                            return true;
                        }
                    }
                }
                return false;

            }
        });
        webView.setOnLongClickListener(new WebViewLongClickListener(this));
        webView.setDownloadListener(new WebDownloadListener(this));
        return webView;
    }


    // Tab management classes
    public static class Tab {
        public WebView webView;
        public int tabId;
        public String title;
        public boolean hasVideo;
        public boolean desktopMode;
        public List<ListnerTabChange> observers = new ArrayList<>();

        public Tab(WebView webView, int tabId, String title) {
            this.webView = webView;
            this.tabId = tabId;
            this.title = title;
        }

        public void notifyObservers(String newUrl) {
            for (ListnerTabChange observer : observers) {
                observer.notifyTabChanged(newUrl, null);
            }
        }

        public void registerObserver(ListnerTabChange observer) {
            observers.add(observer);
        }
    }

    /** Storage permission listener of the finished-downloads button; knows its dashboard. */
    public abstract static class DownloadsPermissionListener implements PermissionListener {
        public final MainDashBoardActivity activity;

        public DownloadsPermissionListener(MainDashBoardActivity activity) {
            this.activity = activity;
        }
    }

    public final void startFileDownload() {
        // Runs once; each break is an early exit. Nothing happens when pendingDownloadUrl is
        // empty. A missing name becomes "File-" plus the current epoch millis, for example
        // "File-1234567890123".
        do {
            if (TextUtils.isEmpty(pendingDownloadUrl))
                break;

            if (TextUtils.isEmpty(pendingDownloadName)) {
                pendingDownloadName = "File-" + System.currentTimeMillis();
            }

            // Reset per request, so the progress screen opens once, on the first progress callback
            // of this download and not on every tick.
            downloadProgressShown = false;
            // If a finished download already exists for this URL, the finished-downloads screen
            // opens and no new request is submitted.
            DownloadInfo hasComplete = Pump.hasDownloadSucceedByUrl(pendingDownloadUrl);
            if (hasComplete != null && hasComplete.isFinished()) {
                if (!downloadProgressShown) {
                    downloadProgressShown = true;
                    Intent i = new Intent(MainDashBoardActivity.this, ActivityVideosFinishedDownload.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
                break;
            }


            Request.Builder requestBuilder = new Request.Builder();

            // The file goes into the external cache dir under pendingDownloadName. The request
            // uses 3 threads, retries twice 500 ms apart and forces a fresh download, so a partial
            // file with the same name is not resumed.
            Pump.newRequest(pendingDownloadUrl, new File(getExternalCacheDir(), pendingDownloadName).getPath()).setRequestBuilder(requestBuilder).setDownloadTaskExecutor(AllVDClass.getInstance().downloadExecutor).listener(new DownloadListener(this) {
                @Override
                public void onProgress(int progress) {
                    super.onProgress(progress);
                    if (!downloadProgressShown) {
                        downloadProgressShown = true;
                        Intent intent = new Intent(MainDashBoardActivity.this, ProgressVideosActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        MainDashBoardActivity.this.startActivity(intent);
                    }
                }

                @Override
                public void onFailed(DownloadInfo downloadInfo) {
                    super.onFailed(downloadInfo);
                }

                @Override
                public void onSuccess(DownloadInfo downloadInfo) {
                    super.onSuccess(downloadInfo);
                }
            }).forceReDownload(true).threadNum(3).setRetry(2, 500).submit();
        } while (false);
    }

    /**
     * Reads a URL from VIEW data, text/plain SEND text or a web search query. Any other intent or
     * an exception gives "".
     */
    public final String extractUrl(Intent intent) {
        try {
            if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
                return intent.getDataString();
            } else if (Intent.ACTION_SEND.equals(intent.getAction()) && "text/plain".equals(intent.getType())) {
                return intent.getStringExtra(Intent.EXTRA_TEXT);
            } else if (Intent.ACTION_WEB_SEARCH.equals(intent.getAction()) && intent.getStringExtra(SearchManager.QUERY) != null) {
                return intent.getStringExtra(SearchManager.QUERY);
            }
        } catch (Exception ignored) {
        }
        return "";


    }
    public boolean tWiterFound(String url) {

        return url.contains("twitter.com") || url.contains("mobile.twitter");
    }

    /**
     * Handles only twitter status URLs while the activity is resumed. Clips less than 1 s after
     * the previous non-empty clip are ignored. For example, clips at 0 s and 0.5 s handle only the
     * first; one at 1.6 s is handled again.
     */
    public ClipboardManager.OnPrimaryClipChangedListener clipChangeListener = new ClipboardManager.OnPrimaryClipChangedListener() {
        @Override
        public void onPrimaryClipChanged() {
            try {
                if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip().getItemCount() > 0) {
                    ClipboardManager clipboard = clipboardManager;
                    CharSequence pasteData = clipboard.getPrimaryClip().getItemAt(0).coerceToText(MainDashBoardActivity.this);
                    String textToCopy = pasteData.toString();
                    if (!TextUtils.isEmpty(textToCopy)) {
                        if (((System.currentTimeMillis() - lastClipCheckMillis) > TimeUnit.SECONDS.toMillis(1))) {
                            if (isValidTwitterVideoUrlRegex(textToCopy)) {
                                if (UtilsClass.isNetworkAvailable(MainDashBoardActivity.this)) {
                                    if (getCurrentWebView() != null) {
                                        // The page is paused while VideoUrlsActivity runs; request
                                        // 1591 resumes it.
                                        getCurrentWebView().onPause();
                                    }
                                    Intent intent = new Intent(MainDashBoardActivity.this, VideoUrlsActivity.class);
                                    intent.putExtra("d_url", textToCopy);
                                    intent.putExtra("d_title", getCurrentTab().title);
                                    intent.putExtra("type_", "natural");
                                    startActivityForResult(intent, 1591);
                                } else {
                                    UtilsClass.showToastMsg(getResources().getString(R.string.no_internet), MainDashBoardActivity.this, false);
                                }
                            }
                        }
                        // Updated for every non-empty clip, twitter link or not, so any copy
                        // restarts the 1 s window.
                        lastClipCheckMillis = System.currentTimeMillis();
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };


    public static boolean isValidTwitterVideoUrlRegex(String link) {
        if (!TextUtils.isEmpty(link) && (link.startsWith("http") || link.startsWith("https"))) {
            try {
                Pattern p0 = Pattern.compile("https?://(?:www\\.|m\\.|mobile\\.)?twitter\\.com/(?:i/web|(?<userid>[^/]+))/status/(?<id>\\d+)", Pattern.CASE_INSENSITIVE);
                Matcher m0 = p0.matcher(link);
                if (m0.find()) {
                    return true;
                }
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
        }
        return false;
    }
    /**
     * Patterns come from AllVDClass.blockedDomains. With no list, every URL fails. A pattern
     * that fails to compile is skipped, and a partial match is enough.
     */
    public static boolean isValidUrlRegex(String link) {
        if (!TextUtils.isEmpty(link) && (link.startsWith("http") || link.startsWith("https"))) {
            if(AllVDClass.blockedDomains==null){
                return false;
            }
            for (int i = 0; i < AllVDClass.blockedDomains.length; i++) {
                try {
                    Pattern p0 = Pattern.compile(AllVDClass.blockedDomains[i], Pattern.CASE_INSENSITIVE);
                    Matcher m0 = p0.matcher(link);
                    if (m0.find()) {
                        return true;
                    }
                } catch (Throwable ignored) {
                    ignored.printStackTrace();
                }
            }
        }
        return false;
    }


    /**
     * The field is cleared first so that turning blocking off takes effect on the very next
     * request. The new blocker reads from the "adBlocks" external files dir.
     */
    public final void updateAdBlocker() {
        // Disable old blocker first
        adBlocker = null;

        if (adBlockEnabled) {
            adBlocker = new AdBlocker(getExternalFilesDir("adBlocks"));
        }
    }

    /**
     * The activity removes itself from its own listener lists and releases both ad objects.
     */
    @Override
    public void onDestroy() {
        if (webDataListeners != null) {
            webDataListeners.remove(this);
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        if (linkListeners != null) {
            this.linkListeners.remove(this);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (bannerAdView != null) {
            bannerAdView.resume();
        }

        // The flag stops the listener from being added twice across repeated resumes.
        if (!clipListenerAttached) {
            if (clipboardManager == null) {
                clipboardManager = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            }
            clipboardManager.addPrimaryClipChangedListener(clipChangeListener);
            clipListenerAttached = true;

        }

    }

    /**
     * The banner is paused and the clipboard listener removed, so copies made while the app is in
     * the background are never handled.
     */
    @Override
    public void onPause() {
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
        super.onPause();
        if (clipListenerAttached && clipboardManager != null) {
            if (clipChangeListener != null) {
                clipboardManager.removePrimaryClipChangedListener(clipChangeListener);
                clipListenerAttached = false;
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String url = extractUrl(intent);
        // An empty extracted URL leaves the tabs unchanged.
        if (!url.isEmpty()) {
            createNewTab(url);
            switchTab(tabs.size() - 1);
        }
    }

    public final Tab getCurrentTab() {
        return tabs.get(currentTabIndex);
    }

    public final WebView getCurrentWebView() {
        return getCurrentTab().webView;
    }

    /**
     * Called for every sub-resource the page loads, through webDataListeners. Three independent
     * checks run, and one resource can pass more than one of them. For example, a video file on a
     * tumblr.com page passes both the first and the second check; checkForDownloadStatus then
     * drops the second copy because its link URL is already stored.
     */
    @Override
    public void resourceUrlChecking(WebView view, String resourceUrl) {
        String pageUrl = view.getUrl();
        if (pageUrl == null) {
            return;
        }
        // A video resource on a tumblr.com page wipes every stored page entry before storing
        // itself, so only that page's latest capture stays in the map.
        if (pageUrl.contains("tumblr.com")) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(resourceUrl);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            // Only URLs whose file extension maps to a video MIME type count. "ts" stream segments
            // are excluded even though they map to video. For example, ".../clip.mp4" is recorded
            // as video/mp4, while ".../seg12.ts" is ignored.
            if (!extension.equals("ts") && mimeType != null && mimeType.startsWith("video")) {
                CopyOnWriteArrayList<LinkForVideo.VdInfos> vdInfosList = new CopyOnWriteArrayList<>();
                LinkForVideo.VdInfos info = new LinkForVideo.VdInfos();
                info.setN_link_url(resourceUrl);
                info.setN_link_extension(extension);
                info.setN_link_title(view.getTitle());
                info.setN_link_format("...");
                info.setIs_local_video(true);
                vdInfosList.add(info);
                if (vdInfosList.size() > 0) {
                    videoInfosByUrl.clear();
                    checkForDownloadStatus(view.getUrl(), vdInfosList);
                }
            }
        }
        // The encoded strings are decoded on every call and used only as substrings. Pages whose
        // URL contains any of them, or facebook.com or vimeo.com, are left out of this generic
        // check.
        if (!pageUrl.contains(new String(Base64.decode("eHZpZGVvcy5jb20=", 0)))
                && !pageUrl.contains(new String(Base64.decode("eG54eC5jb20=", 0)))
                && !pageUrl.contains(new String(Base64.decode("cG9ybmh1Yi5jb20=", 0)))
                && !pageUrl.contains(new String(Base64.decode("eW91cG9ybi5jb20=", 0))) && !pageUrl.contains("facebook.com")
                && !pageUrl.contains("vimeo.com")) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(resourceUrl);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (!extension.equals("ts") && mimeType != null && mimeType.startsWith("video")) {
                CopyOnWriteArrayList<LinkForVideo.VdInfos> vdInfosList = new CopyOnWriteArrayList<>();
                LinkForVideo.VdInfos info = new LinkForVideo.VdInfos();
                info.setN_link_url(resourceUrl);
                info.setN_link_extension(extension);
                info.setN_link_title(view.getTitle());
                info.setN_link_format("...");
                info.setIs_local_video(true);
                vdInfosList.add(info);
                if (vdInfosList.size() > 0) {
                    checkForDownloadStatus(view.getUrl(), vdInfosList);
                }
            }
        }
        // Resources served from fbcdn.net are captured even on pages the generic check skips. The
        // entry's title is the file name guessed from the resource URL, not the page title.
        if (resourceUrl.contains("fbcdn.net") && !resourceUrl.contains(new String(Base64.decode("eHZpZGVvcy5jb20=", 0)))
                && !resourceUrl.contains(new String(Base64.decode("eG54eC5jb20=", 0)))
                && !resourceUrl.contains(new String(Base64.decode("cG9ybmh1Yi5jb20=", 0)))
                && !resourceUrl.contains(new String(Base64.decode("eW91cG9ybi5jb20=", 0))) && !resourceUrl.contains("facebook.com")) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(resourceUrl);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (!extension.equals("ts") && mimeType != null && mimeType.startsWith("video")) {
                String fileName = URLUtil.guessFileName(resourceUrl, null, null);
                CopyOnWriteArrayList<LinkForVideo.VdInfos> vdInfosList = new CopyOnWriteArrayList<>();
                LinkForVideo.VdInfos info = new LinkForVideo.VdInfos();
                info.setN_link_url(resourceUrl);
                info.setN_link_extension(extension);
                info.setN_link_title(fileName);
                info.setN_link_format("...");
                info.setIs_local_video(true);
                vdInfosList.add(info);
                if (vdInfosList.size() > 0) {
                    resourceUrl.contains("fbcdn.net");
                    checkForDownloadStatus(view.getUrl(), vdInfosList);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After one step back, the tab stays open while more history remains. A tab with no
        // history left is closed, unless it is the only tab and the home page is showing.
        if (getCurrentWebView().canGoBack()) {
            getCurrentWebView().goBack();

            if (getCurrentWebView().canGoBack()) {
                return; // Stay in app if WebView can still go back
            }

            // WebView has no more history after goBack
            if (tabs.size() == 1 && homepageLayout.getVisibility() == View.VISIBLE) {
                // Single tab on the homepage: fall through to the exit flow

            } else {
                // Close current tab if there's more than one or not on homepage
                closeCurrentTab();
                return;
            }
        } else {
            // Check if we have multiple tabs
            if (tabs.size() > 1) {
                // Close current tab if there are others
                closeCurrentTab();
                return;
            }

            // Show homepage if we're not already there
            if (homepageLayout.getVisibility() != View.VISIBLE) {
                if (homepageLayout.getVisibility() == View.GONE) {
                    homepageLayout.setVisibility(View.VISIBLE);
                    homepageScroll.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.VISIBLE);
                    overflowIcon.setVisibility(View.VISIBLE);
                    text1View.setVisibility(View.VISIBLE);
                    text2View.setVisibility(View.VISIBLE);
                    showHomepageIcons();
                    showAd();

                    urlInput.setVisibility(View.GONE);
                    return;
                }
            }
        }
        // Only reach here if:
        // - No more WebView history
        // - Single tab scenario
        // - Already on homepage
        showExitOrRateDialog();
    }

    /**
     * Until the user has rated, every call bumps "app_rate_dialog_open". The rating dialog shows
     * on even counts (0, 2, 4...), so the 1st, 3rd and 5th attempts rate and the others go
     * straight to the exit screen.
     */
    public final void showExitOrRateDialog() {
        try {
            boolean showRateDialog = false;
            if (!prefs.getBoolean("app_user_rated_app", false)) {
                int count = prefs.getInt("app_rate_dialog_open", 0);
                prefs.edit().putInt("app_rate_dialog_open", count + 1).apply();

                if (count % 2 == 0) {
                    showRateDialog = true;
                }
            }
            if (!showRateDialog) {

            Intent intent = new Intent(this, ActivityExitScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            }else {
                Dialog rateDialog = new Dialog(MainDashBoardActivity.this);
                rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                rateDialog.setContentView(R.layout.ratting_dialog_exit);
                Objects.requireNonNull(rateDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                rateDialog.setCanceledOnTouchOutside(false);

                Button btnCancel = rateDialog.findViewById(R.id.btnCancel);
                Button btnRate = rateDialog.findViewById(R.id.btnRate);

                EmojiRatingBar emojiRatingBar = rateDialog.findViewById(R.id.emoji_rating_bar);
                // Starts at 4, so rating without touching the bar submits 4.
                final int[] ratingBarNum = {4};
                emojiRatingBar.setRateChangeListener(new EmojiRatingBar.OnRateChangeListener() {
                    @Override
                    public void onRateChanged(@NonNull RateStatus rateStatusInt) {

                        if (rateStatusInt == RateStatus.AWFUL) {
                            ratingBarNum[0] = 1;
                        } else if (rateStatusInt == RateStatus.BAD) {
                            ratingBarNum[0] = 2;
                        } else if (rateStatusInt == RateStatus.GOOD) {
                            ratingBarNum[0] = 4;
                        } else if (rateStatusInt == RateStatus.GREAT) {
                            ratingBarNum[0] = 5;
                        } else if (rateStatusInt == RateStatus.OKAY) {
                            ratingBarNum[0] = 3;
                        }
                    }

                });
                btnCancel.setOnClickListener(new ExitScreenClickListener(MainDashBoardActivity.this, rateDialog));
                btnRate.setOnClickListener(new RatingClickListener(MainDashBoardActivity.this, rateDialog, ratingBarNum));

                rateDialog.show();
                rateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request 641 is the folder picker. Cancelling clears the stored tree URI so the picker
        // opens again next time. Only a URI containing the expected path is kept, with persistable
        // read permission so it survives restarts.
        if (requestCode == 641) {
            if (resultCode != Activity.RESULT_OK) {
                prefs.edit().putString("app_wa_path", "").apply();
                return;
            }
            if (intent == null || intent.getData() == null) {
                return;
            }

            Uri treeUri = intent.getData();

            String check = UtilsClass.fetchWAPath();

            if (!treeUri.toString().contains(check)) {
                UtilsClass.showToastMsg("Invalid Path Selection. Please try later", MainDashBoardActivity.this, false);
            } else {
                grantUriPermission(getPackageName(), treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                prefs.edit().putString("app_wa_path", treeUri.toString()).apply();
                showWhatsappFolderAd();
            }

        } else if (requestCode == 1) {
            // A result is delivered only when fileChooserPending was set by a launch attempt.
            if (fileChooserCallback != null) {
                if (fileChooserPending) {
                    Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                    fileChooserCallback.onReceiveValue(results);
                    fileChooserCallback = null;
                } else {
                    fileChooserPending = true;
                }
            }
        } else if (requestCode == 7941) {

            if (resultCode == Activity.RESULT_OK) {

                // Each extra is applied only when settings reports that it changed.
                boolean abChanged = intent.getBooleanExtra("is_ab_changed", false);
                boolean uaChanged = intent.getBooleanExtra("is_ua_changed", false);
                boolean seChanged = intent.getBooleanExtra("is_se_changed", false);
                if (abChanged) {
                    adBlockEnabled = prefs.getBoolean("app_adblocker", true);
                    updateAdBlocker();
                }
                if (uaChanged) {
                    String newUa = UtilsClass.getUserAgent(prefs.getString("user_ag_set", "ua1"));

                    // Tabs reload only when the agent string actually differs. Blank tabs get the
                    // new agent but are not reloaded.
                    if(!userAgent.equals(newUa)) {
                        userAgent = newUa;

                        int cc=0;
                        while (cc<tabs.size()) {
                            tabs.get(cc).webView.getSettings().setUserAgentString(userAgent);
                            if(!tabs.get(cc).webView.getUrl().equals("about:blank")) {
                                tabs.get(cc).webView.reload();
                            }
                            cc++;
                        }
                    }
                }
                if (seChanged) {
                    searchEngineUrl = UtilsClass.getSearch(prefs.getString("app_default_search", "se_one"));
                }
            }
        } else if(requestCode==6941||requestCode==5941){
            if(resultCode==Activity.RESULT_OK) {
                // open_url loads in the current tab and wins when both are set; new_open_url opens
                // and switches to a new tab.
                String open_url = intent.getStringExtra("open_url");
                String new_open_url = intent.getStringExtra("new_open_url");
                if(open_url!=null&&!open_url.isEmpty()) {
                    loadUrlAndFocus(open_url);
                }else if(new_open_url!=null&&!new_open_url.isEmpty()) {
                    createNewTab(new_open_url);
                    switchTab(tabs.size() - 1);
                }
            }
        }

        else if (requestCode == 1591) {
            if(getCurrentWebView()!=null) {
                getCurrentWebView().onResume();
            }
            UtilsClass.showRateUsDialog(MainDashBoardActivity.this, false);
        }
    }

    public final void loadUrlAndFocus(String url) {

        WebView hit = getCurrentWebView();
        hit.requestFocus();

        loadUrl(url, hit);

        urlInput.clearFocus();

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static void saveHistory(MainDashBoardActivity activity, String title, String url, Bitmap icon) {
        // Local pages, blank pages and anchors are not stored
        if (!url.startsWith("file://") && !url.endsWith("about:blank") && !url.endsWith("/#")) {
            new Thread(new SaveHistoryRunnable(activity, title, url, icon)).start();
        }
    }


    // Set correct viewport meta property based on current mode
    public static void setViewportScale(MainDashBoardActivity activity, WebView wv) {
        try {
            if (!activity.getCurrentTab().desktopMode) {
                wv.evaluateJavascript("javascript:document.querySelector('meta[name=viewport]').content='width=device-width, initial-scale=1.0, maximum-scale=3.0, user-scalable=1';", null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the text after the first '=' of the first ';' segment that contains the name.
     * Matching is by substring. For example, "a=1; sessionid=abc; x=2" with "sessionid" gives
     * "abc". Returns null when no segment matches.
     */
    public String validCook(String cook, String tl) {
        String[] cooks = cook.split(";");
        for (String ck : cooks) {
            if (ck.contains(tl)) {
                return ck.split("=")[1];
            }
        }
        return null;
    }

    /**
     * Results are fetched from the network in performFiltering and shown by getView, at most 10
     * per query.
     */
    public static class SearchAutocompleteAdapter extends BaseAdapter implements Filterable {
        public List<String> suggestions = new ArrayList<>();
        public final Context context;
        public final OnSearchCommitListener commitListener;

        public SearchAutocompleteAdapter(Context context, OnSearchCommitListener commitListener) {
            this.context = context;
            this.commitListener = commitListener;
        }

        public interface OnSearchCommitListener {}

        @Override
        public int getCount() {
            return suggestions.size();
        }

        @Override
        public Object getItem(int position) {
            return suggestions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.new_view_item_row, parent, false);
            final TextView textView = convertView.findViewById(android.R.id.text1);
            textView.setText(suggestions.get(position));
            textView.setOnTouchListener(new SuggestionTouchListener(this, position));
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                public FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    if (constraint != null) {
                        HttpURLConnection connection = null;
                        List<String> suggestions;
                        try {
                            // The query is URL-encoded into "%s". This runs on the filter's worker
                            // thread, so blocking I/O is allowed here.
                            connection = (HttpURLConnection) new URL(URLUtil.composeSearchUrl(constraint.toString(), System.getProperty("videodownload.suggest.url", "https://www.google.com/complete/search?client=firefox&q=%s"), "%s")).openConnection();
                            InputStream in = new BufferedInputStream(connection.getInputStream());
                            byte[] buffer = new byte[16384];
                            int total = 0;
                            while (total < buffer.length) {
                                int count = in.read(buffer, total, buffer.length - total);
                                if (count == -1) break;
                                total += count;
                            }
                            // A full buffer means the response was too large to parse
                            if (total == buffer.length) {
                                suggestions = new ArrayList<>();
                            } else {
                                // Element 1 of the response array is read as the suggestion list.
                                // Up to 10 non-empty strings are kept. For example, ["cat",
                                // ["cat","cats"]] yields cat and cats.
                                JSONArray array = new JSONArray(new String(buffer, StandardCharsets.UTF_8));
                                array = array.optJSONArray(1);
                                if (array == null) {
                                    suggestions = new ArrayList<>();
                                } else {
                                    suggestions = new ArrayList<>(Math.min(array.length(), 10));
                                    for (int i = 0; i < array.length() && suggestions.size() < 10; i++) {
                                        String suggestion = array.optString(i);
                                        if (suggestion != null && !suggestion.isEmpty())
                                            suggestions.add(suggestion);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            suggestions = new ArrayList<>();
                        } finally {
                            if (connection != null) {
                                connection.disconnect();
                            }
                        }
                        // A null constraint leaves count at 0, which publishResults treats as no
                        // results.
                        results.values = suggestions;
                        results.count = suggestions.size();
                    }
                    return results;
                }

                @Override
                public void publishResults(CharSequence constraint, FilterResults results) {
                    // The previous list is replaced only by a non-empty result; an empty one just
                    // invalidates the view.
                    if (results != null && results.count > 0) {
                        suggestions = (List<String>) results.values;
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
        }
    }

    public final void updateTabCountIcon(int count) {
        int resId;

        // Counts 0 to 9 each have their own icon, above 9 a shared "9+" icon, and anything
        // negative falls back to the 0 icon.
        switch (count) {
            case 0:
                resId = R.drawable.btm_small_large_0;
                break;
            case 1:
                resId = R.drawable.btm_small_drawable_1;
                break;
            case 2:
                resId = R.drawable.btm_small_def_img_2;
                break;
            case 3:
                resId = R.drawable.btm_small_main_img_3;
                break;
            case 4:
                resId = R.drawable.btm_small_data_image_4;
                break;
            case 5:
                resId = R.drawable.btm_small_view_data_5;
                break;
            case 6:
                resId = R.drawable.btm_small_ic_view_6;
                break;
            case 7:
                resId = R.drawable.btm_small_video_data_7;
                break;
            case 8:
                resId = R.drawable.btm_small_ic_vid_8;
                break;
            case 9:
                resId = R.drawable.btm_small_bg_for_9;
                break;
            default:
                if (count > 9) {
                    resId = R.drawable.btm_new_img_9_plus;
                } else {
                    resId = R.drawable.btm_small_large_0; // fallback
                }
                break;
        }

        tabCountIcon.setImageResource(resId);
    }


}
