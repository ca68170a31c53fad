/*
 * Fills the preferences and presenter fields of a ForgotPasswordActivity from two Dagger
 * providers. A component builds the injector through create, then calls injectMembers on an
 * activity that already exists. injectMembers takes one object from each provider and writes it
 * into the matching field. The static inject methods let callers set a single field directly.
 */
package com.studio.nurulfikri.features.forgotpassword;

import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<PreferencesHelper> preferencesProvider;

  private final Provider<ForgotPasswordPresenter> presenterProvider;

  public ForgotPasswordActivity_MembersInjector(
      Provider<PreferencesHelper> preferencesProvider,
      Provider<ForgotPasswordPresenter> presenterProvider) {
    this.preferencesProvider = preferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgotPasswordActivity> create(
      Provider<PreferencesHelper> preferencesProvider,
      Provider<ForgotPasswordPresenter> presenterProvider) {
    return new ForgotPasswordActivity_MembersInjector(preferencesProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    // Preferences is set before presenter. Whether each get call returns a new or a shared object
    // depends on how the provider is scoped.
    injectPreferences(instance, preferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPreferences(ForgotPasswordActivity instance,
      PreferencesHelper preferences) {
    instance.preferences = preferences;
  }

  public static void injectPresenter(ForgotPasswordActivity instance,
      ForgotPasswordPresenter presenter) {
    instance.presenter = presenter;
  }
}
