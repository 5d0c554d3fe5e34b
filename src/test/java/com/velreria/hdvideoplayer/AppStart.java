package com.velreria.hdvideoplayer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mediastore.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the app under Robolectric, its host here, on the folder of videos given as -Dvideos, and
 * prints each row that Home shows. Surefire's default run skips it; the README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        for (String row : homeRows(launch(new File(System.getProperty("videos"))).get())) {
            System.out.println(row);
        }
    }

    /** Each row that Home shows, as "folder name: N Videos". */
    static List<String> homeRows(MainActivity home) {
        List<String> shown = new ArrayList<>();
        for (View row : rows(home.<RecyclerView>findViewById(R.id.videos_recycler))) {
            shown.add(text(row, R.id.folder_name) + ": " + text(row, R.id.size));
        }
        return shown;
    }

    /** The host's part: external storage is the folder, the media store stand-in answers, Home starts. */
    static ActivityController<MainActivity> launch(File storage) {
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Every row of the list, each made and bound by its adapter as the list does. */
    @SuppressWarnings("unchecked")
    static List<View> rows(RecyclerView recycler) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = recycler.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, 0);
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
