/*
 * Launches the screen through the package's launcher intent and checks its rows, and checks that
 * the audio receiver logs only on a becoming-noisy broadcast. Rows are read back from the list
 * adapter through StartApp, and "Ad" rows are removed before the titles are compared.
 */
package uz.adlink.madplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void launchedScreenShowsKeptTitlesNewestFirstWithAdRows() throws Exception {
        DatabaseHandler db = new DatabaseHandler(context);
        List<String> expected = new ArrayList<>();
        // Enough videos that random ad slots show up.
        for (int i = 0; i < 12; i++) {
            db.insertOrUpdateVideo(StartApp.video("https://example.com/" + i, "video " + i), false);
            // Inserting at the front builds the newest-first order: after 12 rounds video 11 leads
            // and video 0 ends the list.
            expected.add(0, "video " + i);
            Thread.sleep(2);
        }
        List<String> rows = StartApp.rows(StartApp.launch());
        // With ad rows removed, only the order of the kept titles is compared.
        rows.removeAll(Collections.singleton("Ad"));
        assertEquals(expected, rows);
    }

    @Test
    public void emptyDatabaseShowsNoRows() throws Exception {
        assertEquals(Collections.emptyList(), StartApp.rows(StartApp.launch()));
    }

    @Test
    public void receiverLogsOnlyBecomingNoisy() {
        context.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        // Runs the main looper's pending work so the broadcast reaches its registered receiver
        // before the logs are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one entry under the uz.adlink tag, holding the action's name.
        assertEquals(1, ShadowLog.getLogsForTag("uz.adlink").size());
        assertEquals("ACTION_AUDIO_BECOMING_NOISY", ShadowLog.getLogsForTag("uz.adlink").get(0).msg);

        ShadowLog.clear();
        // Calls onReceive directly with a headset-plug intent; nothing may be logged under the
        // tag.
        new MadBroadcastReceiver().onReceive(context, new Intent(Intent.ACTION_HEADSET_PLUG));
        assertTrue(ShadowLog.getLogsForTag("uz.adlink").isEmpty());
    }
}
