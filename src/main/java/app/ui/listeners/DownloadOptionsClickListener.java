/*
 * Opens the options sheet for one download row: a bottom sheet is built from a layout and titled
 * with the download's name, and its five option rows and close icon each get a listener built from
 * the same view holder and sheet, so every action works on that download and that sheet. Nothing
 * happens if the fragment has no activity or that activity is finishing.
 */
package app.ui.listeners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.mainClasses.VideoProgressFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DownloadOptionsClickListener implements View.OnClickListener {
    public final VideoProgressFragment.DownloadViewHolder viewHolder;

    public DownloadOptionsClickListener(VideoProgressFragment.DownloadViewHolder downloadViewHolder) {
        this.viewHolder = downloadViewHolder;
    }

    @Override
    public final void onClick(View view) {
        VideoProgressFragment.DownloadViewHolder downloadViewHolder = this.viewHolder;
        // A detached fragment returns null here, and a finishing activity should not open new
        // windows, so both cases skip the sheet.
        if (downloadViewHolder.fragment.getActivity() != null && !downloadViewHolder.fragment.getActivity().isFinishing()) {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(downloadViewHolder.fragment.getActivity(), R.style.BottomSheetTheme);
            // It must be requested before setContentView.
            bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            bottomSheetDialog.setContentView(R.layout.dialog_for_downloaded_options);
            // A transparent window background lets only the layout's own drawing show around the
            // content.
            bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            bottomSheetDialog.setCanceledOnTouchOutside(true);

            // findViewById on the dialog works only after setContentView; a layout lacking one of
            // these ids yields null and a NullPointerException further down.
            TextView txtTitle = bottomSheetDialog.findViewById(R.id.txtTitle);
            ImageView imgClose = bottomSheetDialog.findViewById(R.id.imgClose);
            LinearLayout linearLayout1 = bottomSheetDialog.findViewById(R.id.linera1);
            LinearLayout linearLayout2 = bottomSheetDialog.findViewById(R.id.linera2);
            LinearLayout linearLayout3 = bottomSheetDialog.findViewById(R.id.linera3);
            LinearLayout linearLayout4 = bottomSheetDialog.findViewById(R.id.linera4);
            LinearLayout linearLayout5 = bottomSheetDialog.findViewById(R.id.linera5);

            txtTitle.setText(downloadViewHolder.info.getName());

            linearLayout1.setOnClickListener(new DismissAndPlayPauseClickListener(downloadViewHolder, bottomSheetDialog));

            linearLayout4.setOnClickListener(new DismissAndDeleteClickListener(downloadViewHolder, bottomSheetDialog));

            linearLayout3.setOnClickListener(new RenameFileClickListener(downloadViewHolder, bottomSheetDialog));

            linearLayout5.setOnClickListener(new ShowPathDialogListener(downloadViewHolder, bottomSheetDialog));

            linearLayout2.setOnClickListener(new ShareDownloadClickListener(downloadViewHolder, bottomSheetDialog));

            imgClose.setOnClickListener(new BottomSheetDismissButtonListener(bottomSheetDialog));

            // Shown only after every listener is attached, so no row can be tapped before it is
            // wired.
            bottomSheetDialog.show();
        }
    }
}
