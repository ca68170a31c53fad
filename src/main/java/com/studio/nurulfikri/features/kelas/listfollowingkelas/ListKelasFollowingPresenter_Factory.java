/*
 * Supplies ListKelasFollowingPresenter objects to Dagger from a DataManager provider and a
 * PreferencesHelper provider. Both the instance get and the static provideInstance resolve the
 * providers and call the presenter's constructor, so every call returns a newly built presenter.
 * create wraps two providers in a factory, and newListKelasFollowingPresenter builds a presenter
 * from plain values.
 */
package com.studio.nurulfikri.features.kelas.listfollowingkelas;

import com.studio.nurulfikri.data.DataManager;
import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListKelasFollowingPresenter_Factory implements Factory<ListKelasFollowingPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesProvider;

  public ListKelasFollowingPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ListKelasFollowingPresenter get() {
    return provideInstance(dataManagerProvider, preferencesProvider);
  }

  public static ListKelasFollowingPresenter provideInstance(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    // The DataManager is fetched first because Java evaluates constructor arguments left to right.
    // If that provider throws, the preferences provider is never queried.
    return new ListKelasFollowingPresenter(dataManagerProvider.get(), preferencesProvider.get());
  }

  public static ListKelasFollowingPresenter_Factory create(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    return new ListKelasFollowingPresenter_Factory(dataManagerProvider, preferencesProvider);
  }

  public static ListKelasFollowingPresenter newListKelasFollowingPresenter(
      DataManager dataManager, PreferencesHelper preferences) {
    return new ListKelasFollowingPresenter(dataManager, preferences);
  }
}
