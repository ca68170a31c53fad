/*
 * Fills the presenter and preferencesHelper fields of a HistoryNilaiQuizActivity from two Dagger
 * providers. The providers are captured by the constructor or create. injectMembers then takes one
 * value from each and passes it to the matching static inject method, which writes the field on
 * the activity. Because those fields are set from outside the activity class, they cannot be
 * private.
 */
package com.studio.nurulfikri.features.historyquiz;

import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryNilaiQuizActivity_MembersInjector implements MembersInjector<HistoryNilaiQuizActivity> {
  private final Provider<HistoryNilaiQuizPresenter> presenterProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public HistoryNilaiQuizActivity_MembersInjector(Provider<HistoryNilaiQuizPresenter> presenterProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<HistoryNilaiQuizActivity> create(Provider<HistoryNilaiQuizPresenter> presenterProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    return new HistoryNilaiQuizActivity_MembersInjector(presenterProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(HistoryNilaiQuizActivity instance) {
    // If the presenter provider throws, the preferencesHelper field is never assigned.
    injectPresenter(instance, presenterProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectPresenter(HistoryNilaiQuizActivity instance, HistoryNilaiQuizPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferencesHelper(HistoryNilaiQuizActivity instance, PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
