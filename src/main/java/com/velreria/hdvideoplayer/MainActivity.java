/*
 * Full-screen home screen that lists video buckets from VideoHelper and opens VideosActivity with
 * the tapped bucket's id. A header holds a back button, which routes to the Exit screen, and a
 * "more" button that toggles a popup with rate, share and privacy policy items. The popup's open
 * state lives in more_flag and the three item highlights. Both out_touch and onResume reset that
 * state. A banner ad is added to banner_container at creation and destroyed with the activity.
 */
package com.velreria.hdvideoplayer;

import Adapters.VideoBucketAdapter;

import Interfaces.VideoBucketInterface;

import Models.BucketModel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import helper.VideoHelper;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements VideoBucketInterface {
    Context mContext = this;
    RecyclerView videos_recycler;
    ArrayList<BucketModel> bucketModels = new ArrayList<>();
    VideoBucketAdapter videoBucketAdapter;
    RelativeLayout popup_bg, header_bg, out_touch;
    ImageView back, more, rate_us, share_app, pp;
    LinearLayout share_app_linear, rate_us_linear, pp_linear;
    /**
     * 0 means the popup is hidden and 1 means it is shown; the value stays in step with the more
     * icon's drawable.
     */
    int more_flag = 0;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main);
        // init must run before Resize and the listeners below, because they use the views it looks
        // up.
        init();
        Resize();
        initBannerAd();



        // The popup starts hidden, with no item highlighted.
        popup_bg.setVisibility(View.INVISIBLE);

        share_app_linear.setBackground(null);
        rate_us_linear.setBackground(null);
        pp_linear.setBackground(null);

        videos_recycler.setHasFixedSize(true);
        videos_recycler.setLayoutManager(new LinearLayoutManager(mContext));
        bucketModels.clear();
        // The field is replaced by the helper's list, which the adapter then shares; onBucketClick
        // indexes into this same list using adapter positions.
        bucketModels = VideoHelper.getVideoBuckets(mContext);
        videoBucketAdapter = new VideoBucketAdapter(mContext, bucketModels, this);
        videos_recycler.setAdapter(videoBucketAdapter);
        videoBucketAdapter.notifyDataSetChanged();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the popup, and switches the icon between its pressed and normal
                // drawables to match.
                if (more_flag == 0) {
                    more_flag = 1;
                    more.setImageResource(R.drawable.more_press);
                    popup_bg.setVisibility(View.VISIBLE);
                } else {
                    more_flag = 0;
                    more.setImageResource(R.drawable.more);
                    popup_bg.setVisibility(View.INVISIBLE);
                }

            }
        });

        rate_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the tapped item and clears the other two, so at most one item is
                // marked.
                rate_us_linear.setBackground(getResources().getDrawable(R.drawable.selected_list_bg));
                share_app_linear.setBackground(null);
                pp_linear.setBackground(null);
                // Tries the store app's market scheme first; if no app handles it, the
                // ActivityNotFoundException falls back to the store web page.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Opens the store in its own task and keeps it out of the back stack.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getPackageName())));
                }
            }
        });

        share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_app_linear.setBackground(getResources().getDrawable(R.drawable.selected_list_bg));
                rate_us_linear.setBackground(null);
                pp_linear.setBackground(null);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Shares a plain-text message with the app's store link, built from the package
                // name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        pp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pp_linear.setBackground(getResources().getDrawable(R.drawable.selected_list_bg));
                rate_us_linear.setBackground(null);
                share_app_linear.setBackground(null);
                Intent intent = new Intent(mContext, Privacy_policy.class);
                startActivity(intent);
            }
        });

        // Tapping outside the popup closes it and clears all highlights, the same reset that
        // onResume performs.
        out_touch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more_flag = 0;
                more.setImageResource(R.drawable.more);
                popup_bg.setVisibility(View.INVISIBLE);
                share_app_linear.setBackground(null);
                rate_us_linear.setBackground(null);
                pp_linear.setBackground(null);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the popup each time the activity returns, so coming back from the store, share or
        // privacy screens shows it closed.
        more_flag = 0;
        more.setImageResource(R.drawable.more);
        popup_bg.setVisibility(View.INVISIBLE);
        share_app_linear.setBackground(null);
        rate_us_linear.setBackground(null);
        pp_linear.setBackground(null);
    }

    private void init() {
        videos_recycler = findViewById(R.id.videos_recycler);
        header_bg = findViewById(R.id.header_bg);
        back = findViewById(R.id.back);
        more = findViewById(R.id.more);
        popup_bg = findViewById(R.id.popup_bg);
        rate_us = findViewById(R.id.rate_us);
        share_app = findViewById(R.id.share_app);
        pp = findViewById(R.id.pp);
        rate_us_linear = findViewById(R.id.rate_us_linear);
        pp_linear = findViewById(R.id.pp_linear);
        share_app_linear = findViewById(R.id.share_app_linear);
        out_touch = findViewById(R.id.out_touch);

    }

    private void Resize() {
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;


        // The header spans the full width and scales in height; on a 1280-pixel-high screen it is
        // 300*1280/1920 = 200 pixels.
        RelativeLayout.LayoutParams header_bg_p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 300 * h / 1920);
        header_bg.setLayoutParams(header_bg_p);

        LinearLayout.LayoutParams back_p = new LinearLayout.LayoutParams(60 * w / 1080, 60 * h / 1920);
        back.setLayoutParams(back_p);

        LinearLayout.LayoutParams more_p = new LinearLayout.LayoutParams(60 * w / 1080, 60 * h / 1920);
        more.setLayoutParams(more_p);

        RelativeLayout.LayoutParams pop_p = new RelativeLayout.LayoutParams(437 * w / 1080, 392 * h / 1920);
        pop_p.addRule(RelativeLayout.ALIGN_PARENT_END);
        pop_p.setMargins(0, 125, 14, 0);
        popup_bg.setLayoutParams(pop_p);

        // All three popup items share this one params object, so each gets the same scaled size.
        LinearLayout.LayoutParams r_s_p = new LinearLayout.LayoutParams(297 * w / 1080, 46 * h / 1920);
        rate_us.setLayoutParams(r_s_p);
        share_app.setLayoutParams(r_s_p);
        pp.setLayoutParams(r_s_p);
    }

    @Override
    public void onBucketClick(int position) {
        // position comes from the adapter, which holds the same list as bucketModels.
        String id = bucketModels.get(position).getId();
        Intent intent = new Intent(mContext, VideosActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);

    }

    @Override
    public void onBackPressed() {
        // Back does not finish this activity; it opens the Exit screen instead. The header's back
        // button also comes here.
        Intent intent1 = new Intent(getApplicationContext(), Exit.class);
        startActivity(intent1);
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity is torn down.
        adView.destroy();
        super.onDestroy();
    }

    private void initBannerAd() {
        // Created with the activity as its context and added to the container before loading
        // starts.
        adView = new AdView(this, getResources().getString(R.string.facebook_banner_id), AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
    }
}
