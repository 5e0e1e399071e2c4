/*
 * Retrofit callback for AppFeedbackByMail's submission; every outcome, the success message
 * included, is shown through AppFeedbackByMail.showError.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import com.free.video.downloader.save.video.hd.videodownload.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the feedback request. It shows the server message and closes the screen only on
 * code 1.
 */
public class FeedbackSubmitCallback implements Callback<ModelFeedbackByMail> {
    public final AppFeedbackByMail activity;

    public FeedbackSubmitCallback(AppFeedbackByMail appFeedback) {
        this.activity = appFeedback;
    }

    @Override
    public void onFailure(Call<ModelFeedbackByMail> call, Throwable th) {
        // Calls cancelled by onDestroy are ignored so no toast or view change reaches a destroyed
        // activity.
        if (!call.isCanceled()) {
            // A genuine failure, such as no network, is logged and shown with the generic message.
            th.printStackTrace();
            AppFeedbackByMail.showError(activity, activity.getResources().getString(R.string.failed_submit_feedback));
        }
    }

    @Override
    public void onResponse(Call<ModelFeedbackByMail> call, Response<ModelFeedbackByMail> response) {
        String errorMessage;
        try {
            // isSuccessful means an HTTP 2xx status; the body's own code then decides whether the
            // feedback was accepted.
            if (response.isSuccessful()) {
                // Code 1 shows the message and closes the screen. Any other code shows the message
                // and leaves the form open for another try.
                if (response.body().getCode().intValue() == 1) {
                    AppFeedbackByMail.showError(activity, response.body().getMsg());
                    activity.finish();
                    return;
                }
                AppFeedbackByMail.showError(activity, response.body().getMsg());
                return;
            }
            // A non-2xx status gets the generic message; the server's error body is not read.
            errorMessage = activity.getResources().getString(R.string.failed_submit_feedback);
            AppFeedbackByMail.showError(activity, errorMessage);
        } catch (Exception e) {
            // Any exception while reading the response ends in the same generic message.
            e.printStackTrace();
            errorMessage = activity.getResources().getString(R.string.failed_submit_feedback);
            AppFeedbackByMail.showError(activity, errorMessage);
        }
    }
}
