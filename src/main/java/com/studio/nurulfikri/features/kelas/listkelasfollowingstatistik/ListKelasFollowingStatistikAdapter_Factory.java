/*
 * Builds ListKelasFollowingStatistikAdapter objects for dependency injection. get() delegates to
 * provideInstance, which pulls a Context from the held provider on every call and passes it to the
 * adapter constructor, so each get() yields a new adapter. create wraps a Context provider in a
 * factory, while newListKelasFollowingStatistikAdapter constructs directly from a Context the
 * caller already has.
 */
package com.studio.nurulfikri.features.kelas.listkelasfollowingstatistik;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListKelasFollowingStatistikAdapter_Factory
    implements Factory<ListKelasFollowingStatistikAdapter> {
  private final Provider<Context> ctxProvider;

  public ListKelasFollowingStatistikAdapter_Factory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public ListKelasFollowingStatistikAdapter get() {
    return provideInstance(ctxProvider);
  }

  public static ListKelasFollowingStatistikAdapter provideInstance(
      Provider<Context> ctxProvider) {
    return new ListKelasFollowingStatistikAdapter(ctxProvider.get());
  }

  public static ListKelasFollowingStatistikAdapter_Factory create(
      Provider<Context> ctxProvider) {
    return new ListKelasFollowingStatistikAdapter_Factory(ctxProvider);
  }

  public static ListKelasFollowingStatistikAdapter newListKelasFollowingStatistikAdapter(
      Context ctx) {
    return new ListKelasFollowingStatistikAdapter(ctx);
  }
}
