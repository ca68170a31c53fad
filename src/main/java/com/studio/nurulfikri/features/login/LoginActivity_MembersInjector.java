/*
 * Injects an existing LoginActivity by assigning its presenter and preferences fields.
 * injectMembers takes one value from each provider and passes it to the matching static setter,
 * presenter first. create is the static way to build the injector from the two providers.
 */
package com.studio.nurulfikri.features.login;

import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<PreferencesHelper> preferencesProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    return new LoginActivity_MembersInjector(presenterProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Sets the field directly with no null check, so a null presenter is stored unchanged; the
   * activity's field must be visible within this package for the assignment to compile.
   */
  public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferences(LoginActivity instance, PreferencesHelper preferences) {
    instance.preferences = preferences;
  }
}
