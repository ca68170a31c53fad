/*
 * Adapts AppModule's Application-providing method to Dagger's Factory interface. get goes through
 * provideInstance to the static proxy. DaggerAppComponent calls that proxy directly on every
 * application() call, so nothing is cached.
 */
package com.studio.nurulfikri.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplication$app_releaseFactory implements Factory<Application> {
  private final AppModule module;

  public AppModule_ProvideApplication$app_releaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideInstance(module);
  }

  public static Application provideInstance(AppModule module) {
    return proxyProvideApplication$app_release(module);
  }

  public static AppModule_ProvideApplication$app_releaseFactory create(AppModule module) {
    return new AppModule_ProvideApplication$app_releaseFactory(module);
  }

  /** Proxies {@link AppModule#provideApplication$app_release()}. */
  public static Application proxyProvideApplication$app_release(AppModule instance) {
    // A null Application from the module is turned into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        instance.provideApplication$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
