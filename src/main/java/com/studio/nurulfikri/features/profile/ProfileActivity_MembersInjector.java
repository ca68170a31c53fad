/*
 * Completes an already created ProfileActivity by setting its presenter and preferencesHelper
 * fields. The injector stores one provider per field, and injectMembers reads each provider once
 * and calls the static setter for that field, presenter before preferences helper. The static
 * setters also let a caller set a single field without any provider.
 */
package com.studio.nurulfikri.features.profile;

import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<ProfilePresenter> presenterProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ProfileActivity_MembersInjector(
      Provider<ProfilePresenter> presenterProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<ProfilePresenter> presenterProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ProfileActivity_MembersInjector(presenterProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    // Calling injectMembers again on the same activity overwrites both fields with whatever the
    // providers return at that time.
    injectPresenter(instance, presenterProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectPresenter(ProfileActivity instance, ProfilePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferencesHelper(
      ProfileActivity instance, PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
