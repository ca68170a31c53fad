/*
 * Adapts FragmentModule's Context-providing method to Dagger's Factory interface. get goes through
 * provideInstance to the static proxy, which calls the stored module each time.
 */
package com.studio.nurulfikri.injection.module;

import android.content.Context;

import dagger.internal.Factory;

public final class FragmentModule_ProvidesContext$app_releaseFactory implements Factory<Context> {
  private final FragmentModule module;

  public FragmentModule_ProvidesContext$app_releaseFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(FragmentModule module) {
    return proxyProvidesContext$app_release(module);
  }

  public static FragmentModule_ProvidesContext$app_releaseFactory create(FragmentModule module) {
    return new FragmentModule_ProvidesContext$app_releaseFactory(module);
  }

  /** Proxies {@link FragmentModule#providesContext$app_release()}. */
  public static Context proxyProvidesContext$app_release(FragmentModule instance) {
    // There is no null check here, so whatever the module returns, null included, reaches the
    // caller.
    return instance.providesContext$app_release();
  }
}
