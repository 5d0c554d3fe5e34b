/*
 * Checks Home end to end. It makes two folders in temporary external storage, one holding a single
 * .mp4 and one holding an .mp4 and an .mkv, then launches Home. It expects one row per folder, in
 * name order, each with its own video count.
 */
package com.velreria.hdvideoplayer;

import static org.junit.Assert.assertEquals;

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

        assertEquals(List.of("Camera: 1 Videos", "Movies: 2 Videos"),
                AppStart.homeRows(AppStart.launch(storage.getRoot()).get()));
    }
}
