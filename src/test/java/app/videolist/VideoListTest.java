package app.videolist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.torsatec.videos.AppTestBase;
import com.torsatec.videos.MenuActivity;
import com.torsatec.videos.PlayVideo;
import com.torsatec.videos.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import c.e.a.model.Option;
import io.realm.Realm;

public class VideoListTest extends AppTestBase {

    MenuActivity menu;

    RecyclerView homeList() throws Exception {
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        RecyclerView list = menu.findViewById(R.id.recyclerViewVideo);
        waitFor(() -> list.getChildCount() > 1);
        return list;
    }

    RecyclerView favouritesList() {
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        shadowOf(menu).clickMenuItem(MenuActivity.MENU_FAVOURITES);
        shadowOf(Looper.getMainLooper()).idle();
        return menu.findViewById(R.id.recyclerViewVideo);
    }

    void click(RecyclerView list, int position, int viewId) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void assertShared(String title, String videoId) {
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Watch \"" + title + "\" on YouTube", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://www.youtube.com/watch?v=" + videoId, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    void assertPlayed(String videoId, String title, String description) {
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayVideo.class.getName(), play.getComponent().getClassName());
        assertEquals(videoId, play.getStringExtra("video_id"));
        assertEquals(title, play.getStringExtra("title"));
        assertEquals(description, play.getStringExtra("description"));
    }

    @Test
    public void shareSendsTheVideosLink() throws Exception {
        click(homeList(), 1, R.id.txtCardVideoShare);
        assertShared("Craft Stick Photo Frame", "pstk0000002");
    }

    @Test
    public void playOpensThePlayerWhenYouTubeIsInstalled() throws Exception {
        installYouTube();
        RecyclerView list = homeList();
        click(list, 1, R.id.card_view);
        assertPlayed("pstk0000002", "Craft Stick Photo Frame", StaticVideoListAdapter.videoList.get(1).description);

        // after an interstitial closes, the clicked video plays
        new StaticVideoAdClosedCallback((StaticVideoListAdapter) list.getAdapter()).onAdClosed();
        assertEquals("pstk0000002", shadowOf(app).getNextStartedActivity().getStringExtra("video_id"));
    }

    @Test
    public void withoutYouTubeTheUserIsAskedToInstallIt() throws Exception {
        click(homeList(), 0, R.id.card_view);
        AlertDialog dialog = latestDialog();
        assertEquals("You must have to install youtube app to watch videos.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("CANCEL", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.google.android.youtube",
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void favouritesListTheStoredVideosToPlayAndShare() throws Exception {
        installYouTube();
        Realm.getDefaultInstance().insert(new Option("A <b>bold</b> bench", "Bench", "vid00000001"));
        Realm.getDefaultInstance().insert(new Option("Frame story", "Frame", "vid00000002"));
        RecyclerView list = favouritesList();
        assertEquals("Favourites", menu.getTitle().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        TextView title = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtCardVideoTitle);
        assertEquals("Frame", title.getText().toString());
        click(list, 1, R.id.txtCardVideoShare);
        assertShared("Frame", "vid00000002");
        click(list, 0, R.id.card_view);
        assertPlayed("vid00000001", "Bench", "A <b>bold</b> bench");
    }

    @Test
    public void noFavouritesSaysSo() {
        favouritesList();
        assertEquals("There is no data to display :(", ShadowToast.getTextOfLatestToast());
        assertNull(menu.<RecyclerView>findViewById(R.id.recyclerViewVideo).getAdapter());
    }
}
