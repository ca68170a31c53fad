/*
 * Adapts FragmentModule's activity-providing method to Dagger's Factory interface. get goes
 * through provideInstance to the static proxy, which calls the stored module each time.
 */
package com.studio.nurulfikri.injection.module;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;

public final class FragmentModule_ProvideActivity$app_releaseFactory implements Factory<FragmentActivity> {
  private final FragmentModule module;

  public FragmentModule_ProvideActivity$app_releaseFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public FragmentActivity get() {
    return provideInstance(module);
  }

  public static FragmentActivity provideInstance(FragmentModule module) {
    return proxyProvideActivity$app_release(module);
  }

  public static FragmentModule_ProvideActivity$app_releaseFactory create(FragmentModule module) {
    return new FragmentModule_ProvideActivity$app_releaseFactory(module);
  }

  /** Proxies {@link FragmentModule#provideActivity$app_release()}. */
  public static FragmentActivity proxyProvideActivity$app_release(FragmentModule instance) {
    // Unlike the null-checked proxies elsewhere in this document, this one returns the result as
    // it is, so a null from the module reaches the caller.
    return instance.provideActivity$app_release();
  }
}
