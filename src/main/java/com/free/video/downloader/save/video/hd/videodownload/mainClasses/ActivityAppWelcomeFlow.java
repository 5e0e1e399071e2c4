/*
 * Onboarding screen that pages through four HelpFragments, with a row of dot indicators tracking
 * the selected page. Continue goes straight to the dashboard when the "welcome_ad_cl" preference
 * is empty. Otherwise that value is used as the interstitial ad unit: a load is started, a
 * full-screen non-cancelable loading dialog is shown and a WelcomeFlowDelayRunnable built with
 * this activity is posted. The load callbacks only store the loaded ad or a failure flag in public
 * fields. dismissDialog and onBackPressed are the exits that WelcomeFlowAdCallback calls, and
 * onBackPressed always opens MainDashBoardActivity and finishes this screen.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.ui.listeners.WelcomeFlowDelayRunnable;

import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.wallpaperhd.FragmentListPagerAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class ActivityAppWelcomeFlow extends AppCompatActivity implements View.OnClickListener {
    public SharedPreferences preferences;
    public ViewPager viewPager;
    public LinearLayout dotsLayout;
    public int dotCount;
    public ImageView[] dots;
    public FragmentListPagerAdapter pagerAdapter;
    public HelpFragment firstHelpFragment = null;
    public HelpFragment secondHelpFragment = null;
    public HelpFragment thirdHelpFragment = null;
    public HelpFragment fourthHelpFragment = null;
    /**
     * Set by the load callback; true after a failed load, and reset to false when an ad loads.
     */
    public boolean isAdLoadFailed = false;
    public boolean isSkipAd = false;

    public Dialog loadingDialog;
    /**
     * Holds the loaded interstitial; WelcomeFlowAdCallback clears it once the ad is shown.
     */
    public InterstitialAd interstitialAd;
    /**
     * Set to the click time when an ad request starts.
     */
    public long startRequstTime = 0;
    /**
     * Created in onCreate, so it posts to the main thread's looper.
     */
    public Handler startHandler;
    public Runnable startRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_flow);
        RelativeLayout realtiveCOntinue = findViewById(R.id.realtiveCOntinue);
        TextView txtPolicy = findViewById(R.id.txtPolicy);
        realtiveCOntinue.setOnClickListener(this);
        txtPolicy.setOnClickListener(this);
        viewPager = findViewById(R.id.viewPager);
        dotsLayout = findViewById(R.id.SliderDots);
        preferences = PreferenceManager.getDefaultSharedPreferences(AllVDClass.getInstance());
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        if (firstHelpFragment == null) {
            firstHelpFragment = new HelpFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives its page index, 0 to 3, under "int_data".
            bundle.putInt("int_data", 0);
            firstHelpFragment.setArguments(bundle);
        }
        if (secondHelpFragment == null) {
            secondHelpFragment = new HelpFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("int_data", 1);
            secondHelpFragment.setArguments(bundle);
        }
        if (thirdHelpFragment == null) {
            thirdHelpFragment = new HelpFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("int_data", 2);
            thirdHelpFragment.setArguments(bundle);
        }

        if (fourthHelpFragment == null) {
            fourthHelpFragment = new HelpFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("int_data", 3);
            fourthHelpFragment.setArguments(bundle);
        }
        pagerAdapter.addFragment(firstHelpFragment, "0");
        pagerAdapter.addFragment(secondHelpFragment, "1");
        pagerAdapter.addFragment(thirdHelpFragment, "2");
        pagerAdapter.addFragment(fourthHelpFragment, "3");
        // One dot per page, so dotCount is 4 and the dot indexes match the pager positions.
        dotCount = pagerAdapter.getCount();
        dots = new ImageView[dotCount];

        for (int i = 0; i < dotCount; i++) {
            dotsLayout.setWeightSum(dotCount);
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_main_img));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);
            // Equal weights split the row's width evenly among the dots.
            params.weight = 1;
            dotsLayout.addView(dots[i], params);

        }

        // The first dot is highlighted to match the starting page 0.
        dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_small));
        viewPager.setCurrentItem(0);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);

        pagerAdapter.notifyDataSetChanged();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }


            @Override
            public void onPageSelected(int position) {
                // Every dot is reset before the selected one is highlighted, so exactly one dot
                // stays active after each swipe.
                for (int i = 0; i < dotCount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_main_img));
                }
                dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_small));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });




        startHandler = new Handler();


    }

    @Override
    public void onClick(View v) {


        if (v.getId() == R.id.realtiveCOntinue) {

            String logValueStr = preferences.getString("welcome_ad_cl", "");
            // An empty preference means no ad is configured, and Continue leads straight to the
            // dashboard.
            if (logValueStr.isEmpty()) {
                onBackPressed();
            } else {
                startRequstTime = System.currentTimeMillis();
                loadingDialog = new Dialog(ActivityAppWelcomeFlow.this);
                loadingDialog.setContentView(LayoutInflater.from(ActivityAppWelcomeFlow.this).inflate(R.layout.ad_loading_view, null));
                // The dialog cannot be closed by back or by an outside touch, so it stays until
                // dismissDialog runs.
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                AdRequest adRequest = new AdRequest.Builder().build();

                InterstitialAd.load(this, logValueStr, adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd1) {
                                interstitialAd = interstitialAd1;
                                isAdLoadFailed = false;
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {

                                // Only the flag is recorded here; nothing closes the dialog from
                                // this callback.
                                isAdLoadFailed = true;
                            }
                        });

                loadingDialog.show();
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                // The full-screen size is applied to the dialog's window after show.
                loadingDialog.getWindow().setLayout(width, height);
                startRunnable = new WelcomeFlowDelayRunnable(this);
                // The 1 ms delay runs the runnable on the main thread right after this click
                // handler returns.
                startHandler.postDelayed(startRunnable, 1);
            }

        } else if (v.getId() == R.id.txtPolicy) {
            String url = getResources().getString(R.string.privay_url);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            // Opening the link is wrapped because no installed app may handle the view intent, and
            // that error is only printed.
            try {
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onBackPressed() {


        // Used both for back presses and as the exit after Continue or an ad, so each path ends on
        // the dashboard with this screen finished.
        Intent in = new Intent(ActivityAppWelcomeFlow.this, MainDashBoardActivity.class);
        startActivity(in);
        finish();

    }

    public final void dismissDialog() {
        try {
            // Skips dismissal once the activity is finishing, and any error during dismissal is
            // caught and printed.
            if (!isFinishing()) {//判断页面存在
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
