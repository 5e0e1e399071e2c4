/*
 * Lists the files saved into the app's status folder under the public Downloads directory, in the
 * order given by FileModifiedComparator, using the same grid and adapter as the status pages.
 * onViewCreated wires the views, tap handling and pull-to-refresh, and then starts
 * LoadSavedFilesTask. That task reads and classifies the folder in the background and, on the UI
 * thread, swaps the result into the list the adapter holds. Unlike WaWabFragment, this page fills
 * its own list rather than receiving one through its arguments.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses.whatsappdata;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.listeners.status.WatsSavedAdThenOpenListener;
import app.ui.listeners.status.FileModifiedComparator;
import app.ui.listeners.status.SwipeRefreshListener;

import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.ConstantForUtils;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class WatsSavedData extends Fragment {
    public String from_ = "";
    public RecyclerView recyclerLocalFiles;
    public RelativeLayout relativeError;
    public TextView txtHeadetText;
    public ArrayList<WaWabModel> files = new ArrayList<>();
    public AdapterWhstStatus adapter;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Executed when the fragment's view is created
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerLocalFiles = view.findViewById(R.id.appRecyclerview);
        relativeError = view.findViewById(R.id.relative_error);
        txtHeadetText = view.findViewById(R.id.txtHeadetText);
        swipeRefresh = view.findViewById(R.id.mSwipeRefreshLayout);
        // The pull-to-refresh spinner cycles through these three colours.
        swipeRefresh.setColorSchemeResources(R.color.solid_one,
                R.color.color_registered,
                R.color.color_completed);
        // The adapter starts on the still-empty files list; the loader later refills this same
        // object and notifies the adapter.
        adapter = new AdapterWhstStatus(getActivity(), files);
        recyclerLocalFiles.setLayoutManager(new WrapContentGridLayoutManager(getActivity(), 2));
        recyclerLocalFiles.setItemAnimator(new DefaultItemAnimator());
        recyclerLocalFiles.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new AdapterWhstStatus.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // NO_POSITION is skipped, and a failed cast or ad call is only printed, so the
                // item is not opened.
                if (i != RecyclerView.NO_POSITION) {
                    try {
                        AllVDClass.getInstance().DisplayAd((AppCompatActivity) getActivity(), false, new WatsSavedAdThenOpenListener(WatsSavedData.this,i));
                    } catch (Exception w) {
                        w.printStackTrace();
                    }
                }
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this));
        // A load starts each time the view is created, so returning to this page after its view
        // was destroyed reads the folder again.
        new LoadSavedFilesTask().execute();
    }

    /**
     * Executed when the fragment is created
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so this fragment must be created with
        // arguments, as StatusForWaWabActivity does with from_ set to "my".
        from_ = getArguments().getString("from_");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wa_wab, container, false);
    }


    public static class WrapContentGridLayoutManager extends GridLayoutManager {
        public WrapContentGridLayoutManager(Context context, int i) {
            super(context, i);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
                indexOutOfBoundsException.printStackTrace();
            }
        }
    }

    public final class LoadSavedFilesTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * The initial value
         */
        public static final int initialValue = 0;
        // Filled in the background and handed to the adapter's list on the UI thread; the context
        // is taken when the task is made, so leaving the screen mid-load does not lose it.
        public final ArrayList<WaWabModel> loaded = new ArrayList<>();
        public final Context context = getActivity();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Boolean doInBackground(Void... arg0) {
            boolean status = false;
            // The path is <external storage>/Download/<downloadFolderName>/<statusFolderName>.
            File file = new File(Environment.getExternalStorageDirectory().toString() + File.separator
                    + Environment.DIRECTORY_DOWNLOADS + File.separator
                    + ConstantForUtils.downloadFolderName + "/" + ConstantForUtils.statusFolderName);
            // A missing folder, or a path that is a plain file, loads nothing, and the empty state
            // appears.
            if (file.isDirectory()) {
                // listFiles returns null on an I/O error, and that case leaves status false.
                File[] listFile = file.listFiles();
                if (null != listFile) {
                    // Sorting happens before classification, so loaded keeps the comparator's
                    // order.
                    Arrays.sort(listFile, FileModifiedComparator.instance);
                    for (int i = initialValue; i < listFile.length; i++) {
                        // The MIME type comes from a FileProvider content URI for the file. The
                        // authority must match a provider declared for the app that covers this
                        // path, otherwise getUriForFile throws IllegalArgumentException out of
                        // doInBackground.
                        if (UtilsClass.getMimeType(FileProvider.getUriForFile(
                                context,
                                "com.free.video.downloader.save.video.hd.videodownload.provider", new File(listFile[i].getPath())
                        )).contains("video")) {
                            // The model stores the plain file path, not the content URI, and the
                            // adapter later hands it to Glide.
                            loaded.add(new WaWabModel(listFile[i].getName(), listFile[i].getPath(), "video"));
                        } else {
                            loaded.add(new WaWabModel(listFile[i].getName(), listFile[i].getPath(), "image"));
                        }
                    }
                    // status becomes true even for an empty folder; onPostExecute does not read
                    // it.
                    status = true;
                }
            }
            return status;
        }

        @Override
        public void onPostExecute(Boolean status) {
            super.onPostExecute(status);
            // The spinner is stopped whether the load came from a pull or from the initial start.
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setVisibility(View.VISIBLE);
            // Replaced, not added to, so a refresh rebuilds the list.
            files.clear();
            files.addAll(loaded);
            adapter.notifyDataSetChanged();
            // The empty message follows the same rule as in WaWabFragment; from_ is normally "my",
            // giving the saved message.
            if (files.size() == 0) {
                relativeError.setVisibility(View.VISIBLE);
                txtHeadetText.setText(from_.equalsIgnoreCase("my") ?
                        "Not Saved any Status" : "Please View status on whatsapp app first!");

            } else {
                relativeError.setVisibility(View.GONE);
            }

        }

    }


}
