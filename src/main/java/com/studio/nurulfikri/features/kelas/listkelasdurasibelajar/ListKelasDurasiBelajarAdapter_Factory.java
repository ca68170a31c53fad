/*
 * Creates ListKelasDurasiBelajarAdapter objects for Dagger, each bound to a Context from a
 * provider. The instance get method defers to the static provideInstance, which builds a new
 * adapter on each call. create wraps a provider in a factory, and newListKelasDurasiBelajarAdapter
 * builds an adapter straight from a Context.
 */
package com.studio.nurulfikri.features.kelas.listkelasdurasibelajar;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListKelasDurasiBelajarAdapter_Factory
    implements Factory<ListKelasDurasiBelajarAdapter> {
  private final Provider<Context> ctxProvider;

  public ListKelasDurasiBelajarAdapter_Factory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public ListKelasDurasiBelajarAdapter get() {
    return provideInstance(ctxProvider);
  }

  public static ListKelasDurasiBelajarAdapter provideInstance(Provider<Context> ctxProvider) {
    return new ListKelasDurasiBelajarAdapter(ctxProvider.get());
  }

  public static ListKelasDurasiBelajarAdapter_Factory create(Provider<Context> ctxProvider) {
    return new ListKelasDurasiBelajarAdapter_Factory(ctxProvider);
  }

  public static ListKelasDurasiBelajarAdapter newListKelasDurasiBelajarAdapter(Context ctx) {
    return new ListKelasDurasiBelajarAdapter(ctx);
  }
}
