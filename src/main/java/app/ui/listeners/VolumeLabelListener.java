/*
 * Shows each volume change as a number in a TextView.
 */
package app.ui.listeners;

import android.widget.TextView;

import com.free.video.downloader.save.video.hd.videodownload.utility.SoundProgressChangeListner;

public final class VolumeLabelListener implements SoundProgressChangeListner {
    public final TextView textView;

    public VolumeLabelListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onchange(int vol) {
        // Concatenation produces text; setText(int) would look the value up as a string resource
        // id.
        textView.setText("" + vol);
    }
}
