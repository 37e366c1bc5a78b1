/*
 * Callback that hands a JSON string to its implementer.
 */
package uz.adlink.madplayer;

public interface ParsePageUrlCallback {
    void postExecute(String json);
}
