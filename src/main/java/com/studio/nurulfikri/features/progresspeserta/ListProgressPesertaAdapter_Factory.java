/*
 * Makes ListProgressPesertaAdapter objects that need only a Context. get() calls provideInstance,
 * which takes a Context from the provider on each call and constructs a new adapter; create wraps
 * a Context provider in a factory, and newListProgressPesertaAdapter constructs from a Context
 * passed in directly.
 */
package com.studio.nurulfikri.features.progresspeserta;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListProgressPesertaAdapter_Factory
    implements Factory<ListProgressPesertaAdapter> {
  private final Provider<Context> ctxProvider;

  public ListProgressPesertaAdapter_Factory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public ListProgressPesertaAdapter get() {
    return provideInstance(ctxProvider);
  }

  public static ListProgressPesertaAdapter provideInstance(Provider<Context> ctxProvider) {
    return new ListProgressPesertaAdapter(ctxProvider.get());
  }

  public static ListProgressPesertaAdapter_Factory create(Provider<Context> ctxProvider) {
    return new ListProgressPesertaAdapter_Factory(ctxProvider);
  }

  public static ListProgressPesertaAdapter newListProgressPesertaAdapter(Context ctx) {
    return new ListProgressPesertaAdapter(ctx);
  }
}
