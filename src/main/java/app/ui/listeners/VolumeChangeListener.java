/*
 * Keeps a volume readout in step with a sound-level control: each change writes the level as text
 * and switches the icon, with zero getting its own icon.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.utility.SoundProgressChangeListner;

public final class VolumeChangeListener implements SoundProgressChangeListner {
    public final TextView textView;
    public final ImageView imageView;
    public final View view;

    public VolumeChangeListener(TextView textView, ImageView imageView, View view) {
        this.textView = textView;
        this.imageView = imageView;
        this.view = view;
    }

    @Override
    public final void onchange(int i) {
        TextView textView = this.textView;
        ImageView imageView = this.imageView;
        View view = this.view;
        // Concatenating with "" turns the int into its decimal text, e.g. 7 becomes "7".
        textView.setText("" + i);
        // Only nonzero levels also set the background on the given view.
        if (i == 0) {
            imageView.setImageResource(R.drawable.ic_baseline_large_24);
        } else {
            imageView.setImageResource(R.drawable.ic_baseline_drawable_24);
            view.setBackgroundResource(R.drawable.roundbg_video_data);
        }
    }
}
