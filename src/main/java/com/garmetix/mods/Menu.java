/*
 * Builds the mod's menu, a vertical LinearLayout with two tappable rows. It attaches the menu to
 * the Activity's content, or adds it as an overlay window through WindowManager when the Context
 * is not an Activity. Start sets the static Preferences.context and overlayRequired2 before any
 * row exists. Each row's click handler passes its split country list, feature number and the row
 * itself to DC.showSpinnerDialog1Club.
 */
package com.garmetix.mods;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Menu {
    /**
     * True while the menu runs over the game as an overlay window, that is when the mod was started
     * from a Context that is not an Activity. DC's dialogs then open as overlay windows too.
     */
    public static boolean overlayRequired2 = false;

    /**
     * The mod's start, called by the game. Builds the menu, one row per club feature; a tap on a
     * row opens DC's country dialog, and the picked club then shows in the row.
     */
    public static void Start(Context context) {
        // Preferences.changeFeatureInt reads this static Context; until Start has run it is null,
        // and that call throws.
        Preferences.context = context;
        // The cast to Activity in the else branch below relies on this test; an Application or
        // Service context takes the overlay path instead.
        overlayRequired2 = !(context instanceof Activity);

        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        // The tests address rows by index: row 0 carries feature 30016 and row 1 carries feature
        // 30018, so the order of these calls matters.
        addClubFeature(context, menu, "Club 1: tap to pick", DC.list2, 30016);
        addClubFeature(context, menu, "Club 2: tap to pick", DC.list, 30018);

        // Adding a window of either overlay type needs the draw-over-other-apps permission;
        // FLAG_NOT_FOCUSABLE keeps key input with the window beneath.
        if (overlayRequired2) {
            // Same window type choice as DC's dialogs
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(menu, params);
        } else {
            ((Activity) context).addContentView(menu, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private static void addClubFeature(final Context context, LinearLayout menu, String label, final String countries, final int featNum) {
        final TextView row = new TextView(context);
        row.setText(label);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The split runs on every tap, so each dialog gets a fresh array; a trailing comma
                // adds no empty entry, because split drops trailing empty strings.
                DC.showSpinnerDialog1Club(context, countries.split(","), "Country", featNum, row);
            }
        });
        menu.addView(row);
    }
}
