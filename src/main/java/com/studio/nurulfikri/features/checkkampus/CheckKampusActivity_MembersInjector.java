/*
 * Fills CheckKampusActivity's injected fields by direct assignment. injectMembers draws a
 * PreferencesHelper and then a CheckKampusPresenter from their providers and writes them into the
 * activity's preferences and presenter fields. The static inject methods let a caller set either
 * field with an instance it already holds.
 */
package com.studio.nurulfikri.features.checkkampus;

import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckKampusActivity_MembersInjector
    implements MembersInjector<CheckKampusActivity> {
  private final Provider<PreferencesHelper> preferencesProvider;

  private final Provider<CheckKampusPresenter> presenterProvider;

  public CheckKampusActivity_MembersInjector(
      Provider<PreferencesHelper> preferencesProvider,
      Provider<CheckKampusPresenter> presenterProvider) {
    this.preferencesProvider = preferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CheckKampusActivity> create(
      Provider<PreferencesHelper> preferencesProvider,
      Provider<CheckKampusPresenter> presenterProvider) {
    return new CheckKampusActivity_MembersInjector(preferencesProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CheckKampusActivity instance) {
    // Providers are read on every injection, so whether two activities share an instance depends
    // on the providers' scoping, not on this class.
    injectPreferences(instance, preferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPreferences(
      CheckKampusActivity instance, PreferencesHelper preferences) {
    instance.preferences = preferences;
  }

  public static void injectPresenter(CheckKampusActivity instance, CheckKampusPresenter presenter) {
    instance.presenter = presenter;
  }
}
