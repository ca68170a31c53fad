/*
 * Produces ProfilePresenter instances that depend on a DataManager and a PreferencesHelper. The
 * factory holds a provider for each; get() delegates to the static provideInstance, which resolves
 * both providers and constructs the presenter, giving a new object on every call. create builds
 * the factory from providers, and newProfilePresenter builds a presenter from values the caller
 * already has.
 */
package com.studio.nurulfikri.features.profile;

import com.studio.nurulfikri.data.DataManager;
import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ProfilePresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public ProfilePresenter get() {
    return provideInstance(dataManagerProvider, preferencesHelperProvider);
  }

  public static ProfilePresenter provideInstance(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    // Providers are resolved here on each get(), not when the factory is created, so the values
    // used reflect what the providers return at that moment.
    return new ProfilePresenter(dataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static ProfilePresenter_Factory create(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ProfilePresenter_Factory(dataManagerProvider, preferencesHelperProvider);
  }

  public static ProfilePresenter newProfilePresenter(
      DataManager dataManager, PreferencesHelper preferencesHelper) {
    return new ProfilePresenter(dataManager, preferencesHelper);
  }
}
