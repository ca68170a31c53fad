/*
 * Produces ListKelasLainnyaDashboardAdapter instances for Dagger from a Provider of Context. The
 * factory keeps only that provider. get() calls provideInstance, which reads a Context and passes
 * it to the adapter constructor.
 */
package com.studio.nurulfikri.features.dashboard.adapter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListKelasLainnyaDashboardAdapter_Factory implements Factory<ListKelasLainnyaDashboardAdapter> {
  private final Provider<Context> ctxProvider;

  public ListKelasLainnyaDashboardAdapter_Factory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public ListKelasLainnyaDashboardAdapter get() {
    return provideInstance(ctxProvider);
  }

  public static ListKelasLainnyaDashboardAdapter provideInstance(Provider<Context> ctxProvider) {
    // A fresh adapter results from every call, and this factory never reuses an adapter it has
    // already built.
    return new ListKelasLainnyaDashboardAdapter(ctxProvider.get());
  }

  public static ListKelasLainnyaDashboardAdapter_Factory create(Provider<Context> ctxProvider) {
    return new ListKelasLainnyaDashboardAdapter_Factory(ctxProvider);
  }

  public static ListKelasLainnyaDashboardAdapter newListKelasLainnyaDashboardAdapter(Context ctx) {
    return new ListKelasLainnyaDashboardAdapter(ctx);
  }
}
