/*
 * Logs a message when the system reports that audio is becoming noisy, such as headphones being
 * unplugged, and ignores any other action.
 */
package uz.adlink.madplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

public class MadBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context ctx, Intent intent) {
        if (intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
            Log.i("uz.adlink", "ACTION_AUDIO_BECOMING_NOISY");
        }
    }
}
