package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.Gson;
import com.torsatec.videos.AppTestBase;
import com.torsatec.videos.MenuActivity;
import com.torsatec.videos.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.splash.model.VideoModel;
import c.e.a.model.VideoSearchResponse;
import io.realm.Realm;
import okhttp3.ResponseBody;
import retrofit2.Response;

public class HomeFragmentTest extends AppTestBase {

    HomeFragment open() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        return (HomeFragment) menu.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Scrolls to the end of the list until the condition holds. */
    void scrollUntil(HomeFragment home, java.util.function.BooleanSupplier condition) throws Exception {
        waitFor(() -> {
            home.recyclerView.scrollToPosition(home.videos.size() - 1);
            return condition.getAsBoolean();
        });
    }

    @Test
    public void homeListFetchesCachesAndPagesTheServersVideos() throws Exception {
        prefs.edit().putInt("items_per_page", 10).commit();
        HomeFragment home = open();
        scrollUntil(home, () -> !home.hasMore);
        assertEquals(25, home.recyclerView.getAdapter().getItemCount());
        assertEquals("Popsicle Stick Birdhouse", home.videos.get(0).title);
        assertEquals("pstk0000025", home.videos.get(24).videoId);
        assertEquals(25, Realm.getDefaultInstance().where(VideoModel.class).findAll().size());
        assertEquals(View.VISIBLE, home.recyclerView.getVisibility());
        assertEquals(1, ((android.view.ViewGroup) home.getView().findViewById(R.id.ad_view_container)).getChildCount());
    }

    @Test
    public void cachedPagesAreReadFirstAndTheNextPageIsFetchedAfterThem() throws Exception {
        prefs.edit().putInt("items_per_page", 10).commit();
        Realm realm = Realm.getDefaultInstance();
        for (int id = 1; id <= 10; id++) {
            realm.insert(new VideoModel(id, "35", "DIY+Popsicle+Stick+Craft", "cached" + id, "Cached " + id, "d", "US", "c"));
        }
        HomeFragment home = open();
        assertEquals("Cached 1", home.videos.get(0).title);
        assertEquals(10, home.videos.size());
        scrollUntil(home, () -> home.videos.size() >= 20);
        assertEquals("Popsicle Stick Wall Shelf", home.videos.get(10).title);
        assertEquals(11, realm.where(VideoModel.class).equalTo("videoId", "pstk0000011").findFirst().getId());
    }

    @Test
    public void offlineWithAnEmptyCacheOffersRetry() throws Exception {
        setOnline(false);
        HomeFragment home = open();
        assertEquals("Can't Connect to server.Please check your internet connection", home.errorText.getText().toString());
        assertEquals(View.VISIBLE, home.errorLayout.getVisibility());
        assertTrue(home.retryButton.isEnabled());

        setOnline(true);
        home.retryButton.performClick();
        waitFor(() -> home.videos.size() > 0);
        assertEquals(View.GONE, home.errorLayout.getVisibility());
    }

    @Test
    public void failedAnswersShowAnError() {
        setOnline(false);
        HomeFragment home = open();
        home.errorText.setText("");
        new VideosCallback(home, 1).onResponse(null, Response.<VideoSearchResponse>error(500, ResponseBody.create(null, "")));
        assertEquals("Can't Connect to server.Please try again later", home.errorText.getText().toString());

        home.errorText.setText("");
        VideoSearchResponse refused = new Gson().fromJson("{\"status\":\"0\"}", VideoSearchResponse.class);
        new VideosCallback(home, 1).onResponse(null, Response.success(refused));
        assertEquals("Can't Connect to server.Please try again later", ShadowToast.getTextOfLatestToast());
        assertEquals("", home.errorText.getText().toString());

        new VideosCallback(home, 1).onFailure(null, new java.io.IOException());
        assertEquals("Can't Connect to server.Please try again later", home.errorText.getText().toString());
        assertFalse(home.videos.size() > 0);
    }
}
