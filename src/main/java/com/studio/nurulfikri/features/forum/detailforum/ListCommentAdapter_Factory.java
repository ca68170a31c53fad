/*
 * Supplies ListCommentAdapter objects built from an Android Context and a PreferencesHelper. Each
 * get call asks both providers, context first, and constructs a new adapter through
 * provideInstance. create stores the providers, and newListCommentAdapter builds an adapter from
 * objects already in hand.
 */
package com.studio.nurulfikri.features.forum.detailforum;

import android.content.Context;

import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListCommentAdapter_Factory implements Factory<ListCommentAdapter> {
  /**
   * Which Context this yields, such as the application or an activity, is decided by whatever
   * binding supplies the provider. The adapter receives that Context as it stands.
   */
  private final Provider<Context> ctxProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ListCommentAdapter_Factory(Provider<Context> ctxProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.ctxProvider = ctxProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public ListCommentAdapter get() {
    return provideInstance(ctxProvider, preferencesHelperProvider);
  }

  public static ListCommentAdapter provideInstance(Provider<Context> ctxProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ListCommentAdapter(ctxProvider.get(), preferencesHelperProvider.get());
  }

  public static ListCommentAdapter_Factory create(Provider<Context> ctxProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ListCommentAdapter_Factory(ctxProvider, preferencesHelperProvider);
  }

  public static ListCommentAdapter newListCommentAdapter(Context ctx,
      PreferencesHelper preferencesHelper) {
    return new ListCommentAdapter(ctx, preferencesHelper);
  }
}
