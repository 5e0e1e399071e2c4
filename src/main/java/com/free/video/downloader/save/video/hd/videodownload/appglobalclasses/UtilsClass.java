package com.free.video.downloader.save.video.hd.videodownload.appglobalclasses;

/**
 * Shared helpers of the app: network, toasts, the domain lists, the link checks, files and
 * wallpapers.
 */
public class UtilsClass {

    // --- app shell ---

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetworkAvailable(android.content.Context context) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shows msg in a toast, a long one when isLong is true.
     */
    public static void showToastMsg(String msg, android.content.Context context, boolean isLong) {
        android.widget.Toast.makeText(context, msg, isLong ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills AllVDClass.blockedDomains with the patterns of the video pages that get the download
     * button (MainDashBoardActivity.isValidUrlRegex).
     */
    public static void InitRegexUrl() {
        com.free.video.downloader.save.video.hd.videodownload.AllVDClass.blockedDomains = new String[]{
                "facebook\\.com/.*(videos?|watch|reel)", "instagram\\.com/(p|reels?|tv)/",
                "vimeo\\.com/(\\d+|.*/videos?/)", "tiktok\\.com/.*video/\\d+", "imdb\\.com/.*video/vi\\d+",
                "\\.(mp4|m3u8|webm)(\\?|$)"};
    }

    /**
     * Fills AllVDClass.pendingTags with the YouTube hosts, whose videos are not offered for download.
     */
    public static void InitYTDomains() {
        com.free.video.downloader.save.video.hd.videodownload.AllVDClass.pendingTags = java.util.Arrays.asList(
                "youtube.com", "youtu.be", "youtube-nocookie.com");
    }

    /**
     * The anchored adaptive banner size for the full width of the screen.
     */
    public static com.google.android.gms.ads.AdSize getAdSize(android.app.Activity activity) {
        android.util.DisplayMetrics outMetrics = new android.util.DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (outMetrics.widthPixels / outMetrics.density));
    }

    /**
     * Hides the soft keyboard of the focused view.
     */
    public static void hideKeyboard(androidx.appcompat.app.AppCompatActivity activity) {
        activity.runOnUiThread(new app.progress.HideKeyboardRunnable(activity.getCurrentFocus(), activity));
    }

    /**
     * Value of the sdtkn header of the app API: the hex SHA-256 of the seed.
     */
    public static String getAuthKey(String seed) {
        try {
            StringBuilder token = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(seed.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                token.append(String.format("%02x", b));
            }
            return token.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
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
        String host = url == null ? null : android.net.Uri.parse(url).getHost();
        return host == null ? "" : host.toLowerCase();
    }

    /** True for a page of a site whose videos are not offered (AllVDClass.pendingTags hosts). */
    public static boolean IsNonVideoURL(String url) {
        String host = getHost(url);
        if (com.free.video.downloader.save.video.hd.videodownload.AllVDClass.pendingTags == null) return false;
        for (String domain : com.free.video.downloader.save.video.hd.videodownload.AllVDClass.pendingTags) {
            if (host.equals(domain) || host.endsWith("." + domain)) return true;
        }
        return false;
    }

    /** True for a link that names no web host. */
    public static boolean hasNonValidUrl(String url) {
        return !android.webkit.URLUtil.isNetworkUrl(url) || getHost(url).isEmpty();
    }

    /** Part that a tree URI of WhatsApp's (or WhatsApp Business') status folder contains. */
    public static String fetchWAPath() {
        return "%2FMedia%2F.Statuses";
    }

    /** Status folder of the given WhatsApp package, encoded as it follows "primary%3A". */
    public static String fetchWaOrWaBPath(String pkg) {
        String app = pkg.equals("com.whatsapp.w4b") ? "WhatsApp%20Business" : "WhatsApp";
        return "Android%2Fmedia%2F" + pkg + "%2F" + app + "%2FMedia%2F.Statuses";
    }

    public static boolean isAppInstalled(String pkg) {
        try {
            com.free.video.downloader.save.video.hd.videodownload.AllVDClass.getInstance().getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The rating prompt (ratting_dialog_exit): high ratings open the store, low ones feedback.
     * Not shown once the user has rated, unless forced.
     */
    public static void showRateUsDialog(android.app.Activity activity, boolean force) {
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(activity);
        if (activity.isFinishing() || (!force && prefs.getBoolean("app_user_rated_app", false))) return;
        android.app.Dialog dialog = new android.app.Dialog(activity);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(com.free.video.downloader.save.video.hd.videodownload.R.layout.ratting_dialog_exit);
        final int[] rating = {4};
        ((com.hadi.emojiratingbar.EmojiRatingBar) dialog.findViewById(com.free.video.downloader.save.video.hd.videodownload.R.id.emoji_rating_bar)).setRateChangeListener(status -> rating[0] = status.ordinal() + 1);
        dialog.findViewById(com.free.video.downloader.save.video.hd.videodownload.R.id.btnCancel).setOnClickListener(new app.progress.DismissDialogListener(dialog));
        dialog.findViewById(com.free.video.downloader.save.video.hd.videodownload.R.id.btnRate).setOnClickListener(new app.progress.RatingClickListener(dialog, rating, prefs, activity));
        dialog.show();
    }

    // --- video links and downloads ---

    /**
     * Receives the result of the running link check: 1 API rows, 2 locally parsed rows, 0 none.
     */
    public static com.free.video.downloader.save.video.hd.videodownload.mainClasses.ListerApiVideoParce videoParseListener;
    /** The link check's request in flight, cancelled by cancelRetroCall. */
    public static retrofit2.Call<?> retroCall;

    public static boolean IsValidUrl(String url) {
        return android.webkit.URLUtil.isNetworkUrl(url) && android.util.Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * Asks the video-info API for the link's files (code 1); else fetches the page and runs the
     * local parser that knows its kind (code 2); else reports code 0.
     */
    public static void checkVideoLink(androidx.appcompat.app.AppCompatActivity activity, String url, String title, String type,
                                      com.free.video.downloader.save.video.hd.videodownload.mainClasses.ListerApiVideoParce listener) {
        videoParseListener = listener;
        retrofit2.Call<com.free.video.downloader.save.video.hd.videodownload.mainClasses.linkForVideo> call = com.free.video.downloader.save.video.hd.videodownload.online.ApiCallingInst.getRetrofitInstance()
                .create(com.free.video.downloader.save.video.hd.videodownload.online.RetrofitLinkData.class).fetchVidsData(getAuthKey("7" + url), url, "7", type, 7);
        retroCall = call;
        call.enqueue(new retrofit2.Callback<com.free.video.downloader.save.video.hd.videodownload.mainClasses.linkForVideo>() {
            @Override
            public void onResponse(retrofit2.Call<com.free.video.downloader.save.video.hd.videodownload.mainClasses.linkForVideo> c, retrofit2.Response<com.free.video.downloader.save.video.hd.videodownload.mainClasses.linkForVideo> response) {
                if (response.body() != null && response.body().getLinksLists() != null && !response.body().getLinksLists().isEmpty()) {
                    listener.onParseResponse(1, response.body(), null, url);
                } else {
                    parsePageLocally(activity, url, title);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<com.free.video.downloader.save.video.hd.videodownload.mainClasses.linkForVideo> c, Throwable t) {
                if (!c.isCanceled()) parsePageLocally(activity, url, title);
            }
        });
    }

    /**
     * Fetches the page (Instagram pages with the configured agent) and picks the parser by the
     * page's own patterns.
     */
    public static void parsePageLocally(android.content.Context context, String url, String title) {
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
        boolean inP = url.contains("instagram");
        com.free.video.downloader.save.video.hd.videodownload.online.RetrofitLinkData api = com.free.video.downloader.save.video.hd.videodownload.online.ApiCallingInst.getRetrofitInstance()
                .create(com.free.video.downloader.save.video.hd.videodownload.online.RetrofitLinkData.class);
        retrofit2.Call<String> call = inP ? api.initUrlfetch(url, null, prefs.getString("in_p_app_agent", null)) : api.initUrlfetch(url);
        retroCall = call;
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> c, retrofit2.Response<String> response) {
                String page = response.body();
                if (page == null) {
                    handleEmptyParse();
                } else if (inP) {
                    new app.progress.LocalParseCallbackH(url).parseData(parseInP(page, prefs.getString("in_p_app_regx", ""), title));
                } else if (page.contains("\"mediaDefinitions\":[{") || page.contains("var flashvars_")) {
                    new com.free.video.downloader.save.video.hd.videodownload.parser.PnhParser(new app.progress.LocalParseCallbackE(url), title).findLinks(page);
                } else if (page.contains("page_params.video.mediaDefinition")) {
                    new com.free.video.downloader.save.video.hd.videodownload.parser.YPrnParser(new app.progress.LocalParseCallbackF(url), title).findLinks(page);
                } else if (page.contains("\"progressive\"")) {
                    new com.free.video.downloader.save.video.hd.videodownload.parser.VimPaser(new app.progress.LocalParseCallbackG(url), title).findLinks(page);
                } else {
                    handleEmptyParse();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> c, Throwable t) {
                if (!c.isCanceled()) handleEmptyParse();
            }
        });
    }

    /**
     * Rows of an Instagram post: the JSON is the regex's first group (or the whole page), each
     * album item or the single media gives its video or image.
     */
    public static java.util.ArrayList<com.free.video.downloader.save.video.hd.videodownload.mainClasses.linkForVideo.VdInfos> parseInP(String page, String regex, String title) {
        java.util.ArrayList<com.free.video.downloader.save.video.hd.videodownload.mainClasses.linkForVideo.VdInfos> rows = new java.util.ArrayList<>();
        try {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile(regex).matcher(page);
            com.free.video.downloader.save.video.hd.videodownload.parser.InPas.InPSM media = new com.google.gson.Gson().fromJson(!regex.isEmpty() && m.find() ? m.group(1) : page,
                    com.free.video.downloader.save.video.hd.videodownload.parser.InPas.InPHome.class).getGraphql().getShortcode_media();
            java.util.List<com.free.video.downloader.save.video.hd.videodownload.parser.InPas.InPNd> nodes = new java.util.ArrayList<>();
            if (media.getChildren() != null && media.getChildren().getEdges() != null) {
                for (com.free.video.downloader.save.video.hd.videodownload.parser.InPas.InPEge edge : media.getChildren().getEdges()) nodes.add(edge.getNode());
            } else {
                nodes.add(media);
            }
            for (com.free.video.downloader.save.video.hd.videodownload.parser.InPas.InPNd node : nodes) {
                com.free.video.downloader.save.video.hd.videodownload.mainClasses.linkForVideo.VdInfos row = new com.free.video.downloader.save.video.hd.videodownload.mainClasses.linkForVideo.VdInfos();
                row.setN_link_url(node.isIs_video() ? node.getVideo_url() : node.getDisplay_url());
                row.setN_link_extension(node.isIs_video() ? "mp4" : "jpg");
                row.setN_link_image(node.getDisplay_url());
                row.setN_link_title(title);
                if (node.getDisplay_resources() != null && !node.getDisplay_resources().isEmpty()) {
                    com.free.video.downloader.save.video.hd.videodownload.parser.InPas.InPDis largest = node.getDisplay_resources().get(node.getDisplay_resources().size() - 1);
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
            videoParseListener.onParseResponse(0, null, null, "");
        }
    }

    public static void sendLogForLocalParse(android.content.Context context, String link) {
        android.util.Log.i("LocalParse", context.getPackageName() + " parsed locally: " + link);
    }

    public static void cancelRetroCall() {
        if (retroCall != null) {
            retroCall.cancel();
        }
    }

    /** A file name made of the title: characters that files may not hold are dropped. */
    public static String VerifyTitle(String title) {
        return title.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "").trim();
    }

    /** 75000 gives "01:15", 3725000 gives "01:02:05". */
    public static String convertMillieToHMmSs(long millis) {
        long s = millis / 1000;
        return s >= 3600 ? String.format(java.util.Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
                : String.format(java.util.Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** The MIME type of the name's extension, the any-type pattern when unknown. */
    public static String getMimeType(android.net.Uri uri) {
        String path = uri.toString();
        String type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(path.lastIndexOf('.') + 1).toLowerCase(java.util.Locale.ROOT));
        return type == null ? "*/*" : type;
    }

    public static boolean isImageFile(String path) {
        return path != null && getMimeType(android.net.Uri.parse(path)).startsWith("image");
    }

    public static boolean isVideoFile(String path) {
        return path != null && getMimeType(android.net.Uri.parse(path)).startsWith("video");
    }

    /**
     * Puts fileName into Download/AllVD-Downloads (statuses into its MyStatus folder), off the UI
     * thread. With no source it takes the finished download from the external cache and, when
     * move is set, removes it there; a file that was put there before counts as done. The
     * callback gets (1, position, new path), or (0, position, "") on failure.
     */
    public static void sendFileInDownloadFolder(android.app.Activity activity, String fileName, android.net.Uri source, boolean isStatus,
                                                int position, boolean move, com.free.video.downloader.save.video.hd.videodownload.mainClasses.InterfaceFileChanger callback) {
        java.io.File folder = new java.io.File(android.os.Environment.getExternalStorageDirectory(), android.os.Environment.DIRECTORY_DOWNLOADS
                + "/" + ConstantForUtils.downloadFolderName + (isStatus ? "/" + ConstantForUtils.statusFolderName : ""));
        java.io.File target = new java.io.File(folder, fileName);
        java.io.File from = source == null ? new java.io.File(activity.getExternalCacheDir(), fileName) : null;
        new Thread(() -> {
            boolean done = false;
            try {
                if (from != null && !from.exists()) {
                    done = target.exists();
                } else {
                    folder.mkdirs();
                    if (!(move && from != null && from.renameTo(target))) {
                        try (java.io.InputStream in = from != null ? new java.io.FileInputStream(from)
                                : source.getScheme() == null || "file".equals(source.getScheme()) ? new java.io.FileInputStream(source.getPath())
                                : activity.getContentResolver().openInputStream(source);
                             java.io.OutputStream out = new java.io.FileOutputStream(target)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                        }
                        if (move && from != null) from.delete();
                    }
                    done = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final boolean moved = done;
            activity.runOnUiThread(() -> callback.onFileMoved(moved ? 1 : 0, position, moved ? target.getPath() : ""));
        }).start();
    }

    // --- player and viewer ---

    // --- WhatsApp statuses ---

    /**
     * The files of the status folder that treeUri (the folder picker's answer) grants, read through
     * the documents provider, with their document URIs; hidden ones such as .nomedia are left out.
     */
    public static java.util.ArrayList<com.free.video.downloader.save.video.hd.videodownload.mainClasses.whatsappdata.WaWabModel> NewListFiles(String treeUri) {
        java.util.ArrayList<com.free.video.downloader.save.video.hd.videodownload.mainClasses.whatsappdata.WaWabModel> files = new java.util.ArrayList<>();
        android.net.Uri tree = android.net.Uri.parse(treeUri);
        android.net.Uri children = android.provider.DocumentsContract.buildChildDocumentsUriUsingTree(tree, android.provider.DocumentsContract.getTreeDocumentId(tree));
        try (android.database.Cursor cursor = com.free.video.downloader.save.video.hd.videodownload.AllVDClass.getInstance().getContentResolver().query(children, new String[]{
                android.provider.DocumentsContract.Document.COLUMN_DOCUMENT_ID, android.provider.DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                android.provider.DocumentsContract.Document.COLUMN_MIME_TYPE}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                if (!cursor.getString(1).startsWith(".")) {
                    files.add(new com.free.video.downloader.save.video.hd.videodownload.mainClasses.whatsappdata.WaWabModel(cursor.getString(1),
                            android.provider.DocumentsContract.buildDocumentUriUsingTree(tree, cursor.getString(0)).toString(),
                            String.valueOf(cursor.getString(2)).startsWith("video") ? "video" : "image"));
                }
            }
        }
        return files;
    }

    // --- wallpapers ---

    /** The address a live wallpaper's preview video plays from; "" when there is none. */
    public static String originalURL(String url) {
        return url == null ? "" : url.trim();
    }

    /**
     * Downloads url into the Downloads folder through PRDownloader, with a progress dialog shown
     * meanwhile. "wallpaper" then sets the image through WallpaperManager; "livewallpaper" keeps
     * the file's path in pref livewallURL, which BorderlightSpecific plays, and opens the system's
     * live wallpaper chooser on that service.
     */
    public static void DownloadAndSetWallPaper(android.app.Activity activity, String url, String type) {
        java.io.File file = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS),
                android.net.Uri.parse(url).getLastPathSegment());
        android.app.ProgressDialog dialog = new android.app.ProgressDialog(activity);
        dialog.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("Downloading...");
        dialog.setCancelable(false);
        dialog.show();
        // With one file (no offsets past 0) the holder shows the bytes so far; the bar's max is the size.
        app.progress.DownloadProgressHolder holder = new app.progress.DownloadProgressHolder(new int[]{0}, new int[]{0}, dialog);
        com.downloader.PRDownloader.download(url, file.getParent(), file.getName()).build()
                .setOnStartOrResumeListener(app.progress.NoOpStartListener.INSTANCE)
                .setOnPauseListener(app.progress.NoOpPauseListener.INSTANCE)
                .setOnCancelListener(new app.progress.CancelDialogListener(dialog))
                .setOnProgressListener(progress -> {
                    dialog.setMax((int) progress.totalBytes);
                    holder.onProgress(progress);
                })
                .start(new com.downloader.OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        dialog.dismiss();
                        if (type.equals("wallpaper")) {
                            try (java.io.InputStream in = new java.io.FileInputStream(file)) {
                                android.app.WallpaperManager.getInstance(activity).setStream(in);
                            } catch (Exception e) {
                                e.printStackTrace();
                                onError(null);
                                return;
                            }
                        }
                        if (type.equals("livewallpaper")) {
                            android.preference.PreferenceManager.getDefaultSharedPreferences(com.free.video.downloader.save.video.hd.videodownload.AllVDClass.getInstance())
                                    .edit().putString("livewallURL", file.getPath()).apply();
                            activity.startActivity(new android.content.Intent(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                                    .putExtra(android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new android.content.ComponentName(activity,
                                            com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.BorderlightSpecific.class)));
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
