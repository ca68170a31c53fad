/*
 * Fills a KelasDetailActivity's presenter and preferences fields from two providers, following
 * Dagger's MembersInjector contract. The constructor, or create, only stores the providers.
 * injectMembers then pulls one value from each provider and hands it to the matching static
 * setter. The setters write the fields directly, so those fields must be visible within this
 * package.
 */
package com.studio.nurulfikri.features.kelas.detailkelas;

import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KelasDetailActivity_MembersInjector implements MembersInjector<KelasDetailActivity> {
  private final Provider<KelasDetailPresenter> presenterProvider;

  private final Provider<PreferencesHelper> preferencesProvider;

  public KelasDetailActivity_MembersInjector(Provider<KelasDetailPresenter> presenterProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<KelasDetailActivity> create(
      Provider<KelasDetailPresenter> presenterProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    return new KelasDetailActivity_MembersInjector(presenterProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(KelasDetailActivity instance) {
    // The presenter is fetched and assigned before the preferences. Nothing is cached between
    // calls, so each injectMembers call asks both providers again.
    injectPresenter(instance, presenterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPresenter(
      KelasDetailActivity instance, KelasDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferences(
      KelasDetailActivity instance, PreferencesHelper preferences) {
    instance.preferences = preferences;
  }
}
