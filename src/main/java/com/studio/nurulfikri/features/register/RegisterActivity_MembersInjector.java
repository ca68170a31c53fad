/*
 * Fills the preferences and presenter fields of a RegisterActivity through Dagger. create stores
 * one provider for each field, and injectMembers takes one value from each provider and passes it
 * to the matching static setter, which writes the field directly. Callers that already hold the
 * values can use the static setters on their own and skip the providers.
 */
package com.studio.nurulfikri.features.register;

import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<PreferencesHelper> preferencesProvider;

  private final Provider<RegisterPresenter> presenterProvider;

  public RegisterActivity_MembersInjector(
      Provider<PreferencesHelper> preferencesProvider,
      Provider<RegisterPresenter> presenterProvider) {
    this.preferencesProvider = preferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<PreferencesHelper> preferencesProvider,
      Provider<RegisterPresenter> presenterProvider) {
    return new RegisterActivity_MembersInjector(preferencesProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // Preferences is fetched and assigned before the presenter is requested, so it is already set
    // if the presenter provider throws.
    injectPreferences(instance, preferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPreferences(
      RegisterActivity instance, PreferencesHelper preferences) {
    // This is a plain field write, so the activity's field must be visible from this package, and
    // a null value is stored as given.
    instance.preferences = preferences;
  }

  public static void injectPresenter(RegisterActivity instance, RegisterPresenter presenter) {
    instance.presenter = presenter;
  }
}
