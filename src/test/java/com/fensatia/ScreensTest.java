/*
 * Robolectric tests of HomeActivity's screen switching and of the settings and privacy screens.
 * open builds HomeActivity with an optional "fragmentClass" extra, and screen returns whichever
 * fragment sits in R.id.FramFragment. The drawer test opens the drawer from the current screen's
 * own button and picks each row in turn, using settle to run the slide. Other tests check the
 * stored sort and its radio icons, the store and share intents, and the URL the privacy WebView
 * loads.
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
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.app.smatlifetube.R;
import com.fensatia.fragment.AppSettingFragment;
import com.fensatia.fragment.HomeFragment;
import com.fensatia.fragment.MostVideoViewFragment;
import com.fensatia.fragment.PrivacyPolicyFragement;
import com.fensatia.fragment.SavedVideoFragment;
import com.fensatia.fragment.VideoClassificationFragment;
import com.fensatia.utils.SharedPreference;
import com.fensatia.utils.utilsData;
import com.fensatia.videostatus.HomeActivity;

import java.time.Duration;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** HomeActivity's drawer and "fragmentClass" extra, App settings and Privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Rule
    public final TestSupport.Device device = new TestSupport.Device();
    private HomeActivity home;

    /**
     * Returns this, so a call such as open("x").screen() reads in one line.
     */
    private ScreensTest open(String fragmentClass) {
        home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app(), HomeActivity.class).putExtra("fragmentClass", fragmentClass)).setup().get();
        idle();
        return this;
    }

    private Fragment screen() {
        return home.getSupportFragmentManager().findFragmentById(R.id.FramFragment);
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        idle();
    }

    /** Lets the drawer's slide run to its end; the host draws no frames, so its steps are run here. */
    private static void settle(DrawerLayout drawer) {
        // Forty 25 ms steps advance the main looper by one second in total.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            // computeScroll advances the drawer's slide by one step each time the clock moves.
            drawer.computeScroll();
        }
    }

    /**
     * Returns the resource id the shown drawable came from, which tells the filled radio icon from
     * the empty one.
     */
    private static int shownIcon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachDrawerRowOpensItsScreenWhoseDrawerButtonOpensTheDrawer() {
        open(null);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Map.of has no fixed order, so each row is reached from whichever screen the previous row
        // left open.
        Map<Integer, Class<?>> rows = Map.of(R.id.llNevHome, HomeFragment.class,
                R.id.llNevVideoClassification, VideoClassificationFragment.class,
                R.id.llNevMostVideoView, MostVideoViewFragment.class, R.id.llSavedVideo, SavedVideoFragment.class,
                R.id.llAppSetting, AppSettingFragment.class, R.id.llPrivacyPolicy, PrivacyPolicyFragement.class);
        for (Map.Entry<Integer, Class<?>> row : rows.entrySet()) {
            screen().getView().findViewById(R.id.ivDrowerBtn).performClick();
            settle(drawer);
            assertTrue(screen().getClass().getSimpleName(), drawer.isDrawerOpen(home.findViewById(R.id.nav_view)));
            home.findViewById(row.getKey()).performClick();
            settle(drawer);
            assertEquals(row.getValue(), screen().getClass());
            // Choosing a row must also close the drawer.
            assertFalse(drawer.isDrawerOpen(home.findViewById(R.id.nav_view)));
        }
    }

    @Test
    public void theFragmentClassExtraOpensItsScreenAndAnythingElseLeavesHome() {
        assertEquals(MostVideoViewFragment.class, open("MostVideoView").screen().getClass());
        assertEquals(SavedVideoFragment.class, open("SaveVideoFragment").screen().getClass());
        assertEquals(HomeFragment.class, open("HomeFragement").screen().getClass());
        // An extra that names no known screen leaves Home shown.
        assertEquals(HomeFragment.class, open("Unknown").screen().getClass());
    }

    @Test
    public void settingsStoreTheSortThatTheRadioIconsAndTheHomeListFollow() throws Exception {
        open(null);
        click(R.id.llAppSetting);
        ImageView newToOld = home.findViewById(R.id.iv_NewTOOld);
        ImageView oldToNew = home.findViewById(R.id.iv_OldTONew);
        // With nothing stored yet, opening settings stores "desc" and fills the new-to-old icon.
        assertEquals("desc", SharedPreference.getStringPref(app(), utilsData.ShortBy));
        assertEquals(R.drawable.ic_radiofill, shownIcon(newToOld));
        assertEquals(R.drawable.ic_radio, shownIcon(oldToNew));

        click(R.id.llOldToNew);
        assertEquals("asc", SharedPreference.getStringPref(app(), utilsData.ShortBy));
        assertEquals(R.drawable.ic_radio, shownIcon(newToOld));
        assertEquals(R.drawable.ic_radiofill, shownIcon(oldToNew));

        click(R.id.llNevHome);
        // The Home list's next request carries sort_by=asc, showing the list follows the stored
        // sort.
        waitFor("oldest first", () -> device.backend.hits.stream().anyMatch(h -> h.contains("video_list.php?category=1&sort_by=asc")));

        click(R.id.llAppSetting);
        click(R.id.llNewTONew);
        assertEquals("desc", SharedPreference.getStringPref(app(), utilsData.ShortBy));
        assertEquals(R.drawable.ic_radiofill, shownIcon((ImageView) home.findViewById(R.id.iv_NewTOOld)));
    }

    @Test
    public void rateAndMoreAppsOpenTheStorePageAndShareOpensAChooser() {
        open(null);
        click(R.id.llAppSetting);
        String store = "https://play.google.com/store/apps/details?id=" + app().getPackageName();
        // Rate and More apps both open the same store page for this app's package.
        for (int card : new int[]{R.id.cv_RateUs, R.id.cv_MoreApps}) {
            click(card);
            Intent view = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(store, view.getDataString());
        }
        click(R.id.cv_ShareAPP);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share is wrapped in a chooser, and the ACTION_SEND intent sits in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text begins with the store URL.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(store));
    }

    @Test
    public void privacyPolicyLoadsThePolicyPage() {
        open(null);
        click(R.id.llPrivacyPolicy);
        // getLastLoadedUrl reports the last URL passed to the WebView's loadUrl.
        assertEquals("https://en.wikipedia.org/wiki/Privacy_policy",
                shadowOf((WebView) home.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
