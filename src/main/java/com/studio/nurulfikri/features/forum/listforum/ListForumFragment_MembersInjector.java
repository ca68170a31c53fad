/*
 * Fills the presenter, ListForumAdapter and PreferencesHelper fields of a ListForumFragment.
 * create stores three providers. injectMembers takes one object from each, presenter first, then
 * adapter, then preferences, and writes it through the matching static inject method. The static
 * methods also let other code set one field alone, such as a substitute presenter, without
 * touching the other two.
 */
package com.studio.nurulfikri.features.forum.listforum;

import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListForumFragment_MembersInjector implements MembersInjector<ListForumFragment> {
  private final Provider<ListForumPresenter> presenterProvider;

  private final Provider<ListForumAdapter> adapterForumProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ListForumFragment_MembersInjector(Provider<ListForumPresenter> presenterProvider,
      Provider<ListForumAdapter> adapterForumProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterForumProvider = adapterForumProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<ListForumFragment> create(
      Provider<ListForumPresenter> presenterProvider,
      Provider<ListForumAdapter> adapterForumProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ListForumFragment_MembersInjector(presenterProvider, adapterForumProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(ListForumFragment instance) {
    // Fields are assigned directly rather than through a constructor, so the fragment must already
    // exist. If a get call throws, fields set earlier keep their new values and later ones keep
    // whatever they held before.
    injectPresenter(instance, presenterProvider.get());
    injectAdapterForum(instance, adapterForumProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectPresenter(ListForumFragment instance, ListForumPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapterForum(ListForumFragment instance,
      ListForumAdapter adapterForum) {
    instance.adapterForum = adapterForum;
  }

  public static void injectPreferencesHelper(ListForumFragment instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
