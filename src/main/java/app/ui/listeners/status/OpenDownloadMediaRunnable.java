package app.ui.listeners.status;

import android.content.Intent;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideoPlayForDownloadvid;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.GlobalImageViewerActivity;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.whatsappdata.WatsSavedData$1;

/**
 * Opens the saved item at position: images go to GlobalImageViewerActivity and everything else to
 * the video player. Both get type_ "download".
 */
public final class OpenDownloadMediaRunnable
        implements Runnable {

    public final WatsSavedData$1 owner;
    public final int position;

    public OpenDownloadMediaRunnable(
            WatsSavedData$1 owner,
            int position
    ) {
        this.owner    = owner;
        this.position = position;
    }

    @Override
    public void run() {
        Intent intent;

        // Only "image", ignoring case, selects the viewer; every other type goes to the player,
        // and a null type throws here.
        if (owner.this$0.items.get(position)
                .getType()
                .equalsIgnoreCase("image")) {

            intent = new Intent(owner.this$0.getActivity(),
                                GlobalImageViewerActivity.class);
            // Viewer keys are file_uri and file_name, player keys are filePath and fileName; the
            // values are the same, but each key set must match its target activity.
            intent.putExtra(
                    "file_uri",
                    owner.this$0.items.get(position)
                            .getFileUri()
            );
            intent.putExtra(
                    "file_name",
                    owner.this$0.items.get(position)
                            .modelWhatsAoo()
            );
            intent.putExtra(
                    "type_",
                    "download"
            );

        } else {

            intent = new Intent(owner.this$0.getActivity(),
                                ActivityVideoPlayForDownloadvid.class);
            intent.putExtra(
                    "filePath",
                    owner.this$0.items.get(position)
                            .getFileUri()
            );
            intent.putExtra(
                    "type_",
                    "download"
            );
            intent.putExtra(
                    "fileName",
                    owner.this$0.items.get(position)
                            .modelWhatsAoo()
            );

        }

        // items is read at run time, so position must still index the same entry as when the ad
        // was requested.
        owner.this$0.startActivity(intent);
    }
}
