/*
 * Builds RegisterPresenter objects from a DataManager and a PreferencesHelper. create only stores
 * the two providers without resolving them. get hands them to provideInstance, which asks each
 * provider for a value at call time and passes both to the constructor, so every get returns a new
 * presenter. newRegisterPresenter skips the providers and builds a presenter from values the
 * caller already holds.
 */
package com.studio.nurulfikri.features.register;

import com.studio.nurulfikri.data.DataManager;
import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesProvider;

  public RegisterPresenter_Factory(
      Provider<DataManager> dataManagerProvider, Provider<PreferencesHelper> preferencesProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RegisterPresenter get() {
    return provideInstance(dataManagerProvider, preferencesProvider);
  }

  public static RegisterPresenter provideInstance(
      Provider<DataManager> dataManagerProvider, Provider<PreferencesHelper> preferencesProvider) {
    // The data manager is resolved before the preferences, and the arguments follow the
    // constructor's order.
    return new RegisterPresenter(dataManagerProvider.get(), preferencesProvider.get());
  }

  public static RegisterPresenter_Factory create(
      Provider<DataManager> dataManagerProvider, Provider<PreferencesHelper> preferencesProvider) {
    return new RegisterPresenter_Factory(dataManagerProvider, preferencesProvider);
  }

  public static RegisterPresenter newRegisterPresenter(
      DataManager dataManager, PreferencesHelper preferences) {
    // No provider is consulted here, so whatever the caller passes, including null, goes straight
    // to the constructor.
    return new RegisterPresenter(dataManager, preferences);
  }
}
