package com.studio.nurulfikri.injection.module;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.studio.nurulfikri.injection.ActivityContext;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the activity and its context. The method names carry the "$app_release" suffix the
 * generated factories call.
 */
@Module
public class ActivityModule {
    private final AppCompatActivity activity;

    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Provides
    public AppCompatActivity provideActivity$app_release() {
        return activity;
    }

    @Provides
    @ActivityContext
    public Context providesContext$app_release() {
        return activity;
    }
}
