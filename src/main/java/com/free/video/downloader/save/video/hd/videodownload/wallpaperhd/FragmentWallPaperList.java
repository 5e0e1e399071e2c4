/*
 * Shows a paged wallpaper list in a three-column staggered grid, loaded from a Retrofit endpoint.
 * onCreate reads the listing type from default shared preferences and the category and tab
 * position from the arguments. onViewCreated wires the views, a scroll listener that loads further
 * pages, and a retry tap on the error view. loadFirstPage resets to page 0 and calls loadPage,
 * which enqueues getMixAllVids with type, page, seed, query and catId. Its callback either
 * replaces the whole list (page 0) or splices the new page in place of a null placeholder, and
 * uses hasMore to gate further loads.
 */
package com.free.video.downloader.save.video.hd.videodownload.wallpaperhd;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.wallpaper.listeners.WallPaperListInsertScroll;
import app.wallpaper.listeners.WallPaperListItemClickHandler;
import app.wallpaper.listeners.WallPaperListRefreshListener;

import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.online.RetrofitLinkData;

import java.util.ArrayList;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentWallPaperList extends Fragment implements View.OnClickListener {

    /**
     * Holds the most recently enqueued request; each loadPage call overwrites it.
     */
    public Call<DataWallpaperList> call;

    public RecyclerView recyclerView;

    public SwipeRefreshLayout swipeRefreshLayout;

    public int catId = 0;

    public String type = "", query = "";
    public View errorView, loaderView;
    public TextView headerText, descText, retryText;

    /**
     * Shared with the adapter and changed in place, so every add or remove must be followed by the
     * matching adapter notify call to keep the grid in step.
     */
    public final ArrayList<Object> items = new ArrayList<>();

    public AdapterWallpaperList adapter;

    public SharedPreferences prefs;

    /**
     * Gates the scroll trigger: set false while a page request is in flight and when the server
     * has nothing more, and set back to true after a non-empty page.
     */
    public boolean hasMore = true;

    /**
     * Sent with every page request and regenerated only on page 0, so all pages of one listing
     * carry the same value.
     */
    public long seed = 0;

    public int page = 0;

    /**
     * Index where the null load-more placeholder sits; the response handler removes the
     * placeholder at this index and inserts the new page there.
     */
    public int loadMorePosition = 0;
    public int lastCount = 0;
    public int fragPos = 0;

    public StaggeredGridLayoutManager layoutManager;

    @Override
    public void onViewCreated(View itemView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);

        recyclerView = itemView.findViewById(R.id.postsRecyclerView);
        loaderView = itemView.findViewById(R.id.relative_loader);
        errorView = itemView.findViewById(R.id.relative_error);
        swipeRefreshLayout = itemView.findViewById(R.id.mSwipeRefreshLayout);

        headerText = itemView.findViewById(R.id.txtHeadetText);
        descText = itemView.findViewById(R.id.txtDesc);
        retryText = itemView.findViewById(R.id.txtTapToRetry);

        swipeRefreshLayout.setColorSchemeResources(
                R.color.solid_one,
                R.color.color_registered,
                R.color.color_completed
        );

        layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        adapter = new AdapterWallpaperList(getActivity(), items);
        recyclerView.setAdapter(adapter);

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new WallPaperListItemClickHandler(this));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls can reach the end of the list, so upward or zero movement
                // is ignored.
                if (dy <= 0) {
                    return;
                }

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int[] firstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(null);
                // With staggered columns, the first visible position of the first span stands in
                // for the number of items already scrolled past; an empty or null array counts as
                // 0.
                int pastVisiblesItems = firstVisibleItemPositions != null && firstVisibleItemPositions.length > 0 ? firstVisibleItemPositions[0] : 0;

                // Fires when the visible items reach the end of the list and the last child's
                // bottom edge is inside the RecyclerView. Example: 12 items, first visible
                // position 6 and 6 children gives 12 >= 12, so the next page loads.
                if (hasMore && (visibleItemCount + pastVisiblesItems) >= totalItemCount && recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom() <= recyclerView.getHeight()) {
                    page++;

                    if (!UtilsClass.isNetworkAvailable(getActivity())) {
                        resetLoadMore();
                        return;
                    }

                    // Cleared before the request so further scroll events cannot queue a duplicate
                    // load while this page is pending.
                    hasMore = false;

                    // Taken before the null is added, so it is the placeholder's own index; 30
                    // items puts the placeholder at 30.
                    loadMorePosition = adapter.getItemCount();
                    items.add(null);
                    FragmentWallPaperList.this.recyclerView.post(new WallPaperListInsertScroll(FragmentWallPaperList.this));

                    loadPage();
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new WallPaperListRefreshListener(FragmentWallPaperList.this));

        errorView.setOnClickListener(this);

        if (fragPos == 0) {
            loadFirstPage();
        }
    }

    /**
     * Without a network connection it only shows the no-internet error, leaving the page counter
     * and list untouched.
     */
    public final void loadFirstPage() {
        if (UtilsClass.isNetworkAvailable(getActivity())) {
            // Page 0 makes loadPage pick a fresh seed and makes the callback clear the list before
            // adding results.
            page = 0;

            hideError();

            loaderView.setVisibility(View.VISIBLE);

            loadPage();
        } else {
            showError(1);
        }
    }

    public final void loadPage() {
        if (page == 0) {
            // nextInt(900000000) yields 0 to 899999999, so the seed falls between -100000000 and
            // 799999999.
            seed = new Random().nextInt(900000000) - 100000000;
        }

        (call = ApiCallWallpaper.getRetrofitInstance().create(RetrofitLinkData.class)
                .getMixAllVids(type, page, seed, query, catId))
                .enqueue(new Callback<DataWallpaperList>() {
                    @Override
                    public void onResponse(@NonNull Call<DataWallpaperList> call, @NonNull Response<DataWallpaperList> response) {
                        try {
                            // A first-page response replaces the list: the full-screen loader is
                            // hidden and old items are cleared before new ones are added.
                            if (page == 0) {
                                loaderView.setVisibility(View.GONE);

                                items.clear();
                                adapter.notifyDataSetChanged();
                            }

                            if (response.isSuccessful()) {
                                if (response.body().getMsgcode() == 1) {
                                    if (response.body().getDataList().size() > 0) {
                                        // New items are appended after the placeholder for later
                                        // pages. Example: 30 items plus the null at 30 becomes 51
                                        // entries after 20 arrive; removing index 30 shifts the
                                        // new ones to 30..49.
                                        items.addAll(response.body().getDataList());

                                        if (page == 0) {
                                            if (items.size() == 0) {
                                                showError(3);
                                                adapter.notifyDataSetChanged();
                                            } else {
                                                if (getActivity() != null) {
                                                    if (!getActivity().isFinishing()) {
                                                        adapter.notifyDataSetChanged();
                                                    } else {
                                                        return;
                                                    }
                                                } else {
                                                    return;
                                                }
                                            }
                                        } else {
                                            // Removing the placeholder and then reporting a range
                                            // insert at the same index matches the shift traced
                                            // above.
                                            items.remove(loadMorePosition);
                                            adapter.notifyItemRemoved(loadMorePosition);
                                            adapter.notifyItemRangeInserted(loadMorePosition, response.body().getDataList().size());
                                        }

                                        // A non-empty page re-enables the scroll trigger.
                                        hasMore = true;

                                        hideError();
                                    } else {
                                        // On later pages the list still holds the placeholder, so
                                        // it is never empty here; an empty first page shows the
                                        // no-data message instead.
                                        if (items.size() == 0) {
                                            showError(3);
                                            hasMore = false;
                                        } else {
                                            // The server returned no more items, so loading stops
                                            // and the placeholder is dropped, keeping the scroll
                                            // position at the old end of the list.
                                            hasMore = false;

                                            resetLoadMore();

                                            items.remove(loadMorePosition);
                                            adapter.notifyItemRemoved(loadMorePosition);
                                            recyclerView.scrollToPosition(loadMorePosition);
                                        }
                                    }
                                } else if (response.body().getMsgcode() == 0) {
                                    // Message code 0 on a later page ends paging quietly; on the
                                    // first page it shows the no-data message but leaves hasMore
                                    // true so scrolling can try again.
                                    if (page > 0) {
                                        hasMore = false;

                                        items.remove(loadMorePosition);
                                        adapter.notifyItemRemoved(loadMorePosition);
                                        recyclerView.scrollToPosition(loadMorePosition);

                                        hideError();
                                    } else {
                                        hasMore = true;
                                        showError(3);
                                    }
                                }
                            } else {
                                // An HTTP error on the first page shows the generic error; on
                                // later pages it only removes the placeholder, and hasMore stays
                                // false.
                                if (page <= 0) {
                                    showError(2);
                                } else {
                                    resetLoadMore();

                                    items.remove(loadMorePosition);
                                    adapter.notifyItemRemoved(loadMorePosition);
                                    recyclerView.scrollToPosition(loadMorePosition);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while handling the body, such as a null body, is
                            // treated like a failed request for the current page.
                            if (page > 0) {
                                resetLoadMore();

                                items.remove(loadMorePosition);
                                adapter.notifyItemRemoved(loadMorePosition);
                                recyclerView.scrollToPosition(loadMorePosition);
                            } else {
                                showError(2);
                            }

                            e.printStackTrace();
                        }

                        // Runs after every handled response, ending any swipe-refresh spinner.
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(@NonNull Call<DataWallpaperList> call, @NonNull Throwable t) {
                        // A cancelled call is ignored entirely, so no error is shown and the
                        // spinner and loader are left as they are.
                        if (!call.isCanceled()) {
                            t.printStackTrace();

                            if (page > 0) {
                                resetLoadMore();

                                // Guarded because the placeholder index may no longer be valid if
                                // the list was cleared in the meantime.
                                try {
                                    items.remove(loadMorePosition);
                                    adapter.notifyItemRemoved(loadMorePosition);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                showError(2);
                            }

                            // Hides the first-page loader in case the request failed before any
                            // response arrived.
                            if (loaderView != null) {
                                loaderView.setVisibility(View.GONE);
                            }

                            swipeRefreshLayout.setRefreshing(false);
                            swipeRefreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    public final void hideError() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * The from code selects the message: 1 for no internet, 2 for a failed request, 3 for no data;
     * any other value keeps the previous texts but still shows the view.
     */
    public final void showError(int from) {
        retryText.setText("Tap to retry");

        if (from == 1) {
            headerText.setText("No Internet Connection");
            descText.setText("You are not connected to the internet. Make sure Wi-Fi or Mobile data is on, Airplane Mode is off and try again.");
        } else if (from == 2) {
            headerText.setText("Something went wrong !");
            descText.setText("We're sorry. Something went wrong at our end. Please refresh this page or try after sometime.");
        } else if (from == 3) {
            headerText.setText("No data Found !");
            descText.setText("We can not find any data, you are searching for ! May be little spelling mistake or actually there is no data !");
        }

        errorView.setVisibility(View.VISIBLE);
    }

    public final void resetLoadMore() {
    }

    /**
     * Tapping the error view retries from the first page.
     */
    @Override
    public void onClick(View itemView) {
        int id = itemView.getId();

        if (id == R.id.relative_error) {
            loadFirstPage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = PreferenceManager.getDefaultSharedPreferences(AllVDClass.getInstance());
        type = prefs.getString("extra_type", "livewallpaper");
        // The arguments must be set before creation and hold cat_id and frag_pos; a missing key
        // reads as 0, which makes the fragment load itself in onViewCreated.
        catId = getArguments().getInt("cat_id");
        fragPos = getArguments().getInt("frag_pos");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wall_list, container, false);
    }

    /**
     * Ensures a fragment that is not at position 0 fetches its first page at most once, when it
     * first becomes visible.
     */
    public boolean loadedOnce = false;

    @Override
    public void setUserVisibleHint(boolean isUserVisibleHint) {
        super.setUserVisibleHint(true);

        if (isVisible()) {
            // Position 0 already loaded in onViewCreated, so only other positions load here, and
            // only while their list is still empty.
            if (isUserVisibleHint && !loadedOnce && items.size() == 0) {
                if (fragPos != 0) {
                    loadFirstPage();
                    loadedOnce = true;
                }
            }
        }
    }
}
