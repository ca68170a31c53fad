/*
 * Gives a KelasSearchFragment its two list adapters: a ListKelasRekomendasiDashboardAdapter for
 * adapterKelasLainnya and a ListKelasAdapter for adapterKelas. create stores both providers.
 * injectMembers resolves them in that order and assigns each one through its own static setter,
 * which writes the field directly. Because the two fields have different types, the providers
 * cannot be swapped without a type error.
 */
package com.studio.nurulfikri.features.search.kelas;

import com.studio.nurulfikri.features.dashboard.adapter.ListKelasRekomendasiDashboardAdapter;
import com.studio.nurulfikri.features.kelas.listkelas.ListKelasAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KelasSearchFragment_MembersInjector
    implements MembersInjector<KelasSearchFragment> {
  private final Provider<ListKelasRekomendasiDashboardAdapter> adapterKelasLainnyaProvider;

  private final Provider<ListKelasAdapter> adapterKelasProvider;

  public KelasSearchFragment_MembersInjector(
      Provider<ListKelasRekomendasiDashboardAdapter> adapterKelasLainnyaProvider,
      Provider<ListKelasAdapter> adapterKelasProvider) {
    this.adapterKelasLainnyaProvider = adapterKelasLainnyaProvider;
    this.adapterKelasProvider = adapterKelasProvider;
  }

  public static MembersInjector<KelasSearchFragment> create(
      Provider<ListKelasRekomendasiDashboardAdapter> adapterKelasLainnyaProvider,
      Provider<ListKelasAdapter> adapterKelasProvider) {
    return new KelasSearchFragment_MembersInjector(
        adapterKelasLainnyaProvider, adapterKelasProvider);
  }

  @Override
  public void injectMembers(KelasSearchFragment instance) {
    // If the first provider throws, neither field is set. If the second throws, only
    // adapterKelasLainnya has been assigned.
    injectAdapterKelasLainnya(instance, adapterKelasLainnyaProvider.get());
    injectAdapterKelas(instance, adapterKelasProvider.get());
  }

  public static void injectAdapterKelasLainnya(
      KelasSearchFragment instance, ListKelasRekomendasiDashboardAdapter adapterKelasLainnya) {
    // This plain assignment stores whatever is passed, including null, and replaces any adapter
    // already held.
    instance.adapterKelasLainnya = adapterKelasLainnya;
  }

  public static void injectAdapterKelas(
      KelasSearchFragment instance, ListKelasAdapter adapterKelas) {
    // Like the setter above, this can be called on its own to set adapterKelas without using the
    // provider.
    instance.adapterKelas = adapterKelas;
  }
}
