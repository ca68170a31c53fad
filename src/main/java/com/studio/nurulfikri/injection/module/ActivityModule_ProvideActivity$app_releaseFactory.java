/*
 * Adapts ActivityModule's activity-providing method to Dagger's Factory interface. create stores
 * the module, get goes through provideInstance to the static proxy, and the proxy calls the
 * module. Nothing is cached, so every get() calls the module again.
 */
package com.studio.nurulfikri.injection.module;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideActivity$app_releaseFactory implements Factory<AppCompatActivity> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivity$app_releaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public AppCompatActivity get() {
    return provideInstance(module);
  }

  public static AppCompatActivity provideInstance(ActivityModule module) {
    return proxyProvideActivity$app_release(module);
  }

  public static ActivityModule_ProvideActivity$app_releaseFactory create(ActivityModule module) {
    return new ActivityModule_ProvideActivity$app_releaseFactory(module);
  }

  /** Proxies {@link ActivityModule#provideActivity$app_release()}. */
  public static AppCompatActivity proxyProvideActivity$app_release(ActivityModule instance) {
    // A null from the module becomes a NullPointerException with this message, so injection fails
    // at lookup instead of later.
    return Preconditions.checkNotNull(
        instance.provideActivity$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
