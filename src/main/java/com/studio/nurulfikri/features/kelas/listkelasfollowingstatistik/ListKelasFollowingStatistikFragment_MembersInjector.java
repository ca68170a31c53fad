/*
 * Fills the presenter and adapterKelas fields of a ListKelasFollowingStatistikFragment that
 * already exists, rather than constructing it. injectMembers asks each stored provider for one
 * value per call and hands it to the matching static setter, presenter first. The static setters
 * can also be called on their own to set one field with a value obtained elsewhere.
 */
package com.studio.nurulfikri.features.kelas.listkelasfollowingstatistik;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListKelasFollowingStatistikFragment_MembersInjector
    implements MembersInjector<ListKelasFollowingStatistikFragment> {
  private final Provider<ListKelasFollowingStatistikPresenter> presenterProvider;

  private final Provider<ListKelasFollowingStatistikAdapter> adapterKelasProvider;

  public ListKelasFollowingStatistikFragment_MembersInjector(
      Provider<ListKelasFollowingStatistikPresenter> presenterProvider,
      Provider<ListKelasFollowingStatistikAdapter> adapterKelasProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterKelasProvider = adapterKelasProvider;
  }

  public static MembersInjector<ListKelasFollowingStatistikFragment> create(
      Provider<ListKelasFollowingStatistikPresenter> presenterProvider,
      Provider<ListKelasFollowingStatistikAdapter> adapterKelasProvider) {
    return new ListKelasFollowingStatistikFragment_MembersInjector(
        presenterProvider, adapterKelasProvider);
  }

  @Override
  public void injectMembers(ListKelasFollowingStatistikFragment instance) {
    // Each call takes fresh values from the providers, so injecting the same fragment twice
    // replaces both fields with whatever the providers return at that moment.
    injectPresenter(instance, presenterProvider.get());
    injectAdapterKelas(instance, adapterKelasProvider.get());
  }

  public static void injectPresenter(ListKelasFollowingStatistikFragment instance,
      ListKelasFollowingStatistikPresenter presenter) {
    // Writes the field directly with no null check, so a null presenter is stored as is; the
    // fragment's field must be visible from this package for the assignment to compile.
    instance.presenter = presenter;
  }

  public static void injectAdapterKelas(ListKelasFollowingStatistikFragment instance,
      ListKelasFollowingStatistikAdapter adapterKelas) {
    instance.adapterKelas = adapterKelas;
  }
}
