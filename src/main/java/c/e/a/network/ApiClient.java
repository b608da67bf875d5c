package c.e.a.network;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

/**
 * Builds Retrofit through its public builders.
 */
public class ApiClient {

    public static Retrofit instance;

    // Builds the shared Retrofit instance (Gson converter, long timeouts) on first use
    public static Retrofit getInstance() {

        if (instance == null) {

            // Connect and read timeouts are 30 minutes; write timeout is 30 seconds.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.MINUTES)
                    .readTimeout(30, TimeUnit.MINUTES)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();

            // Not synchronized; two first calls at once may each build an instance.
            instance = new Retrofit.Builder()
                    .baseUrl(AppUtils.baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();


        }
        return instance;
    }
}
