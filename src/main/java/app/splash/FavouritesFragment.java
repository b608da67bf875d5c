/*
 * Lists the Option rows stored in Realm as favourites, with an optional adaptive banner ad under
 * them. onCreateView inflates the shared video layout, opens the default Realm and wires up the
 * list, the ad and pull-to-refresh. onResume then queries the rows again and either attaches a new
 * VideoListAdapter or hides the list and shows a toast. The Realm opened in onCreateView is the
 * one onResume reads and onDestroy closes, so onResume depends on onCreateView having run first.
 */
package app.splash;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torsatec.videos.R;

import c.e.a.model.Option;
import app.videolist.VideoListAdapter;

import io.realm.Realm;
import io.realm.RealmResults;

public class FavouritesFragment extends Fragment {



    RecyclerView recyclerView;
    RealmResults<Option> favourites;
    RecyclerView.LayoutManager layoutManager;
    VideoListAdapter adapter;
    Realm realm;
    PreferenceStore preferences;
    SwipeRefreshLayout swipeRefresh;
    private FirebaseAnalytics firebaseAnalytics;
    private FrameLayout adContainer;
    private AdView adView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_video, container, false);
        getActivity().setTitle("Favourites");
        FragmentActivity activity=getActivity();
        preferences=new PreferenceStore(activity);



        // Realm counts each getDefaultInstance call, and this one is balanced by the close in
        // onDestroy.
        realm = Realm.getDefaultInstance();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerViewVideo);
        swipeRefresh= (SwipeRefreshLayout) rootView.findViewById(R.id.swipeContainer);



        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL,
                false);





        recyclerView.setLayoutManager(layoutManager);


        adContainer = (FrameLayout) rootView.findViewById(R.id.ad_view_container);
        // The AdView is always created and added to the container, but it gets a size and a
        // request only when ads are enabled; with ads off it stays empty.
        adView = new AdView(getActivity());
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainer.addView(adView);

        // isAdsEnabled returns true when the isAds preference was never stored, so ads load unless
        // it was saved as false.
        if(preferences.isAdsEnabled()) {
            final AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .build();
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;

            float adWidthPixels = outMetrics.widthPixels;


            // banner width in dp
            int adWidth = (int) (adWidthPixels / density);
            // The anchored adaptive size is computed for the current orientation from the dp
            // width; for example 1080 px at density 2.75 gives 392.7, which the cast truncates to
            // 392.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
        }



        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads nothing here; the spinner is just stopped at once.
                swipeRefresh.setRefreshing(false);
            }
        });


        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();



        // No filter is applied, so every stored Option row counts as a favourite, and the result
        // is fetched anew on each resume.
        favourites= realm.where(Option.class).findAll();
        if(favourites.size()>0) {
            adapter  = new VideoListAdapter(getActivity(), R.layout.card_video, favourites);
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the list's space in the layout, unlike GONE.
            recyclerView.setVisibility(View.INVISIBLE);



            Toast.makeText(getActivity(), "There is no data to display :(", Toast.LENGTH_LONG).show();


        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports this fragment to Firebase Analytics as the current screen, under the name
        // Favourites, when it is created.
        firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        firebaseAnalytics.setCurrentScreen(getActivity(), FavouritesFragment.class.getSimpleName(), "Favourites");

    }
}
