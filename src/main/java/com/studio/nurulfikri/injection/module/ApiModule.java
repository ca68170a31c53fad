/*
 * Provides one shared KelasKampusApi, which Retrofit creates from the interface, for the whole
 * singleton graph.
 */
package com.studio.nurulfikri.injection.module;

import com.studio.nurulfikri.data.remote.KelasKampusApi;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class ApiModule {

    @Provides
    @Singleton
    KelasKampusApi provideKampusApi$app_release(Retrofit retrofit) {
        return retrofit.create(KelasKampusApi.class);
    }
}
