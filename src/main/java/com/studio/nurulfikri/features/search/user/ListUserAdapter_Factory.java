/*
 * Builds ListUserAdapter objects from an Android Context. get resolves the context provider on
 * every call and constructs a new adapter. newListUserAdapter does the same from a context the
 * caller supplies.
 */
package com.studio.nurulfikri.features.search.user;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListUserAdapter_Factory implements Factory<ListUserAdapter> {
  private final Provider<Context> ctxProvider;

  public ListUserAdapter_Factory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public ListUserAdapter get() {
    return provideInstance(ctxProvider);
  }

  public static ListUserAdapter provideInstance(Provider<Context> ctxProvider) {
    // The context is fetched when the adapter is built, not when the factory is created.
    return new ListUserAdapter(ctxProvider.get());
  }

  public static ListUserAdapter_Factory create(Provider<Context> ctxProvider) {
    return new ListUserAdapter_Factory(ctxProvider);
  }

  public static ListUserAdapter newListUserAdapter(Context ctx) {
    return new ListUserAdapter(ctx);
  }
}
