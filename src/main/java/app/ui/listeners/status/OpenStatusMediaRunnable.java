/*
 * Opens one WhatsApp status item at the given position of the fragment's files list, choosing the
 * target by item type: images go to GlobalImageViewerActivity and all other types go to the video
 * player. Both targets receive the item's getFileUri value, its name and type_ "status".
 * WaWabAdThenOpenListener posts it on the UI thread.
 */
package app.ui.listeners.status;

import android.content.Intent;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideoPlayForDownloadvid;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.GlobalImageViewerActivity;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.whatsappdata.WaWabFragment;

public final class OpenStatusMediaRunnable
        implements Runnable {

    public final WaWabFragment owner;
    public final int position;

    public OpenStatusMediaRunnable(
            WaWabFragment owner,
            int position
    ) {
        this.owner    = owner;
        this.position = position;
    }

    @Override
    public void run() {
        Intent intent;

        // The match ignores case, so "Image" or "IMAGE" also reach the viewer; any other type
        // string, such as "video", goes to the player.
        if (owner.files.get(position)
                .getType()
                .equalsIgnoreCase("image")) {

            intent = new Intent(owner.getActivity(),
                                GlobalImageViewerActivity.class);
            // The viewer's file_uri gets the getFileUri string exactly as returned, with no
            // FileProvider conversion, unlike OpenDownloadMediaRunnable for saved items.
            intent.putExtra(
                    "file_uri",
                    owner.files.get(position)
                            .getFileUri()
            );
            intent.putExtra(
                    "file_name",
                    owner.files.get(position)
                            .getName()
            );
            // type_ is "status" here, whereas the saved-item and download openers send "download"
            // under the same key.
            intent.putExtra(
                    "type_",
                    "status"
            );

        } else {

            intent = new Intent(owner.getActivity(),
                                ActivityVideoPlayForDownloadvid.class);
            intent.putExtra(
                    "filePath",
                    owner.files.get(position)
                            .getFileUri()
            );
            intent.putExtra(
                    "type_",
                    "status"
            );
            intent.putExtra(
                    "fileName",
                    owner.files.get(position)
                            .getName()
            );

        }

        // files is read when this runs, not when the ad was requested, so position must still
        // point at the same item.
        owner.startActivity(intent);
    }
}
