/*
 * Loads the hosts from every file once at construction. After that, each shouldBlock call is a set
 * lookup over the request host and its parent domains.
 */
package com.free.video.downloader.save.video.hd.videodownload.appglobalclasses;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashSet;
import java.util.Set;

/**
 * Blocks requests to the ad hosts listed in the files of one folder (where FetcherForAdBlocker
 * saves the block list). A list is in hosts-file form: one host a line, optionally after an
 * address ("0.0.0.0 ads.example"), '#' starting a comment. A listed host also blocks its
 * sub-domains. Requests to the page's own host are never blocked.
 */
public class AdBlocker {
    public final Set<String> hosts = new HashSet<>();

    public AdBlocker(File dir) {
        // A null or unlistable folder leaves the set empty, so nothing is blocked.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    int hash = line.indexOf('#');
                    String[] parts = (hash == -1 ? line : line.substring(0, hash)).trim().split("\\s+");
                    String host = parts[parts.length - 1].toLowerCase();
                    // A blank or comment-only line splits into a single empty token, which is
                    // skipped here.
                    if (!host.isEmpty() && !host.equals("localhost")) hosts.add(host);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean shouldBlock(Uri requestUrl, String mainFrameUrl) {
        String host = requestUrl.getHost();
        if (host == null || host.equalsIgnoreCase(Uri.parse(mainFrameUrl).getHost())) return false;
        host = host.toLowerCase();
        // One leading label is stripped per pass: "a.ads.example" checks "a.ads.example", then
        // "ads.example", then "example". It returns false once no dot is left.
        while (true) {
            if (hosts.contains(host)) return true;
            int dot = host.indexOf('.');
            if (dot == -1) return false;
            host = host.substring(dot + 1);
        }
    }
}
