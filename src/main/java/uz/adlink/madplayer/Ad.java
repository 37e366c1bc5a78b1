/*
 * Holds one ad: where it starts in playback, how long it runs, its URL, type, token and target. It
 * also has a comparator that orders ads by start position.
 */
package uz.adlink.madplayer;

import java.util.Comparator;

public class Ad {
    float position;
    float duration;
    String url;
    String type;
    String token;
    String target;

    public Ad() {
    }

    public Ad(String token, String type, String url, float position, float duration, String target) {
        this.token = token;
        this.type = type;
        this.url = url;
        this.position = position;
        this.duration = duration;
        this.target = target;
    }

    class AdPositionComparator implements Comparator<Ad> {
        @Override
        public int compare(Ad ad1, Ad ad2) {
            // Equal positions return 0. A NaN position also returns 0 against any value, because
            // both tests are false.
            return ad1.position < ad2.position ? -1 : ad1.position > ad2.position ? 1 : 0;
        }
    }

    public static final String REL = "rel";
    public static final String ADS = "ads";
    public static final String PREROLL = "preroll";
}
