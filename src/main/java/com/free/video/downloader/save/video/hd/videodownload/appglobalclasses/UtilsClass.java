/*
 * Static helpers shared across the app, grouped by theme. The link check is the stateful part.
 * checkVideoLink stores the caller's listener in videoParseListener and the request in retroCall,
 * then asks the app API. On an empty answer or a failure it falls back to parsePageLocally, which
 * fetches the page itself, picks a parser from markers in the HTML, and reports through
 * ParsedLinksForwarder or handleEmptyParse. Both statics are shared, so only one check is tracked
 * at a time, and cancelRetroCall cancels whichever request is current.
 */
package com.free.video.downloader.save.video.hd.videodownload.appglobalclasses;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.progress.CancelDialogListener;
import app.progress.DismissDialogListener;
import app.progress.HideKeyboardRunnable;
import app.progress.ParsedLinksForwarder;
import app.progress.NoOpPauseListener;
import app.progress.NoOpStartListener;
import app.progress.ProgressDialogUpdater;
import app.progress.RatingClickListener;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.InterfaceFileChanger;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ListerApiVideoParce;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.LinkForVideo;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.LinkForVideo.VdInfos;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.whatsappdata.WaWabModel;
import com.free.video.downloader.save.video.hd.videodownload.online.ApiCallingInst;
import com.free.video.downloader.save.video.hd.videodownload.online.RetrofitLinkData;
import com.free.video.downloader.save.video.hd.videodownload.parser.InPas.InPDis;
import com.free.video.downloader.save.video.hd.videodownload.parser.InPas.InPEge;
import com.free.video.downloader.save.video.hd.videodownload.parser.InPas.InPHome;
import com.free.video.downloader.save.video.hd.videodownload.parser.InPas.InPNd;
import com.free.video.downloader.save.video.hd.videodownload.parser.InPas.InPSM;
import com.free.video.downloader.save.video.hd.videodownload.parser.PnhParser;
import com.free.video.downloader.save.video.hd.videodownload.parser.VimParser;
import com.free.video.downloader.save.video.hd.videodownload.parser.YPrnParser;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.BorderlightSpecific;
import com.google.android.gms.ads.AdSize;
import com.google.gson.Gson;
import com.hadi.emojiratingbar.EmojiRatingBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared helpers of the app: network, toasts, the domain lists, the link checks, files and
 * wallpapers.
 */
public class UtilsClass {

    // --- app shell ---

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        // getActiveNetworkInfo is null when there is no default network, so airplane mode gives
        // false; a missing service gives false too.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shows msg in a toast, a long one when isLong is true.
     */
    public static void showToastMsg(String msg, Context context, boolean isLong) {
        // Toast.makeText needs a thread with a Looper, so callers on worker threads must post to
        // the UI thread first.
        Toast.makeText(context, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills AllVDClass.blockedDomains with the patterns of the video pages that get the download
     * button (MainDashBoardActivity.isValidUrlRegex).
     */
    public static void InitRegexUrl() {
        // The entries are regular expressions, so their dots are escaped. The last one matches a
        // direct media file by extension, such as a link ending ".mp4?x=1".
        AllVDClass.blockedDomains = new String[]{
                "facebook\\.com/.*(videos?|watch|reel)", "instagram\\.com/(p|reels?|tv)/",
                "vimeo\\.com/(\\d+|.*/videos?/)", "tiktok\\.com/.*video/\\d+", "imdb\\.com/.*video/vi\\d+",
                "\\.(mp4|m3u8|webm)(\\?|$)"};
    }

    /**
     * Fills AllVDClass.pendingTags with the YouTube hosts, whose videos are not offered for download.
     */
    public static void InitYTDomains() {
        // Entries are bare hosts. IsNonVideoURL also matches any sub-domain of them.
        AllVDClass.pendingTags = Arrays.asList(
                "youtube.com", "youtu.be", "youtube-nocookie.com");
    }

    /**
     * The anchored adaptive banner size for the full width of the screen.
     */
    public static AdSize getAdSize(Activity activity) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // The width is converted to dp: 1080 px at density 3.0 gives 360, the width the adaptive
        // banner is sized for.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (outMetrics.widthPixels / outMetrics.density));
    }

    /**
     * Hides the soft keyboard of the focused view.
     */
    public static void hideKeyboard(AppCompatActivity activity) {
        // getCurrentFocus is read on the calling thread before the runnable is posted, and it is
        // null when nothing has focus.
        activity.runOnUiThread(new HideKeyboardRunnable(activity.getCurrentFocus(), activity));
    }

    /**
     * Value of the sdtkn header of the app API: the hex SHA-256 of the seed.
     */
    public static String getAuthKey(String seed) {
        try {
            StringBuilder token = new StringBuilder();
            // Digest of the UTF-8 bytes. %02x formats each byte as two hex digits, so 0x0a becomes
            // "0a" and the result is always 64 characters.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8))) {
                token.append(String.format("%02x", b));
            }
            return token.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this only wraps a checked exception.
            throw new IllegalStateException(e);
        }
    }

    // --- browser ---

    /**
     * Search URL template ("%s" for the query) of the engine key kept in "app_default_search":
     * se_one Google (also any other key), se_two DuckDuckGo, se_three Facebook, se_four Bing,
     * se_five Yahoo.
     */
    public static String getSearch(String key) {
        // An unknown key falls to the default. A null key throws NullPointerException from the
        // string switch.
        switch (key) {
            case "se_two":
                return "https://duckduckgo.com/?q=%s";
            case "se_three":
                return "https://www.facebook.com/search/top/?q=%s";
            case "se_four":
                return "https://www.bing.com/search?q=%s";
            case "se_five":
                return "https://search.yahoo.com/search?p=%s";
            default:
                return "https://www.google.com/search?q=%s";
        }
    }

    /**
     * User agent of the browser tabs for the key kept in "user_ag_set"; "ua1", the only one, is a
     * mobile Chrome.
     */
    public static String getUserAgent(String key) {
        return "Mozilla/5.0 (Linux; Android 10; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.163 Mobile Safari/537.36";
    }

    /** Host of a URL in lower case, "" when it has none. */
    public static String getHost(String url) {
        // Uri.parse does not validate, so text that is not a URL has no host and gives ""; a null
        // url gives "" too.
        String host = url == null ? null : Uri.parse(url).getHost();
        return host == null ? "" : host.toLowerCase();
    }

    /** True for a page of a site whose videos are not offered (AllVDClass.pendingTags hosts). */
    public static boolean IsNonVideoURL(String url) {
        String host = getHost(url);
        // Until InitYTDomains runs, the list is null and no URL is excluded.
        if (AllVDClass.pendingTags == null) return false;
        for (String domain : AllVDClass.pendingTags) {
            // The leading dot keeps look-alikes out: a host that only ends with the same letters,
            // with no dot before them, does not match.
            if (host.equals(domain) || host.endsWith("." + domain)) return true;
        }
        return false;
    }

    /** True for a link that names no web host. */
    public static boolean hasNonValidUrl(String url) {
        return !URLUtil.isNetworkUrl(url) || getHost(url).isEmpty();
    }

    /** Part that a tree URI of WhatsApp's (or WhatsApp Business') status folder contains. */
    public static String fetchWAPath() {
        // Percent-encoded: %2F is "/", so this is /Media/.Statuses as it appears inside a tree
        // URI.
        return "%2FMedia%2F.Statuses";
    }

    /** Status folder of the given WhatsApp package, encoded as it follows "primary%3A". */
    public static String fetchWaOrWaBPath(String pkg) {
        // %2F encodes "/" and %20 encodes the space in the business folder name. A package other
        // than the business one always gets the plain folder name.
        String app = pkg.equals("com.whatsapp.w4b") ? "WhatsApp%20Business" : "WhatsApp";
        return "Android%2Fmedia%2F" + pkg + "%2F" + app + "%2FMedia%2F.Statuses";
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot see, and that becomes
     * false.
     */
    public static boolean isAppInstalled(String pkg) {
        try {
            AllVDClass.getInstance().getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The rating prompt (ratting_dialog_exit): high ratings open the store, low ones feedback.
     * Not shown once the user has rated, unless forced.
     */
    public static void showRateUsDialog(Activity activity, boolean force) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // force skips only the already-rated check and never the finishing check.
        if (activity.isFinishing() || (!force && prefs.getBoolean("app_user_rated_app", false))) return;
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ratting_dialog_exit);
        // A one-element array, so the lambda can update it. It starts at 4, and each change stores
        // ordinal + 1, so the first enum constant gives 1. RatingClickListener reads the same
        // array when Rate is tapped.
        final int[] rating = {4};
        ((EmojiRatingBar) dialog.findViewById(R.id.emoji_rating_bar)).setRateChangeListener(status -> rating[0] = status.ordinal() + 1);
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new DismissDialogListener(dialog));
        dialog.findViewById(R.id.btnRate).setOnClickListener(new RatingClickListener(dialog, rating, prefs, activity));
        dialog.show();
    }

    // --- video links and downloads ---

    /**
     * Receives the result of the running link check: 1 API rows, 2 locally parsed rows, 0 none.
     */
    public static ListerApiVideoParce videoParseListener;
    /** The link check's request in flight, cancelled by cancelRetroCall. */
    public static Call<?> retroCall;

    /**
     * Both tests must pass: Patterns.WEB_URL alone also accepts a bare host without a scheme,
     * which isNetworkUrl rejects.
     */
    public static boolean IsValidUrl(String url) {
        return URLUtil.isNetworkUrl(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * Asks the video-info API for the link's files (code 1); else fetches the page and runs the
     * local parser that knows its kind (code 2); else reports code 0.
     */
    public static void checkVideoLink(AppCompatActivity activity, String url, String title, String type,
                                      ListerApiVideoParce listener) {
        // Stored statically so handleEmptyParse can reach the listener from the local-parse path.
        videoParseListener = listener;
        // The key hashes the same literal that is sent as a parameter with the url after it, so it
        // differs for each link.
        Call<LinkForVideo> call = ApiCallingInst.getRetrofitInstance()
                .create(RetrofitLinkData.class).fetchVidsData(getAuthKey("7" + url), url, "7", type, 7);
        // Stored before enqueue, so cancelRetroCall can cancel the request even before a response
        // arrives.
        retroCall = call;
        call.enqueue(new Callback<LinkForVideo>() {
            @Override
            public void onResponse(Call<LinkForVideo> c, Response<LinkForVideo> response) {
                // Only a body with at least one link row counts. A null body, a null list or an
                // empty list all fall back to the local parser.
                if (response.body() != null && response.body().getLinksLists() != null && !response.body().getLinksLists().isEmpty()) {
                    listener.onParseResponse(1, response.body(), null, url);
                } else {
                    parsePageLocally(activity, url, title);
                }
            }

            @Override
            public void onFailure(Call<LinkForVideo> c, Throwable t) {
                // A cancelled call also lands in onFailure. Skipping it keeps a cancelled check
                // from starting the fallback.
                if (!c.isCanceled()) parsePageLocally(activity, url, title);
            }
        });
    }

    /**
     * Fetches the page (Instagram pages with the configured agent) and picks the parser by the
     * page's own patterns.
     */
    public static void parsePageLocally(Context context, String url, String title) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Any URL containing "instagram" anywhere, even in its query, takes the session fetch
        // path.
        boolean inP = url.contains("instagram");
        RetrofitLinkData api = ApiCallingInst.getRetrofitInstance()
                .create(RetrofitLinkData.class);
        // The browser keeps the session of a signed-in Instagram page for this fetch.
        String session = prefs.getString("in_p_ss_val", "");
        // With no saved session, null is passed as the cookie value.
        String cookie = session.isEmpty() ? null : "sessionid=" + session + "; ds_user_id=" + prefs.getString("in_p_usr_val", "");
        Call<String> call = inP ? api.initUrlfetch(url, cookie, prefs.getString("in_p_app_agent", null)) : api.initUrlfetch(url);
        // retroCall now points at the page fetch, so cancelRetroCall cancels this step instead of
        // the finished API call.
        retroCall = call;
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> c, Response<String> response) {
                String page = response.body();
                if (page == null) {
                    handleEmptyParse();
                } else if (inP) {
                    // The regex comes from preferences. An empty one makes parseInP read the whole
                    // page as JSON.
                    new ParsedLinksForwarder(url).parseData(parseInP(page, prefs.getString("in_p_app_regx", ""), title));
                } else if (page.contains("\"mediaDefinitions\":[{") || page.contains("var flashvars_")) {
                    new PnhParser(new ParsedLinksForwarder(url), title).findLinks(page);
                } else if (page.contains("page_params.video.mediaDefinition")) {
                    new YPrnParser(new ParsedLinksForwarder(url), title).findLinks(page);
                } else if (page.contains("\"progressive\"")) {
                    new VimParser(new ParsedLinksForwarder(url), title).findLinks(page);
                } else {
                    handleEmptyParse();
                }
            }

            @Override
            public void onFailure(Call<String> c, Throwable t) {
                if (!c.isCanceled()) handleEmptyParse();
            }
        });
    }

    /**
     * Rows of an Instagram post: the JSON is the regex's first group (or the whole page), each
     * album item or the single media gives its video or image.
     */
    public static ArrayList<VdInfos> parseInP(String page, String regex, String title) {
        ArrayList<VdInfos> rows = new ArrayList<>();
        try {
            Matcher m = Pattern.compile(regex).matcher(page);
            // Short-circuiting means m.find() runs only for a non-empty regex. A bad pattern or
            // one without a group 1 throws, and the catch below turns that into an empty list.
            InPSM media = new Gson().fromJson(!regex.isEmpty() && m.find() ? m.group(1) : page,
                    InPHome.class).getGraphql().getShortcode_media();
            List<InPNd> nodes = new ArrayList<>();
            // An album's edges give one row per item. A single post is itself a node and gives one
            // row.
            if (media.getChildren() != null && media.getChildren().getEdges() != null) {
                for (InPEge edge : media.getChildren().getEdges()) nodes.add(edge.getNode());
            } else {
                nodes.add(media);
            }
            for (InPNd node : nodes) {
                VdInfos row = new VdInfos();
                row.setN_link_url(node.isIs_video() ? node.getVideo_url() : node.getDisplay_url());
                row.setN_link_extension(node.isIs_video() ? "mp4" : "jpg");
                row.setN_link_image(node.getDisplay_url());
                row.setN_link_title(title);
                if (node.getDisplay_resources() != null && !node.getDisplay_resources().isEmpty()) {
                    // The last display resource is taken as the largest, and its configured width
                    // and height become the row's size.
                    InPDis largest = node.getDisplay_resources().get(node.getDisplay_resources().size() - 1);
                    row.setN_libk_width(largest.getConfig_width());
                    row.setN_link_height(largest.getConfig_height());
                }
                rows.add(row);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rows;
    }

    public static void handleEmptyParse() {
        if (videoParseListener != null) {
            // Code 0 with null data and an empty URL tells the listener that nothing was found.
            videoParseListener.onParseResponse(0, null, null, "");
        }
    }

    public static void sendLogForLocalParse(Context context, String link) {
        Log.i("LocalParse", context.getPackageName() + " parsed locally: " + link);
    }

    public static void cancelRetroCall() {
        if (retroCall != null) {
            // Cancelling makes the call report onFailure with isCanceled() true, which both
            // callbacks above ignore.
            retroCall.cancel();
        }
    }

    /** A file name made of the title: characters that files may not hold are dropped. */
    public static String VerifyTitle(String title) {
        // Removes \ / : * ? " < > | and control characters, so "a/b?.mp4" gives "ab.mp4". A title
        // made only of these gives "", which callers treat as rejected.
        return title.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "").trim();
    }

    /** 75000 gives "01:15", 3725000 gives "01:02:05". */
    public static String convertMillieToHMmSs(long millis) {
        // Integer division drops the milliseconds, so 59999 gives "00:59". Below one hour no hour
        // field is shown.
        long s = millis / 1000;
        return s >= 3600 ? String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** The MIME type of the name's extension, the any-type pattern when unknown. */
    public static String getMimeType(Uri uri) {
        String path = uri.toString();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        return type == null ? "*/*" : type;
    }

    public static boolean isImageFile(String path) {
        return path != null && getMimeType(Uri.parse(path)).startsWith("image");
    }

    public static boolean isVideoFile(String path) {
        return path != null && getMimeType(Uri.parse(path)).startsWith("video");
    }

    /**
     * Puts fileName into Download/AllVD-Downloads (statuses into its MyStatus folder), off the UI
     * thread. With no source it takes the finished download from the external cache and, when
     * move is set, removes it there; a file that was put there before counts as done. The
     * callback gets (1, position, new path), or (0, position, "") on failure.
     */
    public static void sendFileInDownloadFolder(Activity activity, String fileName, Uri source, boolean isStatus,
                                                int position, boolean move, InterfaceFileChanger callback) {
        // Built on the external storage root as Download/downloadFolderName, with statusFolderName
        // added for statuses.
        File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS
                + "/" + ConstantForUtils.downloadFolderName + (isStatus ? "/" + ConstantForUtils.statusFolderName : ""));
        File target = new File(folder, fileName);
        // Set only when there is no source: the cached download with the same name.
        File from = source == null ? new File(activity.getExternalCacheDir(), fileName) : null;
        new Thread(() -> {
            boolean done = false;
            try {
                if (from != null && !from.exists()) {
                    done = target.exists();
                } else {
                    folder.mkdirs();
                    // With move set, a rename is tried first. A rename fails across file systems,
                    // and then the bytes are copied and the cache file is deleted afterwards.
                    if (!(move && from != null && from.renameTo(target))) {
                        // The input is the cache file, a plain path for file or scheme-less URIs,
                        // or the content resolver for content URIs.
                        try (InputStream in = from != null ? new FileInputStream(from)
                                : source.getScheme() == null || "file".equals(source.getScheme()) ? new FileInputStream(source.getPath())
                                : activity.getContentResolver().openInputStream(source);
                             OutputStream out = new FileOutputStream(target)) {
                            byte[] buffer = new byte[8192];
                            // Copies in 8192-byte chunks until read reports the end of the stream.
                            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                        }
                        if (move && from != null) from.delete();
                    }
                    done = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copied into a final local so the UI-thread lambda can capture it.
            final boolean moved = done;
            // The callback runs once on the UI thread, whether the work succeeded or threw.
            activity.runOnUiThread(() -> callback.onFileMoved(moved ? 1 : 0, position, moved ? target.getPath() : ""));
        }).start();
    }

    // --- WhatsApp statuses ---

    /**
     * The files of the status folder that treeUri (the folder picker's answer) grants, read through
     * the documents provider, with their document URIs; hidden ones such as .nomedia are left out.
     */
    public static ArrayList<WaWabModel> NewListFiles(String treeUri) {
        ArrayList<WaWabModel> files = new ArrayList<>();
        Uri tree = Uri.parse(treeUri);
        // Only the direct children of the granted folder are listed.
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree));
        try (Cursor cursor = AllVDClass.getInstance().getContentResolver().query(children, new String[]{
                DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                DocumentsContract.Document.COLUMN_MIME_TYPE}, null, null, null)) {
            // The query can return null, and then the list stays empty; try-with-resources closes
            // a non-null cursor either way.
            while (cursor != null && cursor.moveToNext()) {
                // Column indexes follow the projection order: 0 is the document id, 1 the display
                // name, 2 the MIME type.
                if (!cursor.getString(1).startsWith(".")) {
                    // String.valueOf turns a null MIME type into "null", so such a file is
                    // labelled image.
                    files.add(new WaWabModel(cursor.getString(1),
                            DocumentsContract.buildDocumentUriUsingTree(tree, cursor.getString(0)).toString(),
                            String.valueOf(cursor.getString(2)).startsWith("video") ? "video" : "image"));
                }
            }
        }
        return files;
    }

    // --- wallpapers ---

    /** The address a live wallpaper's preview video plays from; "" when there is none. */
    public static String originalURL(String url) {
        // Only trims; a null URL becomes the empty string.
        return url == null ? "" : url.trim();
    }

    /**
     * Downloads url into the Downloads folder through PRDownloader, with a progress dialog shown
     * meanwhile. "wallpaper" then sets the image through WallpaperManager; "livewallpaper" keeps
     * the file's path in pref livewallURL, which BorderlightSpecific plays, and opens the system's
     * live wallpaper chooser on that service.
     */
    public static void DownloadAndSetWallPaper(Activity activity, String url, String type) {
        // The saved name is the URL's last path segment, so a URL ending in /img/sea.jpg saves
        // Download/sea.jpg.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                Uri.parse(url).getLastPathSegment());
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("Downloading...");
        // Not cancelable, so the dialog closes only through the completion, error or cancel
        // listeners.
        dialog.setCancelable(false);
        dialog.show();
        // With one file (no offsets past 0) the updater shows the bytes so far; the bar's max is the size.
        ProgressDialogUpdater updater = new ProgressDialogUpdater(new int[]{0}, new int[]{0}, dialog);
        PRDownloader.download(url, file.getParent(), file.getName()).build()
                .setOnStartOrResumeListener(NoOpStartListener.INSTANCE)
                .setOnPauseListener(NoOpPauseListener.INSTANCE)
                .setOnCancelListener(new CancelDialogListener(dialog))
                .setOnProgressListener(progress -> {
                    // The max is reset on every progress event from the total the download
                    // reports.
                    dialog.setMax((int) progress.totalBytes);
                    updater.onProgress(progress);
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        dialog.dismiss();
                        // A failure setting the wallpaper ends in onError's toast, and the return
                        // skips the success toast.
                        if (type.equals("wallpaper")) {
                            try (InputStream in = new FileInputStream(file)) {
                                WallpaperManager.getInstance(activity).setStream(in);
                            } catch (Exception e) {
                                e.printStackTrace();
                                onError(null);
                                return;
                            }
                        }
                        if (type.equals("livewallpaper")) {
                            // The path is stored before the chooser opens, so the live wallpaper
                            // service can find the file once the chooser starts it.
                            PreferenceManager.getDefaultSharedPreferences(AllVDClass.getInstance())
                                    .edit().putString("livewallURL", file.getPath()).apply();
                            activity.startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                                    .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity,
                                            BorderlightSpecific.class)));
                        } else {
                            showToastMsg("Wallpaper set", activity, false);
                        }
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        dialog.dismiss();
                        showToastMsg("Download failed, please try again", activity, false);
                    }
                });
    }
}
