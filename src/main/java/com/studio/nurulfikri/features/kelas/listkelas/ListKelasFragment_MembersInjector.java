/*
 * Fills a ListKelasFragment's presenter and adapterKelas fields, acting as Dagger's
 * MembersInjector for that fragment. Construction only stores the providers, and values are pulled
 * from them when injectMembers runs. The static setters write the fields directly, which requires
 * package-level or wider access on those fields.
 */
package com.studio.nurulfikri.features.kelas.listkelas;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListKelasFragment_MembersInjector implements MembersInjector<ListKelasFragment> {
  private final Provider<ListKelasPresenter> presenterProvider;

  private final Provider<ListKelasAdapter> adapterKelasProvider;

  public ListKelasFragment_MembersInjector(
      Provider<ListKelasPresenter> presenterProvider,
      Provider<ListKelasAdapter> adapterKelasProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterKelasProvider = adapterKelasProvider;
  }

  public static MembersInjector<ListKelasFragment> create(
      Provider<ListKelasPresenter> presenterProvider,
      Provider<ListKelasAdapter> adapterKelasProvider) {
    return new ListKelasFragment_MembersInjector(presenterProvider, adapterKelasProvider);
  }

  @Override
  public void injectMembers(ListKelasFragment instance) {
    // The presenter is set first, then the adapter. Each call queries both providers again rather
    // than reusing earlier values.
    injectPresenter(instance, presenterProvider.get());
    injectAdapterKelas(instance, adapterKelasProvider.get());
  }

  public static void injectPresenter(
      ListKelasFragment instance, ListKelasPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapterKelas(
      ListKelasFragment instance, ListKelasAdapter adapterKelas) {
    instance.adapterKelas = adapterKelas;
  }
}
