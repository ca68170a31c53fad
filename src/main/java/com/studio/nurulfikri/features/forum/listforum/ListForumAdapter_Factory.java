/*
 * Produces ListForumAdapter objects that need only an Android Context. get and provideInstance
 * fetch the context and build a new adapter on each call. create wraps a context provider, and
 * newListForumAdapter builds from a context already held.
 */
package com.studio.nurulfikri.features.forum.listforum;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListForumAdapter_Factory implements Factory<ListForumAdapter> {
  private final Provider<Context> ctxProvider;

  public ListForumAdapter_Factory(Provider<Context> ctxProvider) {
    this.ctxProvider = ctxProvider;
  }

  @Override
  public ListForumAdapter get() {
    return provideInstance(ctxProvider);
  }

  public static ListForumAdapter provideInstance(Provider<Context> ctxProvider) {
    return new ListForumAdapter(ctxProvider.get());
  }

  public static ListForumAdapter_Factory create(Provider<Context> ctxProvider) {
    return new ListForumAdapter_Factory(ctxProvider);
  }

  public static ListForumAdapter newListForumAdapter(Context ctx) {
    return new ListForumAdapter(ctx);
  }
}
