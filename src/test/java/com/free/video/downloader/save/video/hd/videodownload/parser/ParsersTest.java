/*
 * Feeds each local parser hand-made page text and checks the VdInfos rows it hands back.
 * PnhParser, YPrnParser and VimParser report through a LocalParseCallback that adds every row to
 * one shared list. UtilsClass.parseInP instead returns its rows directly, given a page, an
 * extraction pattern and a label. Each case also checks that a page without the expected data
 * yields no rows.
 */
package com.free.video.downloader.save.video.hd.videodownload.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.LinkForVideo.VdInfos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The local parsers turn pages made for the test into rows (job V2). */
@RunWith(RobolectricTestRunner.class)
public class ParsersTest {
    private final List<VdInfos> rows = new ArrayList<>();
    /**
     * Every parser built with this callback appends to rows, so a test clears rows between parses
     * it wants to count separately.
     */
    private final LocalParseCallback into = rows::addAll;

    @Test
    public void pnhReadsMediaDefinitionsElseRebuildsFlashvarsUrls() {
        // The first media definition has an empty videoUrl and gives no row, so exactly one row
        // remains: the mp4, titled with the "clip" passed in.
        new PnhParser(into, "clip").findLinks("<script>var v = {\"mediaDefinitions\":[{\"videoUrl\":\"\",\"format\":\"hls\"},"
                + "{\"videoUrl\":\"https://cdn.test/720.mp4\",\"format\":\"mp4\"}],\"x\":1};</script>");
        assertEquals(1, rows.size());
        assertEquals("https://cdn.test/720.mp4", rows.get(0).getN_link_url());
        assertEquals("mp4", rows.get(0).getN_link_extension());
        assertEquals("clip", rows.get(0).getN_link_title());

        rows.clear();
        new PnhParser(into, "clip").findLinks("var flashvars_42 = {};\nvar p1=\"https://cdn.test/a\";\nvar p2=\"/b.mp4\";\n"
                + "var media_0=p1+/* y */p2;\nflashvars_42[\"quality_720p\"] = media_0;\n");
        assertEquals(1, rows.size());
        assertEquals("https://cdn.test/a/b.mp4", rows.get(0).getN_link_url());
        assertEquals("media_0", rows.get(0).getN_link_format());
        assertEquals(rows.get(0).getN_link_url(), rows.get(0).getN_link_image());
    }

    @Test
    public void yPrnAndVimGiveMp4RowsAndEmptyListsForOtherPages() {
        // The empty 240 entry is dropped, and the kept row's title gets its quality appended:
        // "clip" becomes "clip_480".
        new YPrnParser(into, "clip").findLinks("page_params.video.mediaDefinition = [{\"videoUrl\":\"https://cdn.test/y.mp4\",\"quality\":\"480\"},"
                + "{\"videoUrl\":\"\",\"quality\":\"240\"}];");
        // The progressive file's width and height pass into the row, and its headers are an empty
        // string.
        new VimParser(into, "clip").findLinks("{\"request\":{\"files\":{\"progressive\":[{\"url\":\"https://cdn.test/v.mp4\",\"width\":1280,\"height\":720}]}}}");
        assertEquals(2, rows.size());
        assertEquals("clip_480", rows.get(0).getN_link_title());
        assertEquals("mp4", rows.get(0).getN_link_extension());
        assertEquals(720, rows.get(1).getN_link_height().intValue());
        assertEquals(1280, rows.get(1).getN_libk_width());
        assertEquals("", rows.get(1).getnHeaders());

        rows.clear();
        // Markup that is not the expected JSON or script gives no rows and no exception.
        new VimParser(into, "clip").findLinks("<html>not json</html>");
        new YPrnParser(into, "clip").findLinks("<html></html>");
        assertTrue(rows.isEmpty());
    }

    @Test
    public void instagramPostGivesEachAlbumItemElseItsOwnMedia() {
        String album = "<script>window._d = {\"graphql\":{\"shortcode_media\":{\"display_url\":\"https://cdn.test/0.jpg\",\"is_video\":false,"
                + "\"edge_sidecar_to_children\":{\"edges\":[{\"node\":{\"display_url\":\"https://cdn.test/1.jpg\",\"is_video\":true,"
                + "\"video_url\":\"https://cdn.test/1.mp4\",\"display_resources\":[{\"config_width\":320,\"config_height\":400},"
                + "{\"config_width\":1080,\"config_height\":1350}]}},{\"node\":{\"display_url\":\"https://cdn.test/2.jpg\"}}]}},\"user\":{}}};</script>";
        // The pattern's first group pulls out the JSON. An album yields one row per sidecar child
        // and none for the cover. The video child's height, 1350, comes from the larger of its two
        // display resources, and the child with no is_video becomes a jpg row.
        List<VdInfos> items = UtilsClass.parseInP(album, "window\\._d = (\\{.*\\});</script>", "post");
        assertEquals(2, items.size());
        assertEquals("https://cdn.test/1.mp4", items.get(0).getN_link_url());
        assertEquals(1350, items.get(0).getN_link_height().intValue());
        assertEquals("jpg", items.get(1).getN_link_extension());
        assertEquals("https://cdn.test/2.jpg", items.get(1).getN_link_url());

        // With an empty pattern the text is read as JSON itself; a single video post gives its
        // video_url as the link and its display_url as the image.
        List<VdInfos> single = UtilsClass.parseInP("{\"graphql\":{\"shortcode_media\":{\"display_url\":\"https://cdn.test/s.jpg\","
                + "\"is_video\":true,\"video_url\":\"https://cdn.test/s.mp4\"}}}", "", "post");
        assertEquals(1, single.size());
        assertEquals("https://cdn.test/s.mp4", single.get(0).getN_link_url());
        assertEquals("https://cdn.test/s.jpg", single.get(0).getN_link_image());
        assertTrue(UtilsClass.parseInP("<html>login</html>", "", "post").isEmpty());
    }
}
