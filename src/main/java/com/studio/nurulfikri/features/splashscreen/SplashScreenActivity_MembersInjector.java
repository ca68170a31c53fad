/*
 * Injects a PreferencesHelper into a SplashScreenActivity. create wraps the provider, and
 * injectMembers reads one value from it and stores that value in the activity's preferencesHelper
 * field through the static setter.
 */
package com.studio.nurulfikri.features.splashscreen;

import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreenActivity_MembersInjector
    implements MembersInjector<SplashScreenActivity> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public SplashScreenActivity_MembersInjector(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<SplashScreenActivity> create(
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new SplashScreenActivity_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // The provider is read on each injection, so the field holds whatever it returned on the most
    // recent call.
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectPreferencesHelper(
      SplashScreenActivity instance, PreferencesHelper preferencesHelper) {
    // This is a direct assignment, so the activity's field must be reachable from this package,
    // and null is stored as given.
    instance.preferencesHelper = preferencesHelper;
  }
}
