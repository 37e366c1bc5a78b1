/*
 * Plain holder for a playlist entry's source, its title and whether it is active.
 */
package uz.adlink.madplayer;

public class PlaylistVideo {
    public String src;
    public String title;
    public boolean active;

    public PlaylistVideo() {
    }

    public PlaylistVideo(String src, String title) {
        this.src = src;
        this.title = title;
    }
}
