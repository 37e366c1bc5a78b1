/*
 * Checks DatabaseHandler on a Robolectric application context: one row per url, the watched and
 * full list orders, that onUpgrade leaves no videos, and Ad's position comparator. Videos are
 * built with StartApp.video, and the null ad slots that getVideos mixes in are dropped before
 * comparing. Wherever one insert must sort after another, a short sleep comes between them, since
 * the order rests on millisecond timestamps.
 */
package uz.adlink.madplayer;

import static org.junit.Assert.assertEquals;
import static uz.adlink.madplayer.StartApp.video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

    /** Titles of the listed videos, without the null ad slots. */
    private List<String> titles(boolean isWatched) {
        List<String> titles = new ArrayList<>();
        // getVideos can hold null ad slots among the videos; skipping them keeps only the titles,
        // in list order.
        for (Video video : db.getVideos(isWatched)) {
            if (video != null) {
                titles.add(video.getTitle());
            }
        }
        return titles;
    }

    /**
     * Stores an unwatched video whose url ends in name and whose title is name, then waits so the
     * next keep gets a later created_at.
     */
    private void keep(String name) throws InterruptedException {
        db.insertOrUpdateVideo(video("https://example.com/" + name, name), false);
        Thread.sleep(2); // created_at is in milliseconds
    }

    @Test
    public void keepsAVideoOncePerUrl() {
        Video video = video("https://example.com/a.mp4", "A");
        video.setPageUrl("page");
        video.setPosterUrl("poster");
        video.setProviderId("provider");
        video.setAge("18");
        video.setTags("tags");
        db.insertOrUpdateVideo(video, false);
        // Same url with a new title must neither add a row nor overwrite the first video's fields,
        // as the assertions below check.
        db.insertOrUpdateVideo(video("https://example.com/a.mp4", "other"), false);
        // Fails if either insert left a cursor or database object unclosed.
        assertEquals("no cursor left open", Collections.emptyList(), ShadowCloseGuard.getErrors());

        List<Video> videos = db.getVideos(false);
        videos.removeAll(Collections.singleton(null));
        assertEquals(1, videos.size());
        Video kept = videos.get(0);
        assertEquals(Arrays.asList("https://example.com/a.mp4", "page", "poster", "A", "provider", "18", "tags"),
                Arrays.asList(kept.getUrl(), kept.getPageUrl(), kept.getPosterUrl(), kept.getTitle(),
                        kept.getProviderId(), kept.getAge(), kept.getTags()));
    }

    @Test
    public void listsWatchedByLatestWatchAndAllByLatestCreation() throws InterruptedException {
        keep("a");
        keep("b");
        keep("c");
        // c is marked watched before a, and the sleep gives a the later watch time, so the watched
        // list reads a then c.
        db.insertOrUpdateVideo(video("https://example.com/c", "c"), true);
        Thread.sleep(2);
        db.insertOrUpdateVideo(video("https://example.com/a", "a"), true);
        // An unknown video marked watched is only kept, unwatched.
        db.insertOrUpdateVideo(video("https://example.com/d", "d"), true);

        assertEquals(Arrays.asList("a", "c"), titles(true));
        // The full list runs newest created first: d was added last by the watched call, then c, b
        // and a.
        assertEquals(Arrays.asList("d", "c", "b", "a"), titles(false));
    }

    @Test
    public void upgradeDropsAllRows() throws InterruptedException {
        keep("a");
        // After onUpgrade the list must be empty outright, with no ad slot in it either.
        db.onUpgrade(db.getWritableDatabase(), 13, 14);
        assertEquals(Collections.emptyList(), db.getVideos(false));
    }

    @Test
    public void adComparatorOrdersByAscendingPosition() {
        // The two ads differ only in the fourth constructor argument, 5 against 1, which the
        // comparator must sort ascending.
        Ad late = new Ad(null, Ad.PREROLL, null, 5, 10, null);
        Ad early = new Ad(null, Ad.PREROLL, null, 1, 10, null);
        List<Ad> ads = Arrays.asList(late, early);
        // AdPositionComparator is an inner class, so it needs an enclosing Ad instance, here a
        // throwaway new Ad().
        Collections.sort(ads, new Ad().new AdPositionComparator());
        assertEquals(Arrays.asList(early, late), ads);
    }
}
