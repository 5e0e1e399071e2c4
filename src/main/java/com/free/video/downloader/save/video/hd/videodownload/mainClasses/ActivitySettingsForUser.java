/*
 * Settings screen that stores its choices in the default shared preferences and reports what
 * changed when it closes. The ad-blocker switch writes app_adblocker at once. The search engine
 * goes through a dialog where radio picks only update pendingSearchEngine, and the pick is written
 * to app_default_search on submit. The adblockChanged and seChanged flags record these writes and
 * are returned as result extras by onBackPressed, which the toolbar up arrow also calls. Other
 * rows open a cache-clearing confirmation, start other screens or send share and view intents,
 * while deleteDirClearData and clearAllData perform recursive file deletion.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.listeners.ClearCacheClickListener;
import app.ui.listeners.DialogShowListener;
import app.ui.listeners.DismissDialogClickListener;

import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;

import java.io.File;

public class ActivitySettingsForUser extends AppCompatActivity implements View.OnClickListener {
    /**
     * Default shared preferences of the application instance, read in onCreate and written by the
     * switch and the search-engine dialog.
     */
    public SharedPreferences prefs;

    public LabeledSwitch adBlockerSwitch;

    public RelativeLayout searchEngineLayout,clearDataLayout,howToUseLayout,feedbackLayout,rateUsLayout,shareAppLayout,policyLayout;

    public static final int DEFAULT_VALUE = 0;

    /**
     * searchEngine is the saved code, one of se_one to se_five in the dialog's mapping;
     * pendingSearchEngine holds the dialog's current pick until submit writes it.
     */
    public String searchEngine,pendingSearchEngine;

    /**
     * Set on any toggle or submit, even when the stored value ends up the same, and never reset
     * while the activity lives; they only feed the result built in onBackPressed.
     */
    public boolean adblockChanged = false,seChanged=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_screen);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.settings));

        adBlockerSwitch = findViewById(R.id.SwitchAdBlocker);
        searchEngineLayout = findViewById(R.id.realtiveSearchEngine);
        clearDataLayout = findViewById(R.id.realtiveclearData);
        howToUseLayout = findViewById(R.id.realtiveHowUse);
        feedbackLayout = findViewById(R.id.realtiveAppFeedBack);
        rateUsLayout = findViewById(R.id.realtiveRateUs);
        shareAppLayout = findViewById(R.id.realtiveShareApp);
        policyLayout = findViewById(R.id.realtivePrivacyPolicy);



        prefs = PreferenceManager.getDefaultSharedPreferences(AllVDClass.getInstance());
        // The ad blocker defaults to on when the key has never been written.
        boolean adbockerStatus = prefs.getBoolean("app_adblocker", true);
        adBlockerSwitch.setOn(adbockerStatus);

        // se_one is the fallback code and maps to the first radio button in the dialog.
        searchEngine = prefs.getString("app_default_search", "se_one");
        pendingSearchEngine = searchEngine;


        searchEngineLayout.setOnClickListener(this);
        clearDataLayout.setOnClickListener(this);
        howToUseLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        rateUsLayout.setOnClickListener(this);
        shareAppLayout.setOnClickListener(this);
        policyLayout.setOnClickListener(this);

        // Each toggle is persisted immediately with apply(), so the setting is saved even if the
        // screen is left without going through onBackPressed; only the changed flag depends on
        // that path.
        adBlockerSwitch.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean on) {
                try {
                    adblockChanged = true;
                    prefs.edit().putBoolean("app_adblocker", on).apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.realtiveSearchEngine) {
            // Re-read each time the dialog opens, so the checked button reflects the last submit
            // and a pick discarded with the close icon is dropped.
            searchEngine = prefs.getString("app_default_search", "se_one");
            pendingSearchEngine = searchEngine;
            final Dialog dialog = new Dialog(ActivitySettingsForUser.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.popupview_for_search_engine);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(true);
            RadioGroup searchRadioGroup = dialog.findViewById(R.id.radioSeqrachMode);
            Button txtSubmit = dialog.findViewById(R.id.txtSubMit);
            ImageView imgClse = dialog.findViewById(R.id.imgClose);

            RadioButton google = dialog.findViewById(R.id.radioGoogle);
            RadioButton duckduckgo = dialog.findViewById(R.id.radioDuckDuckGo);
            RadioButton facebook = dialog.findViewById(R.id.radioFacebook);
            RadioButton bing = dialog.findViewById(R.id.radioBing);
            RadioButton yahoo = dialog.findViewById(R.id.radioYahoo);

            // Only the button matching the saved code is checked; an unknown code leaves all five
            // unchecked, and pendingSearchEngine keeps that code.
            if(searchEngine.equalsIgnoreCase("se_one")){
                google.setChecked(true);
            }else if(searchEngine.equalsIgnoreCase("se_two")){
                duckduckgo.setChecked(true);
            }else if(searchEngine.equalsIgnoreCase("se_three")){
                facebook.setChecked(true);
            }else if(searchEngine.equalsIgnoreCase("se_four")){
                bing.setChecked(true);
            }else if(searchEngine.equalsIgnoreCase("se_five")){
                yahoo.setChecked(true);
            }

            // Checking a button replaces the pending pick; the codes follow the same order as the
            // check-state mapping above, so a saved value reopens with the same button checked.
            searchRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    if (checkedId == R.id.radioGoogle) {
                        pendingSearchEngine = "se_one";
                    } else if (checkedId == R.id.radioDuckDuckGo) {
                        pendingSearchEngine = "se_two";
                    } else if (checkedId == R.id.radioFacebook) {
                        pendingSearchEngine = "se_three";
                    } else  if (checkedId == R.id.radioBing) {
                        pendingSearchEngine = "se_four";
                    } else if (checkedId == R.id.radioYahoo) {
                        pendingSearchEngine = "se_five";
                    }
                }
            });

            // Closing with the icon or by touching outside writes nothing; the pending pick is
            // dropped the next time the dialog opens.
            imgClse.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Submit always closes the dialog and saves the pending code unless it is empty; for
            // example, picking the third button and submitting stores se_three and sets seChanged.
            txtSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (!pendingSearchEngine.equalsIgnoreCase("")) {
                        prefs.edit().putString("app_default_search", pendingSearchEngine).apply();
                        seChanged = true;
                        dialog.dismiss();
                    }
                }
            });

            dialog.show();
            // The window size is set after show() so the dialog spans the screen width with its
            // height fitted to its content.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        } else if (id == R.id.realtiveclearData) {
            // Only a confirmation is built here; the clearing runs in ClearCacheClickListener,
            // which receives this activity.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(ActivitySettingsForUser.this, R.style.AlertDialogCustom);
            alertDialog.setTitle(getResources().getString(R.string.cache_management));

            String msg = getResources().getString(R.string.delete_app_cache);
            alertDialog.setMessage(msg);
            alertDialog.setPositiveButton(getResources().getString(R.string.Yes), new ClearCacheClickListener(ActivitySettingsForUser.this));
            alertDialog.setNegativeButton(getResources().getString(R.string.No), DismissDialogClickListener.instance);
            AlertDialog dialog = alertDialog.create();
            dialog.setOnShowListener(new DialogShowListener(dialog));
            dialog.show();

        } else if (id == R.id.realtiveHowUse) {
            startActivity(new Intent(ActivitySettingsForUser.this, HowToDownloadActivity.class));
        } else if (id == R.id.realtiveAppFeedBack) {
            Intent intent = new Intent(ActivitySettingsForUser.this, AppFeedbackByMail.class);
            intent.putExtra("page_url","settings");
            startActivity(intent);
        } else if (id == R.id.realtiveShareApp) {

            // The share text is the message string, then a blank line, then the download link
            // string.
            String shareBody = getResources().getString(R.string.shareappmessage) + " " + "\n\n " + getString(R.string.app_download_link);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            share.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(Intent.createChooser(share, getResources().getString(R.string.share_via)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.realtiveRateUs) {
            try {
                // The store page is addressed by this app's own package name; if no app can handle
                // the intent, the exception is logged and nothing else happens.
                Intent marketIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + getPackageName()));
                startActivity(marketIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.realtivePrivacyPolicy) {
            try {
                // The policy address comes from a string resource and opens with a view intent;
                // failures are only logged.
                Intent marketIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse(getString(R.string.privay_url)));
                startActivity(marketIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Recursively deletes a file or a directory tree, children before parents, and returns whether
     * every deletion succeeded. A plain file skips the loop and is deleted directly, and null
     * gives false. The first failing child stops the walk and returns false, leaving the remaining
     * siblings and the directory itself in place. Example: for dir holding sub/a.txt and b.txt,
     * a.txt goes before sub, and dir goes last, with siblings taken in whatever order dir.list()
     * returns.
     */
    public static boolean deleteDirClearData(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // list() can return null, for example on an I/O error; then no children are removed,
            // and the delete of the directory itself below is still attempted.
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    boolean success = deleteDirClearData(new File(dir, children[i]));
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        if (dir != null) {
            return dir.delete();
        } else {
            return false;
        }
    }

    // Deletes everything in the parent of the given directory except "lib" and "files"
    public void clearAllData(File dir) {
        // A null input or a directory with no parent returns without deleting anything; otherwise
        // the walk works on the parent. Example: given X/cache, every entry directly under X
        // except lib and files is removed, cache included. Results of deleteDirClearData are
        // ignored, so one failing entry does not stop the others.
        if (dir == null) {
            return;
        }
        String appDir = dir.getParent();
        if (appDir == null) {
            return;
        }
        dir = new File(appDir);
        if (!dir.exists()) {
            return;
        }
        String[] children = dir.list();
        if (children != null) {
            for (String s : children) {
                if (!s.equals("lib") && !s.equals("files")) {
                    deleteDirClearData(new File(dir, s));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; it always finishes with RESULT_OK and three flags, and
        // is_ua_changed is always false because nothing on this screen changes it.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("is_ab_changed", adblockChanged);
        returnIntent.putExtra("is_ua_changed", false);
        returnIntent.putExtra("is_se_changed", seChanged);
        setResult(Activity.RESULT_OK, returnIntent);
        this.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow returns the same result as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
