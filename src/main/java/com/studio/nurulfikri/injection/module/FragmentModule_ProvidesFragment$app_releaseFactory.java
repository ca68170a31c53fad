/*
 * Adapts FragmentModule's Fragment-providing method to Dagger's Factory interface. get goes
 * through provideInstance to the static proxy, which calls the stored module on every call with no
 * caching.
 */
package com.studio.nurulfikri.injection.module;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvidesFragment$app_releaseFactory implements Factory<Fragment> {
  private final FragmentModule module;

  public FragmentModule_ProvidesFragment$app_releaseFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Fragment get() {
    return provideInstance(module);
  }

  public static Fragment provideInstance(FragmentModule module) {
    return proxyProvidesFragment$app_release(module);
  }

  public static FragmentModule_ProvidesFragment$app_releaseFactory create(FragmentModule module) {
    return new FragmentModule_ProvidesFragment$app_releaseFactory(module);
  }

  /** Proxies {@link FragmentModule#providesFragment$app_release()}. */
  public static Fragment proxyProvidesFragment$app_release(FragmentModule instance) {
    // A null Fragment from the module is turned into a NullPointerException carrying this message,
    // so injection fails at lookup instead of later.
    return Preconditions.checkNotNull(
        instance.providesFragment$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
