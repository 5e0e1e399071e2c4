/*
 * Ad callback that opens the tapped status item whatever status arrives, by posting
 * OpenStatusMediaRunnable with the stored position to the UI thread.
 */
package app.ui.listeners.status;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AdsListnerInterface;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.whatsappdata.WaWabFragment;

public final class WaWabAdThenOpenListener
        implements AdsListnerInterface {

    public final WaWabFragment owner;
    public final int position;

    public WaWabAdThenOpenListener(
            WaWabFragment owner,
            int position
    ) {
        this.owner    = owner;
        this.position = position;
    }

    @Override
    public void onAdstatus(final int status) {
        // The open is skipped when the fragment is detached, giving a null activity, or when its
        // activity is finishing, so no launch targets a closing screen.
        if (owner.getActivity() != null
                && !owner.getActivity().isFinishing()) {

            owner
                    .getActivity()
                    .runOnUiThread(
                            new OpenStatusMediaRunnable(owner, position)
                    );
        }
    }
}
