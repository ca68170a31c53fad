/*
 * Sets the presenter and adapterKelas fields of a ListKelasFollowingFragment from two providers
 * under Dagger's MembersInjector contract. injectMembers fetches one value per provider and routes
 * it through a static setter. The setters assign the fields directly, so those fields must be
 * non-private and reachable from this package.
 */
package com.studio.nurulfikri.features.kelas.listfollowingkelas;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListKelasFollowingFragment_MembersInjector implements MembersInjector<ListKelasFollowingFragment> {
  private final Provider<ListKelasFollowingPresenter> presenterProvider;

  private final Provider<ListKelasFollowingAdapter> adapterKelasProvider;

  public ListKelasFollowingFragment_MembersInjector(
      Provider<ListKelasFollowingPresenter> presenterProvider,
      Provider<ListKelasFollowingAdapter> adapterKelasProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterKelasProvider = adapterKelasProvider;
  }

  public static MembersInjector<ListKelasFollowingFragment> create(
      Provider<ListKelasFollowingPresenter> presenterProvider,
      Provider<ListKelasFollowingAdapter> adapterKelasProvider) {
    return new ListKelasFollowingFragment_MembersInjector(presenterProvider, adapterKelasProvider);
  }

  @Override
  public void injectMembers(ListKelasFollowingFragment instance) {
    // The presenter is assigned before the adapter. Neither value is kept here, so injecting the
    // same fragment twice asks each provider again.
    injectPresenter(instance, presenterProvider.get());
    injectAdapterKelas(instance, adapterKelasProvider.get());
  }

  public static void injectPresenter(
      ListKelasFollowingFragment instance, ListKelasFollowingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapterKelas(
      ListKelasFollowingFragment instance, ListKelasFollowingAdapter adapterKelas) {
    instance.adapterKelas = adapterKelas;
  }
}
