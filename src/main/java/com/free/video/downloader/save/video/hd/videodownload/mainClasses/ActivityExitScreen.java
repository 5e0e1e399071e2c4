/*
 * An activity that finishes as soon as it is created and sets no layout of its own.
 */
package com.free.video.downloader.save.video.hd.videodownload.mainClasses;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityExitScreen extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
