package c.e.a.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson-mapped config reply; only the first result entry is read by the callback.
 */
public class ConfigResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("result")
    public ArrayList<ConfigItem> result = null;
    @SerializedName("keys")
    public ArrayList<ApiKey> keys = null;

    /**
     * Numeric and yes/no values arrive as strings and are parsed by the reader.
     */
    public class ConfigItem {

        @SerializedName("items_per_page")
        public String itemsPerPage;
        @SerializedName("sync_days")
        public String syncDays;
        @SerializedName("privacy")
        public String privacy;
        @SerializedName("email")
        public String email;
        @SerializedName("video_image")
        public String videoImage;
        @SerializedName("youtube_parts")
        public String youtubeParts;
        @SerializedName("is_ads")
        public String isAds;
        @SerializedName("is_shuffle")
        public String isShuffle;
        @SerializedName("force_update")
        public String forceUpdate;
        @SerializedName("latest_version_code")
        public String latestVersionCode;
    }

    /**
     * Each key entry holds one api key string.
     */
    public class ApiKey {

        @SerializedName("api_key")
        public String apiKey;
    }
}
