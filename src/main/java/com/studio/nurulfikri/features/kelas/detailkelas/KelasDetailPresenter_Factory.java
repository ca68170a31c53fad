/*
 * Builds KelasDetailPresenter objects for Dagger by passing a DataManager and a PreferencesHelper
 * to the presenter's constructor. get delegates to provideInstance, which resolves both providers
 * at call time and uses new, so each get call returns a separately constructed presenter.
 * newKelasDetailPresenter does the same from values already in hand and bypasses the providers.
 */
package com.studio.nurulfikri.features.kelas.detailkelas;

import com.studio.nurulfikri.data.DataManager;
import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KelasDetailPresenter_Factory implements Factory<KelasDetailPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public KelasDetailPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public KelasDetailPresenter get() {
    return provideInstance(dataManagerProvider, preferencesHelperProvider);
  }

  public static KelasDetailPresenter provideInstance(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    // Java evaluates arguments left to right, so the DataManager provider is queried before the
    // PreferencesHelper provider.
    return new KelasDetailPresenter(dataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static KelasDetailPresenter_Factory create(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new KelasDetailPresenter_Factory(dataManagerProvider, preferencesHelperProvider);
  }

  /**
   * Takes ready values, so the caller needs no Provider wrapping.
   */
  public static KelasDetailPresenter newKelasDetailPresenter(
      DataManager dataManager, PreferencesHelper preferencesHelper) {
    return new KelasDetailPresenter(dataManager, preferencesHelper);
  }
}
