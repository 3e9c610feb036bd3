/*
 * Opens VideoDetailActivity with the extras a video from Home carries and checks what it shows and
 * does against the replacement backend. The screen must display the passed title, language,
 * category and view count, and play the server URL built from videoUrl. It must also load related
 * videos with a fixed query. Download must write the served file into the download folder and add
 * a database row. The saved-videos list on Home then shows that row, opens it for local playback
 * with Download hidden, and deletes the file, the row and the list entry. Offline, download saves
 * nothing, and back returns Home with the fragment name it was given.
 */
package com.fensatia;

import static com.fensatia.TestSupport.app;
import static com.fensatia.TestSupport.downloadFolder;
import static com.fensatia.TestSupport.idle;
import static com.fensatia.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.smatlifetube.R;
import com.fensatia.database.VideoLocalDB;
import com.fensatia.videostatus.HomeActivity;
import com.fensatia.videostatus.VideoDetailActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {
    @Rule
    public final TestSupport.Device device = new TestSupport.Device();

    /** Video 25 as StatusAdapter hands it on from Home. */
    private static VideoDetailActivity openFromHome() {
        // videoUrl holds only a file name, which the detail screen must turn into the media host
        // URL checked below. fragmentClassname is what the back button must hand Home as
        // fragmentClass.
        Intent intent = new Intent(app(), VideoDetailActivity.class).putExtra("videoUrl", "clip2.mp4").putExtra("id", "25")
                .putExtra("categoryId", "1").putExtra("subcategoryId", "1").putExtra("category", "Hindi")
                .putExtra("subcategory", "Love").putExtra("ImageUrl", "thumb2.png").putExtra("title", "Love status 9")
                .putExtra("downloadcount", "6").putExtra("viewcount", "16").putExtra("fragmentClassname", "HomeFragement");
        return Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
    }

    /**
     * An adapter that is not set yet counts as zero rows, so waitFor can poll before the list is
     * filled.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * The search runs under any view, so the same helper reads the detail screen and a single row
     * of the saved list.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void detailPlaysTheServerVideoShowsItsDataAndListsRelatedVideos() throws Exception {
        VideoDetailActivity detail = openFromHome();
        View screen = detail.getWindow().getDecorView();
        assertEquals("Love status 9", text(screen, R.id.tvTitleStatus));
        assertEquals("Hindi", text(screen, R.id.tvStatusLanguage));
        assertEquals("Love", text(screen, R.id.tvStatusCategory));
        assertTrue(text(screen, R.id.tvViewCount).contains("16"));
        assertEquals("https://backend.example/smt/admin/images/video/clip2.mp4",
                shadowOf((VideoView) detail.findViewById(R.id.videoView)).getVideoURIString());

        RecyclerView related = detail.findViewById(R.id.rv_Status);
        // Nine is the number of rows data.json yields for this screen. The wait covers the HTTPS
        // call made off the main thread.
        waitFor("related videos", () -> rows(related) == 9);
        // Hits are logged as host, path and query without a scheme. This pins the exact query:
        // category and subcategory from the extras, newest first, ten records.
        assertTrue(device.backend.hits.contains("videostatus.example/smt/admin/api/video_list.php?category=1&subcategory=1&sort_by=desc&noofrecords=10"));
    }

    @Test
    public void downloadSavesTheFileAndARowThatSavedVideosListsPlaysAndDeletes() throws Exception {
        VideoDetailActivity detail = openFromHome();
        detail.findViewById(R.id.llDownload).performClick();
        // The toast is the only sign that the background download finished, so the test waits for
        // its text.
        waitFor("saved", () -> "Video saved".equals(ShadowToast.getTextOfLatestToast()));
        File file = new File(downloadFolder(), "clip2.mp4");
        // The saved bytes must equal the file the backend serves from its media folder, read
        // relative to the working directory.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/media/video/clip2.mp4")), Files.readAllBytes(file.toPath()));

        // The fragmentClass extra makes Home open the saved-videos list directly.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app(), HomeActivity.class).putExtra("fragmentClass", "SaveVideoFragment")).setup().get();
        // Idling lets the saved list load its rows from the database and lay them out.
        idle();
        RecyclerView saved = home.findViewById(R.id.rv_SaveVideo);
        assertEquals(1, rows(saved));
        assertEquals("Love status 9", text(saved.getChildAt(0), R.id.tvTitleStatus));

        saved.getChildAt(0).findViewById(R.id.rvImageView).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        // The saved row must pass the local file path as videoUrl, not a file name.
        assertEquals(file.getAbsolutePath(), open.getStringExtra("videoUrl"));
        VideoDetailActivity savedDetail = Robolectric.buildActivity(VideoDetailActivity.class, open).setup().get();
        assertEquals(android.net.Uri.fromFile(file).toString(),
                shadowOf((VideoView) savedDetail.findViewById(R.id.videoView)).getVideoURIString());
        // A video opened from a local file must hide Download.
        assertEquals(View.GONE, savedDetail.findViewById(R.id.llDownload).getVisibility());

        // Delete on the saved row must remove the file, the database row and the row in the list,
        // all checked below.
        saved.getChildAt(0).findViewById(R.id.llDelete).performClick();
        idle();
        assertFalse(file.exists());
        assertFalse(new VideoLocalDB(app()).getVideo().moveToFirst());
        assertEquals(0, rows(saved));
    }

    @Test
    public void downloadOfflineShowsTheNoInternetDialogAndSavesNothing() {
        VideoDetailActivity detail = openFromHome();
        // The network drops after the screen has opened, so only the download tap meets the
        // offline state.
        TestSupport.offline();
        detail.findViewById(R.id.llDownload).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvOk).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(new File(downloadFolder(), "clip2.mp4").exists());
        assertFalse(new VideoLocalDB(app()).getVideo().moveToFirst());
    }

    @Test
    public void backReturnsToTheListTheVideoCameFrom() {
        VideoDetailActivity detail = openFromHome();
        detail.findViewById(R.id.ivBackBtn).performClick();
        Intent back = shadowOf(detail).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("HomeFragement", back.getStringExtra("fragmentClass"));
        assertTrue(detail.isFinishing());
        // Back must start exactly one activity.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
