/*
 * Stand-in for the game's activity, which loads the mod and calls its start. The game itself can't
 * be had here.
 */
package game;

import android.app.Activity;
import android.os.Bundle;

import com.garmetix.mods.Menu;

public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Menu.Start(this);
    }
}
