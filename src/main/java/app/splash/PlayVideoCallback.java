/*
 * Handles the reply to a request made from PlayVideo, and on any reply or failure dismisses the
 * activity's progress dialog if it is showing. Only an HTTP 200 reply shows its message, as a long
 * toast; other codes and failures end silently.
 */
package app.splash;

import android.widget.Toast;

import com.torsatec.videos.PlayVideo;

import c.e.a.model.MessageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayVideoCallback implements Callback<MessageResponse> {

    private final PlayVideo activity;

    public PlayVideoCallback(PlayVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<MessageResponse> call, Throwable t) {
        // The null check covers a request sent before any dialog was created.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        int statusCode = response.code();
        if (statusCode == 200) {

            Toast.makeText(activity.getApplicationContext(), response.body().message, Toast.LENGTH_LONG).show();
        }
    }

}
