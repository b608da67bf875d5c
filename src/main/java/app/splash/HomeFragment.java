/*
 * Shows an endlessly scrolling, paged list of videos, with a banner ad and an error panel that has
 * a retry button. onResume loads the first page when nothing is shown yet, and the scroll listener
 * asks for later pages while hasMore is true. loadVideos reads a range of local ids from Realm.
 * When that range is empty, it sends an API request whose VideosCallback saves the results through
 * VideoSaveTransaction and then calls showVideos. Those helper classes read and write the fields
 * videos, pageVideos, lastVideoId, hasMore and pageSize directly.
 */
package app.splash;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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

import app.splash.model.VideoModel;
import c.e.a.model.VideoSearchResponse;
import c.e.a.network.ApiClient;
import c.e.a.network.ApiService;
import c.e.a.network.AppUtils;
import com.torsatec.videos.network.NetworkChecker;
import c.e.a.paging.EndlessScrollListener;
import app.videolist.StaticVideoListAdapter;

import io.realm.Realm;
import io.realm.RealmResults;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Pages through videos cached in Realm for one fixed category, query and region. When a page has
 * no cached rows and AppUtils.isConnected is set, the page is fetched from the API and VideosCallback
 * stores the result.
 */
public class HomeFragment extends Fragment {

    private FrameLayout adContainer;
    private AdView adView;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * The shown code never changes this value, so onResume and the retry button always request
     * page 1.
     */
    int currentPage = 1;
    int startIndex = 1;
    /**
     * Holds every item shown so far; the adapter built for page 1 holds this same list, so items
     * appended later appear after notifyDataSetChanged.
     */
    ArrayList<VideoSearchResponse.VideoItem> videos=new ArrayList<>();
    /**
     * Holds the items of the latest page only; VideosCallback replaces it with the API result
     * before VideoSaveTransaction stores it.
     */
    ArrayList<VideoSearchResponse.VideoItem> pageVideos=new ArrayList<>();
    private ApiService videoApi;
    /**
     * Cleared once a page comes back shorter than pageSize, which stops the scroll listener from
     * asking for more.
     */
    boolean hasMore = true;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    RecyclerView.LayoutManager layoutManager;
    StaticVideoListAdapter adapter;
    /**
     * Id of the last row of the previous page, taken either from the Realm query or from the last
     * row VideoSaveTransaction wrote; later pages begin above it.
     */
    int lastVideoId = 1;
    Realm realm;
    int pageSize = 20;
    /**
     * Holds the last request sent, so that onPause can cancel it.
     */
    Call<VideoSearchResponse> currentCall;

    SwipeRefreshLayout swipeRefresh;

    Button retryButton;
    TextView errorText;
    TextView loadingText;
    LinearLayout errorLayout;
    NetworkChecker networkChecker;
    PreferenceStore preferences;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = inflater.inflate(
                R.layout.fragment_video, container, false);
        getActivity().setTitle(getResources().getString(R.string.app_name));
        setHasOptionsMenu(true);



        FragmentActivity activity=getActivity();
        networkChecker = new NetworkChecker(activity);
        preferences=new PreferenceStore(activity);

        videoApi =  ApiClient.getInstance().create(ApiService.class);
        realm = Realm.getDefaultInstance();


        // Read again in onResume, so a change in connectivity applies without rebuilding the
        // view.
        AppUtils.isConnected = networkChecker.isConnected();
        pageSize = preferences.preferences.getInt("items_per_page", 20);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerViewVideo);
        swipeRefresh= (SwipeRefreshLayout) rootView.findViewById(R.id.swipeContainer);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressVideo);

        retryButton = (Button) rootView.findViewById(R.id.btnError);
        errorText = (TextView) rootView.findViewById(R.id.txtError);
        errorLayout = (LinearLayout) rootView.findViewById(R.id.layoutError);

        loadingText = (TextView) rootView.findViewById(R.id.txtLoading);


        adContainer = (FrameLayout) rootView.findViewById(R.id.ad_view_container);
        adView = new AdView(getActivity());
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainer.addView(adView);

        // The AdView is added even when ads are off; it then gets no size and no request.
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
            // For example, a screen 1080 px wide at density 2.75 gives 392.7, which the cast cuts
            // to 392 dp.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
        }

        layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL,
                false);



        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);
        // The listener passes its own page counter; pages above 1 are located in the cache by
        // lastVideoId, and the number itself is only sent to the API.
        recyclerView.setOnScrollListener(new EndlessScrollListener((LinearLayoutManager) layoutManager) {
            @Override
            public void onLoadMore(int page) {
                if (hasMore) {
                    loadVideos(page);
                }
            }
        });


        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(false);
            }
        });


        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryButton.setEnabled(false);
                // Calls onResume directly to rerun the connectivity check and, if the list is
                // still empty, to reload page 1.
                onResume();
            }
        });


        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();

        AppUtils.isConnected = networkChecker.isConnected();

        // Only an empty list triggers a load, so returning to the screen keeps the pages already
        // shown instead of reloading them.
        if(videos.size()==0){
            loadVideos(currentPage);
        }



    }

    // Serves the page from the local cache; asks the API only when the cache has no matching rows
    private void loadVideos(int currPage) {


        final int page = currPage;

        // Page 1 starts at the lowest cached id for this query, or at 1 when no row matches, since
        // min returns null when nothing matches.
        if(currPage==1){


            Number minId = realm.where(VideoModel.class)
                    .equalTo("cat_id", "35")
                    .equalTo("query", "DIY+Popsicle+Stick+Craft")
                    .equalTo("regionCode", "US")
                    .min("id");
            if (minId == null) {
                startIndex = 1;
            } else {
                startIndex = minId.intValue();
            }
        }else{
            // Ids are shared with rows of other queries, so the next page starts at the first
            // matching id above lastVideoId rather than at lastVideoId plus pageSize.
            VideoModel model = realm.where(VideoModel.class)
                    .equalTo("cat_id", "35")
                    .equalTo("query", "DIY+Popsicle+Stick+Craft")
                    .equalTo("regionCode", "US")
                    .greaterThan("id",lastVideoId)
                    .findFirst();
            if (model == null) {
                // With no cached row above lastVideoId, the start moves past the highest matching
                // id, so the range query finds nothing and the API is asked for the page.
                startIndex = realm.where(VideoModel.class)
                        .equalTo("cat_id", "35")
                        .equalTo("query", "DIY+Popsicle+Stick+Craft")
                        .equalTo("regionCode", "US")
                        .max("id").intValue()+1;
            } else {
                startIndex = model.getId();
            }


        }
        // The range is inclusive at both ends: startIndex 41 with pageSize 20 reads ids 41 to 60.
        int endIndex = startIndex + pageSize - 1;





        RealmResults<VideoModel> videoResult = realm.where(VideoModel.class)
                .equalTo("cat_id", "35")
                .equalTo("query", "DIY+Popsicle+Stick+Craft")
                .equalTo("regionCode", "US")
                .between("id",startIndex,endIndex)
                .findAll();

        if (videoResult.size() > 0) {

            pageVideos.clear();
            // A page shorter than pageSize is taken as the last one, so scrolling stops asking for
            // more, even from the API.
            if(videoResult.size()<pageSize)
                hasMore = false;
            for(int i=0;i<videoResult.size();i++) {
                VideoModel model = videoResult.get(i);
                VideoSearchResponse.VideoItem videoItem = new VideoSearchResponse.VideoItem(String.valueOf(model.getId()),
                        model.getCatId(), model.getQuery(), model.getVideoId(), model.getTitle(),
                        model.getDescription(),
                        model.getRegionCode(), model.getCreated());
                pageVideos.add(videoItem);
            }
            // Shuffling reorders only this page; earlier pages keep their order.
            if (preferences.preferences.getBoolean("isShuffle", false)) {
                Collections.shuffle(pageVideos);
            }
            videos.addAll(pageVideos);

            // Taken from the Realm result rather than from pageVideos, so shuffling does not
            // change where the next page begins.
            lastVideoId = videoResult.get(videoResult.size()-1).getId();

            showVideos(currPage);

        }else {

            // The network fetch runs only when isConnected is set. Otherwise page 1 shows the
            // connection error and later pages stop without a message.
            if (AppUtils.isConnected) {


                // The page number goes to the server unchanged, while the cache above works by
                // ids; the category, query and region match those of the Realm queries.
                currentCall = videoApi.searchVideos(AppUtils.getSignatureHash(getActivity()), "12", "35", "DIY+Popsicle+Stick+Craft", "US", String.valueOf(currPage));

                if (currentCall != null) {


                    // Page 1 shows the pull-to-refresh spinner and the loading text, later pages
                    // show the bottom progress bar; showVideos hides all three.
                    if (page == 1) {

                        swipeRefresh.post(new RefreshRunnable(HomeFragment.this));
                        loadingText.setVisibility(View.VISIBLE);
                    }else{

                        progressBar.setVisibility(View.VISIBLE);
                    }

                    // The callback keeps the page number, so that the page-1 reset and showVideos
                    // know which page answered.
                    currentCall.enqueue(new VideosCallback(HomeFragment.this, page));
                }
            } else {
                if (page == 1) {
                    errorText.setText("Can't Connect to server.Please check your internet connection");
                    errorLayout.setVisibility(View.VISIBLE);
                    retryButton.setEnabled(true);
                }
            }
        }


    }


    void showVideos(int page){

        // Every outcome ends here, whether cached, fetched or failed, so all loading indicators
        // are cleared first.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        loadingText.setVisibility(View.GONE);
        if (progressBar.isShown()) {
            progressBar.setVisibility(View.GONE);
        }

        if (videos.size() > 0) {
            // Page 1 creates a new adapter over the shared videos list; later pages only notify
            // it, since the adapter already holds that same list.
            if (page == 1) {
                adapter = new StaticVideoListAdapter(getActivity(), R.layout.card_video, videos);
                recyclerView.setAdapter(adapter);

            }else{

                // Posted so that it runs after the current callback, because later pages are often
                // loaded from inside the scroll listener, where RecyclerView should not be told of
                // data changes.
                recyclerView.post(new Runnable() {
                    public void run() {

                        adapter.notifyDataSetChanged();
                    }
                });
            }


            recyclerView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);

        } else {
            recyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            retryButton.setEnabled(true);
        }
    }
    @Override
    public void onStart() {
        super.onStart();



    }
    @Override
    public void onPause() {
        super.onPause();

        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        progressBar.setVisibility(View.GONE);

        // Cancelling makes Retrofit report onFailure to VideosCallback, which sets the error text
        // and calls showVideos for that page.
        if (currentCall != null){


            currentCall.cancel();}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        firebaseAnalytics.setCurrentScreen(getActivity(), HomeFragment.class.getSimpleName(), "Videos Home Page");



    }


}
