/*
 * Within a Realm transaction, copies each item of the fragment's pageVideos into a new VideoModel
 * row and records the last id used in lastVideoId.
 */
package app.splash;

import io.realm.Realm;

import app.splash.model.VideoModel;
import c.e.a.model.VideoSearchResponse;

public class VideoSaveTransaction implements Realm.Transaction {

    private final HomeFragment fragment;

    public VideoSaveTransaction(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute(Realm realm) {
         for (int i=0;i<fragment.pageVideos.size();i++) {
            // each stored video takes the next free local id
            int videoId;
            // The maximum is read across all VideoModel rows, and again for each item, so rows
            // copied earlier in this loop count: with a highest id of 40, three items get 41, 42
            // and 43.
            Number currentIdNum = realm.where(VideoModel.class).max("id");
            if (currentIdNum == null) {
                videoId = 1;
            } else {
                videoId = currentIdNum.intValue() + 1;
            }
            VideoSearchResponse.VideoItem video = fragment.pageVideos.get(i);
            realm.copyToRealm(new VideoModel(videoId, video.catId, video.query,
                    video.videoId, video.title, video.description,
                    video.regionCode, video.created));

            fragment.lastVideoId = videoId;}
    }

}
