// Stand-in for the MKVideoPlayer library's MKPlayer (not served by a registry): it adds a
// VideoView, a name text and Previous / Next buttons to the activity and plays through the VideoView.
package com.khizar1556.mkvideoplayer;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

public class MKPlayer {
    public interface playerCallbacks {
        void onNextClick();

        void onPreviousClick();
    }

    private final VideoView videoView;
    private final TextView name;
    private playerCallbacks callbacks;

    public MKPlayer(Activity activity) {
        videoView = new VideoView(activity);
        name = new TextView(activity);
        name.setTextColor(Color.WHITE);
        Button previous = new Button(activity);
        previous.setText("Previous");
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbacks != null) {
                    callbacks.onPreviousClick();
                }
            }
        });
        Button next = new Button(activity);
        next.setText("Next");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbacks != null) {
                    callbacks.onNextClick();
                }
            }
        });
        LinearLayout controls = new LinearLayout(activity);
        controls.addView(previous);
        controls.addView(next);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(name);
        root.addView(controls);
        root.addView(videoView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        activity.addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPlayerCallbacks(playerCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void play(String path) {
        videoView.setVideoPath(path);
        videoView.start();
    }

    public void setName(String text) {
        name.setText(text);
    }

    public void onPause() {
        videoView.pause();
    }

    public void onResume() {
        videoView.start();
    }

    public void stop() {
        videoView.stopPlayback();
    }
}
