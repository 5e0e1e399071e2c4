/*
 * Shows one page of the download help guide. onCreate reads the "int_data" argument, and
 * onViewCreated uses it to pick an image and a caption. Values 0 to 3 each map to one drawable and
 * one string, with 3 clearing the caption; any other value leaves the layout's defaults in place.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.free.video.downloader.save.video.hd.videodownload.R;

public class HelpFragment extends Fragment{
    public ImageView backImage;
    public TextView descriptionText;
    public int contentType=0;

    /**
     * The empty public constructor is what the framework uses to re-create the fragment; data
     * arrives through arguments, not constructor parameters.
     */
    public HelpFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no arguments were set, the page defaults to 0, the first step.
        contentType = getArguments() != null ? getArguments().getInt("int_data") : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_how_to_download, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backImage = view.findViewById(R.id.imgBackImage);
        descriptionText = view.findViewById(R.id.txt2);

        if(contentType==0){
            // Glide loads each drawable into backImage; the caption is set straight away from
            // string resources.
            Glide.with(this).load(R.drawable.img_fg_drawable).into(backImage);
            descriptionText.setText(getResources().getString(R.string.go_website));
        }else if(contentType==1){
            Glide.with(this).load(R.drawable.img_fg_main_img).into(backImage);
            descriptionText.setText(getResources().getString(R.string.play_video));
        }else if(contentType==2){
            Glide.with(this).load(R.drawable.img_fgdef_img).into(backImage);
            descriptionText.setText(getResources().getString(R.string.click_download_btn));
        }else if(contentType==3){
            Glide.with(this).load(R.drawable.img_large).into(backImage);
            // Page 3 shows only the image, so the caption is set to empty.
            descriptionText.setText("");
        }
    }

}
