/*
 * Builds the network objects in dependency order. The interceptors and Gson come from standalone
 * providers, the OkHttpClient takes the three interceptors plus PreferencesHelper, and Retrofit
 * takes that client and Gson. Every provider is @Singleton, so all users of the component share
 * one client and one Retrofit. The Context given to the constructor creates the Chuck interceptor
 * and supplies base_url, so passing a context wrapper changes where requests go.
 */
package com.studio.nurulfikri.injection.module;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.readystatesoftware.chuck.ChuckInterceptor;
import com.studio.nurulfikri.R;
import com.studio.nurulfikri.data.local.PreferencesHelper;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the HTTP stack for KelasKampusApi; the base URL is the string resource base_url.
 */
@Module
public class NetworkModule {
    private final Context context;

    public NetworkModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    HttpLoggingInterceptor provideHttpLoggingInterceptor$app_release() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // The BODY level logs the headers and the full body of each request and response.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        return logging;
    }

    @Provides
    @Singleton
    ChuckInterceptor provideChuckInterceptor$app_release() {
        return new ChuckInterceptor(context);
    }

    @Provides
    @Singleton
    StethoInterceptor provideStetho$app_release() {
        return new StethoInterceptor();
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient$app_release(HttpLoggingInterceptor httpLogging,
            ChuckInterceptor chuckInterceptor, StethoInterceptor stethoInterceptor,
            final PreferencesHelper preferencesHelper) {
        return new OkHttpClient.Builder()
                // The stored access token (saved at login) goes with every request.
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // The token is read on each request rather than once, so a token saved after
                    // login takes effect without rebuilding the client; when no token is stored,
                    // the request goes out unchanged.
                    String token = preferencesHelper.getToken();
                    if (token != null) {
                        request = request.newBuilder()
                                .header("Authorization", "Bearer " + token)
                                .build();
                    }
                    return chain.proceed(request);
                })
                .addInterceptor(httpLogging)
                .addInterceptor(chuckInterceptor)
                .addNetworkInterceptor(stethoInterceptor)
                .build();
    }

    @Provides
    @Singleton
    Gson provideGson$app_release() {
        return new Gson();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit$app_release(OkHttpClient okHttpClient, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
}
