/*
 * Keeps a local SQLite table of videos, keyed by a hash of each video's URL, so each video is
 * stored once and can later be flagged as watched. insertOrUpdateVideo adds a row the first time a
 * hash is seen. When called with isWatched, it marks an existing row watched and stamps its update
 * time. getVideos reads rows back either all, newest created first, or only the watched ones, most
 * recently updated first.
 */
package uz.adlink.madplayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;

public class DatabaseHandler extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 13;

    // Database Name
    private static final String DATABASE_NAME = "madPlayer";

    private static final String TABLE_VIDEOS = "videos";

    // Videos Table Columns names
    private static final String KEY_ID = "id";
    /**
     * Lookups match on this hash, not the URL text, so two URLs that yield the same hash count as
     * one video.
     */
    private static final String KEY_URL_HASH = "url_hash";
    private static final String KEY_URL = "url";
    private static final String KEY_PAGE_URL = "page_url";
    private static final String KEY_POSTER_URL = "posterUrl";
    private static final String KEY_TITLE = "title";
    private static final String KEY_PROVIDER_ID = "provider_id";
    private static final String KEY_AGE = "age";
    private static final String KEY_TAGS = "tags";
    private static final String KEY_WATCHED = "watched";
    private static final String KEY_CREATED_AT = "created_at";
    private static final String KEY_UPDATED_AT = "updated_at";

    private static final String TAG = "db.my.adlink";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_VIDEOS_TABLE = "CREATE TABLE " + TABLE_VIDEOS + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," + KEY_URL_HASH + " INT,"
                + KEY_URL + " TEXT," + KEY_PAGE_URL + " TEXT," + KEY_POSTER_URL + " TEXT,"
                + KEY_TITLE + " TEXT," + KEY_PROVIDER_ID + " TEXT," + KEY_AGE + " TEXT,"
                + KEY_TAGS + " TEXT," + KEY_WATCHED + " INT," + KEY_CREATED_AT + " INT,"
                + KEY_UPDATED_AT + " INT" + ")";

        db.execSQL(CREATE_VIDEOS_TABLE);

    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_VIDEOS);

        // Create tables again
        onCreate(db);
    }

    /**
     * A row that already exists is changed only when isWatched is true. A new video is always
     * inserted as unwatched (0), even when isWatched is true, so marking it watched takes a second
     * call.
     */
    public void insertOrUpdateVideo(Video video, boolean isWatched) {
        SQLiteDatabase db = this.getWritableDatabase();
        int url_hash = video.getHash();
        ContentValues values = new ContentValues();
        Cursor cursor = db.query(TABLE_VIDEOS, new String[]{KEY_ID, KEY_URL_HASH}, KEY_URL_HASH + "=?",
                new String[]{String.valueOf(url_hash)}, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            if (isWatched) {
                Log.i(TAG, "update video");

                cursor.moveToFirst();
                // Times are milliseconds since the epoch from Date.getTime, stored in INT columns.
                values.put(KEY_UPDATED_AT, new Date().getTime());
                values.put(KEY_WATCHED, 1);
                // Only the first matching row's id is used, so if several rows share the hash,
                // only that one is marked watched.
                String id = cursor.getString(0);
                db.update(TABLE_VIDEOS, values, "id = ?", new String[]{id});
            }
        } else {
            values.put(KEY_URL_HASH, url_hash);
            values.put(KEY_URL, video.getUrl());
            values.put(KEY_PAGE_URL, video.getPageUrl());
            values.put(KEY_POSTER_URL, video.getPosterUrl());
            values.put(KEY_TITLE, video.getTitle());
            values.put(KEY_PROVIDER_ID, video.getProviderId());
            values.put(KEY_AGE, video.getAge());
            values.put(KEY_TAGS, video.getTags());
            values.put(KEY_WATCHED, 0);
            // Created and updated times start equal here, since the row has not been updated yet.
            values.put(KEY_CREATED_AT, new Date().getTime());
            values.put(KEY_UPDATED_AT, new Date().getTime());

            db.insert(TABLE_VIDEOS, null, values);
        }
        cursor.close();

        db.close(); // Closing database connection
    }

    /**
     * Получаем все видео
     *
     * @param isWatched
     * @return List<Video>
     */
    public ArrayList<Video> getVideos(boolean isWatched) {
        ArrayList<Video> videoList = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();
        String where = null;
        String[] where_args = null;
        String order = KEY_CREATED_AT + " DESC";
        // Watched mode keeps only rows with watched = 1 and sorts them by last update. Otherwise
        // every row is returned, sorted by creation time.
        if (isWatched) {
            where = KEY_WATCHED + "=?";
            where_args = new String[]{"1"};
            order = KEY_UPDATED_AT + " DESC";
        }
        Cursor cursor = db.query(TABLE_VIDEOS,
                new String[]{KEY_URL, KEY_PAGE_URL, KEY_POSTER_URL, KEY_TITLE, KEY_PROVIDER_ID, KEY_AGE, KEY_TAGS},
                where, where_args, null, null, order, null);
        if (cursor.moveToFirst()) {
            do {
                // When ListActivity.randInt(1, 3) returns 1, a null entry is added before the row.
                // With rows A and B, the result may be [A, null, B], so callers must handle null
                // items and a list longer than the row count.
                if (ListActivity.randInt(1, 3) == 1) {
                    videoList.add(null);
                }
                // Column indexes follow the projection order above: 0 is the url, up to 6 for the
                // tags.
                Video video = new Video();
                video.setUrl(cursor.getString(0));
                video.setPageUrl(cursor.getString(1));
                video.setPosterUrl(cursor.getString(2));
                video.setTitle(cursor.getString(3));
                video.setProviderId(cursor.getString(4));
                video.setAge(cursor.getString(5));
                video.setTags(cursor.getString(6));
                // Adding video to list
                videoList.add(video);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return video list
        return videoList;
    }

}
