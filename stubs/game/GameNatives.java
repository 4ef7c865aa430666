/*
 * Stand-in for the running game and the mod's native side, which can't be had here: Robolectric
 * shadows that answer the native methods of Preferences and DC. The game keeps each feature change
 * it is handed; once it has one, it gives back the chosen league's clubs, here DC's dummy club
 * list, and before that no clubs (null). A test may clear it.
 */
package game;

import com.garmetix.mods.DC;
import com.garmetix.mods.Preferences;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class GameNatives {
    // The feature changes the game was handed, featNum to value
    public static final Map<Integer, Integer> changes = new LinkedHashMap<>();

    @Implements(Preferences.class)
    public static class PreferencesNatives {
        @Implementation
        protected static void Changes(int featNum, String featName, int value) {
            changes.put(featNum, value);
        }
    }

    @Implements(DC.class)
    public static class DCNatives {
        @Implementation
        protected static String[] getAllClubs() {
            return changes.isEmpty() ? null : DC.getDummyArray();
        }
    }
}
