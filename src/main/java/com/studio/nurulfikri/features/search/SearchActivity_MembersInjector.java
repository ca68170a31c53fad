/*
 * Sets the presenter and preferences fields of a SearchActivity. injectMembers draws one value
 * from each stored provider and hands it to the matching static setter, which assigns the field
 * directly. Here the presenter is resolved and assigned before the preferences, the reverse of the
 * register injector.
 */
package com.studio.nurulfikri.features.search;

import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchPresenter> presenterProvider;

  private final Provider<PreferencesHelper> preferencesProvider;

  public SearchActivity_MembersInjector(
      Provider<SearchPresenter> presenterProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SearchPresenter> presenterProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    return new SearchActivity_MembersInjector(presenterProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // Each call asks both providers again, so injecting the same activity twice overwrites both
    // fields with whatever the providers return at that moment.
    injectPresenter(instance, presenterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPresenter(SearchActivity instance, SearchPresenter presenter) {
    // This is a plain assignment with no check, so a null presenter is stored as it is.
    instance.presenter = presenter;
  }

  public static void injectPreferences(
      SearchActivity instance, PreferencesHelper preferences) {
    instance.preferences = preferences;
  }
}
