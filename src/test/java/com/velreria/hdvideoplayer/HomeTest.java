package com.velreria.hdvideoplayer;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Test
    public void homeListsEachVideoFolderWithItsCount() throws Exception {
        storage.newFolder("Camera");
        storage.newFile("Camera/a.mp4");
        storage.newFolder("Movies");
        storage.newFile("Movies/b.mp4");
        storage.newFile("Movies/c.mkv");

        MainActivity home = AppStart.launch(storage.getRoot()).get();

        List<String> shown = new ArrayList<>();
        for (View row : AppStart.rows(home.<RecyclerView>findViewById(R.id.videos_recycler))) {
            shown.add(AppStart.text(row, R.id.folder_name) + ": " + AppStart.text(row, R.id.size));
        }
        assertEquals(List.of("Camera: 1 Videos", "Movies: 2 Videos"), shown);
    }
}
