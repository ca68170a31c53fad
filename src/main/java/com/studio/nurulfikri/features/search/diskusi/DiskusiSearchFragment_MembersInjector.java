/*
 * Supplies a DiskusiSearchFragment with its forum list adapter. injectMembers takes one
 * ListForumAdapter from the stored provider and writes it straight into the fragment's
 * adapterForum field through the static setter.
 */
package com.studio.nurulfikri.features.search.diskusi;

import com.studio.nurulfikri.features.forum.listforum.ListForumAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiskusiSearchFragment_MembersInjector
    implements MembersInjector<DiskusiSearchFragment> {
  private final Provider<ListForumAdapter> adapterForumProvider;

  public DiskusiSearchFragment_MembersInjector(
      Provider<ListForumAdapter> adapterForumProvider) {
    this.adapterForumProvider = adapterForumProvider;
  }

  public static MembersInjector<DiskusiSearchFragment> create(
      Provider<ListForumAdapter> adapterForumProvider) {
    return new DiskusiSearchFragment_MembersInjector(adapterForumProvider);
  }

  @Override
  public void injectMembers(DiskusiSearchFragment instance) {
    // The provider is queried again on every injection, so injecting a second time replaces the
    // adapter the fragment was holding.
    injectAdapterForum(instance, adapterForumProvider.get());
  }

  public static void injectAdapterForum(
      DiskusiSearchFragment instance, ListForumAdapter adapterForum) {
    // This is a direct field write, so adapterForum must not be private to the fragment.
    instance.adapterForum = adapterForum;
  }
}
