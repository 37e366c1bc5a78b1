/*
 * Holds one video's url, page and poster urls, title, provider id, age and tags as plain strings,
 * filled one by one through setters after the empty constructor.
 */
package uz.adlink.madplayer;

/**
 * A video as DatabaseHandler stores it, keyed by the hash of its url.
 */
public class Video {
    private String url;
    private String pageUrl;
    private String posterUrl;
    private String title;
    private String providerId;
    private String age;
    private String tags;

    /**
     * Leaves every field null; StartApp.video, for one, sets only url and title.
     */
    public Video() {
    }

    /**
     * Calls hashCode on url, so a Video whose url was never set throws NullPointerException here,
     * while equal url strings always give equal hashes.
     */
    public int getHash() {
        return url.hashCode();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
