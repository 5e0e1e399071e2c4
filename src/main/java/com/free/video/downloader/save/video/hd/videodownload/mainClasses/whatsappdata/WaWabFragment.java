/*
 * Shows one prepared list of status files in a two-column grid, with an empty-state message.
 * onCreate takes the list and the "from_" tag from the arguments that StatusForWaWabActivity sets.
 * onViewCreated then puts an AdapterWhstStatus over that same list and picks the empty message
 * from the tag. It also sends taps on valid positions through the ad display with a
 * WaWabAdThenOpenListener that carries the position. Nothing is reloaded here, so the grid shows
 * whatever the activity's loader had filled before the fragment was created.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses.whatsappdata;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.status.WaWabAdThenOpenListener;

import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.R;

import java.util.ArrayList;

public class WaWabFragment extends Fragment {
    public String from_ = "";
    public RecyclerView recyclerLocalFiles;
    public RelativeLayout relativeError;
    public TextView txtHeadetText;
    public ArrayList<WaWabModel> files = new ArrayList<>();
    public AdapterWhstStatus adapter;

    /**
     * Executed when the fragment's view is created
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerLocalFiles = view.findViewById(R.id.appRecyclerview);
        relativeError = view.findViewById(R.id.relative_error);
        txtHeadetText = view.findViewById(R.id.txtHeadetText);
        // The adapter wraps files itself, which is the list object read from the arguments.
        adapter = new AdapterWhstStatus(getActivity(), files);
        recyclerLocalFiles.setLayoutManager(new WrapContentGridLayoutManager(getActivity(), 2));
        recyclerLocalFiles.setItemAnimator(new DefaultItemAnimator());
        recyclerLocalFiles.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The check runs once, when the view is made. "my" selects the saved message, and any
        // other tag selects the hint to view statuses first.
        if (files.size() == 0) {
            relativeError.setVisibility(View.VISIBLE);
            txtHeadetText.setText(from_.equalsIgnoreCase("my") ?
                    "Not Saved any Status" : "Please View status on whatsapp app first!");

        } else {
            relativeError.setVisibility(View.GONE);
        }
        adapter.setOnItemClickListener(new AdapterWhstStatus.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // NO_POSITION marks a row that is being removed or is not laid out, so there is no
                // item to open.
                if (i != RecyclerView.NO_POSITION) {
                    try {
                        // A failed cast or ad call is logged and the item is not opened.
                        AllVDClass.getInstance().DisplayAd((AppCompatActivity) getActivity(), false, new WaWabAdThenOpenListener(WaWabFragment.this,i));
                    } catch (Exception w) {
                        w.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Executed when the fragment is created
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, files stays an empty list and from_ stays "", which gives the
            // non-saved empty message.
            files = (ArrayList<WaWabModel>) getArguments().get("files_list");
            from_ = getArguments().getString("from_");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wa_wab_local, container, false);
    }


    /**
     * Grid manager that catches and prints an IndexOutOfBoundsException raised during layout, so a
     * mismatch between the list and the adapter's last notification skips that layout pass instead
     * of crashing.
     */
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
}
