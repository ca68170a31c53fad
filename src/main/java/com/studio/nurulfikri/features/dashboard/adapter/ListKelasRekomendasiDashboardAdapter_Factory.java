/*
 * Makes ListKelasRekomendasiDashboardAdapter instances for Dagger, reading the Context from the
 * stored Provider at each request. create builds the factory around a provider, and get() defers
 * to provideInstance. newListKelasRekomendasiDashboardAdapter constructs the adapter straight from
 * a given Context.
 */
package com.studio.nurulfikri.features.dashboard.adapter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListKelasRekomendasiDashboardAdapter_Factory implements Factory<ListKelasRekomendasiDashboardAdapter> {
  private final Provider<Context> ctxProvider;

  public ListKelasRekomendasiDashboardAdapter_Factory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public ListKelasRekomendasiDashboardAdapter get() {
    // Passing the provider rather than a resolved Context delays the lookup until an adapter is
    // actually needed.
    return provideInstance(ctxProvider);
  }

  public static ListKelasRekomendasiDashboardAdapter provideInstance(Provider<Context> ctxProvider) {
    return new ListKelasRekomendasiDashboardAdapter(ctxProvider.get());
  }

  public static ListKelasRekomendasiDashboardAdapter_Factory create(
      Provider<Context> ctxProvider) {
    return new ListKelasRekomendasiDashboardAdapter_Factory(ctxProvider);
  }

  public static ListKelasRekomendasiDashboardAdapter newListKelasRekomendasiDashboardAdapter(
      Context ctx) {
    return new ListKelasRekomendasiDashboardAdapter(ctx);
  }
}
