/*
 * Builds ForgotPasswordPresenter objects for Dagger. get delegates to provideInstance, which asks
 * the DataManager provider and then the PreferencesHelper provider for an object and passes both
 * to the presenter's constructor. Each call therefore makes a new presenter unless a caller caches
 * it. create wraps the two providers in a factory, and newForgotPasswordPresenter skips providers
 * for callers that already hold both dependencies.
 */
package com.studio.nurulfikri.features.forgotpassword;

import com.studio.nurulfikri.data.DataManager;
import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordPresenter_Factory implements Factory<ForgotPasswordPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesProvider;

  public ForgotPasswordPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ForgotPasswordPresenter get() {
    return provideInstance(dataManagerProvider, preferencesProvider);
  }

  public static ForgotPasswordPresenter provideInstance(Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    // Java evaluates arguments left to right, so the DataManager provider runs first.
    return new ForgotPasswordPresenter(dataManagerProvider.get(), preferencesProvider.get());
  }

  public static ForgotPasswordPresenter_Factory create(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    return new ForgotPasswordPresenter_Factory(dataManagerProvider, preferencesProvider);
  }

  public static ForgotPasswordPresenter newForgotPasswordPresenter(DataManager dataManager,
      PreferencesHelper preferences) {
    return new ForgotPasswordPresenter(dataManager, preferences);
  }
}
