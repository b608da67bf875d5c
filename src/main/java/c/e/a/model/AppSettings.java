package c.e.a.model;

import io.realm.RealmObject;

/**
 * Realm-stored copy of server settings; most flags are kept as the strings the server sends.
 */
@SuppressWarnings("ALL")
public class AppSettings extends RealmObject {

    public int syncDays;
    public String privacy;
    public String videoImage;
    public String youtubeParts;
    public String email;
    public String isAds;
    public String forceUpdate;
    public String latestVersionCode;

    public AppSettings() {
    }

    /**
     * Argument order differs from field order; callers must pass values in this order.
     */
    public AppSettings(int syncDays, String privacy, String email, String latestVersionCode, String forceUpdate, String youtubeParts, String isAds, String videoImage) {
        this.syncDays = syncDays;
        this.privacy = privacy;
        this.email = email;
        this.latestVersionCode = latestVersionCode;
        this.forceUpdate = forceUpdate;
        this.youtubeParts = youtubeParts;
        this.isAds = isAds;
        this.videoImage = videoImage;
    }

    public void setSyncDays(int syncDays) {
        this.syncDays = syncDays;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public String getLatestVersionCode() {
        return latestVersionCode;
    }

    public void setYoutubeParts(String youtubeParts) {
        this.youtubeParts = youtubeParts;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIsAds() {
        return isAds;
    }

    public void setIsAds(String isAds) {
        this.isAds = isAds;
    }

    public String getEmail() {
        return email;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setLatestVersionCode(String latestVersionCode) {
        this.latestVersionCode = latestVersionCode;
    }

    public String getYoutubeParts() {
        return youtubeParts;
    }

    public int getSyncDays() {
        return syncDays;
    }

    public String getPrivacy() {
        return privacy;
    }
}
