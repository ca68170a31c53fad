/*
 * Creates SearchPresenter objects for Dagger from a DataManager provider and a PreferencesHelper
 * provider. get delegates to provideInstance, which resolves both providers at the moment of the
 * call and constructs a new presenter each time. create stores the providers without touching
 * them, and newSearchPresenter builds a presenter from values that are already resolved.
 */
package com.studio.nurulfikri.features.search;

import com.studio.nurulfikri.data.DataManager;
import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public SearchPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public SearchPresenter get() {
    // Delegating keeps get and provideInstance on the same construction path, so a change to the
    // constructor arguments only has to be made in one place.
    return provideInstance(dataManagerProvider, preferencesHelperProvider);
  }

  public static SearchPresenter provideInstance(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    // The data manager is resolved first, and an exception from either provider stops construction
    // before any presenter exists.
    return new SearchPresenter(dataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static SearchPresenter_Factory create(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new SearchPresenter_Factory(dataManagerProvider, preferencesHelperProvider);
  }

  public static SearchPresenter newSearchPresenter(
      DataManager dataManager, PreferencesHelper preferencesHelper) {
    // This bypasses the providers entirely, for callers that already have both dependencies.
    return new SearchPresenter(dataManager, preferencesHelper);
  }
}
