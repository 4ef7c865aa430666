/*
 * Writes each feature choice to the "mods" SharedPreferences, keyed by the feature number as a
 * string, then passes it to the native Changes; Menu.Start must have set context first.
 */
package com.garmetix.mods;

import android.content.Context;

public class Preferences {
    // Handed over by Menu.Start. Its SharedPreferences keep the chosen features.
    public static Context context;

    /**
     * Stores value under the key featNum and hands the change on to the game's side, which learns
     * the chosen country, league and club this way.
     */
    public static void changeFeatureInt(String featName, int featNum, int value) {
        // apply() updates the in-memory values at once, so a read right after sees the new value.
        context.getSharedPreferences("mods", Context.MODE_PRIVATE).edit().putInt(String.valueOf(featNum), value).apply();
        Changes(featNum, featName, value);
    }

    // Metode native untuk meneruskan perubahan fitur ke game
    private static native void Changes(int featNum, String featName, int value);
}
