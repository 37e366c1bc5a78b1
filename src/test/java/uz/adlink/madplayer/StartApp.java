/*
 * Gives tests three helpers: video builds a Video with only url and title, launch starts whatever
 * activity the launcher intent names and casts it to ListActivity, and rows reads each adapter
 * item back as a string. The start test chains all three and prints the screen's rows to standard
 * output.
 */
package uz.adlink.madplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in its host, Robolectric: keeps two videos, opens the screen that the package's
 * launcher intent names, as Android starts it, and prints its rows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.insertOrUpdateVideo(video("https://example.com/first.mp4", "First video"), false);
        // The pause gives the second video a later creation time, so it is listed above the first.
        Thread.sleep(2);
        db.insertOrUpdateVideo(video("https://example.com/second.mp4", "Second video"), false);
        for (String row : rows(launch())) {
            System.out.println(row);
        }
    }

    static Video video(String url, String title) {
        Video video = new Video();
        video.setUrl(url);
        video.setTitle(title);
        return video;
    }

    static ListActivity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // Asking the package manager for the launch intent makes the test go through the
        // manifest's launcher entry instead of naming the class itself.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through its lifecycle until it is visible; the cast throws
        // ClassCastException if the launcher names another activity.
        return (ListActivity) Robolectric.buildActivity(screen, intent).setup().get();
    }

    static List<String> rows(ListActivity screen) {
        ListAdapter adapter = screen.getListAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // ListActivity fills an ArrayAdapter with strings, so each item casts to String; ad
            // slots come back as their label.
            rows.add((String) adapter.getItem(i));
        }
        return rows;
    }
}
