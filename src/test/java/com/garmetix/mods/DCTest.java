/*
 * Robolectric tests that drive the menu as a user would. Each test starts GameActivity, whose
 * onCreate runs Menu.Start, takes the menu from the content frame, taps rows and works the
 * AlertDialogs through their list views and buttons. The helpers always act on ShadowDialog's
 * latest dialog, so every step idles the main looper before the next dialog is read.
 * GameNatives.changes records each call to the native Changes; it is cleared before each test, and
 * open dialogs are dismissed after each test.
 */
package com.garmetix.mods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import game.GameActivity;
import game.GameNatives;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class DCTest {
    /**
     * Set from the activity in startGame; the overlay test points it at the overlay window so
     * tap() reaches that window's rows.
     */
    private ViewGroup menu;

    @Before
    public void startGame() {
        // changes is static and outlives a test; while it is empty, GameNatives' getAllClubs
        // returns null.
        GameNatives.changes.clear();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // GameActivity never calls setContentView, so the view added by addContentView is child 0
        // of the content frame.
        menu = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    @After
    public void closeDialogs() {
        // DC's state is static: leave no country dialog open for the next test
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        // Runs anything still queued on the main looper, so no pending work carries into the next
        // test.
        ShadowLooper.idleMainLooper();
    }

    private static AlertDialog shown() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void pick(int position) {
        shown().getListView().performItemClick(null, position, 0);
    }

    private static void press(int button) {
        shown().getButton(button).performClick();
        // Button handlers can queue further work, such as opening the next dialog; idling runs it,
        // so shown() then returns that dialog.
        ShadowLooper.idleMainLooper();
    }

    private static String title(AlertDialog dialog) {
        // String.valueOf turns a missing title into "null" instead of throwing, so a wrong dialog
        // shows up as an assertion mismatch.
        return String.valueOf(Shadows.shadowOf(dialog).getTitle());
    }

    private static String item(int position) {
        return String.valueOf(shown().getListView().getAdapter().getItem(position));
    }

    private TextView tap(int row) {
        TextView view = (TextView) menu.getChildAt(row);
        view.performClick();
        ShadowLooper.idleMainLooper();
        return view;
    }

    @Test
    public void dummyClubsAreOneToTenNamesFromClub1ToClub100() {
        // 200 calls sample many results, so a list length outside 1 to 10 or a number outside 1 to
        // 100 is likely to show up.
        for (int call = 0; call < 200; call++) {
            String[] clubs = DC.getDummyArray();
            assertTrue(clubs.length >= 1 && clubs.length <= 10);
            for (String club : clubs) {
                // For "Club 42", substring(5) gives "42"; a name without the prefix fails here
                // with NumberFormatException before startsWith is checked.
                int n = Integer.parseInt(club.substring("Club ".length()));
                assertTrue(club.startsWith("Club ") && n >= 1 && n <= 100);
            }
        }
    }

    @Test
    public void row1CountryLeagueAndClubAreStoredAndShown() {
        Context app = RuntimeEnvironment.getApplication();
        // getIdentifier returns 0 when no style of that name exists in the app package, so this
        // asserts that the dialog style is packaged.
        assertNotEquals(0, app.getResources().getIdentifier("uwu_alert_dialog", "style", app.getPackageName()));
        TextView row = tap(0);
        assertEquals("Country", title(shown()));
        pick(3); // Spain, after My Club and Free Agent
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Liga 2", item(1));
        pick(1);
        press(AlertDialog.BUTTON_POSITIVE);
        // The club dialog arrives only after a timed step; the timeout test sees a loading toast
        // at 600 ms. So a full second passes before the title is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Liga 2", title(shown()));
        // Picking the last position makes the stored value depend on the length of the club list;
        // with 7 clubs it is 6.
        int club = shown().getListView().getCount() - 1;
        String name = item(club);
        pick(club);
        press(AlertDialog.BUTTON_POSITIVE);

        assertEquals(name, row.getText().toString());
        // Map.equals ignores order, so this HashMap can equal the LinkedHashMap in GameNatives;
        // the final assert also proves that no other feature reached Changes.
        Map<Integer, Integer> expected = new HashMap<>();
        expected.put(30017, 3);
        expected.put(30016, 336);
        expected.put(-29916, 2);
        expected.put(130016, club);
        SharedPreferences stored = app.getSharedPreferences("mods", Context.MODE_PRIVATE);
        for (Map.Entry<Integer, Integer> entry : expected.entrySet()) {
            // -1 is the default for a missing key, and no expected value equals it.
            assertEquals(entry.getValue().intValue(), stored.getInt(String.valueOf(entry.getKey()), -1));
        }
        assertEquals(expected, GameNatives.changes);
    }

    @Test
    public void row1FreeAgentEndsAtOnce() {
        TextView row = tap(0);
        AlertDialog country = shown();
        pick(1);
        press(AlertDialog.BUTTON_POSITIVE);

        assertEquals("Free Agent", row.getText().toString());
        // No league dialog follows Free Agent, so the latest dialog is still the country dialog,
        // now closed.
        assertSame(country, shown());
        assertFalse(country.isShowing());
        // A second tap must open a new country dialog rather than reshow the closed one.
        tap(0);
        assertNotSame(country, shown());
        assertEquals("Country", title(shown()));
    }

    @Test
    public void row2BackStepsFromClubToLeagueToCountry() {
        tap(1);
        pick(0); // England
        press(AlertDialog.BUTTON_POSITIVE);
        // The country index is stored under 30019 as soon as Next is pressed on the country
        // dialog, before any league is chosen.
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("mods", Context.MODE_PRIVATE).getInt("30019", -1));
        pick(0);
        press(AlertDialog.BUTTON_POSITIVE);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Prem League", title(shown()));

        // Each Negative press goes back one step and reshows the full list: 8 leagues, then all 18
        // countries.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("League", title(shown()));
        assertEquals(8, shown().getListView().getCount());
        assertEquals("Prem League", item(0));

        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Country", title(shown()));
        assertEquals(18, shown().getListView().getCount());
        assertEquals("England", item(0));
    }

    @Test
    public void clubLoadingTimesOutWhileTheGameHasNoClubs() {
        tap(1);
        pick(0);
        press(AlertDialog.BUTTON_POSITIVE);
        pick(0);
        press(AlertDialog.BUTTON_POSITIVE);
        AlertDialog league = shown();
        // From here on, getAllClubs in GameNatives returns null, so clubs never arrive.
        GameNatives.changes.clear();

        // 600 ms is past the moment the loading toast appears but short of the timeout; the 11
        // more seconds below pass the timeout.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("Loading Club...", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertEquals("Error: Timeout while loading .", ShadowToast.getTextOfLatestToast());
        // After the timeout, the league dialog is still the latest; no club dialog has replaced
        // it.
        assertSame(league, shown());
    }

    @Test
    public void nextWithNothingPickedOrTheBackKeyLeavesTheRowUsable() {
        tap(0);
        AlertDialog country = shown();
        // Next with no item picked closes the dialog, and no next step opens.
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(country.isShowing());

        tap(0);
        assertNotSame(country, shown());
        country = shown();
        // The back key must also leave the row able to open a fresh dialog.
        country.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(country.isShowing());

        tap(0);
        assertNotSame(country, shown());
        assertTrue(shown().isShowing());
    }

    @Test
    public void overlayMenuAndDialogsWaitForAPick() {
        Context app = RuntimeEnvironment.getApplication();
        // The Application context takes the overlay branch; the menu window is the last view that
        // the shadow WindowManager holds.
        Menu.Start(app);
        assertTrue(Menu.overlayRequired2);
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
        View overlay = views.get(views.size() - 1);
        // This assumes Robolectric runs at API 26 or above; below that, Menu.Start uses
        // TYPE_PHONE.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ((WindowManager.LayoutParams) overlay.getLayoutParams()).type);

        menu = (ViewGroup) overlay;
        tap(1);
        // Country, league and club dialogs in turn; each keeps Next disabled until an item is
        // picked, and the 1 s idle lets the timed club dialog appear.
        for (int step = 0; step < 3; step++) {
            AlertDialog dialog = shown();
            assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, dialog.getWindow().getAttributes().type);
            assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
            pick(0);
            assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
            press(AlertDialog.BUTTON_POSITIVE);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }
}
