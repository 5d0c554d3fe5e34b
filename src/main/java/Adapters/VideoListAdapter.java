/*
 * Lists videos as RecyclerView rows showing a thumbnail, name, duration and size, and opens
 * VideoPlayActivity for the tapped row. The list is kept in a static field that VideoPlayActivity
 * reads to step to the next or previous video, so the position passed with the tap indexes into
 * that same list. Row views are sized from the screen's pixel size relative to a 1080 by 1920
 * reference.
 */
package Adapters;

import Models.VideoListModel;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velreria.hdvideoplayer.R;
import com.velreria.hdvideoplayer.VideoPlayActivity;

import java.util.ArrayList;

import util.utils;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {
    Context mContext;
    /**
     * Static so VideoPlayActivity can reach it; each constructor call replaces it, so the player
     * steps through the list of the most recently created adapter.
     */
    public static ArrayList<VideoListModel> videoListModels;

    public VideoListAdapter(Context mContext, ArrayList<VideoListModel> videoListModels) {
        this.mContext = mContext;
        this.videoListModels = videoListModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_list_items, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        VideoListModel model = videoListModels.get(position);
        final String path = model.getPath();
        final String name = model.getName();
        String duration = model.getDuration();
        String size = model.getSize();

        // Glide loads the thumbnail straight from the file path into the image view.
        Glide.with(mContext).load(path).into(viewHolder.video_thumb);
        viewHolder.video_name.setText(name);
        // The duration text is computed from the file at the path on each bind, not taken from the
        // model.
        viewHolder.video_duration.setText(utils.getduration(path));
        // The size string is parsed as a long, so a value that is not a decimal integer throws
        // NumberFormatException during binding.
        viewHolder.video_size.setText(utils.getStringSizeLengthFile(Long.parseLong(size)));

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends pos, path and name; the player starts on path and then uses pos to move
                // through videoListModels.
                Intent intent = new Intent(mContext, VideoPlayActivity.class);
                intent.putExtra("pos",position);
                intent.putExtra("path", path);
                intent.putExtra("name", name);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return videoListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView video_thumb, play_vid;
        TextView video_name, video_duration, video_size;
        LinearLayout img_bg, list_bg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            video_thumb = itemView.findViewById(R.id.video_thumb);
            video_name = itemView.findViewById(R.id.video_name);
            video_duration = itemView.findViewById(R.id.video_duration);
            video_size = itemView.findViewById(R.id.video_size);
            img_bg = itemView.findViewById(R.id.img_bg);
            list_bg = itemView.findViewById(R.id.list_bg);
            play_vid = itemView.findViewById(R.id.play_vid);

            int w = mContext.getResources().getDisplayMetrics().widthPixels;
            int h = mContext.getResources().getDisplayMetrics().heightPixels;

            // The thumbnail and its background share one scaled size; on a 720-pixel-wide screen
            // the width is 245*720/1080 = 163 after truncation.
            RelativeLayout.LayoutParams video_th = new RelativeLayout.LayoutParams(245 * w / 1080, 210 * h / 1920);
            video_thumb.setLayoutParams(video_th);

            RelativeLayout.LayoutParams p_v = new RelativeLayout.LayoutParams(55 * w / 1080, 55 * h / 1920);
            // Centres the play icon over the thumbnail within its RelativeLayout parent.
            p_v.addRule(RelativeLayout.CENTER_IN_PARENT);
            play_vid.setLayoutParams(p_v);

            LinearLayout.LayoutParams img_p = new LinearLayout.LayoutParams(245 * w / 1080, 210 * h / 1920);
            img_bg.setLayoutParams(img_p);

            LinearLayout.LayoutParams l_p = new LinearLayout.LayoutParams(1020 * w / 1080, 182 * h / 1920);
            // Centres the row within its parent LinearLayout.
            l_p.gravity = Gravity.CENTER;
            list_bg.setLayoutParams(l_p);
        }
    }
}
