package uz.adlink.madplayer;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Random;

/**
 * The launcher screen: the stored videos by title, newest first. A null entry of
 * DatabaseHandler.getVideos is an ad slot and shows as an "Ad" row.
 */
public class ListActivity extends android.app.ListActivity {

    private static final Random random = new Random();

    /**
     * A random whole number from min to max, both included.
     */
    public static int randInt(int min, int max) {
        return random.nextInt(max - min + 1) + min;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> rows = new ArrayList<>();
        for (Video video : new DatabaseHandler(this).getVideos(false)) {
            rows.add(video == null ? getString(R.string.ad) : video.getTitle());
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
