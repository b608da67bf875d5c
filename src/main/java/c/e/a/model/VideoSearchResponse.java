package c.e.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson-mapped search reply; result stays null when the field is absent.
 */
public class VideoSearchResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("result")
    public ArrayList<VideoItem> result = null;

    /**
     * Static so it can be built without an enclosing response.
     */
    public static class VideoItem {

        /**
         * Names match the JSON keys exactly, including camelCase ones.
         */
        @SerializedName("videoId")
        public String videoId;
        @SerializedName("title")
        public String title;
        @SerializedName("description")
        public String description;
        @SerializedName("regionCode")
        public String regionCode;
        @SerializedName("cat_id")
        public String catId;
        @SerializedName("query")
        public String query;
        @SerializedName("created")
        public String created;


        // id is accepted but not stored
        public VideoItem(String id, String catId, String query, String videoId, String title, String desc, String regionCode, String created) {
            this.videoId = videoId;
            this.catId = catId;
            this.query = query;
            this.title = title;
            this.description = desc;
            this.regionCode = regionCode;
            this.created = created;
        }
    }
}
