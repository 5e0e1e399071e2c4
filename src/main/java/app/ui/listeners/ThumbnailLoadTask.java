/*
 * Runnable, meant for the UI thread, that fills the video screen's header with a title,
 * description and thumbnail. It does nothing once the activity's titleShown flag is set, and it
 * sets that flag only when it shows a non-empty title, so a call with an empty title leaves later
 * calls free to fill the header. The thumbnail comes from the given bitmap when there is one;
 * otherwise it is loaded from the image URL through Glide.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoUrlsActivity;

public final class ThumbnailLoadTask implements Runnable {
    public final VideoUrlsActivity activity;
    public final Bitmap bitmap;
    public final String description;
    public final String imageUrl;
    public final String title;

    @Override
    public final void run() {
        VideoUrlsActivity activity = this.activity;
        String title = this.title;
        String description = this.description;
        Bitmap bitmap = this.bitmap;
        String imageUrl = this.imageUrl;
        if (!activity.titleShown) {
            try {
                if (!title.isEmpty()) {
                    activity.titleText.setText(title);
                    activity.titleText.setVisibility(View.VISIBLE);
                    activity.titleShown = true;
                }
                // The description is written only while the field is empty, so the first non-empty
                // description written stays.
                if (activity.descriptionText.getText().toString().isEmpty()) {
                    activity.descriptionText.setText(description);
                }
                // Glide.with throws for a destroyed activity, so the image load is skipped once
                // the activity is finishing.
                if (!activity.isFinishing()) {
                    RequestBuilder<Bitmap> builder;
                    BaseRequestOptions options;
                    if (bitmap != null) {
                        builder = Glide.with(activity).asBitmap().load(bitmap)
                                .placeholder(R.drawable.def_placehol_data_image);
                        // The image is decoded to at most 400x400 in RGB_565, which uses two bytes
                        // per pixel instead of four, to limit memory.
                        options = new RequestOptions().dontAnimate().fitCenter().override(400, 400)
                                .format(DecodeFormat.PREFER_RGB_565);
                    } else {
                        builder = Glide.with(activity).asBitmap().load(imageUrl)
                                .placeholder(R.drawable.def_placehol_data_image);
                        options = new RequestOptions().dontAnimate().fitCenter().override(400, 400)
                                .format(DecodeFormat.PREFER_RGB_565);
                    }
                    builder.apply(options).into(activity.thumbnailImage);
                }
            } catch (Exception e) {
                // Any failure is printed, and the header may be left partly filled.
                e.printStackTrace();
            }
        }
    }

    public ThumbnailLoadTask(VideoUrlsActivity activity, String title, String description, Bitmap bitmap, String imageUrl) {
        this.activity = activity;
        this.title = title;
        this.description = description;
        this.bitmap = bitmap;
        this.imageUrl = imageUrl;
    }
}
