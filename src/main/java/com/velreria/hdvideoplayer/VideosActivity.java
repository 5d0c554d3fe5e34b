/*
 * Builds the video list once, in onCreate. It asks VideoHelper for the file paths of the bucket
 * named by the intent's "id" extra and turns each path into a VideoListModel. It then hands the
 * list to VideoListAdapter inside a vertical RecyclerView.
 */
package com.velreria.hdvideoplayer;

import Adapters.VideoListAdapter;

import Models.VideoListModel;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import helper.VideoHelper;

import java.io.File;
import java.util.ArrayList;

import util.utils;

/**
 * Lists the videos of the bucket whose id MainActivity passes as "id".
 */
public class VideosActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        ArrayList<VideoListModel> videoListModels = new ArrayList<>();
        for (String path : VideoHelper.getVideosByBucket(this, getIntent().getStringExtra("id"))) {
            File file = new File(path);
            // The work runs per path on the calling thread. A missing file gives length 0, so its
            // size reads "0", and getduration falls back to 00:00 for it.
            videoListModels.add(new VideoListModel(path, file.getName(), utils.getduration(path),
                    String.valueOf(file.length())));
        }
        RecyclerView videos_list = findViewById(R.id.videos_list);
        videos_list.setLayoutManager(new LinearLayoutManager(this));
        videos_list.setAdapter(new VideoListAdapter(this, videoListModels));
    }
}
