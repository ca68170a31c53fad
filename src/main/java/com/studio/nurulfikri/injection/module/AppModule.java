package com.studio.nurulfikri.injection.module;

import android.app.Application;
import android.content.Context;

import com.studio.nurulfikri.injection.ApplicationContext;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the Application and its Context. Method names carry the $app_release suffix the
 * checked-in generated factories call.
 */
@Module
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    Application provideApplication$app_release() {
        return application;
    }

    @Provides
    @ApplicationContext
    Context provideContext$app_release() {
        return application;
    }
}
