/*
 * Shows the app's downloads in a RecyclerView, either the unfinished ones (list type "progess") or
 * the finished ones, taken from Pump's full download list. Each row is a DownloadViewHolder;
 * binding stores the holder as the DownloadInfo's extra data and in holderInfoMap, so the download
 * listener can send progress updates back to the row that still shows that download. In the
 * progress list, clicks pause or resume a download. A finished download is handed to the download
 * folder, announced in a short-lived bottom sheet and dropped from the list. In the finished list,
 * a row click opens an image viewer, plays a video after a permission check and an ad, or offers
 * other files to outside apps. The row being acted on is kept in currentInfo, which must be set
 * before playVideoAfterAd or showVideoPlayDialog runs.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.DeleteVideoClickListener;
import app.ui.listeners.DismissDialogRunnable;
import app.ui.listeners.DownloadOptionsClickListener;
import app.ui.listeners.FileOpenClickListener;
import app.ui.listeners.NotifyItemRemovedRunnable;
import app.ui.listeners.RefreshProgressRunnable;
import app.ui.listeners.OpenVideoPlayOnAdListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import com.free.video.downloader.save.video.hd.videodownload.downmanager.Pump;
import com.free.video.downloader.save.video.hd.videodownload.downmanager.managerCore.DownloadInfo;
import com.free.video.downloader.save.video.hd.videodownload.downmanager.managerCore.DownloadListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.imageview.ShapeableImageView;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoProgressFragment extends Fragment {
    /**
     * The adapter reports this value for every row, so all rows share one holder type and one
     * layout.
     */
    public static final int rowViewType = 0;
    /**
     * Records which download each holder last showed; the progress listener compares it with the
     * update's id so a recycled holder is not redrawn with another row's progress.
     */
    public final HashMap<DownloadViewHolder, DownloadInfo> holderInfoMap = new HashMap<>();
    public RecyclerView recyclerView;
    public AdapterProgressList adapter;
    public RelativeLayout errorLayout;
    public TextView headerText;
    /**
     * The adapter keeps a reference to this same list object, so refreshes clear and refill it in
     * place rather than replacing it.
     */
    public List<DownloadInfo> downloadList = new ArrayList<>();
    /**
     * Maps a download id to the path its file had after being sent to the download folder;
     * playVideoAfterAd prefers this over the path stored in the DownloadInfo.
     */
    public HashMap<String, String> filePathMap = new HashMap<>();
    public PermissionListener permissionListener;
    /**
     * The download a dialog, permission grant or playback acts on; set by a row click or by the
     * file-moved callback just before those paths use it.
     */
    public DownloadInfo currentInfo = null;
    /**
     * Read from the "type_" argument; "progess" selects the unfinished list, and any other value,
     * including the default empty string, selects the finished list.
     */
    public String listType = "";
    public DownloadListener downloadListener = new DownloadListener(this) {
        @Override
        public void onProgress(int status) {
            // The holder attached at bind time travels in the info's extra data; updates for rows
            // never bound carry something else and are ignored.
            DownloadInfo info = getDownloadInfo();
            Object object = info.getExtraData();
            if (!(object instanceof DownloadViewHolder)) return;

            DownloadViewHolder viewHolder = (DownloadViewHolder) object;
            DownloadInfo bindInfo = holderInfoMap.get(viewHolder);
            // The extra data can still point at a holder that has since been rebound to another
            // download; the id check skips the update in that case.
            if (bindInfo == null || !bindInfo.getId().equals(info.getId())) {
                return;
            }
            viewHolder.bindData(info);
        }
    };

    /**
     * Takes a position from the caller, removes that entry only when it is inside the list, and
     * then sets the empty-state view and the host activity's ad to match the new size.
     */
    public static void removeItemAt(VideoProgressFragment fragment, int position) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) return;
        if (fragment.downloadList != null && position >= 0 && position < fragment.downloadList.size()) {
            fragment.downloadList.remove(position);
            // Posted to the RecyclerView rather than run inline, so it executes on a later pass,
            // after the current bind or layout has finished.
            fragment.recyclerView.post(new NotifyItemRemovedRunnable(fragment, position));
        }

        // For example, removing the last of one entry leaves size 0, so the error layout appears
        // and the ad is hidden; with entries left, the reverse happens.
        if (fragment.downloadList != null && fragment.downloadList.size() > 0) {
            fragment.errorLayout.setVisibility(View.GONE);
            if (fragment.getActivity() instanceof ActivityVideosFinishedDownload) {
                ((ActivityVideosFinishedDownload) fragment.getActivity()).showAd();
            } else if (fragment.getActivity() instanceof ProgressVideosActivity) {
                ((ProgressVideosActivity) fragment.getActivity()).showAd();
            }
        } else {
            fragment.errorLayout.setVisibility(View.VISIBLE);
            if (fragment.getActivity() instanceof ActivityVideosFinishedDownload) {
                ((ActivityVideosFinishedDownload) fragment.getActivity()).hideAd();
            } else if (fragment.getActivity() instanceof ProgressVideosActivity) {
                ((ProgressVideosActivity) fragment.getActivity()).hideAd();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The layout is not attached here (false); the fragment manager adds the returned view to
        // the container.
        return inflater.inflate(R.layout.fragment_videolist, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // With no arguments listType stays "", so the fragment acts as the finished list.
            listType = getArguments().getString("type_");

            listType.equals("progess");
            AllVDClass allVDClass = AllVDClass.instance;
        }

        recyclerView = view.findViewById(R.id.recyclerView);
        errorLayout = view.findViewById(R.id.relative_error);
        headerText = view.findViewById(R.id.txtHeadetText);

        // The empty-state text follows the list type, so the same layout serves both screens.
        if (listType.equalsIgnoreCase("progess")) {
            headerText.setText(getResources().getString(R.string.no_pending_downloads));
        } else {
            headerText.setText(getResources().getString(R.string.no_downloaded_video));
        }

        // Enabled before the first fetch, so progress updates can reach rows as soon as they are
        // bound.
        downloadListener.enable();

        NRecyclerLayoutManager layoutManager = new NRecyclerLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // Created here because row clicks on API 29 and below pass it to TedPermission; on a grant
        // the stored currentInfo is played after an ad, and a denial does nothing.
        permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                playVideoAfterAd();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        };
        // The adapter is created inside this first fetch, so no explicit notify is needed (false).
        FetchdataToList(false);
    }

    /**
     * Rebuilds downloadList from Pump, attaches the adapter the first time, and toggles the empty
     * view and the ad; with isnotyfi set, the adapter is told the whole data set changed.
     */
    public void FetchdataToList(boolean isnotyfi) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        {
            if (downloadList == null) downloadList = new ArrayList<>();
            downloadList.clear();
            for (DownloadInfo info : Pump.getAllDownloadList()) {
                // Progress list keeps unfinished downloads, the other keeps finished ones; e.g.
                // with three downloads of which two are finished, the progress list gets one and
                // the finished list two.
                if (listType.equalsIgnoreCase("progess") ? !info.isFinished()
                        : info.isFinished()) {
                    downloadList.add(info);
                }
            }
        }

        // Created only once, sharing downloadList and holderInfoMap, so later calls just refill
        // the shared list.
        if (adapter == null) {
            adapter = new AdapterProgressList(holderInfoMap, downloadList);
            recyclerView.setAdapter(adapter);
        }

        if (downloadList.size() > 0) {
            if (getActivity() instanceof ActivityVideosFinishedDownload) {
                ((ActivityVideosFinishedDownload) getActivity()).showAd();
            } else if (getActivity() instanceof ProgressVideosActivity) {
                ((ProgressVideosActivity) getActivity()).showAd();
            }
            errorLayout.setVisibility(View.GONE);
        } else {
            errorLayout.setVisibility(View.VISIBLE);
            if (getActivity() instanceof ActivityVideosFinishedDownload) {
                ((ActivityVideosFinishedDownload) getActivity()).hideAd();
            } else if (getActivity() instanceof ProgressVideosActivity) {
                ((ProgressVideosActivity) getActivity()).hideAd();
            }
        }
        // Needed on refreshes, because the list was changed in place under an adapter that already
        // exists.
        if (isnotyfi) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (listType != null && listType.equalsIgnoreCase("progess")) {
            AllVDClass allVDClass = AllVDClass.instance;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (listType != null && listType.equalsIgnoreCase("progess")) {
            AllVDClass allVDClass = AllVDClass.instance;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listType != null && listType.equalsIgnoreCase("progess")) {
            AllVDClass allVDClass = AllVDClass.instance;
        }
    }

    @Override
    public void onDestroy() {
        if (listType != null && listType.equalsIgnoreCase("progess")) {
            AllVDClass allVDClass = AllVDClass.instance;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (listType != null && listType.equalsIgnoreCase("progess")) {
            AllVDClass allVDClass = AllVDClass.instance;
        }
    }

    /**
     * Shows a bottom sheet for a file that has just finished, only in the progress list; it uses
     * currentInfo for the title and fallback image, so the caller must set it first.
     */
    public void showVideoPlayDialog(String videoUri) {
        try {
            if (!listType.equalsIgnoreCase("progess")) return;

            if (getActivity() != null && !getActivity().isFinishing()) {
                BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.SheetDialog);
                dialog.setContentView(R.layout.btmview_for_video_play_instant);
                ImageView imageView = dialog.findViewById(R.id.imgThumb);
                TextView txtTitle = dialog.findViewById(R.id.txtTitle);
                TextView txtplay = dialog.findViewById(R.id.txtPlay);
                TextView txt2 = dialog.findViewById(R.id.txt2);
                // The file kind picks both the message and the button label: image gets view,
                // video gets play, anything else gets view.
                if (UtilsClass.isImageFile(videoUri)) {
                    txt2.setText(getResources().getString(R.string.downloaded_image));
                    txtplay.setText(getResources().getString(R.string.view_text));
                } else if (UtilsClass.isVideoFile(videoUri)) {
                    txt2.setText(getResources().getString(R.string.downloaded_video));
                    txtplay.setText(getResources().getString(R.string.play));
                } else {
                    txt2.setText(getResources().getString(R.string.downloaded_file));
                    txtplay.setText(getResources().getString(R.string.view_text));
                }

                if (imageView != null) {
                    RequestOptions requestOptions = new RequestOptions().dontAnimate().fitCenter().override(200, 200);
                    // Loads a 200x200 thumbnail from the file, falling back to the download's
                    // source URL if that load fails.
                    Glide.with(VideoProgressFragment.this).load(videoUri).placeholder(R.drawable.def_placehol_data_image).error(currentInfo.getUrl())
                            .apply(requestOptions.format(DecodeFormat.PREFER_RGB_565)).into(imageView);
                }

                if (txtTitle != null) {
                    txtTitle.setText(currentInfo.getName());
                }

                // The play or view button gets a FileOpenClickListener made with the fragment, the
                // dialog and the file path.
                txtplay.setOnClickListener(new FileOpenClickListener(VideoProgressFragment.this, dialog, videoUri));
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                // After 3500 ms a DismissDialogRunnable is run with this dialog, whether or not
                // the user has acted.
                new Handler().postDelayed(new DismissDialogRunnable(VideoProgressFragment.this, dialog), 3500);
            }
        } catch (Exception e) {
            // Any failure, such as a view missing from the sheet layout, is printed and the sheet
            // is not shown.
            e.printStackTrace();
        }
    }

    public final void openImageViewer(String filePath) {
        try {
            Intent intent = new Intent(getActivity(), GlobalImageViewerActivity.class);
            // The viewer reads these extra keys; the file goes as a FileProvider URI that its share can
            // hand on, the name is passed empty and the type marks the file as a download.
            intent.putExtra("file_uri", FileProvider.getUriForFile(getActivity(), "com.free.video.downloader.save.video.hd.videodownload.provider", new File(filePath)).toString());
            intent.putExtra("file_name", "");
            intent.putExtra("type_", "download");
            startActivity(intent);
        } catch (Exception e) {
            // FileProvider.getUriForFile throws IllegalArgumentException for a path outside the
            // provider's configured roots; that case ends here and nothing opens.
            e.printStackTrace();
        }
    }

    /**
     * Hands a file that is neither image nor video to whatever app the user picks from a chooser.
     */
    public final void openFileExternally(String filePath) {
        try {
            if (getActivity() == null || getActivity().isFinishing()) return;

            // The MIME type is worked out from the path, and setDataAndType below replaces the
            // data given in the Intent constructor.
            String type = UtilsClass.getMimeType(Uri.parse(filePath));

            Intent intent = new Intent(Intent.ACTION_VIEW, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(getActivity(), "com.free.video.downloader.save.video.hd.videodownload.provider", new File(filePath));
            } else {
                uri = Uri.fromFile(new File(filePath));
            }
            intent.setDataAndType(uri, type);
            startActivity(Intent.createChooser(intent, getString(R.string.view_text)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the path to play: the entry in filePathMap for currentInfo's id when it is present
     * and not empty, otherwise the path stored in currentInfo; currentInfo must not be null.
     */
    public final void playVideoAfterAd() {
        String resultVideoPath = currentInfo.getFilePath();
        if (filePathMap != null) {
            String path = filePathMap.get(currentInfo.getId());
            if (path != null && !path.isEmpty()) {
                resultVideoPath = path;
            }
        }

        // Opening the file is handed to OpenVideoPlayOnAdListener, which runs after the ad flow with
        // the chosen path.
        AllVDClass.getInstance().DisplayAd((AppCompatActivity) getActivity(), false, new OpenVideoPlayOnAdListener(this, resultVideoPath));
    }

    /**
     * Adapter over the fragment's shared download list; it writes into the shared holder map so
     * the progress listener can match updates to rows.
     */
    public class AdapterProgressList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<DownloadInfo> downloads;
        public HashMap<DownloadViewHolder, DownloadInfo> holderInfoMap;

        public AdapterProgressList(HashMap<DownloadViewHolder, DownloadInfo> holderInfoMap, List<DownloadInfo> downloads) {
            this.downloads = downloads;
            this.holderInfoMap = holderInfoMap;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.row_video_download, parent, false);
            return new DownloadViewHolder(v, this);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DownloadInfo info = downloads.get(position);
            // These two links must be set together: the listener finds the holder through the
            // extra data and confirms the pairing through the map.
            info.setExtraData(holder);
            holderInfoMap.put(((DownloadViewHolder) holder), info);
            ((DownloadViewHolder) holder).bindData(info);
        }

        @Override
        public int getItemCount() {
            return downloads.size();
        }

        @Override
        public int getItemViewType(int pos) {
            return rowViewType;
        }
    }

    /**
     * One download row; its layout depends on the list type and it reacts to row and button
     * clicks.
     */
    public class DownloadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public static final int defaultViewType = 0;
        public final VideoProgressFragment fragment = VideoProgressFragment.this;
        public ProgressBar progressBar;
        public ImageView optionsButton;
        public ImageView closeButton;
        public ImageView playPauseButton;
        /**
         * Play/pause button state: 1 while the button offers resume (stopped, paused or failed), 2
         * while it shows pause (waiting, pausing or running); 0 before the first status.
         */
        public int state = 0;
        public TextView titleView;
        public TextView speedView;
        public TextView sizeView;
        public ShapeableImageView thumbnail;
        public DownloadInfo info;
        public DownloadInfo.Status status;

        public DownloadViewHolder(View view, AdapterProgressList extras) {
            super(view);

            thumbnail = view.findViewById(R.id.imgThumb);
            optionsButton = view.findViewById(R.id.imgOptions);
            progressBar = view.findViewById(R.id.progress);
            titleView = view.findViewById(R.id.txtTitle);
            closeButton = view.findViewById(R.id.imgClose);
            playPauseButton = view.findViewById(R.id.imgPlayPause);

            // Finished rows show a two-line title and an options button; progress rows show one
            // line with close and play/pause buttons.
            if (!listType.equalsIgnoreCase("progess")) {
                titleView.setMaxLines(2);
                titleView.setLines(2);
                optionsButton.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.GONE);
                playPauseButton.setVisibility(View.GONE);
            } else {
                titleView.setMaxLines(1);
                titleView.setLines(1);
                titleView.setSingleLine(true);
                optionsButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
                playPauseButton.setVisibility(View.VISIBLE);
            }

            speedView = view.findViewById(R.id.tv_speed);
            sizeView = view.findViewById(R.id.tv_download);
            playPauseButton.setOnClickListener(this);
            view.setOnClickListener(this);
            // Row taps and the play/pause button go to onClick, while options and close have their
            // own listeners built around this holder.
            optionsButton.setOnClickListener(new DownloadOptionsClickListener(this));
            closeButton.setOnClickListener(new DeleteVideoClickListener(this));
        }

        /**
         * Fills the row from a DownloadInfo; it is called both when rows are bound and on each
         * progress update, and returns early on a null info or status.
         */
        public void bindData(DownloadInfo info) {
            if (info == null) return;
            if (info.getStatus() == null) return;
            // A holder bound to another download drops the old thumbnail, so the one below loads.
            if (this.info != null && !this.info.getId().equals(info.getId())) thumbnail.setImageDrawable(null);
            this.info = info;
            // A one-element array so the anonymous callback below can change a flag the rest of
            // this method also reads.
            final boolean[] fileMove = {false};
            this.status = info.getStatus();
            titleView.setText(info.getName());
            int downloadProgress = info.getProgress();
            progressBar.setProgress(downloadProgress);
            // A download at 100 percent hides its bar; the size block below repeats this choice.
            if (downloadProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }

            if (getActivity() == null) return;
            if (getActivity().isFinishing()) return;

            // Finished rows load the file itself and fall back to the source URL.
            if (!listType.equalsIgnoreCase("progess") && info.isFinished()) {
                RequestOptions requestOptions = new RequestOptions().dontAnimate().fitCenter().override(200, 200);
                Glide.with(VideoProgressFragment.this.getActivity()).load(info.getFilePath()).placeholder(R.drawable.def_placehol_data_image).error(info.getUrl())
                        .apply(requestOptions.format(DecodeFormat.PREFER_RGB_565)).into(thumbnail);
            }
            // Progress rows load from the source URL only while the thumbnail is empty, so
            // repeated progress updates do not restart the image load.
            if (thumbnail.getDrawable() == null &&
                    (VideoProgressFragment.this.listType.equalsIgnoreCase("progess") ||
                            !info.isFinished())) {
                RequestOptions requestOptions = new RequestOptions().dontAnimate().fitCenter().override(200, 200);
                Glide.with(VideoProgressFragment.this.getActivity()).load(info.getUrl()).placeholder(R.drawable.def_placehol_data_image).error(info.getFilePath())
                        .apply(requestOptions.format(DecodeFormat.PREFER_RGB_565)).into(thumbnail);
            }

            String speed = "";
            if (this.status == DownloadInfo.Status.STOPPED || this.status == DownloadInfo.Status.PAUSED || this.status == DownloadInfo.Status.FAILED) {
                playPauseButton.setImageResource(R.drawable.icon_download_ic_vid);
                state = 1;
            } else if (this.status == DownloadInfo.Status.PAUSING || this.status == DownloadInfo.Status.WAIT) {
                playPauseButton.setImageResource(R.drawable.icon_pause_bg_for);
                state = 2;
            } else if (this.status == DownloadInfo.Status.RUNNING) {
                // The icon is only reset when the state changes, not on every running update.
                if (state != 2) {
                    state = 2;
                    playPauseButton.setImageResource(R.drawable.icon_pause_bg_for);
                }
                speed = info.getSpeed();
            } else if (this.status == DownloadInfo.Status.FINISHED) {
                // For a finished download the file is sent to the download folder; the callback
                // receives the resulting path in mess, and id 1 is the only result it handles.
                UtilsClass.sendFileInDownloadFolder(VideoProgressFragment.this.getActivity(), info.getName(), null,
                        false, getAdapterPosition(), true, new FileChangeCallback() {
                            @Override
                            public void onFileMoved(int id, int position, String mess) {
                                if (id == 1) {
                                    // A new non-empty path is written to the info and to
                                    // filePathMap, so later playback opens the file where it now
                                    // is.
                                    if (!mess.isEmpty() && info.getFilePath() != null &&
                                            !info.getFilePath().equals(mess)) {
                                        info.updateFilePath(mess);
                                        filePathMap.put(info.getId(), mess);
                                    }
                                    // currentInfo is set before the dialog because
                                    // showVideoPlayDialog reads its name and URL.
                                    currentInfo = info;
                                    showVideoPlayDialog(mess);
                                    if (listType.equalsIgnoreCase("progess")) {
                                        // The shared flag makes sure only one of this refresh or
                                        // the removal at the end of bindData happens for the row.
                                        if (!fileMove[0]) {
                                            fileMove[0] = true;
                                            // Here this is the FileChangeCallback instance, and it
                                            // is passed with the position given to the callback.
                                            recyclerView.post(new RefreshProgressRunnable(this, position));
                                        }
                                    }
                                }
                            }
                        });
            }

            if (downloadProgress == 100) {
                progressBar.setVisibility(View.GONE);
                speedView.setVisibility(View.GONE);
                long size = info.getContentLength();
                // This size text is replaced two lines below by the done string with size and
                // relative date, e.g. a creation time five minutes old gives "5 minutes ago".
                sizeView.setText(Formatter.formatFileSize(getActivity(), size));

                String dateString = String.valueOf(DateUtils.getRelativeTimeSpanString(info.getCreateTime()));
                sizeView.setText(getString(R.string.download_done_str, Formatter.formatFileSize(getActivity(), size), dateString));
                sizeView.setTextColor(ContextCompat.getColor(getActivity(), R.color.materialcolorpicker__grey));
                sizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._10sdp));

            } else {
                progressBar.setVisibility(View.VISIBLE);
                sizeView.setTextColor(ContextCompat.getColor(getActivity(), R.color.materialcolorpicker__grey));
                sizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._9sdp));

                speedView.setVisibility(View.VISIBLE);
                // Speed is only filled for a running download, so every other status shows the
                // paused text here.
                if (speed.isEmpty()) {
                    speedView.setText(getResources().getString(R.string.paused));
                } else {
                    speedView.setText(speed);
                }
                long size = info.getCompletedSize();
                long total = info.getContentLength();
                sizeView.setText(getString(R.string.download_speed_str, Formatter.formatFileSize(getActivity(), size), Formatter.formatFileSize(getActivity(), total)));

            }
            // If the callback above already ran and set the flag, the row is left to its refresh;
            // otherwise it is removed at its current adapter position and the flag stops the
            // refresh.
            if (listType.equalsIgnoreCase("progess") && info.isFinished()) {
                if (!fileMove[0]) {
                    removeItemAt(VideoProgressFragment.this, getAdapterPosition());
                    fileMove[0] = true;
                }
            }
        }

        @Override
        public void onClick(View view) {
            // In the progress list only the play/pause button acts; taps elsewhere on the row are
            // ignored.
            if (listType.equalsIgnoreCase("progess")) {
                if (view.getId() != R.id.imgPlayPause) {
                    return;
                }

                switch (status) {
                    case STOPPED:
                    case PAUSED:
                    case FAILED:
                        // Stopped, paused and failed downloads resume through Pump by id, running
                        // ones pause, and waiting or pausing ones are left alone until their
                        // status settles.
                        Pump.resume(info.getId());
                        break;
                    case RUNNING:
                        Pump.pause(info.getId());
                        break;
                    case WAIT:
                    case PAUSING:
                        break;
                    case FINISHED:
                        currentInfo = info;
                        // Up to API 29 (Q) storage permissions are checked first, and a grant
                        // calls playVideoAfterAd through permissionListener; newer versions play
                        // at once.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                            if (getActivity() == null) return;
                            if (getActivity().isFinishing()) return;
                            TedPermission.create().setPermissionListener(permissionListener)
                                    .setRationaleTitle(getResources().getString(R.string.Storage_Permission))
                                    .setRationaleMessage(getResources().getString(R.string.Storage_Permission_play_video_msg))
                                    .setDeniedTitle(getResources().getString(R.string.Storage_Permission_deny))
                                    .setDeniedMessage(getResources().getString(R.string.Storage_Permission_deny_msg))
                                    .setGotoSettingButtonText(getResources().getString(R.string.settings))
                                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).check();
                        } else {
                            playVideoAfterAd();
                        }
                        break;
                }
            } else {
                // Finished rows pick the opener by the file kind of the stored path: image viewer,
                // video player after permission and ad, or an outside app.
                currentInfo = info;
                if (UtilsClass.isImageFile(currentInfo.getFilePath())) {
                    openImageViewer(currentInfo.getFilePath());
                } else if (UtilsClass.isVideoFile(currentInfo.getFilePath())) {
                    checkStoragePermissionAndPlay();
                } else {
                    openFileExternally(currentInfo.getFilePath());
                }
            }
        }

        /** Told when a finished row's file has been put in the download folder. */
        public abstract class FileChangeCallback implements InterfaceFileChanger {
            /**
             * Links to the enclosing holder that created this callback.
             */
            public final DownloadViewHolder holder = DownloadViewHolder.this;
        }
    }

    /**
     * A linear layout manager that keeps layout exceptions from propagating.
     */
    public static class NRecyclerLayoutManager extends LinearLayoutManager {
        public NRecyclerLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Any exception thrown while laying out children is caught and dropped, so it does not
            // reach the RecyclerView's caller.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Same check as the finished case in onClick: on API 29 and below playback waits for the
     * storage permission grant, and above that it goes straight to playVideoAfterAd with the
     * current currentInfo.
     */
    public final void checkStoragePermissionAndPlay() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (getActivity() == null) return;
            if (getActivity().isFinishing()) return;
            TedPermission.create().setPermissionListener(permissionListener)
                    .setRationaleTitle(getResources().getString(R.string.Storage_Permission))
                    .setRationaleMessage(getResources().getString(R.string.Storage_Permission_play_video_msg))
                    .setDeniedTitle(getResources().getString(R.string.Storage_Permission_deny))
                    .setDeniedMessage(getResources().getString(R.string.Storage_Permission_deny_msg))
                    .setGotoSettingButtonText(getResources().getString(R.string.settings))
                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).check();
        } else {
            playVideoAfterAd();
        }
    }
}
