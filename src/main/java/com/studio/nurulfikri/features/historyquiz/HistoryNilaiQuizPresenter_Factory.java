/*
 * Produces HistoryNilaiQuizPresenter objects for Dagger, built from a DataManager and a
 * PreferencesHelper. The providers given to the constructor or create are kept in final fields.
 * get hands them to provideInstance, which asks each for one value and calls the presenter
 * constructor, so repeated get calls each make a new presenter.
 */
package com.studio.nurulfikri.features.historyquiz;

import com.studio.nurulfikri.data.DataManager;
import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryNilaiQuizPresenter_Factory implements Factory<HistoryNilaiQuizPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public HistoryNilaiQuizPresenter_Factory(Provider<DataManager> dataManagerProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public HistoryNilaiQuizPresenter get() {
    return provideInstance(dataManagerProvider, preferencesHelperProvider);
  }

  public static HistoryNilaiQuizPresenter provideInstance(Provider<DataManager> dataManagerProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    return new HistoryNilaiQuizPresenter(dataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static HistoryNilaiQuizPresenter_Factory create(Provider<DataManager> dataManagerProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    return new HistoryNilaiQuizPresenter_Factory(dataManagerProvider, preferencesHelperProvider);
  }

  /**
   * Builds the presenter straight from the two given values, with no provider call. The data
   * manager comes first, as the constructor expects.
   */
  public static HistoryNilaiQuizPresenter newHistoryNilaiQuizPresenter(DataManager dataManager, PreferencesHelper preferencesHelper) {
    return new HistoryNilaiQuizPresenter(dataManager, preferencesHelper);
  }
}
