/*
 * Adapts ActivityModule's Context-providing method to Dagger's Factory interface. get goes through
 * provideInstance to the static proxy, which calls the stored module. Nothing is cached, so every
 * get() calls the module again.
 */
package com.studio.nurulfikri.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesContext$app_releaseFactory implements Factory<Context> {
  private final ActivityModule module;

  public ActivityModule_ProvidesContext$app_releaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(ActivityModule module) {
    return proxyProvidesContext$app_release(module);
  }

  public static ActivityModule_ProvidesContext$app_releaseFactory create(ActivityModule module) {
    return new ActivityModule_ProvidesContext$app_releaseFactory(module);
  }

  /** Proxies {@link ActivityModule#providesContext$app_release()}. */
  public static Context proxyProvidesContext$app_release(ActivityModule instance) {
    // A null Context from the module is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.providesContext$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
