/*
 * Receives the API answer for one page of HomeFragment and writes into its fields. On success it
 * stores the items in Realm, appends them to the shown list and updates hasMore; otherwise it sets
 * an error message. Every path ends in showVideos for the same page.
 */
package app.splash;

import android.view.View;
import android.widget.Toast;

import c.e.a.model.VideoSearchResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideosCallback implements Callback<VideoSearchResponse> {

    private final HomeFragment fragment;
    private final int page;

    public VideosCallback(HomeFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onFailure(Call<VideoSearchResponse> call, Throwable t) {
        // Also runs when onPause cancels the request; showVideos then shows the error panel only
        // if no video is listed yet.
        fragment.errorText.setText("Can't Connect to server.Please try again later");
        fragment.showVideos(page);
    }

    @Override
    public void onResponse(Call<VideoSearchResponse> call, Response<VideoSearchResponse> response) {

        int statusCode = response.code();

        if (statusCode == 200) {

            if (response.body().status.equals("1")) {
                // A fresh first page replaces whatever list was shown before.
                if(page==1)
                    fragment.videos.clear();
                fragment.pageVideos = response.body().result;

                // Runs synchronously on the calling thread, so lastVideoId is already set before
                // the items are appended.
                fragment.realm.executeTransaction(new VideoSaveTransaction(fragment));


                fragment.videos.addAll(fragment.pageVideos);
                if (fragment.videos.size() == 0) {

                    // With nothing stored and nothing received, the retry button is hidden, so the
                    // error panel that showVideos shows offers no retry.
                    fragment.retryButton.setVisibility(View.GONE);
                    fragment.errorText.setText("There is no data to display :(");

                }

                if(fragment.pageVideos.size()<fragment.pageSize)
                    fragment.hasMore = false;
            } else {


                Toast.makeText(fragment.getActivity(), "Can't Connect to server.Please try again later", Toast.LENGTH_SHORT).show();
            }
        } else {

            fragment.errorText.setText("Can't Connect to server.Please try again later");
        }
        fragment.showVideos(page);
    }

}
