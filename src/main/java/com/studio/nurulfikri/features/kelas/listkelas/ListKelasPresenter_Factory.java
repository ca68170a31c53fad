/*
 * Makes ListKelasPresenter objects for Dagger from a DataManager and a PreferencesHelper. The
 * factory holds two providers, and get forwards them to provideInstance. provideInstance reads
 * each provider once and calls the presenter's constructor, so every call yields a separate
 * presenter.
 */
package com.studio.nurulfikri.features.kelas.listkelas;

import com.studio.nurulfikri.data.DataManager;
import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListKelasPresenter_Factory implements Factory<ListKelasPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesProvider;

  public ListKelasPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ListKelasPresenter get() {
    return provideInstance(dataManagerProvider, preferencesProvider);
  }

  public static ListKelasPresenter provideInstance(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    // The providers are read only here, at build time, so whatever they return at that moment is
    // what the presenter receives.
    return new ListKelasPresenter(dataManagerProvider.get(), preferencesProvider.get());
  }

  public static ListKelasPresenter_Factory create(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    return new ListKelasPresenter_Factory(dataManagerProvider, preferencesProvider);
  }

  /**
   * Performs the same construction with values already in hand, without going through the
   * providers.
   */
  public static ListKelasPresenter newListKelasPresenter(
      DataManager dataManager, PreferencesHelper preferences) {
    return new ListKelasPresenter(dataManager, preferences);
  }
}
