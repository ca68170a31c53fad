/*
 * Creates LoginPresenter objects from a DataManager and a PreferencesHelper held behind providers.
 * get() forwards to provideInstance, which reads both providers at that moment and calls the
 * constructor, so every get() returns a newly built presenter. newLoginPresenter does the same
 * from plain values without going through providers.
 */
package com.studio.nurulfikri.features.login;

import com.studio.nurulfikri.data.DataManager;
import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesProvider;

  public LoginPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LoginPresenter get() {
    return provideInstance(dataManagerProvider, preferencesProvider);
  }

  public static LoginPresenter provideInstance(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    // Arguments follow the constructor's order, data manager then preferences; the two providers
    // cannot be swapped by mistake in create because their types differ.
    return new LoginPresenter(dataManagerProvider.get(), preferencesProvider.get());
  }

  public static LoginPresenter_Factory create(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    return new LoginPresenter_Factory(dataManagerProvider, preferencesProvider);
  }

  public static LoginPresenter newLoginPresenter(
      DataManager dataManager, PreferencesHelper preferencesHelper) {
    return new LoginPresenter(dataManager, preferencesHelper);
  }
}
