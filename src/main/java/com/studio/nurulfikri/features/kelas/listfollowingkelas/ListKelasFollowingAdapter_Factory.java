/*
 * Creates ListKelasFollowingAdapter objects for Dagger from a Context supplied by a provider. get
 * and provideInstance construct a new adapter on every call and read the Context only at that
 * moment. newListKelasFollowingAdapter takes a Context directly.
 */
package com.studio.nurulfikri.features.kelas.listfollowingkelas;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListKelasFollowingAdapter_Factory implements Factory<ListKelasFollowingAdapter> {
  private final Provider<Context> ctxProvider;

  public ListKelasFollowingAdapter_Factory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public ListKelasFollowingAdapter get() {
    return provideInstance(ctxProvider);
  }

  public static ListKelasFollowingAdapter provideInstance(Provider<Context> ctxProvider) {
    return new ListKelasFollowingAdapter(ctxProvider.get());
  }

  public static ListKelasFollowingAdapter_Factory create(Provider<Context> ctxProvider) {
    return new ListKelasFollowingAdapter_Factory(ctxProvider);
  }

  /**
   * Skips the provider entirely, so the caller must supply the Context.
   */
  public static ListKelasFollowingAdapter newListKelasFollowingAdapter(Context ctx) {
    return new ListKelasFollowingAdapter(ctx);
  }
}
