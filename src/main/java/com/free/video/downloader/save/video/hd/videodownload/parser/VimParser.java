/*
 * findLinks parses synchronously and calls the callback before it returns, so the callback runs on
 * whatever thread called findLinks. The title given to the constructor is copied into every row.
 */
package com.free.video.downloader.save.video.hd.videodownload.parser;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.LinkForVideo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a JSON document, not HTML. Each request.files.progressive entry becomes an mp4 link with
 * its width and height.
 */
public class VimParser {

    public final String title;
    public final LocalParseCallback callback;

    public VimParser(LocalParseCallback callback, String title) {
        this.title = title;
        this.callback = callback;
    }

    public final void findLinks(String html) {
        // Created before the try, so the callback always gets a list, never null.
        ArrayList<LinkForVideo.VdInfos> result = new ArrayList<>();
        try {
            // Input that is not a JSON object throws here, and an empty list is delivered. A
            // missing request, files or progressive level also gives an empty list.
            JSONObject mainObject = new JSONObject(html);
            JSONObject requestObject = mainObject.optJSONObject("request");
            if (requestObject != null) {
                JSONObject filesObject = requestObject.optJSONObject("files");
                if (filesObject != null) {
                    JSONArray progressiveObject = filesObject.optJSONArray("progressive");
                    if (progressiveObject != null) {
                        for (int i = 0; i < progressiveObject.length(); i++) {
                            // optJSONObject gives null for an entry that is not an object; the
                            // next call then throws and leaves the loop, and the rows added so far
                            // are still delivered.
                            JSONObject json = progressiveObject.optJSONObject(i);
                            LinkForVideo.VdInfos lnk = new   LinkForVideo.VdInfos();
                            lnk.setN_link_url(json.optString("url"));
                            // The extension is fixed to mp4 whatever the URL says.
                            lnk.setN_link_extension("mp4");
                            lnk.setN_link_title(title);
                            // optInt gives 0 when width or height is absent.
                            lnk.setN_libk_width(json.optInt("width"));
                            // For example, {"width":640,"height":360} gives a 640 by 360 mp4 row
                            // that carries the parser's title.
                            lnk.setN_link_height(json.optInt("height"));
                            result.add(lnk);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called whether or not parsing failed.
        if (callback != null) {
            callback.parseData(result);
        }
    }
}
