/*
 * Handles the confirm click of a rating dialog: it closes the dialog, then sends a rating above 3
 * to the app's store page and any lower one to the feedback screen. The rating is read from a
 * one-element array at click time, so the dialog can change it after this listener is built.
 */
package app.progress;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.free.video.downloader.save.video.hd.videodownload.mainClasses.AppFeedbackByMail;

public final class RatingClickListener implements View.OnClickListener {
    public RatingClickListener(Dialog dialog, int[] ratings, SharedPreferences prefs, Context context) {
        this.dialog = dialog;
        this.ratings = ratings;
        this.prefs = prefs;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Dialog ratingDialog = this.dialog;
        int[] selectedRating = this.ratings;
        SharedPreferences preferences = this.prefs;
        Context ctx = this.context;
        // Dismissed before the branch, so the dialog closes even if starting an activity fails.
        ratingDialog.dismiss();

        try {
            // High ratings go to the store page, the rest to the feedback screen
            if (selectedRating[0] > 3) {
                // Records under app_user_rated_app that the user rated; apply writes in the
                // background.
                preferences.edit().putBoolean("app_user_rated_app", true).apply();
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                StringBuilder marketUrl = new StringBuilder("market://details?id=");
                marketUrl.append(ctx.getPackageName());
                marketIntent.setData(Uri.parse(marketUrl.toString()));
                ctx.startActivity(marketIntent);
            } else {
                Intent feedbackIntent = new Intent(ctx, AppFeedbackByMail.class);
                StringBuilder pageUrl = new StringBuilder("user_rating_");
                // For example, a rating of 2 gives the extra value user_rating_2.
                pageUrl.append(selectedRating[0]);
                feedbackIntent.putExtra("page_url", pageUrl.toString());
                ctx.startActivity(feedbackIntent);
            }
        } catch (Exception e) {
            // Starting an activity can throw, for example when no app handles the market link; the
            // error is only logged.
            e.printStackTrace();
        }

    }

    public final Dialog dialog;
    public final int[] ratings;
    public final SharedPreferences prefs;
    public final Context context;
}
