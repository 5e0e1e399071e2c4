/*
 * Holds static values shared across the app: two shared lists of wallpaper tab data, and the
 * default folder names for downloads and statuses, which any code can reassign.
 */
package com.free.video.downloader.save.video.hd.videodownload.appglobalclasses;

import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.DataLocalTabData;

import java.util.ArrayList;

public class ConstantForUtils {

    public static final ArrayList<DataLocalTabData> wallpaperTabs = new ArrayList<>();
    public static final ArrayList<DataLocalTabData> wallpaperTabsCache = new ArrayList<>();
    public static String downloadFolderName="AllVD-Downloads";
    public static String statusFolderName="MyStatus";



}
