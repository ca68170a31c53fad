/*
 * Supplies ListKelasFollowingStatistikPresenter instances built from a DataManager and a
 * PreferencesHelper. The factory keeps one provider for each, and get() routes through the static
 * provideInstance, which asks both providers for a value and passes them to the presenter
 * constructor, data manager first and preferences second. create builds the factory from
 * providers, while newListKelasFollowingStatistikPresenter skips providers and takes the two
 * values directly.
 */
package com.studio.nurulfikri.features.kelas.listkelasfollowingstatistik;

import com.studio.nurulfikri.data.DataManager;
import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListKelasFollowingStatistikPresenter_Factory
    implements Factory<ListKelasFollowingStatistikPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesProvider;

  public ListKelasFollowingStatistikPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ListKelasFollowingStatistikPresenter get() {
    return provideInstance(dataManagerProvider, preferencesProvider);
  }

  public static ListKelasFollowingStatistikPresenter provideInstance(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    // Both providers are queried on every call. Whether the DataManager or PreferencesHelper
    // returned here is shared between presenters depends on how those providers are bound, not on
    // this factory.
    return new ListKelasFollowingStatistikPresenter(
        dataManagerProvider.get(), preferencesProvider.get());
  }

  public static ListKelasFollowingStatistikPresenter_Factory create(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    return new ListKelasFollowingStatistikPresenter_Factory(
        dataManagerProvider, preferencesProvider);
  }

  public static ListKelasFollowingStatistikPresenter newListKelasFollowingStatistikPresenter(
      DataManager dataManager, PreferencesHelper preferencesHelper) {
    return new ListKelasFollowingStatistikPresenter(dataManager, preferencesHelper);
  }
}
