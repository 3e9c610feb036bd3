/*
 * Robolectric tests that drive HomeActivity through its drawer rows into the most-viewed and
 * classification screens, against the backend held by the TestSupport.Device rule. Each test
 * builds a fresh activity and waits on list row counts or on request URLs recorded in
 * device.backend.hits. It then checks the rows shown, the values stored in SharedPreference and
 * the detail intent that was started. Some tests set device.backend.unavailable or go offline, to
 * check that failed or missing answers leave the screens usable.
 */
package com.fensatia;

import static com.fensatia.TestSupport.app;
import static com.fensatia.TestSupport.idle;
import static com.fensatia.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.smatlifetube.R;
import com.fensatia.fragment.HomeFragment;
import com.fensatia.utils.SharedPreference;
import com.fensatia.utils.utilsData;
import com.fensatia.videostatus.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Most viewed and video classification, opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * The rule provides device.backend. The tests read its request log through hits and make it
     * refuse requests through unavailable.
     */
    @Rule
    public final TestSupport.Device device = new TestSupport.Device();
    private HomeActivity home;

    private int rows(int id) {
        return TestSupport.rows(home, id);
    }

    private List<String> shown(int listId, int textId) {
        return TestSupport.shown(home, listId, textId);
    }

    /**
     * Replaces home with a newly set-up activity and runs pending work before and after tapping
     * the given drawer row.
     */
    private void openFromDrawer(int row) {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        home.findViewById(row).performClick();
        idle();
    }

    @Test
    public void mostViewedListsVideosByViewsPagesAndOpensOneCountingTheView() throws Exception {
        openFromDrawer(R.id.llNevMostVideoView);
        // The first page holds utilsData.NoOfRecord rows, which is 10 in these tests.
        waitFor("most viewed", () -> rows(R.id.rv_MostVideoStatus) == 10);
        List<String> views = shown(R.id.rv_MostVideoStatus, R.id.tvViewCount);
        assertEquals("100", views.get(0));
        // Neighbouring view counts must not increase, so the list is checked to be in descending
        // order of views.
        for (int i = 1; i < views.size(); i++) assertTrue(Integer.parseInt(views.get(i - 1)) >= Integer.parseInt(views.get(i)));

        ((RecyclerView) home.findViewById(R.id.rv_MostVideoStatus)).scrollToPosition(9);
        // Scrolling to the last row of page one, index 9, requests page 2, bringing the list to 20
        // rows.
        waitFor("second page", () -> rows(R.id.rv_MostVideoStatus) == 20);

        ((RecyclerView) home.findViewById(R.id.rv_MostVideoStatus)).scrollToPosition(0);
        idle();
        ((RecyclerView) home.findViewById(R.id.rv_MostVideoStatus)).getChildAt(0).findViewById(R.id.rvImageView).performClick();
        waitFor("detail", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals("30", detail.getStringExtra("id"));
        // This is the extra that later sends Back to the most-viewed screen.
        assertEquals("MostVideoView", detail.getStringExtra("fragmentClassname"));
        assertEquals("101", device.backend.video("30").get("view").getAsString());
    }

    @Test
    public void classificationPicksALanguageThenASubCategoryThatFiltersHome() throws Exception {
        openFromDrawer(R.id.llNevVideoClassification);
        // With no language stored, the screen lists the first language's three themes.
        waitFor("first language's themes", () -> rows(R.id.rv_videoClassification) == 3);

        home.findViewById(R.id.ivMenuBtn).performClick();
        idle();
        PopupWindow popup = shadowOf(home.getApplication()).getLatestPopupWindow();
        RecyclerView languages = popup.getContentView().findViewById(R.id.rvStatusCetgory);
        assertEquals(3, languages.getAdapter().getItemCount());
        // Tapping the second language stores its id "2" as CategoryKey and reloads that language's
        // themes, of which there are two.
        languages.getChildAt(1).performClick();
        assertEquals("2", SharedPreference.getStringPref(app(), utilsData.CategoryKey));
        waitFor("English themes", () -> rows(R.id.rv_videoClassification) == 2);
        assertEquals(List.of("Motivation", "Friendship"), shown(R.id.rv_videoClassification, R.id.tvVideoClassification));

        ((RecyclerView) home.findViewById(R.id.rv_videoClassification)).getChildAt(1).findViewById(R.id.cvStatusCategory).performClick();
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.FramFragment) instanceof HomeFragment);
        assertEquals("5", SharedPreference.getStringPref(app(), utilsData.SubCategoryKey));
        waitFor("filtered Home", () -> rows(R.id.rv_Status) == 3);
        // distinct collapses the three rows to one entry, so every row shown belongs to
        // Friendship.
        assertEquals(List.of("Friendship"), shown(R.id.rv_Status, R.id.tvStatusCategory).stream().distinct().toList());
    }

    @Test
    public void aServerAnsweringWithAnErrorLeavesEveryListScreenUsable() throws Exception {
        // The category is stored before the server is turned off, so the Home request has a
        // category to send.
        SharedPreference.setStringPref(app(), utilsData.CategoryKey, "1");
        device.backend.unavailable = true;
        openFromDrawer(R.id.llNevMostVideoView);
        // Waits until both list requests were made and the progress dialog has gone, so no screen
        // is left blocked.
        waitFor("home and most viewed answered", () -> asked("video_list.php") && asked("popular_video.php") && !TestSupport.dialogShowing());

        home.findViewById(R.id.llNevVideoClassification).performClick();
        waitFor("languages answered", () -> asked("video_category.php") && !TestSupport.dialogShowing());
        // A refused category request leaves the classification list with no rows.
        assertEquals(0, rows(R.id.rv_videoClassification));
    }

    @Test
    public void aMostViewedPageThatFailedIsAskedForAgainOnTheNextScroll() throws Exception {
        openFromDrawer(R.id.llNevMostVideoView);
        waitFor("most viewed", () -> rows(R.id.rv_MostVideoStatus) == 10);
        RecyclerView list = home.findViewById(R.id.rv_MostVideoStatus);
        device.backend.unavailable = true;
        list.scrollToPosition(9);
        // The refused page-2 request must finish with the progress dialog closed before the server
        // is turned back on.
        waitFor("second page refused", () -> asked("pageno=2") && !TestSupport.dialogShowing());

        device.backend.unavailable = false;
        list.scrollToPosition(0);
        idle();
        list.scrollToPosition(9);
        waitFor("second page", () -> rows(R.id.rv_MostVideoStatus) == 20);
        // Exactly two page-2 requests show that the failed page was neither skipped nor fetched
        // twice after it succeeded.
        assertEquals(2, device.backend.hits.stream().filter(h -> h.contains("popular_video.php") && h.contains("pageno=2")).count());
    }

    @Test
    public void theLanguageMenuOpensEmptyWhileOffline() {
        // Offline, no language request is made, so the popup's adapter has zero items.
        TestSupport.offline();
        openFromDrawer(R.id.llNevVideoClassification);
        home.findViewById(R.id.ivMenuBtn).performClick();
        idle();
        PopupWindow popup = shadowOf(home.getApplication()).getLatestPopupWindow();
        assertEquals(0, ((RecyclerView) popup.getContentView().findViewById(R.id.rvStatusCetgory)).getAdapter().getItemCount());
    }

    /**
     * Matches by substring against every recorded request URL.
     */
    private boolean asked(String part) {
        return device.backend.hits.stream().anyMatch(h -> h.contains(part));
    }

    @Test
    public void aLanguageWithoutThemesShowsNoData() throws Exception {
        // Category "3" has no themes on the server, so the no-data view shows and rlView is
        // hidden.
        SharedPreference.setStringPref(app(), utilsData.CategoryKey, "3");
        openFromDrawer(R.id.llNevVideoClassification);
        waitFor("no data", () -> home.findViewById(R.id.llNoDataFound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.rlView).getVisibility());
    }
}
