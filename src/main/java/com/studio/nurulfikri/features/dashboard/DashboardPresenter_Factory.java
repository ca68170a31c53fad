/*
 * Builds DashboardPresenter objects from a DataManager and a PreferencesHelper. get fetches both
 * values from their providers and calls the constructor, so it makes a new presenter on each call.
 * newDashboardPresenter does the same from values already in hand, and create wraps two providers
 * in a factory.
 */
package com.studio.nurulfikri.features.dashboard;

import com.studio.nurulfikri.data.DataManager;
import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardPresenter_Factory implements Factory<DashboardPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesProvider;

  public DashboardPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Nothing is cached: two get calls return two presenters, each built from whatever the providers
   * return at that moment.
   */
  @Override
  public DashboardPresenter get() {
    return provideInstance(dataManagerProvider, preferencesProvider);
  }

  public static DashboardPresenter provideInstance(Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    // The data manager provider is asked before the preferences provider, because Java evaluates
    // arguments from left to right.
    return new DashboardPresenter(dataManagerProvider.get(), preferencesProvider.get());
  }

  public static DashboardPresenter_Factory create(Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    return new DashboardPresenter_Factory(dataManagerProvider, preferencesProvider);
  }

  public static DashboardPresenter newDashboardPresenter(DataManager dataManager,
      PreferencesHelper preferencesHelper) {
    return new DashboardPresenter(dataManager, preferencesHelper);
  }
}
