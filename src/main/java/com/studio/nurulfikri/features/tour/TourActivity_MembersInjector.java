/*
 * Fills the preferences field of an already constructed TourActivity. create wraps a
 * PreferencesHelper provider, and injectMembers takes one value from it per call and passes it to
 * injectPreferences, which assigns the field directly.
 */
package com.studio.nurulfikri.features.tour;

import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TourActivity_MembersInjector implements dagger.MembersInjector<com.studio.nurulfikri.features.tour.TourActivity> {
  private final Provider<PreferencesHelper> preferencesProvider;

  public TourActivity_MembersInjector(Provider<PreferencesHelper> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<com.studio.nurulfikri.features.tour.TourActivity> create(Provider<PreferencesHelper> preferencesProvider) {
    return new TourActivity_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(com.studio.nurulfikri.features.tour.TourActivity instance) {
    // get() is called on every injection, so whether activities share one helper depends on the
    // provider given to create.
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(com.studio.nurulfikri.features.tour.TourActivity instance,
      PreferencesHelper preferences) {
    // Direct assignment needs preferences to be a non-private field of TourActivity that this
    // package can see.
    instance.preferences = preferences;
  }
}
