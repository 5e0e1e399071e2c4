/*
 * Pulls video links from the JSON array assigned to page_params.video.mediaDefinition and passes
 * them to a LocalParseCallback as LinkForVideo.VdInfos entries. Entries lacking "videoUrl" are
 * dropped. Any exception stops parsing, but a non-null callback still gets the list collected so
 * far.
 */
package com.free.video.downloader.save.video.hd.videodownload.parser;

import android.text.TextUtils;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.LinkForVideo;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class YPrnParser {
    public final String title;
    public final LocalParseCallback callback;

    public YPrnParser(LocalParseCallback callback, String title) {
        this.title = title;
        this.callback = callback;
    }

    public final void findLinks(String html) {
        ArrayList<LinkForVideo.VdInfos> result = new ArrayList<>();
        JSONArray jsons;
        try {
            if (!TextUtils.isEmpty(html)) {
                // The lazy group stops at the first "];". The unescaped dots match any character.
                // The brackets are added back below.
                Pattern pattern = Pattern.compile("page_params.video.mediaDefinition\\s+=\\s+\\[(.*?)\\];");
                Matcher matcher = pattern.matcher(html);
                if (matcher.find()) {
                    jsons = new JSONArray("[" + matcher.group(1) + "]");


                    for (int i = 0; i < jsons.length(); i++) {
                        // getJSONObject throws on a non-object element, which ends the loop and
                        // keeps the links added before it.
                        JSONObject json = jsons.getJSONObject(i);
                        LinkForVideo.VdInfos lnk = new   LinkForVideo.VdInfos();
                        if (!json.optString("videoUrl").isEmpty()) {
                            lnk.setN_link_url(json.optString("videoUrl"));
                            lnk.setN_link_format(json.optString("quality"));
                            lnk.setN_link_extension("mp4");
                            // The title gets an underscore and the format read back from the link,
                            // which was just set from "quality".
                            lnk.setN_link_title(title + "_" + lnk.getN_link_format());
                            result.add(lnk);
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        if (callback != null) {
            callback.parseData(result);
        }
    }
}
