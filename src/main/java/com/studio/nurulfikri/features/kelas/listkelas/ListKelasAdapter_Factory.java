/*
 * Produces a ListKelasAdapter from a provided Context for Dagger. Each get call reads the Context
 * provider once and constructs a new adapter. create builds the factory itself, and
 * newListKelasAdapter constructs the adapter from a Context the caller already holds.
 */
package com.studio.nurulfikri.features.kelas.listkelas;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListKelasAdapter_Factory implements Factory<ListKelasAdapter> {
  private final Provider<Context> ctxProvider;

  public ListKelasAdapter_Factory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public ListKelasAdapter get() {
    return provideInstance(ctxProvider);
  }

  public static ListKelasAdapter provideInstance(Provider<Context> ctxProvider) {
    return new ListKelasAdapter(ctxProvider.get());
  }

  public static ListKelasAdapter_Factory create(Provider<Context> ctxProvider) {
    return new ListKelasAdapter_Factory(ctxProvider);
  }

  public static ListKelasAdapter newListKelasAdapter(Context ctx) {
    return new ListKelasAdapter(ctx);
  }
}
