/*
 * Writes the presenter, forum list adapter and PreferencesHelper into a
 * ListForumFollowingFragment. The adapter type is ListForumAdapter from the listforum package, the
 * same type ListForumFragment receives, so both screens display forums through one adapter class.
 * create keeps three providers. injectMembers pulls one object from each, in presenter, adapter,
 * preferences order, and passes it to the matching static inject method. Each inject method only
 * assigns the field, so the fragment must not read these fields before injection has run.
 */
package com.studio.nurulfikri.features.forum.forumfollowing;

import com.studio.nurulfikri.data.local.PreferencesHelper;
import com.studio.nurulfikri.features.forum.listforum.ListForumAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListForumFollowingFragment_MembersInjector implements MembersInjector<ListForumFollowingFragment> {
  private final Provider<ListForumFollowingPresenter> presenterProvider;

  private final Provider<ListForumAdapter> adapterForumProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ListForumFollowingFragment_MembersInjector(
      Provider<ListForumFollowingPresenter> presenterProvider,
      Provider<ListForumAdapter> adapterForumProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterForumProvider = adapterForumProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<ListForumFollowingFragment> create(
      Provider<ListForumFollowingPresenter> presenterProvider,
      Provider<ListForumAdapter> adapterForumProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ListForumFollowingFragment_MembersInjector(presenterProvider, adapterForumProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(ListForumFollowingFragment instance) {
    // A provider that throws stops the sequence there and leaves the later fields unset. Calling
    // injectMembers again replaces all three fields with fresh get results.
    injectPresenter(instance, presenterProvider.get());
    injectAdapterForum(instance, adapterForumProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectPresenter(ListForumFollowingFragment instance,
      ListForumFollowingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapterForum(ListForumFollowingFragment instance,
      ListForumAdapter adapterForum) {
    instance.adapterForum = adapterForum;
  }

  public static void injectPreferencesHelper(ListForumFollowingFragment instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
