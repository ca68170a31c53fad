/*
 * Injects a ListKelasDurasiFragment's presenter and adapterKelas fields as Dagger's
 * MembersInjector. The two providers are kept from construction and queried only when
 * injectMembers runs. The static setters assign the fields directly, so they can also set either
 * field by hand.
 */
package com.studio.nurulfikri.features.kelas.listkelasdurasibelajar;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListKelasDurasiFragment_MembersInjector
    implements MembersInjector<ListKelasDurasiFragment> {
  private final Provider<ListKelasDurasiPresenter> presenterProvider;

  private final Provider<ListKelasDurasiBelajarAdapter> adapterKelasProvider;

  public ListKelasDurasiFragment_MembersInjector(
      Provider<ListKelasDurasiPresenter> presenterProvider,
      Provider<ListKelasDurasiBelajarAdapter> adapterKelasProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterKelasProvider = adapterKelasProvider;
  }

  public static MembersInjector<ListKelasDurasiFragment> create(
      Provider<ListKelasDurasiPresenter> presenterProvider,
      Provider<ListKelasDurasiBelajarAdapter> adapterKelasProvider) {
    return new ListKelasDurasiFragment_MembersInjector(presenterProvider, adapterKelasProvider);
  }

  @Override
  public void injectMembers(ListKelasDurasiFragment instance) {
    // The presenter is fetched and set before the adapter. Each run asks both providers again.
    injectPresenter(instance, presenterProvider.get());
    injectAdapterKelas(instance, adapterKelasProvider.get());
  }

  public static void injectPresenter(
      ListKelasDurasiFragment instance, ListKelasDurasiPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The adapter field has type ListKelasDurasiBelajarAdapter, matching the adapter factory in this
   * package rather than a type named after the fragment.
   */
  public static void injectAdapterKelas(
      ListKelasDurasiFragment instance, ListKelasDurasiBelajarAdapter adapterKelas) {
    instance.adapterKelas = adapterKelas;
  }
}
