/*
 * Forwards the video links from a local parse to the app-wide parse listener in UtilsClass, tagged
 * with the URL given at construction. A null videoData list throws at size().
 */
package app.progress;

import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ListerApiVideoParce;
import com.free.video.downloader.save.video.hd.videodownload.parser.LocalParseCallback;

import java.util.ArrayList;

public final class ParsedLinksForwarder implements LocalParseCallback {
    /**
     * Page URL, passed unchanged as the last argument of onParseResponse.
     */
    public final String url;
    public ParsedLinksForwarder(String url) {
        this.url = url;
    }
    @Override
    public final void parseData(ArrayList videoData) {
        // Only a non-empty list reaches the listener, tagged 2 with a null second argument. It is
        // dropped when no listener is set, and empty results go to handleEmptyParse.
        if (videoData.size() > 0) {
            // Read once into a local, so the null check and the call use the same reference even
            // if the static field changes between them.
            ListerApiVideoParce cb = UtilsClass.videoParseListener;
            if (cb != null) {
                cb.onParseResponse(2, null, videoData, url);
            }

        } else {
            UtilsClass.handleEmptyParse();
        }
    }
}
