/*
 * Callback that delivers a list of Video objects to its implementer.
 */
package uz.adlink.madplayer;

import java.util.ArrayList;

public interface ParseVideosCallback {
    void postExecute(ArrayList<Video> videos);
}
