/*
 * Fills the presenter and adapterForum fields of a ListForumInKelasFragment from two Dagger
 * providers. injectMembers draws one value from each provider and passes it to the static inject
 * method for that field, which assigns it directly. Those static methods can also be called alone
 * with a ready value. Because the assignment happens from this class, neither field can be
 * private.
 */
package com.studio.nurulfikri.features.forum.listforuminkelas;

import com.studio.nurulfikri.features.forum.listforum.ListForumAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListForumInKelasFragment_MembersInjector implements MembersInjector<ListForumInKelasFragment> {
  private final Provider<ListForumInKelasPresenter> presenterProvider;

  private final Provider<ListForumAdapter> adapterForumProvider;

  public ListForumInKelasFragment_MembersInjector(Provider<ListForumInKelasPresenter> presenterProvider, Provider<ListForumAdapter> adapterForumProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterForumProvider = adapterForumProvider;
  }

  public static MembersInjector<ListForumInKelasFragment> create(Provider<ListForumInKelasPresenter> presenterProvider, Provider<ListForumAdapter> adapterForumProvider) {
    return new ListForumInKelasFragment_MembersInjector(presenterProvider, adapterForumProvider);
  }

  @Override
  public void injectMembers(ListForumInKelasFragment instance) {
    // Each provider is asked again on every injectMembers call, and the presenter is set before
    // the adapter.
    injectPresenter(instance, presenterProvider.get());
    injectAdapterForum(instance, adapterForumProvider.get());
  }

  public static void injectPresenter(ListForumInKelasFragment instance, ListForumInKelasPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapterForum(ListForumInKelasFragment instance, ListForumAdapter adapterForum) {
    instance.adapterForum = adapterForum;
  }
}
