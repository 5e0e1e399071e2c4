/*
 * Lets the user type feedback and sends it with the page URL through a Retrofit call. A submit tap
 * trims the text, rejects it if it is empty, and checks the network. It then swaps the button for
 * a progress bar and queues the request with a FeedbackSubmitCallback for this activity. showError
 * brings the button back and shows a message so the user can retry, and onDestroy cancels any
 * request still held.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;


import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.online.ApiCallingInst;
import com.free.video.downloader.save.video.hd.videodownload.online.RetrofitLinkData;

import retrofit2.Call;

public class AppFeedbackByMail extends AppCompatActivity implements View.OnClickListener {
    public Button btnSub;
    /**
     * The trimmed text from the last submit tap.
     */
    public String edtTitleStr = "";
    public EditText edtTitle;
    /**
     * Kept so onDestroy can cancel it; null until the first send.
     */
    public Call<ModelFeedbackByMail> call;
    public ProgressBar progressBar;
    /**
     * Default used when the launching intent has no extras.
     */
    public String page_url = "none";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedbackclas);
        this.btnSub = findViewById(R.id.btnVerify);
        TextView tvHeader = findViewById(R.id.txtHeader);
        this.progressBar = findViewById(R.id.progress);
        this.edtTitle = findViewById(R.id.edtTitle);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_feedback));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getString returns null when the key is absent, so page_url can become null
            // even when extras exist.
            this.page_url = extras.getString("page_url");
        }
        this.btnSub.setOnClickListener(this);
        // Asks the shared AllVDClass instance to preload an interstitial ad with this activity.
        AllVDClass.getInstance().PreLoadInterAd(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnVerify) {
            this.edtTitleStr = this.edtTitle.getText().toString().trim();
            // Text that is blank after trimming, such as only spaces, is refused before any
            // network check.
            if (this.edtTitleStr.equalsIgnoreCase("")) {
                Toast.makeText(this, getResources().getString(R.string.plz_write_feedback), Toast.LENGTH_SHORT).show();
            } else if (UtilsClass.isNetworkAvailable(this)) {
                // Hiding the button while the request runs keeps a second tap from sending the
                // feedback twice.
                this.btnSub.setVisibility(View.GONE);
                this.progressBar.setVisibility(View.VISIBLE);
                this.call = ApiCallingInst.getRetrofitInstance().create(RetrofitLinkData.class)
                        .sendFeedback(UtilsClass.getAuthKey("7" + this.page_url), this.edtTitleStr, this.page_url, 7);
                this.call.enqueue(new FeedbackSubmitCallback(this));
            } else {
                UtilsClass.showToastMsg(getResources().getString(R.string.no_internet), this, false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.call != null) {
            // Cancelling stops the queued request once the activity is gone.
            this.call.cancel();
        }
    }

    /**
     * Takes the activity as an argument, so a caller holding it, such as a request callback, can
     * reset its views and report a message.
     */
    public static void showError(AppFeedbackByMail appFeedback, String msg) {
        appFeedback.btnSub.setVisibility(View.VISIBLE);
        appFeedback.progressBar.setVisibility(View.GONE);
        UtilsClass.showToastMsg(msg, appFeedback, false);
    }
}
