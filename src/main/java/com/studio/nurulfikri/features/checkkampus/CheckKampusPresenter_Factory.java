/*
 * Creates CheckKampusPresenter objects from a DataManager and a PreferencesHelper. get() resolves
 * both providers and calls the constructor, create() wraps the given providers in a new factory,
 * and newCheckKampusPresenter builds a presenter from instances the caller already holds.
 */
package com.studio.nurulfikri.features.checkkampus;

import com.studio.nurulfikri.data.DataManager;
import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckKampusPresenter_Factory implements Factory<CheckKampusPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesProvider;

  public CheckKampusPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CheckKampusPresenter get() {
    return provideInstance(dataManagerProvider, preferencesProvider);
  }

  public static CheckKampusPresenter provideInstance(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    // Argument order matches the constructor, with the data manager first and preferences second;
    // both providers are queried on every call, so each get() yields a new presenter.
    return new CheckKampusPresenter(dataManagerProvider.get(), preferencesProvider.get());
  }

  public static CheckKampusPresenter_Factory create(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    return new CheckKampusPresenter_Factory(dataManagerProvider, preferencesProvider);
  }

  public static CheckKampusPresenter newCheckKampusPresenter(
      DataManager dataManager, PreferencesHelper preferences) {
    return new CheckKampusPresenter(dataManager, preferences);
  }
}
