/*
 * Robolectric tests of the Home screen's video list against the backend from TestSupport.Device:
 * newest first for the stored category, sub-category filtering, paging, search, the no-data views
 * and opening a video. openHome builds HomeActivity and waits until the video list has ten rows
 * and the sub-category strip has three. Each test then scrolls, taps or types, waits on row counts
 * or on the request URLs recorded in device.backend.hits, and checks the stored preferences, the
 * visible views and the detail intent.
 */
package com.fensatia;

import static com.fensatia.TestSupport.app;
import static com.fensatia.TestSupport.idle;
import static com.fensatia.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.smatlifetube.R;
import com.fensatia.fragment.HomeFragment;
import com.fensatia.utils.SharedPreference;
import com.fensatia.utils.utilsData;
import com.fensatia.videostatus.HomeActivity;
import com.fensatia.videostatus.VideoDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final TestSupport.Device device = new TestSupport.Device();
    private HomeActivity home;

    private RecyclerView list(int id) {
        return home.findViewById(id);
    }

    private int rows(int id) {
        return TestSupport.rows(home, id);
    }

    private List<String> shown(int listId, int textId) {
        return TestSupport.shown(home, listId, textId);
    }

    /**
     * Ten video rows plus three sub-category chips mark the end of the first load.
     */
    private void openHome() throws InterruptedException {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor("first page", () -> rows(R.id.rv_Status) == 10 && rows(R.id.rv_StatusCategory) == 3);
    }

    /**
     * Runs pending main-looper work after the tap, so the listener's effects are visible to the
     * next assert.
     */
    private void click(int id) {
        home.findViewById(id).performClick();
        idle();
    }

    @Test
    public void homeListsTheFirstCategoryNewestFirstFiltersBySubCategoryAndPages() throws Exception {
        openHome();
        assertEquals("1", SharedPreference.getStringPref(app(), utilsData.CategoryKey));
        // The first request carries the default category 1, sort_by=desc with no sort stored, ten
        // records and page 1.
        assertTrue(device.backend.hits.contains("videostatus.example/smt/admin/api/video_list.php?category=1&sort_by=desc&noofrecords=10&pageno=1"));
        // Newest first puts "Love status 9" at the top.
        assertEquals("Love status 9", shown(R.id.rv_Status, R.id.tvTitleStatus).get(0));
        assertEquals(List.of("Love", "Sad", "Funny"), shown(R.id.rv_StatusCategory, R.id.tvTitleCategory));
        assertEquals(View.VISIBLE, home.findViewById(R.id.viewLine).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rlNoDataFound).getVisibility());

        // Scrolling to index 9, the last row of page one, loads page 2 for a total of 20 rows.
        list(R.id.rv_Status).scrollToPosition(9);
        waitFor("second page", () -> rows(R.id.rv_Status) == 20);

        list(R.id.rv_StatusCategory).getChildAt(1).findViewById(R.id.cvStatusCategory).performClick();
        // Tapping the second chip, Sad, replaces the list with Sad's 8 rows and stores
        // sub-category "2".
        waitFor("Sad videos", () -> rows(R.id.rv_Status) == 8);
        assertEquals("2", SharedPreference.getStringPref(app(), utilsData.SubCategoryKey));
        assertEquals(List.of("Sad"), shown(R.id.rv_Status, R.id.tvStatusCategory).stream().distinct().toList());
    }

    @Test
    public void pagingStopsAfterTheLastPageTheServerHas() throws Exception {
        openHome();
        list(R.id.rv_Status).scrollToPosition(9);
        waitFor("second page", () -> rows(R.id.rv_Status) == 20);
        list(R.id.rv_Status).scrollToPosition(19);
        // Pages of 10, 10 and 5 give 25 rows. The short third page is the last one the server has.
        waitFor("third page", () -> rows(R.id.rv_Status) == 25);
        list(R.id.rv_Status).scrollToPosition(24);
        // Page 4 is still requested, but it adds no rows and the list stays visible.
        waitFor("page 4 asked", () -> device.backend.hits.stream().anyMatch(h -> h.endsWith("pageno=4")));
        idle();
        assertEquals(25, rows(R.id.rv_Status));
        assertEquals(View.VISIBLE, list(R.id.rv_Status).getVisibility());
    }

    @Test
    public void aCategoryWithoutRowsShowsTheNoDataViews() throws Exception {
        // Category "3" has no videos, so both no-data views appear and both lists are hidden.
        SharedPreference.setStringPref(app(), utilsData.CategoryKey, "3");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor("no data", () -> home.findViewById(R.id.tvNoVidedoListData).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.llNoDataFound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(R.id.rv_Status).getVisibility());
        assertEquals(View.GONE, list(R.id.rv_StatusCategory).getVisibility());
    }

    @Test
    public void searchListsMatchingVideosAndBackReloadsTheList() throws Exception {
        openHome();
        click(R.id.ivSearchBtn);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rlSearch).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rlTitle).getVisibility());

        ((EditText) home.findViewById(R.id.etSearch)).setText("friendship");
        click(R.id.ivSearch_Data);
        // "friendship" matches three videos, and every title shown starts with "Friendship
        // status".
        waitFor("search results", () -> rows(R.id.rv_Status) == 3);
        assertTrue(shown(R.id.rv_Status, R.id.tvTitleStatus).stream().allMatch(t -> t.startsWith("Friendship status")));

        // Requests recorded after this index are the ones caused by the back tap.
        int before = device.backend.hits.size();
        click(R.id.ivBackBtn);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rlTitle).getVisibility());
        waitFor("list reloaded", () -> rows(R.id.rv_Status) == 10);
        // Leaving search reloads the normal list from video_list.php.
        assertTrue(device.backend.hits.subList(before, device.backend.hits.size()).stream().anyMatch(h -> h.contains("video_list.php")));
    }

    @Test
    public void aSearchPagesOnThroughItsOwnResults() throws Exception {
        openHome();
        click(R.id.ivSearchBtn);
        ((EditText) home.findViewById(R.id.etSearch)).setText("status");
        click(R.id.ivSearch_Data);
        waitFor("search results", () -> rows(R.id.rv_Status) == 10 && shown(R.id.rv_Status, R.id.tvTitleStatus).contains("Friendship status 3"));

        int before = device.backend.hits.size();
        list(R.id.rv_Status).scrollToPosition(9);
        waitFor("second search page", () -> rows(R.id.rv_Status) == 20);
        idle();
        assertEquals(20, rows(R.id.rv_Status));
        // Only API requests are counted. The single page-2 request is a video_search.php call, so
        // paging continues the search rather than the plain list.
        List<String> asked = device.backend.hits.subList(before, device.backend.hits.size()).stream().filter(h -> h.contains("/api/")).toList();
        assertEquals(List.of("videostatus.example/smt/admin/api/video_search.php?search=status&sort_by=desc&noofrecords=10&pageno=2"), asked);
    }

    @Test
    public void aNewListStartsAgainFromItsFirstPage() throws Exception {
        // Static page size and page limit are shrunk to 5 and 2, and restored in finally so other
        // tests see the defaults.
        utilsData.NoOfRecord = "5";
        HomeFragment.TOTAL_PAGES = 2;
        try {
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            waitFor("first page", () -> rows(R.id.rv_Status) == 5 && rows(R.id.rv_StatusCategory) == 3);
            list(R.id.rv_Status).scrollToPosition(4);
            // Two pages of 5 make 10 rows. TOTAL_PAGES of 2 marks page 2 as the last.
            waitFor("last page", () -> rows(R.id.rv_Status) == 10);

            click(R.id.ivSearchBtn);
            click(R.id.ivBackBtn);
            // Opening and closing search restarts at page 1, with 5 rows and the newest video
            // first.
            waitFor("page 1 again", () -> rows(R.id.rv_Status) == 5);
            assertEquals("Love status 9", shown(R.id.rv_Status, R.id.tvTitleStatus).get(0));
            list(R.id.rv_Status).scrollToPosition(4);
            waitFor("last page again", () -> rows(R.id.rv_Status) == 10);

            list(R.id.rv_StatusCategory).getChildAt(0).findViewById(R.id.cvStatusCategory).performClick();
            // Picking the Love chip also restarts at page 1, so paging resumes even though the
            // previous list had reached its last page.
            waitFor("Love videos", () -> rows(R.id.rv_Status) == 5);
            list(R.id.rv_Status).scrollToPosition(4);
            // Love's second page adds 4 rows, giving 9.
            waitFor("Love's second page", () -> rows(R.id.rv_Status) == 9);
        } finally {
            utilsData.NoOfRecord = "10";
            HomeFragment.TOTAL_PAGES = 10;
        }
    }

    @Test
    public void searchWithEmptyTextShowsAnErrorAndSendsNothing() throws Exception {
        openHome();
        click(R.id.ivSearchBtn);
        // Searching with an empty field sets an error on the field and sends no video_search.php
        // request.
        click(R.id.ivSearch_Data);
        assertEquals("Please Enter Text", ((EditText) home.findViewById(R.id.etSearch)).getError().toString());
        assertFalse(device.backend.hits.stream().anyMatch(h -> h.contains("video_search.php")));
    }

    @Test
    public void openingAVideoCountsTheViewThenOpensItsDetail() throws Exception {
        openHome();
        // Reads video 25's server view count before the tap, so the increment can be checked.
        String views = device.backend.video("25").get("view").getAsString();
        list(R.id.rv_Status).getChildAt(0).findViewById(R.id.rvImageView).performClick();
        waitFor("detail screen", () -> shadowOf(home).peekNextStartedActivity() != null);

        // The count rises by exactly one before the detail screen starts.
        assertEquals(String.valueOf(Integer.parseInt(views) + 1), device.backend.video("25").get("view").getAsString());
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("25", detail.getStringExtra("id"));
        assertEquals("Love status 9", detail.getStringExtra("title"));
        assertEquals("Hindi", detail.getStringExtra("category"));
        assertEquals("Love", detail.getStringExtra("subcategory"));
        // videoUrl is the server file name, which VideoDetailActivity appends to
        // utilsData.VideoUrl.
        assertEquals("clip2.mp4", detail.getStringExtra("videoUrl"));
        assertEquals("HomeFragement", detail.getStringExtra("fragmentClassname"));
    }
}
