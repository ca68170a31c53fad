/*
 * Fills the presenter, adapter and preferences fields of a ListForumInFlowFragment from three
 * Dagger providers. The constructor or create stores the providers. injectMembers then pulls one
 * value from each provider and passes it to the matching static inject method, which writes the
 * field directly. Because these fields are assigned from outside the fragment class, they must
 * stay non-private and in this package.
 */
package com.studio.nurulfikri.features.forum.listforuminflow;

import com.studio.nurulfikri.data.local.PreferencesHelper;
import com.studio.nurulfikri.features.forum.listforum.ListForumAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListForumInFlowFragment_MembersInjector implements MembersInjector<ListForumInFlowFragment> {
  private final Provider<ListForumInFlowPresenter> presenterProvider;

  private final Provider<ListForumAdapter> adapterForumProvider;

  private final Provider<PreferencesHelper> preferencesProvider;

  public ListForumInFlowFragment_MembersInjector(Provider<ListForumInFlowPresenter> presenterProvider, Provider<ListForumAdapter> adapterForumProvider, Provider<PreferencesHelper> preferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterForumProvider = adapterForumProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ListForumInFlowFragment> create(Provider<ListForumInFlowPresenter> presenterProvider, Provider<ListForumAdapter> adapterForumProvider, Provider<PreferencesHelper> preferencesProvider) {
    return new ListForumInFlowFragment_MembersInjector(presenterProvider, adapterForumProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(ListForumInFlowFragment instance) {
    // Each call to injectMembers asks every provider again, so each fragment gets whatever the
    // providers return at that moment. Fields are set in the order presenter, adapter,
    // preferences, so if a provider throws, the later fields are left unset.
    injectPresenter(instance, presenterProvider.get());
    injectAdapterForum(instance, adapterForumProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPresenter(ListForumInFlowFragment instance, ListForumInFlowPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapterForum(ListForumInFlowFragment instance, ListForumAdapter adapterForum) {
    instance.adapterForum = adapterForum;
  }

  public static void injectPreferences(ListForumInFlowFragment instance, PreferencesHelper preferences) {
    instance.preferences = preferences;
  }
}
