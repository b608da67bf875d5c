package app.splash.model;

import io.realm.RealmObject;

/**
 * One cached video. Field names are the ones HomeFragment's queries spell.
 */
@SuppressWarnings("ALL")
public class VideoModel extends RealmObject {

    public int id;
    public String cat_id;
    public String query;
    public String videoId;
    public String title;
    public String description;
    public String regionCode;
    public String created;

    public VideoModel() {
    }

    public VideoModel(int id, String catId, String query, String videoId, String title,
                      String description, String regionCode, String created) {
        this.id = id;
        this.cat_id = catId;
        this.query = query;
        this.videoId = videoId;
        this.title = title;
        this.description = description;
        this.regionCode = regionCode;
        this.created = created;
    }

    public int getId() {
        return id;
    }

    public String getCatId() {
        return cat_id;
    }

    public String getQuery() {
        return query;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getCreated() {
        return created;
    }
}
