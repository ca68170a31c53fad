/*
 * Constructs StatistikUserPresenter objects from a DataManager and a PreferencesHelper. get passes
 * the stored providers to provideInstance, which resolves each one at call time and calls the
 * constructor, so each get yields a separate presenter. create only stores the providers, and
 * newStatistikUserPresenter builds a presenter from values that are already resolved.
 */
package com.studio.nurulfikri.features.statistik;

import com.studio.nurulfikri.data.DataManager;
import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatistikUserPresenter_Factory implements Factory<StatistikUserPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public StatistikUserPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public StatistikUserPresenter get() {
    // Routing through provideInstance gives get and provideInstance one shared construction path.
    return provideInstance(dataManagerProvider, preferencesHelperProvider);
  }

  public static StatistikUserPresenter provideInstance(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    // The data manager provider is called before the preferences provider. If either throws, no
    // presenter is created.
    return new StatistikUserPresenter(
        dataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static StatistikUserPresenter_Factory create(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new StatistikUserPresenter_Factory(dataManagerProvider, preferencesHelperProvider);
  }

  public static StatistikUserPresenter newStatistikUserPresenter(
      DataManager dataManager, PreferencesHelper preferencesHelper) {
    // The providers are skipped here, and the caller's arguments reach the constructor unchanged.
    return new StatistikUserPresenter(dataManager, preferencesHelper);
  }
}
