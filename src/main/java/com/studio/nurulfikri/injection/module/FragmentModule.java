package com.studio.nurulfikri.injection.module;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.studio.nurulfikri.injection.ActivityContext;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the fragment, its activity and its context. Activity and context are null while the
 * fragment is detached. The method names carry the "$app_release" suffix the generated factories
 * call.
 */
@Module
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Not scoped, so the activity is read at each injection. Before the fragment is attached, this
     * and the context below are null.
     */
    @Provides
    @Nullable
    public FragmentActivity provideActivity$app_release() {
        return fragment.getActivity();
    }

    @Provides
    @Nullable
    @ActivityContext
    public Context providesContext$app_release() {
        return fragment.getContext();
    }

    /**
     * The fragment itself is never null, unlike the two providers above.
     */
    @Provides
    public Fragment providesFragment$app_release() {
        return fragment;
    }
}
