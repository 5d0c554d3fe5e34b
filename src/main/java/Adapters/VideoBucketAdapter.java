/*
 * Shows one RecyclerView row per video bucket, with the bucket's name and a count of its videos,
 * and reports taps through VideoBucketInterface. The constructor starts loading a full-screen
 * interstitial ad right away, so it may be ready by the first tap. On a tap, a loaded ad is shown
 * first, and the click is passed on only after the ad is dismissed, when another ad is requested.
 * With no loaded ad the click is passed on at once. Row views are sized in the holder from the
 * screen's pixel size.
 */
package Adapters;

import Interfaces.VideoBucketInterface;

import Models.BucketModel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.velreria.hdvideoplayer.R;

import helper.VideoHelper;

import java.util.ArrayList;

public class VideoBucketAdapter extends RecyclerView.Adapter<VideoBucketAdapter.ViewHolder> {
    /**
     * Receives bucket clicks; when it is null, a tap does nothing beyond showing any loaded ad.
     */
    VideoBucketInterface anInterface;
    Context mContext;
    ArrayList<BucketModel> bucketModels;
    /**
     * Holds only the paths from the most recent bind; each row's bind overwrites it, and it is
     * read only for its size.
     */
    ArrayList<String> videoPaths;
    InterstitialAd interstitialAd;

    public VideoBucketAdapter(Context mContext, ArrayList<BucketModel> bucketModels,
                              VideoBucketInterface anInterface) {
        this.mContext = mContext;
        this.bucketModels = bucketModels;
        this.anInterface = anInterface;
        // One ad object per adapter; the same object is reloaded after each dismissal and reused
        // for later taps.
        interstitialAd = new InterstitialAd(mContext, mContext.getResources()
                .getString(R.string.facebook_fullscreen_id));
        interstitialAd.loadAd();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_bucket_items, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        BucketModel model = bucketModels.get(position);
        String name = model.getName();
        final String id = model.getId();
        // Queries the bucket's videos on every bind, so the count reflects the current media when
        // a row scrolls into view. Each bind replaces the videoPaths field.
        videoPaths = VideoHelper.getVideosByBucket(mContext, id);
        String size = String.valueOf(videoPaths.size());
        viewHolder.name.setText(name);
        viewHolder.size.setText(size + " " + "Videos");

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a fully loaded ad is shown; otherwise the tap goes straight to the listener
                // in the else branch.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    // Each tap sets a new listener, which replaces the previous one, so the
                    // dismissal reports this row's position.
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Requests the next ad before navigating, so a later tap can show one
                            // again.
                            interstitialAd.loadAd();
                            if (anInterface != null) {
                                anInterface.onBucketClick(position);
                            }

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
                    // Navigation waits for onInterstitialDismissed; the other callbacks are empty,
                    // so only a dismissal passes the click on.
                    interstitialAd.show();

                } else {
                    if (anInterface!=null){
                        anInterface.onBucketClick(position);
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return bucketModels.size();
    }

    /**
     * Looks up the row's views once and sizes them against a 1080 by 1920 reference screen.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView folder_btn, next;
        TextView name, size;
        LinearLayout list_bg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.folder_name);
            size = itemView.findViewById(R.id.size);
            list_bg = itemView.findViewById(R.id.list_bg);
            folder_btn = itemView.findViewById(R.id.folder_btn);
            next = itemView.findViewById(R.id.next);

            // Uses the full display size, so every row scales with the screen it runs on.
            int w = mContext.getResources().getDisplayMetrics().widthPixels;
            int h = mContext.getResources().getDisplayMetrics().heightPixels;

            // Multiplying before dividing keeps integer precision, since 1020 / 1080 on its own
            // would be 0. On a 720 by 1280 screen this gives 1020*720/1080 = 680 wide and
            // 182*1280/1920 = 121 high (121.33 truncated).
            LinearLayout.LayoutParams l_p = new LinearLayout.LayoutParams(1020 * w / 1080, 182 * h / 1920);
            list_bg.setLayoutParams(l_p);

            LinearLayout.LayoutParams fd_btn = new LinearLayout.LayoutParams(74 * w / 1080, 59 * h / 1920);
            folder_btn.setLayoutParams(fd_btn);

            LinearLayout.LayoutParams n_p = new LinearLayout.LayoutParams(60 * w / 1080, 60 * h / 1920);
            next.setLayoutParams(n_p);
        }
    }
}
