/*
 * Follows a video from Home to the player. makeVideos lays out Camera with one file and Movies
 * with two. openMovies and play tap a row and build the next activity from the intent the tap
 * queued. assertPlaying checks one playing state three ways: the MyPref preferences, the
 * VideoView's path and state, and the name on screen. The last test calls utils directly.
 */
package com.velreria.hdvideoplayer;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;

import util.utils;

/** Jobs 2-5: open a folder, play a video, step next and previous, go back. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    /**
     * Absolute paths of Movies' two videos. The list is sorted by path, so first is row 0 and last
     * is row 1.
     */
    String first, last;

    @Before
    public void makeVideos() throws Exception {
        // Camera sorts before Movies by name, which makes Movies Home's second row.
        storage.newFolder("Camera");
        storage.newFile("Camera/c.mp4");
        storage.newFolder("Movies");
        // first gets 2048 zero bytes so its size reads 2.00 KB, while last stays empty.
        first = Files.write(storage.newFile("Movies/a.mp4").toPath(), new byte[2048]).toString();
        last = storage.newFile("Movies/b.mp4").getPath();
        // 65000 ms is 65 s, which shows as 01:05. last has no duration registered.
        ShadowMediaMetadataRetriever.addMetadata(first, METADATA_KEY_DURATION, "65000");
    }

    /** Taps Movies, Home's second row, and opens the screen it asks for. */
    private VideosActivity openMovies() {
        MainActivity home = AppStart.launch(storage.getRoot()).get();
        AppStart.rows(home.findViewById(R.id.videos_recycler)).get(1).performClick();
        return Robolectric.buildActivity(VideosActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private ActivityController<VideoPlayActivity> play(int position) {
        VideosActivity videos = openMovies();
        AppStart.rows(videos.findViewById(R.id.videos_list)).get(position).performClick();
        // The controller is returned so tests can step the player's lifecycle further after
        // setup's create, start and resume.
        return Robolectric.buildActivity(VideoPlayActivity.class, shadowOf(videos).getNextStartedActivity()).setup();
    }

    private static List<View> withText(VideoPlayActivity player, String text) {
        ArrayList<View> found = new ArrayList<>();
        player.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /**
     * Searches depth-first for the first VideoView under the given view and gives null when there
     * is none.
     */
    private static VideoView videoView(View view) {
        if (view instanceof VideoView) {
            return (VideoView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            VideoView found = videoView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void assertPlaying(VideoPlayActivity player, String path, String name) {
        SharedPreferences prefs = player.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        assertEquals(path, prefs.getString("path", null));
        assertEquals(name, prefs.getString("name", null));
        ShadowVideoView video = shadowOf(videoView(player.getWindow().getDecorView()));
        assertEquals(path, video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(1, withText(player, name).size());
    }

    @Test
    public void tappingAFolderListsExactlyItsVideos() {
        List<View> rows = AppStart.rows(openMovies().findViewById(R.id.videos_list));
        assertEquals(2, rows.size());
        View row = rows.get(0);
        assertEquals("a.mp4", AppStart.text(row, R.id.video_name));
        // Traced: 65000 / 1000 gives 65 s, so h = 0, m = 1 and s = 5, which uses the mm:ss form
        // 01:05. For the size, 2048 / 1024 gives 2.0 in KB.
        assertEquals("01:05", AppStart.text(row, R.id.video_duration));
        assertEquals("2.00 KB", AppStart.text(row, R.id.video_size));
        // Only checks that the thumbnail view carries a tag, taken as the sign that Glide started
        // a request.
        assertNotNull("Glide's thumbnail request", row.findViewById(R.id.video_thumb).getTag());
        assertEquals("b.mp4", AppStart.text(rows.get(1), R.id.video_name));
    }

    @Test
    public void tappingAVideoPlaysAndStoresIt() {
        assertPlaying(play(0).get(), first, "a.mp4");
    }

    @Test
    public void nextAndPreviousStepAndWrapAround() {
        // Playback starts on row 1, b.mp4. With two videos, the first Next wraps to a.mp4 and the
        // second Previous wraps back to b.mp4.
        VideoPlayActivity player = play(1).get();
        withText(player, "Next").get(0).performClick();
        assertPlaying(player, first, "a.mp4");
        withText(player, "Next").get(0).performClick();
        assertPlaying(player, last, "b.mp4");
        withText(player, "Previous").get(0).performClick();
        assertPlaying(player, first, "a.mp4");
        withText(player, "Previous").get(0).performClick();
        assertPlaying(player, last, "b.mp4");
    }

    @Test
    public void backStopsPlaybackShowsTheAdAndCloses() {
        VideoPlayActivity player = play(0).get();
        player.onBackPressed();
        assertEquals(ShadowVideoView.STOP, shadowOf(videoView(player.getWindow().getDecorView())).getCurrentVideoState());
        // This InterstitialAd clears its loaded flag in show(), so false here means show() ran,
        // provided the player had loaded it.
        assertFalse("the interstitial was shown", player.interstitialAd.isAdLoaded());
        assertTrue(player.isFinishing());
    }

    @Test
    public void leavingThePlayerPausesItAndDestroyingItReleasesIt() {
        ActivityController<VideoPlayActivity> player = play(0);
        ShadowVideoView video = shadowOf(videoView(player.get().getWindow().getDecorView()));
        // Pausing the activity must pause the VideoView, resuming must restart it, and destroying
        // it must stop playback.
        player.pause();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        player.resume();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        player.pause().stop().destroy();
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
    }

    @Test
    public void durationAndSizeTexts() {
        ShadowMediaMetadataRetriever.addMetadata("/v/short.mp4", METADATA_KEY_DURATION, "65000");
        ShadowMediaMetadataRetriever.addMetadata("/v/long.mp4", METADATA_KEY_DURATION, "3661000");
        assertEquals("01:05", utils.getduration("/v/short.mp4"));
        // 3661000 ms is 3661 s, giving h = 1, m = 61 % 60 = 1 and s = 1, so the h:mm:ss form is
        // 1:01:01.
        assertEquals("1:01:01", utils.getduration("/v/long.mp4"));
        // Nothing is registered for this path, so getduration takes its fallback of 0 seconds.
        assertEquals("00:00", utils.getduration("/v/unreadable.mp4"));
        assertEquals("512 B", utils.getStringSizeLengthFile(512));
        assertEquals("2.00 KB", utils.getStringSizeLengthFile(2048));
        // 3 << 19 is 1572864 bytes, and two divisions by 1024 give 1.5 in MB.
        assertEquals("1.50 MB", utils.getStringSizeLengthFile(3 << 19));
        // The long shift gives 3221225472 bytes, and three divisions give 3.00 GB. The same shift
        // on an int would overflow.
        assertEquals("3.00 GB", utils.getStringSizeLengthFile(3L << 30));
    }
}
