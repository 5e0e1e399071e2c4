package app.ui.listeners;

import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityLinkToVideoDownload;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ListerApiVideoParce;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.LinkForVideo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Handles the response codes from UtilsClass.checkVideoLink().
 *
 * RESPONSE CODE 0 — Parse failed:
 *   Resets helpShown and shows errorLayout.
 *
 * RESPONSE CODE 1 — LinkForVideo result:
 *   Deduplicates quality rows by height, stores the list in
 *   MainDashBoardActivity.videoInfosByUrl and shows an ad before continuing
 *   through LinkListAdListener.
 *
 * RESPONSE CODE 2 — URL list result:
 *   Stores a copy of the list in MainDashBoardActivity.videoInfosByUrl and shows
 *   an ad before continuing through LinkAdListener.
 *
 * Other codes are ignored.
 */
public final class LinkParseResponseListener implements ListerApiVideoParce {

    /** The parent Activity — provides access to its views and state. */
    public final ActivityLinkToVideoDownload activity;

    public LinkParseResponseListener(ActivityLinkToVideoDownload activity) {
        this.activity = activity;
    }

    @Override
    public void onParseResponse(int responseCode, LinkForVideo videoResult, ArrayList simpleUrls, String downloadLink) {
        // Codes other than 0, 1 and 2 change nothing, and helpShown stays as it was. Every handled
        // code resets helpShown, which lets PasteLinkClickListener accept the next tap.
        if (responseCode == 0) {
            // Parse failed — reset state and show the error panel.
            activity.helpShown = false;
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.checkLayout.setVisibility(View.GONE);

        } else if (responseCode == 1) {
            // A null result is shown the same way as a failed parse.
            if (videoResult == null) {
                activity.errorLayout.setVisibility(View.VISIBLE);
                activity.checkLayout.setVisibility(View.GONE);
            } else {
                List<LinkForVideo.VdInfos> videoLinks = videoResult.getLinksLists();
                // Tracks which quality heights have been seen so duplicate entries can be suppressed.
                ArrayList heights = new ArrayList();
                // Deduplicated quality list that will be stored in videoInfosByUrl.
                CopyOnWriteArrayList videoUrls = new CopyOnWriteArrayList();

                // A null or empty quality list is also treated as a failure.
                if (videoLinks == null || videoLinks.size() <= 0) {
                    activity.errorLayout.setVisibility(View.VISIBLE);
                    activity.checkLayout.setVisibility(View.GONE);
                } else {
                    // Example: heights 720, 360, 720, 0, 0 keep 720, 360, 0, 0. Because each kept
                    // row goes to the head, they are stored as 0, 0, 360, 720.
                    for (int i = 0; i < videoLinks.size(); i++) {
                        // Deduplicate by quality height: if this height already has an entry, skip it (keep
                        // the first occurrence). Entries with height == 0 are always kept.
                        if (videoLinks.get(i).getN_link_height().intValue() != 0) {
                            // contains uses equals, so boxed heights match by value, not by
                            // identity.
                            if (heights.contains(videoLinks.get(i).getN_link_height())) {
                                continue;
                            }
                            heights.add(videoLinks.get(i).getN_link_height());
                        }
                        // Insert at the head, so the stored list is in reverse order.
                        videoUrls.add(0, videoLinks.get(i));
                    }

                    if (videoUrls.size() <= 0) {
                        activity.errorLayout.setVisibility(View.VISIBLE);
                        activity.checkLayout.setVisibility(View.GONE);
                    } else {
                        // Store the deduplicated quality list keyed by the original link.
                        MainDashBoardActivity.videoInfosByUrl.put(activity.linkText, videoUrls);
                        // The cache is written before the network check, so a result is cached
                        // even when only the no-internet toast appears. The check layout is left
                        // unchanged in that case.
                        if (!UtilsClass.isNetworkAvailable(activity)) {
                            UtilsClass.showToastMsg("No Internet", activity, true);
                        } else {
                            // Both panels are hidden before the ad. adEveryTimeDown equal to 1 is
                            // passed to DisplayAd as true, and LinkListAdListener continues with
                            // the deduplicated list.
                            activity.checkLayout.setVisibility(View.GONE);
                            activity.errorLayout.setVisibility(View.GONE);
                            // Show an ad before continuing to the quality list.
                            AllVDClass.getInstance().DisplayAd(activity, activity.adEveryTimeDown == 1, new LinkListAdListener(activity, videoUrls));
                        }
                    }
                }
            }
            // Reset after every code-1 outcome, including errors and no network.
            activity.helpShown = false;

        } else if (responseCode == 2) {
            // A null or empty URL list is shown as an error, like a failed parse.
            if (simpleUrls == null || simpleUrls.size() <= 0) {
                activity.errorLayout.setVisibility(View.VISIBLE);
                activity.checkLayout.setVisibility(View.GONE);
            } else {
                // Copy the ArrayList into a CopyOnWriteArrayList for storage in videoInfosByUrl.
                CopyOnWriteArrayList urlList = new CopyOnWriteArrayList(simpleUrls);
                // Store the URL list keyed by the original link.
                MainDashBoardActivity.videoInfosByUrl.put(activity.linkText, urlList);
                // As with code 1, the list is cached before connectivity is checked.
                if (!UtilsClass.isNetworkAvailable(activity)) {
                    UtilsClass.showToastMsg("No Internet", activity, true);
                } else {
                    activity.checkLayout.setVisibility(View.GONE);
                    activity.errorLayout.setVisibility(View.GONE);
                    // Show an ad before continuing to the URL list.
                    AllVDClass.getInstance().DisplayAd(activity, activity.adEveryTimeDown == 1, new LinkAdListener(activity, simpleUrls));
                }
            }
            activity.helpShown = false;
        }
    }
}
