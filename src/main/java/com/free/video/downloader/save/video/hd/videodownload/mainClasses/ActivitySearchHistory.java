/*
 * Shows the stored browsing history as a list and hands a chosen URL back to the calling screen.
 * onCreate wires the views, builds the adapter over the shared historylist and installs a row
 * click handler, then calls loadHistory, which fills that same list from SQStorage; the adapter
 * exists before the load so it can be notified. A row action either returns a result and finishes,
 * shares, copies, or deletes one row from storage and from the list. Whenever the list is
 * non-empty the banner ad is requested at most once per instance through isAdShown, and when the
 * list is empty the error layout shows and the ad holder is hidden.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.AlertDialogColorizeListener;
import app.ui.listeners.ClearSearchHistoryListener;
import app.ui.listeners.FinishOnAdListener;
import app.ui.listeners.DismissOnClickListener;

import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.AdmobBannerBaseActivity;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.utility.SQStorage;

import java.util.ArrayList;
import java.util.List;

public class ActivitySearchHistory extends AdmobBannerBaseActivity implements View.OnClickListener {

    /**
     * Obtained in onCreate before loadHistory runs; both the full load and the single-row delete
     * go through it.
     */
    public SQStorage sqStorage;

    /**
     * Backing list owned by the activity and shared by reference with the adapter, so each change
     * here is followed by a matching adapter notification.
     */
    public final List<ModelSearchHistory> historylist = new ArrayList<>();

    public AdapterSearchHistory adapter;

    public TextView headerText;
    public ImageView imgDelete;
    public RelativeLayout errorLayout;


    public RecyclerView recyclerView;

    public static final int DEFAULT_VALUE = 0;
    /**
     * Guards ShowSmallBannerAd: each call site sets it before calling, so the banner is requested
     * at most once per activity instance, however often the list becomes non-empty again.
     */
    public boolean isAdShown = false;

    /**
     * Vertical linear layout manager for the history list; it differs from the base class only in
     * how onLayoutChildren handles exceptions.
     */
    public static class NRecyclerLayoutManager extends LinearLayoutManager {

        public NRecyclerLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Layout errors during list updates are deliberately ignored
            try {
                super.onLayoutChildren(recycler, state);
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_list);

        PreferenceManager.getDefaultSharedPreferences(AllVDClass.getInstance());

        recyclerView = findViewById(R.id.recyclerView);
        imgDelete = findViewById(R.id.imgDelete);
        errorLayout = findViewById(R.id.relative_error);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.history));


        headerText = findViewById(R.id.txtHeadetText);
        headerText.setText(getResources().getString(R.string.no_browsing_history));
        sqStorage = SQStorage.getSQInstance(ActivitySearchHistory.this);
        NRecyclerLayoutManager mLayoutManager = new NRecyclerLayoutManager(ActivitySearchHistory.this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        // The adapter gets the same list instance that loadHistory and the delete action later
        // modify.
        adapter = new AdapterSearchHistory(ActivitySearchHistory.this, historylist);
        recyclerView.setAdapter(adapter);

        // type: 0 open, 21 open in new tab, 22 share, 23 copy, 24 remove
        adapter.setOnItemClickListener((position, type) -> {
            // -1 means the click carries no valid row, so it is ignored before historylist is
            // indexed.
            if (position != -1) {
                ModelSearchHistory item = historylist.get(position);
                if (type == 0) {
                    // The open and open-in-new-tab actions differ only in the extra key, open_url
                    // or new_open_url, under which the URL is returned; both finish this screen at
                    // once.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("open_url", item.getUrl());
                    setResult(Activity.RESULT_OK, returnIntent);
                    ActivitySearchHistory.this.finish();
                } else if (type == 21) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("new_open_url", item.getUrl());
                    setResult(Activity.RESULT_OK, returnIntent);
                    ActivitySearchHistory.this.finish();
                } else if (type == 22) {

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, item.getUrl());
                    shareIntent.setType("text/plain");
                    // A failure to start the chooser is only logged, and the screen stays as it
                    // was.
                    try {
                        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (type == 23) {
                    try {
                        // Any failure while copying is logged, and the confirmation toast is then
                        // skipped because it comes after the clipboard call in the same try.
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("link", item.getUrl());
                        clipboard.setPrimaryClip(clip);
                        UtilsClass.showToastMsg(getResources().getString(R.string.url_copied), ActivitySearchHistory.this, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 24) {
                    // The storage row is removed first; the list and adapter are updated only if
                    // position is still inside the list. Example: with 3 rows, removing position 1
                    // leaves 2, so the error layout stays hidden; removing the last remaining row
                    // leaves 0, shows the error layout and hides the ad holder.
                    sqStorage.RemoveHistory(item.get_id());
                    if (position < historylist.size()) {
                        historylist.remove(position);
                        // The list is shortened before notifying, so the adapter's count already
                        // matches the removal when the RecyclerView processes it.
                        adapter.notifyItemRemoved(position);
                        if (historylist.size() > 0) {
                            errorLayout.setVisibility(View.GONE);
                            if (!isAdShown) {
                                isAdShown = true;
                                ShowSmallBannerAd();
                            }
                        } else {
                            errorLayout.setVisibility(View.VISIBLE);
                            View adContainer = findViewById(R.id.ad_holder);
                            if (adContainer != null) {
                                adContainer.setVisibility(View.GONE);
                            }
                        }
                    }

                }
            }
        });

        // Runs after the adapter is attached so its notifyDataSetChanged call reaches the list.
        loadHistory();
        imgDelete.setOnClickListener(this);
        AllVDClass.getInstance().PreLoadInterAd(ActivitySearchHistory.this);
    }

    /**
     * Rebuilds historylist from the cursor returned by GetAllHistory, one ModelSearchHistory per
     * row in cursor order, then closes the cursor and switches between the list and the empty
     * state. Calling it again replaces rather than appends, because the list is cleared first.
     */
    public final void loadHistory() {
        Cursor mCursor = sqStorage.GetAllHistory();

        historylist.clear();
        // An empty cursor skips the loop, leaving the list empty so the error-layout branch below
        // is taken.
        if (mCursor.getCount() > 0) {

            mCursor.moveToFirst();
            while (!mCursor.isAfterLast()) {

                // Columns are looked up by name; the lint annotation only silences the warning
                // that getColumnIndex may return -1.
                @SuppressLint("Range") ModelSearchHistory md = new ModelSearchHistory(
                        mCursor.getInt(mCursor.getColumnIndex("_id")),
                        mCursor.getString(mCursor.getColumnIndex("title")),
                        mCursor.getString(mCursor.getColumnIndex("url")),
                        mCursor.getLong(mCursor.getColumnIndex("visitedtime")),
                        mCursor.getBlob(mCursor.getColumnIndex("image")));

                historylist.add(md);
                mCursor.moveToNext();
            }
        }
        mCursor.close();

        if (historylist.size() > 0) {
            errorLayout.setVisibility(View.GONE);
            // The null check lets this run even before the adapter has been created.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            if (!isAdShown) {
                isAdShown = true;
                ShowSmallBannerAd();
            }
        } else {
            // With no rows the ad holder is hidden if the layout has one; isAdShown is not reset,
            // so a later non-empty load will not request the banner again.
            errorLayout.setVisibility(View.VISIBLE);
            View adContainer = findViewById(R.id.ad_holder);
            if (adContainer != null) {
                adContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Nothing is cleared here; the positive button hands the work to
        // ClearSearchHistoryListener with this activity.
        if (id == R.id.imgDelete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ActivitySearchHistory.this, R.style.AlertDialogCustom);
            builder.setTitle(getResources().getString(R.string.clear_history));
            builder.setMessage(getResources().getString(R.string.clear_history_delete));
            builder.setPositiveButton(getResources().getString(R.string.Yes), new ClearSearchHistoryListener(ActivitySearchHistory.this));
            builder.setNegativeButton(getResources().getString(R.string.No), DismissOnClickListener.instance);
            AlertDialog alertDialog = builder.create();
            alertDialog.setOnShowListener(new AlertDialogColorizeListener(alertDialog));
            alertDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; the screen is closed through DisplayAd with a
        // FinishOnAdListener for this activity, so finishing depends on that listener.
        AllVDClass.getInstance().DisplayAd(ActivitySearchHistory.this, false, new FinishOnAdListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow takes the same route as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Ad resources are released before the base class tears the activity down.
        releaseAdData();
        super.onDestroy();
    }

}
