/*
 * Shows one image full screen and lets the user share it or, for status items, save it. onCreate
 * reads the file_uri, file_name and type_ extras and loads the URI into the pinch-zoom view with
 * Glide. The save button is visible only when type_ is "status" and no file with the same name
 * already exists in the status folder under the public Downloads directory. After a successful
 * save the button is hidden again. Both the back button and hardware back go through an
 * interstitial ad call that is given a GalleryAdListener.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.free.video.downloader.save.video.hd.videodownload.AllVDClass;
import com.free.video.downloader.save.video.hd.videodownload.R;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.AdmobBannerBaseActivity;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.ConstantForUtils;
import com.free.video.downloader.save.video.hd.videodownload.appglobalclasses.UtilsClass;
import app.ui.listeners.GalleryAdListener;
import com.free.video.downloader.save.video.hd.videodownload.utility.ImageViewForPinch;

import java.io.File;

public class GlobalImageViewerActivity extends AdmobBannerBaseActivity implements View.OnClickListener {

    public ImageViewForPinch mainImage;
    public String fileUrl;
    public String fileName;
    public ImageView backButton, shareButton,saveButton;
    public String type;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_viewer);
        backButton = findViewById(R.id.imgBack);
        mainImage = findViewById(R.id.imgMainImage);
        shareButton = findViewById(R.id.imgShare);
        saveButton=(ImageView)findViewById(R.id.imgSave);

        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        PreferenceManager.getDefaultSharedPreferences(AllVDClass.getInstance());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fileUrl = bundle.getString( "file_uri");
            fileName = bundle.getString("file_name");
            type = bundle.getString("type_");
        }

        // The comparison ignores case; "status" shows the save button and any other type hides it.
        if(type.equalsIgnoreCase("status")){
            saveButton.setVisibility(View.VISIBLE);
        }else{
            saveButton.setVisibility(View.GONE);
        }

        // The path is built as storage root / Download / downloadFolderName / statusFolderName /
        // fileName; if a regular file is already there, the status counts as saved and the save
        // button stays hidden.
        File checkStatusDir = new File(Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + ConstantForUtils.downloadFolderName+"/"+ConstantForUtils.statusFolderName+"/"+fileName);
        if (checkStatusDir.exists() && checkStatusDir.isFile()) {
            saveButton.setVisibility(View.GONE);
        }else{
            if(type.equalsIgnoreCase("status")){
                saveButton.setVisibility(View.VISIBLE);
            }
        }

        ShowSmallBannerAd();


        // Glide loads the image asynchronously from the URI string into the zoomable view.
        Glide.with(this).load(fileUrl).into(mainImage);

        AllVDClass.getInstance().PreLoadInterAd(this);//preload ads
    }

    @Override
    public void onBackPressed() {
        AllVDClass.getInstance().DisplayAd(this, false, new GalleryAdListener(this));
    }


    @Override
    public void onClick(View arg0) {
        if (arg0.getId() == R.id.imgShare || arg0.getId() == R.id.imgShare) {
            try {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("image/*");
                i.putExtra(Intent.EXTRA_STREAM, Uri.parse(fileUrl));
                i.putExtra(android.content.Intent.EXTRA_TEXT, fileName);
                // The read grant together with the ClipData URI lets the chosen receiving app open
                // a content URI it could not otherwise read.
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.setClipData(ClipData.newUri(getContentResolver(), getString(R.string.app_name), Uri.parse(fileUrl)));
                startActivity(Intent.createChooser(i, getString(R.string.share)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (arg0.getId() == R.id.imgSave || arg0.getId() == R.id.imgSave) {
            // Copies the file into the download folder; the result comes back later through
            // onFileMoved, whose position and path arguments are not used here.
            UtilsClass.sendFileInDownloadFolder(GlobalImageViewerActivity.this, fileName, Uri.parse(fileUrl), true, -1, false, new InterfaceFileChanger() {
                @Override
                public void onFileMoved(int resultCode, int position, String filePathToPlay) {
                    // The callback can arrive after the activity has started finishing; returning
                    // early avoids touching its views and resources.
                    if(isFinishing())
                        return;

                    // Only a resultCode of 1 counts as success; it hides the save button so the
                    // same status cannot be saved twice. Any other code shows the failure toast.
                    if (resultCode == 1) {
                        saveButton.setVisibility(View.GONE);
                        UtilsClass.showToastMsg(getResources().getString(R.string.status_saved), GlobalImageViewerActivity.this, false);
                    } else {
                        UtilsClass.showToastMsg(getResources().getString(R.string.failed_status_saved), GlobalImageViewerActivity.this, false);
                    }
                }
            });
        }
        else if(arg0.getId()==R.id.imgBack){
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        releaseAdData();
        super.onDestroy();
    }
}
