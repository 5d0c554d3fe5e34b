/*
 * Plays one video full screen in an MKPlayer and lets the player step forward or back through the
 * list shared by VideoListAdapter, wrapping at both ends. The start position, path and name come
 * from the launching intent. The path and name of the video being played are written to the
 * "MyPref" preferences on start and on every step. An interstitial ad starts loading on creation.
 * If it has loaded by the time Back is pressed, it is shown, and the activity finishes when the ad
 * is dismissed.
 */
package com.velreria.hdvideoplayer;

import Adapters.VideoListAdapter;

import Models.VideoListModel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.khizar1556.mkvideoplayer.MKPlayer;

import java.util.ArrayList;

public class VideoPlayActivity extends AppCompatActivity {
    Context mContext = this;
    public MKPlayer mkPlayer;
    String path, name;
    /**
     * Index into videoListResult of the current video; the next and previous callbacks update it.
     */
    int pos;
    SharedPreferences sharedPreferences;
    ArrayList<VideoListModel> videoListResult;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_play);
        //LoadAd
        interstitialAd = new InterstitialAd(getApplicationContext(), getResources()
                .getString(R.string.facebook_fullscreen_id));
        interstitialAd.loadAd();

        Intent intent = getIntent();
        path = getIntent().getStringExtra("path");
        // Takes the list held by the most recently created VideoListAdapter; pos indexes into it.
        videoListResult = VideoListAdapter.videoListModels;
        name = getIntent().getStringExtra("name");
        // getInt returns 0 when the "pos" extra is absent.
        pos = intent.getExtras().getInt("pos");
        Log.e("pos", "oncreate" + pos);

        sharedPreferences = getSharedPreferences("MyPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("path", path);
        editor.putString("name", name);
        // commit writes synchronously, so the values are stored before playback starts.
        editor.commit();

        mkPlayer = new MKPlayer(this);
        mkPlayer.setPlayerCallbacks(new MKPlayer.playerCallbacks() {
            @Override
            public void onNextClick() {
                // Steps forward and wraps: with 5 videos, pos 4 becomes 5, which equals the size,
                // so it resets to 0.
                pos = pos + 1;
                if (pos == videoListResult.size()) {
                    pos = 0;
                    Log.e("pos", "" + pos);
                    String p = videoListResult.get(pos).getPath();
                    String n = videoListResult.get(pos).getName();
                    // The new video's path and name replace the stored ones before it plays.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("path", p);
                    editor.putString("name", n);
                    editor.commit();
                    mkPlayer.setName(n);
                    mkPlayer.play(p);
                } else {
                    String p = videoListResult.get(pos).getPath();
                    String n = videoListResult.get(pos).getName();
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("path", p);
                    editor.putString("name", n);
                    editor.commit();
                    mkPlayer.setName(n);
                    mkPlayer.play(p);
                }
            }

            @Override
            public void onPreviousClick() {
                // Steps back and wraps: from pos 0 it becomes -1, so it resets to size - 1, which
                // is 4 for 5 videos.
                pos = pos - 1;
                if (pos < 0) {
                    pos = videoListResult.size() - 1;
                    Log.e("pos", "" + pos);
                    String p = videoListResult.get(pos).getPath();
                    String n = videoListResult.get(pos).getName();
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("path", p);
                    editor.putString("name", n);
                    editor.commit();
                    mkPlayer.setName(n);
                    mkPlayer.play(p);
                } else {
                    Log.e("pos", "" + pos);
                    String p = videoListResult.get(pos).getPath();
                    String n = videoListResult.get(pos).getName();
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("path", p);
                    editor.putString("name", n);
                    editor.commit();
                    mkPlayer.setName(n);
                    mkPlayer.play(p);
                }
            }
        });
        // Starts the video passed in the intent; the callbacks above act only on later next or
        // previous taps.
        mkPlayer.play(path);
        mkPlayer.setName(name);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the lifecycle so the player pauses and resumes with the activity.
        mkPlayer.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mkPlayer.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops playback before the activity is destroyed.
        mkPlayer.stop();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Playback stops before any ad appears, whether or not an ad is then shown.
        mkPlayer.stop();
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            // The activity finishes only on dismissal; the other callbacks are empty, so nothing
            // else closes it.
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    finish();

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            interstitialAd.show();

        } else {
            // With no loaded ad, the default back handling runs and finish is also called.
            super.onBackPressed();
            finish();
        }
    }
}
