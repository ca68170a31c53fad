/*
 * Supplies ListKelasFollowingDashboardAdapter objects to Dagger, each built from a Context handed
 * over by a Provider. get() routes through the static provideInstance, and create wraps a provider
 * in a new factory. newListKelasFollowingDashboardAdapter is the path for callers that already
 * hold a Context.
 */
package com.studio.nurulfikri.features.dashboard.adapter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListKelasFollowingDashboardAdapter_Factory implements Factory<ListKelasFollowingDashboardAdapter> {
  private final Provider<Context> ctxProvider;

  public ListKelasFollowingDashboardAdapter_Factory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public ListKelasFollowingDashboardAdapter get() {
    return provideInstance(ctxProvider);
  }

  public static ListKelasFollowingDashboardAdapter provideInstance(Provider<Context> ctxProvider) {
    // Nothing is cached here, so each call constructs a separate adapter.
    return new ListKelasFollowingDashboardAdapter(ctxProvider.get());
  }

  public static ListKelasFollowingDashboardAdapter_Factory create(Provider<Context> ctxProvider) {
    return new ListKelasFollowingDashboardAdapter_Factory(ctxProvider);
  }

  public static ListKelasFollowingDashboardAdapter newListKelasFollowingDashboardAdapter(
      Context ctx) {
    return new ListKelasFollowingDashboardAdapter(ctx);
  }
}
