/*
 * Creates ListDiskusiDashboardAdapter objects for Dagger from a Context supplied through a
 * Provider. get() and provideInstance build a new adapter on each call, while
 * newListDiskusiDashboardAdapter takes a Context directly without a provider.
 */
package com.studio.nurulfikri.features.dashboard.adapter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListDiskusiDashboardAdapter_Factory implements Factory<ListDiskusiDashboardAdapter> {
  private final Provider<Context> ctxProvider;

  public ListDiskusiDashboardAdapter_Factory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public ListDiskusiDashboardAdapter get() {
    return provideInstance(ctxProvider);
  }

  public static ListDiskusiDashboardAdapter provideInstance(Provider<Context> ctxProvider) {
    // The provider is queried when an adapter is built, not when the factory is created, so each
    // adapter gets whatever Context the provider returns at that moment.
    return new ListDiskusiDashboardAdapter(ctxProvider.get());
  }

  public static ListDiskusiDashboardAdapter_Factory create(Provider<Context> ctxProvider) {
    return new ListDiskusiDashboardAdapter_Factory(ctxProvider);
  }

  public static ListDiskusiDashboardAdapter newListDiskusiDashboardAdapter(Context ctx) {
    return new ListDiskusiDashboardAdapter(ctx);
  }
}
