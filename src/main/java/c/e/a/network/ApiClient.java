package c.e.a.network;

import com.google.gson.Gson;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.internal.Util;

import retrofit2.BuiltInConverters;
import retrofit2.Platform;
import retrofit2.Retrofit;
import retrofit2.Utils;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Builds Retrofit by hand from the same steps its builder performs.
 */
public class ApiClient {

    public static Retrofit instance;

    // Builds the shared Retrofit instance (Gson converter, long timeouts) on first use
    public static Retrofit getInstance() {

        if (instance == null) {

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Connect and read timeouts are 30 minutes; write timeout is 30 seconds.
            builder.y = Util.checkDuration("timeout", 30, TimeUnit.MINUTES);
            builder.z = Util.checkDuration("timeout", 30, TimeUnit.MINUTES);
            builder.A = Util.checkDuration("timeout", 30, TimeUnit.SECONDS);

            OkHttpClient client = new OkHttpClient(builder);

            Platform platform = Platform.a;
            List converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();

            String baseUrl = AppUtils.baseUrl;
            Utils.checkNotNull(baseUrl, "baseUrl == null");
            HttpUrl httpUrl = HttpUrl.c(baseUrl);

            Utils.checkNotNull(httpUrl, "baseUrl == null");
            List<String> pathSegments = httpUrl.f;
            // An empty last segment means the base URL ends with a slash, which relative paths
            // require.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
            }

            Utils.checkNotNull(client, "client == null");
            Utils.checkNotNull(client, "factory == null");
            Gson gson = new Gson();
            GsonConverterFactory converterFactory = new GsonConverterFactory(gson);
            Utils.checkNotNull(converterFactory, "factory == null");
            converterFactories.add(converterFactory);
            if (httpUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }

            Executor executor = platform.a();

            ArrayList callAdapterFactoriesList = new ArrayList<>(callAdapterFactories);
            callAdapterFactoriesList.addAll(platform.defaultCallAdapterFactories(executor));

            @SuppressWarnings("unchecked")
            List converterFactoriesList = new ArrayList(1 + converterFactories.size() + platform.c());
            // Built-in converters come first so they handle types before Gson does.
            converterFactoriesList.add(new BuiltInConverters());
            converterFactoriesList.addAll(converterFactories);
            converterFactoriesList.addAll(platform.b());

            // Lists are frozen so the Retrofit instance cannot be altered later.
            converterFactoriesList = Collections.unmodifiableList(converterFactoriesList);

            @SuppressWarnings("unchecked")
            List callAdapterFactoryList = Collections.unmodifiableList(callAdapterFactoriesList);

            // Not synchronized; two first calls at once may each build an instance.
            instance = new Retrofit(client, httpUrl, converterFactoriesList, callAdapterFactoryList, executor, false);


        }
        return instance;
    }
}
