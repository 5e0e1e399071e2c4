/*
 * Scans a page's HTML for video links and hands them to a LocalParseCallback as
 * LinkForVideo.VdInfos entries. findLinks first reads the JSON array after "mediaDefinitions".
 * Only when that yields nothing does it rebuild URLs from flashvars variable assignments in the
 * page script. Any exception ends parsing silently and keeps what was collected. When the callback
 * is non-null it receives the list once per call, possibly empty.
 */
package com.free.video.downloader.save.video.hd.videodownload.parser;

import android.text.TextUtils;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.LinkForVideo;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PnhParser {
    public final String title;
    public final LocalParseCallback callback;


    public PnhParser(LocalParseCallback callback, String title) {
        this.title = title;
        this.callback = callback;
    }

    public final void findLinks(String html) {
        ArrayList<LinkForVideo.VdInfos> result = new ArrayList<>();

        // Null or empty HTML skips all parsing, so the callback gets an empty list.
        if (!TextUtils.isEmpty(html)) {
            try {
                // The pattern drops the outer "[{" and "}]". They are added back below so the
                // capture parses as a JSON array. The greedy group runs to the last "}]," in the
                // page.
                Pattern pattern = Pattern.compile("\"mediaDefinitions\":\\[\\{(.*)\\}\\],");
                Matcher matcher = pattern.matcher(html);
                if (matcher.find()) {
                    JSONArray jsons = new JSONArray("[{" + matcher.group(1) + "}]");
                    if (jsons.length() > 0) {
                        for (int i = 0; i < jsons.length(); i++) {
                            JSONObject json = jsons.optJSONObject(i);
                            // Entries without "videoUrl" are skipped. optString gives an empty
                            // format when the "format" key is absent.
                            if (!json.optString("videoUrl").isEmpty()) {
                                LinkForVideo.VdInfos lnk = new   LinkForVideo.VdInfos();

                                lnk.setN_link_url(json.optString("videoUrl"));
                                lnk.setN_link_extension(json.optString("format"));
                                lnk.setN_link_title(title);
                                result.add(lnk);
                            }
                        }
                    }
                }
                // Fallback: rebuild the URL from the concatenated flashvars variables
                if (result.size() == 0) {
                    // Finds the first declaration such as "var flashvars_123 =" and keeps its name
                    // to build the next pattern.
                    Matcher flashvarsMatcher = Pattern.compile("var\\s+(flashvars_\\d+)\\s+=").matcher(html);
                    Matcher varMatcher;
                    if (flashvarsMatcher.find()) {
                        // Matches each assignment such as flashvars_1["key"] = media_0; group 2
                        // ("media_0") is taken as the name of another variable that holds the URL
                        // expression.
                        varMatcher = Pattern.compile(flashvarsMatcher.group(1) + "\\[\"([^\"]*)\"\\]\\s+=\\s+([^;]*);").matcher(html);
                        while (varMatcher.find()) {
                            String varName = varMatcher.group(2);
                            Pattern p = Pattern.compile("var\\s+" + varMatcher.group(2) + "=([^;]*);");
                            Matcher m = p.matcher(html);
                            if (m.find()) {
                                String str = m.group(1);
                                str = str.replaceAll("/\\*.*?\\*/", "");
                                String[] arr = str.split("\\+");

                                StringBuilder url = new StringBuilder();

                                for (String s : arr) {
                                    // Each part names a variable whose value is appended with
                                    // quotes, plus signs and spaces removed, so "ab" + "cd"
                                    // contributes abcd. Parts whose variable isn't found are
                                    // skipped.
                                    Matcher partMatcher = Pattern.compile("var\\s+" + s.trim() + "=([^;]*);").matcher(html);
                                    if (partMatcher.find()) {
                                        if (partMatcher.group(1) != null)
                                            url.append(partMatcher.group(1).trim().replaceAll("\"", "").replaceAll("\\+", "").replaceAll(" ", "").trim());
                                    }
                                }
                                // Each flashvars entry that resolves to a non-empty URL adds one
                                // link, with the extension fixed to mp4.
                                if (!url.toString().isEmpty()) {
                                    LinkForVideo.VdInfos lnk = new   LinkForVideo.VdInfos();

                                    lnk.setN_link_url(url.toString());
                                    lnk.setN_link_extension("mp4");
                                    lnk.setN_link_title(title);
                                    // The variable name becomes the format, and the URL is reused
                                    // as the image.
                                    lnk.setN_link_format(varName);
                                    lnk.setN_link_image(url.toString());

                                    result.add(lnk);
                                }
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {

            }
        }
        if (callback != null) {
            callback.parseData(result);
        }

    }

}
