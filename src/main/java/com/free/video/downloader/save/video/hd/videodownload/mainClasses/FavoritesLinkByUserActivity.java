/*
 * Shows the user's saved bookmarks in a list and lets them open or delete each one. onCreate reads
 * every row from SQStorage into the favorites list, which the adapter displays. Tapping a row
 * returns its URL to the calling activity and closes this screen. A delete action removes the row
 * from the database and from the list. Both paths update the same error-layout and ad-holder
 * visibility: an empty list shows the error layout and hides the ads, and a non-empty list hides
 * the error layout and shows a small banner once. Back and the toolbar home arrow both go through
 * the interstitial ad call instead of closing directly.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.AdmobBannerBaseActivity;
import app.ui.listeners.FinishActivityAdListener;
import com.free.video.downloader.save.video.hd.videodownload.utility.SQStorage;

import java.util.ArrayList;
import java.util.List;

public class FavoritesLinkByUserActivity extends AdmobBannerBaseActivity implements View.OnClickListener {
    public RecyclerView recyclerView;
    public AdapterFaveritLinks adapter;
    public SQStorage storage;
    public RelativeLayout errorLayout;
    public final List<ModelSearchHistory> favorites = new ArrayList<>();
    public TextView headerText;

    /**
     * Makes ShowSmallBannerAd run at most once per activity instance, whether it is first reached
     * from the initial load or after a delete.
     */
    public boolean adShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bookmark_list);
        recyclerView = findViewById(R.id.recyclerView);
        errorLayout = findViewById(R.id.relative_error);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(getResources().getString(R.string.bookmarks));

        headerText = findViewById(R.id.txtHeadetText);
        headerText.setText(getResources().getString(R.string.no_bookmark_found));

        storage = SQStorage.getSQInstance(FavoritesLinkByUserActivity.this);

        NRecyclerLayoutManager mLayoutManager = new NRecyclerLayoutManager(FavoritesLinkByUserActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter is built while the list is still empty; the cursor loop below fills the list
        // and then calls notifyDataSetChanged.
        adapter = new AdapterFaveritLinks(FavoritesLinkByUserActivity.this, favorites);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new AdapterFaveritLinks.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int v_id) {
                // A position of -1 is ignored, so nothing happens for a click with no valid row.
                if (position != -1) {
                    ModelSearchHistory mf = favorites.get(position);
                    // v_id 0 opens the bookmark: its URL goes back in the "open_url" extra with
                    // RESULT_OK, and the activity then finishes.
                    if (v_id == 0) {
                        Intent output = new Intent();
                        output.putExtra("open_url", mf.getUrl());
                        setResult(RESULT_OK, output);
                        finish();
                    } else if (v_id == 32) {
                        storage.RemoveFavorite(mf.get_id());

                        // The bounds check skips the list update for a stale position;
                        // notifyItemRemoved updates only that one row.
                        if (position < favorites.size()) {
                            favorites.remove(position);
                            adapter.notifyItemRemoved(position);
                            // Example: deleting the only remaining bookmark leaves the size at 0,
                            // so the error layout is shown and the ad holder, if present, is
                            // hidden.
                            if (favorites.size() > 0) {
                                errorLayout.setVisibility(View.GONE);
                                if (!adShown) {
                                    adShown = true;
                                    ShowSmallBannerAd();
                                }
                            } else {
                                errorLayout.setVisibility(View.VISIBLE);
                                View v = findViewById(R.id.ad_holder);
                                if (v != null) {
                                    v.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
        });

        favorites.clear();

        // Each cursor row, read by the column names _id, title, url, visitedtime and image,
        // becomes one ModelSearchHistory, kept in cursor order.
        Cursor cu = storage.GetAllFavorites();
        if (cu.getCount() > 0) {
            cu.moveToFirst();
            while (!cu.isAfterLast()) {
                ModelSearchHistory mf = new ModelSearchHistory(cu.getInt(cu.getColumnIndex("_id")),
                        cu.getString(cu.getColumnIndex("title")),
                        cu.getString(cu.getColumnIndex("url")),
                        cu.getLong(cu.getColumnIndex("visitedtime")),
                        cu.getBlob(cu.getColumnIndex("image")));
                favorites.add(mf);
                cu.moveToNext();
            }
        }
        // The cursor is closed once all values are copied into model objects; nothing reads it
        // after this point.
        cu.close();

        if (favorites.size() > 0) {
            errorLayout.setVisibility(View.GONE);
            if (adapter != null)
                adapter.notifyDataSetChanged();
            if (!adShown) {
                adShown = true;
                ShowSmallBannerAd();
            }
        } else {
            errorLayout.setVisibility(View.VISIBLE);
            View v = findViewById(R.id.ad_holder);
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }

        // Preloads the interstitial so it can be ready when onBackPressed calls DisplayAd.
        AllVDClass.getInstance().PreLoadInterAd(this);//preload ads
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity closes only if DisplayAd or the
        // FinishActivityAdListener finishes it.
        AllVDClass.getInstance().DisplayAd(this, false, new FinishActivityAdListener(FavoritesLinkByUserActivity.this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow goes down the same ad-then-close path as the hardware back
                // key.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDestroy() {
        // Ad resources are released before the base class tears down the activity.
        releaseAdData();
        super.onDestroy();
    }

    /**
     * A LinearLayoutManager that catches any Exception thrown by onLayoutChildren, so the error
     * does not propagate out of the layout pass.
     */
    public static class NRecyclerLayoutManager extends LinearLayoutManager {

        public NRecyclerLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (Exception ignored) {
                // layout errors are swallowed
            }
        }
    }
}
