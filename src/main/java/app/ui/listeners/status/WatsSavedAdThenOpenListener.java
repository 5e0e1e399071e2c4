package app.ui.listeners.status;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.whatsappdata.WatsSavedData$1;

/**
 * After the ad callback, opens the saved item at position, but only while the fragment has a live
 * activity.
 */
public final class WatsSavedAdThenOpenListener
        implements AdsListnerInterface {

    public final WatsSavedData$1 owner;
    public final int position;

    public WatsSavedAdThenOpenListener(
            WatsSavedData$1 owner,
            int position
    ) {
        this.owner    = owner;
        this.position = position;
    }

    @Override
    public void onAdstatus(final int status) {
        // A null activity means the fragment is detached, and a finishing one is closing; in both
        // cases nothing opens.
        if (owner.this$0.getActivity() != null
                && !owner.this$0.getActivity().isFinishing()) {

            owner.this$0
                    .getActivity()
                    .runOnUiThread(
                            new OpenDownloadMediaRunnable(owner, position)
                    );
        }
    }
}
