/*
 * Receives parser results for the video URL screen and merges them into activity.videoLinks by
 * result code. Code 0 only ends parsing; 1 adds links from a LinkForVideo and drops repeated
 * heights; 2 adds a raw list of locally parsed links and logs the parsed link; any other code is
 * ignored. In both adding paths at most one new link is marked selected: the first one added, and
 * only when activity.hasSelectedLink is false. selectedPosition records that link's index in
 * videoLinks, and the adapter is refreshed after adding.
 */
package app.ui.listeners;

import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ListerApiVideoParce;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoUrlsActivity;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.LinkForVideo;

import java.util.ArrayList;
import java.util.List;

/** Video parse response listener
 */
public final class VideoParseResponseListener implements ListerApiVideoParce {
    public final VideoUrlsActivity activity;

    public VideoParseResponseListener(VideoUrlsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParseResponse(int code, LinkForVideo linksList, ArrayList getVdInfosList, String
            parcedLink) {
        VideoUrlsActivity activity = this.activity;
        if (code == 0) {
            activity.onParseFinished();
        } else if (code == 1) {
            // 1: links of the parsed video; ignored while a parse is pending
            if (activity.ignoreParsedLinks && activity.isParsing) {
                // Clearing isParsing here means a later code-1 result is no longer ignored.
                activity.isParsing = false;
                activity.onParseFinished();
                return;
            }
            List<LinkForVideo.VdInfos> getVdInfosLists = linksList.getLinksLists();
            // Holds heights from this call only, so repeats across separate calls are still added.
            ArrayList<Integer> linkHeights = new ArrayList<>();

            if (getVdInfosLists != null && getVdInfosLists.size() > 0) {

                // k counts links actually added, so a skipped duplicate never takes the selection.
                int k = 0;
                for (int i = 0; i < getVdInfosLists.size(); i++) {

                    // Links with height 0 skip the duplicate check and are each added.
                    if (getVdInfosLists.get(i).getN_link_height() == 0) {
                        if (activity.hasSelectedLink || k != 0) {
                            getVdInfosLists.get(i).setIs_selected(false);
                        } else {
                            // Index the link gets once added: with 3 links already listed,
                            // selectedPosition becomes 3.
                            activity.selectedPosition = activity.videoLinks.size();
                            getVdInfosLists.get(i).setIs_selected(true);
                        }

                    } else {
                        // skip links whose height is already listed
                        if (linkHeights.contains(getVdInfosLists.get(i).getN_link_height())) {
                            continue;
                        }
                        linkHeights.add(getVdInfosLists.get(i).getN_link_height());
                        if (activity.hasSelectedLink || k != 0) {
                            getVdInfosLists.get(i).setIs_selected(false);
                        } else {
                            activity.selectedPosition = activity.videoLinks.size();
                            getVdInfosLists.get(i).setIs_selected(true);
                        }
                    }
                    activity.videoLinks.add(getVdInfosLists.get(i));
                    k++;
                }
                activity.linksAdapter.notifyDataSetChanged();


                // isParsing is cleared only when links arrived, but onParseFinished runs either
                // way.
                activity.isParsing = false;
            }
            activity.onParseFinished();
        } else if (code == 2) {
            // 2: list of locally parsed links
            if (getVdInfosList != null && getVdInfosList.size() > 0) {
                for (int i = 0; i < getVdInfosList.size(); i++) {
                    // Here the index i decides selection, and no height filtering applies.
                    if (activity.hasSelectedLink || i != 0) {
                        ((LinkForVideo.VdInfos) getVdInfosList.get(i)).setIs_selected(false);
                    } else {
                        activity.selectedPosition = activity.videoLinks.size();
                        ((LinkForVideo.VdInfos) getVdInfosList.get(i)).setIs_selected(true);
                    }
                    activity.videoLinks.add((LinkForVideo.VdInfos) getVdInfosList.get(i));
                }
                activity.linksAdapter.notifyDataSetChanged();

                // With a null or empty list none of this runs, not even onParseFinished.
                activity.isParsing = false;
                activity.onParseFinished();
                UtilsClass.sendLogForLocalParse(activity.context, parcedLink);
            }
        }
    }
}
