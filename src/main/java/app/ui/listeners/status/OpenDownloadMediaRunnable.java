package app.ui.listeners.status;

import android.content.Intent;

import androidx.core.content.FileProvider;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.ActivityVideoPlayForDownloadvid;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.GlobalImageViewerActivity;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.whatsappdata.WatsSavedData;

import java.io.File;

/**
 * Opens the saved item at position: images go to GlobalImageViewerActivity (as a FileProvider URI)
 * and everything else to the video player (as a path). Both get type_ "download".
 */
public final class OpenDownloadMediaRunnable
        implements Runnable {

    public final WatsSavedData owner;
    public final int position;

    public OpenDownloadMediaRunnable(
            WatsSavedData owner,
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
        if (owner.files.get(position)
                .getType()
                .equalsIgnoreCase("image")) {

            intent = new Intent(owner.getActivity(),
                                GlobalImageViewerActivity.class);
            // Viewer keys are file_uri and file_name, player keys are filePath and fileName; each key
            // set must match its target activity. The viewer gets a FileProvider URI that its share
            // can hand on, the player the plain path.
            intent.putExtra(
                    "file_uri",
                    FileProvider.getUriForFile(owner.getActivity(),
                            "com.free.video.downloader.save.video.hd.videodownload.provider",
                            new File(owner.files.get(position)
                                    .getFileUri())).toString()
            );
            intent.putExtra(
                    "file_name",
                    owner.files.get(position)
                            .getName()
            );
            intent.putExtra(
                    "type_",
                    "download"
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
                    "download"
            );
            intent.putExtra(
                    "fileName",
                    owner.files.get(position)
                            .getName()
            );

        }

        // files is read at run time, so position must still index the same entry as when the ad
        // was requested.
        owner.startActivity(intent);
    }
}
