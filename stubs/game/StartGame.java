/*
 * Starts the mod as the game would, under Robolectric: builds the game's activity, which calls
 * Menu.Start, and prints each row of the menu. Run it with `mvn -q test -Dtest=StartGame`.
 */
package game;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        ViewGroup menu = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < menu.getChildCount(); i++) {
            System.out.println(((TextView) menu.getChildAt(i)).getText());
        }
    }
}
