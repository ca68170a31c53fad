/*
 * Adapts AppModule's Context-providing method to Dagger's Factory interface. get goes through
 * provideInstance to the static proxy. DaggerAppComponent calls that proxy directly on every
 * context() call, so nothing is cached.
 */
package com.studio.nurulfikri.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideContext$app_releaseFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvideContext$app_releaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(AppModule module) {
    return proxyProvideContext$app_release(module);
  }

  public static AppModule_ProvideContext$app_releaseFactory create(AppModule module) {
    return new AppModule_ProvideContext$app_releaseFactory(module);
  }

  /** Proxies {@link AppModule#provideContext$app_release()}. */
  public static Context proxyProvideContext$app_release(AppModule instance) {
    // A null Context from the module is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideContext$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
