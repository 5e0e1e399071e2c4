package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AppFeedbackByMail;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.MainDashBoardActivity;

/**
 * Click handler for the rate-us dialog.
 *
 * Behaviour:
 * - More than 3 stars → persists the "user rated" flag and opens
 *   the store page via the market URI.
 * - 3 stars or fewer → opens AppFeedbackByMail with the "page_url" extra
 *   set to "user_rating_N".
 *
 * Any exception while starting the activity is printed and ignored.
 */
public final class RatingClickListener implements View.OnClickListener {

    /** The parent Activity — used to start the intent and write the preferences. */
    public final MainDashBoardActivity activity;

    /** The dialog that is dismissed on click. */
    public final Dialog dialog;

    /** Single-element array holding the selected star count. */
    public final int[] ratings;

    /**
     * ratings is a one-element array, so the dialog can change the star count after this listener
     * is built. onClick reads ratings[0] only at click time.
     */
    public RatingClickListener(MainDashBoardActivity activity, Dialog dialog, int[] ratings) {
        this.activity = activity;
        this.dialog = dialog;
        this.ratings = ratings;
    }

    @Override
    public void onClick(View view) {
        // Dismissed outside the try, so the dialog closes even when starting the next screen
        // throws.
        dialog.dismiss();
        try {
            // Only 4 and 5 stars reach the store. For example, 2 stars sends "user_rating_2".
            if (ratings[0] > 3) {
                // Written before startActivity, so the flag stays set even if no app handles the
                // market URI.
                activity.prefs.edit().putBoolean("app_user_rated_app", true).apply();
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, AppFeedbackByMail.class);
                intent.putExtra("page_url", "user_rating_" + ratings[0]);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
