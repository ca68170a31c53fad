/*
 * Fills the preferences and presenter fields of a StatistikUserActivity. create keeps one provider
 * for each field. injectMembers resolves the preferences first and the presenter second, passing
 * each to a static setter that assigns the field directly. The setters can also be called alone
 * with values the caller already has.
 */
package com.studio.nurulfikri.features.statistik;

import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatistikUserActivity_MembersInjector
    implements MembersInjector<StatistikUserActivity> {
  private final Provider<PreferencesHelper> preferencesProvider;

  private final Provider<StatistikUserPresenter> presenterProvider;

  public StatistikUserActivity_MembersInjector(
      Provider<PreferencesHelper> preferencesProvider,
      Provider<StatistikUserPresenter> presenterProvider) {
    this.preferencesProvider = preferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StatistikUserActivity> create(
      Provider<PreferencesHelper> preferencesProvider,
      Provider<StatistikUserPresenter> presenterProvider) {
    return new StatistikUserActivity_MembersInjector(preferencesProvider, presenterProvider);
  }

  @Override
  public void injectMembers(StatistikUserActivity instance) {
    // Because preferences is assigned first, it is already in place if resolving the presenter
    // throws.
    injectPreferences(instance, preferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPreferences(
      StatistikUserActivity instance, PreferencesHelper preferences) {
    // This is a plain field write with no null check.
    instance.preferences = preferences;
  }

  public static void injectPresenter(
      StatistikUserActivity instance, StatistikUserPresenter presenter) {
    // Any presenter the activity already held is simply replaced.
    instance.presenter = presenter;
  }
}
