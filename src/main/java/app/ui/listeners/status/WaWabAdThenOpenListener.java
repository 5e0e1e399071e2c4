package app.ui.listeners.status;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.whatsappdata.WaWabFragment$1;

/**
 * After the ad callback, opens the status item at position, but only while the fragment has a live
 * activity.
 */
public final class WaWabAdThenOpenListener
        implements AdsListnerInterface {

    public final WaWabFragment$1 owner;
    public final int position;

    public WaWabAdThenOpenListener(
            WaWabFragment$1 owner,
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
                            new OpenStatusMediaRunnable(owner, position)
                    );
        }
    }
}
