/*
 * Sets the presenter, adapterComment and preferencesHelper fields on an existing
 * DetailForumFragment. The comment adapter type comes from the forum.detailforum package, while
 * the presenter type is from this package. injectMembers pulls one value from each of the three
 * providers and writes them through static setters in the order presenter, adapter, preferences.
 * Because the setters assign the fields directly, those fields cannot be private.
 */
package com.studio.nurulfikri.features.flowkelasmateri.detailforum;

import com.studio.nurulfikri.data.local.PreferencesHelper;
import com.studio.nurulfikri.features.forum.detailforum.ListCommentAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailForumFragment_MembersInjector implements MembersInjector<DetailForumFragment> {
  private final Provider<ForumDetailFragmentPresenter> presenterProvider;

  private final Provider<ListCommentAdapter> adapterCommentProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public DetailForumFragment_MembersInjector(
      Provider<ForumDetailFragmentPresenter> presenterProvider,
      Provider<ListCommentAdapter> adapterCommentProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterCommentProvider = adapterCommentProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<DetailForumFragment> create(
      Provider<ForumDetailFragmentPresenter> presenterProvider,
      Provider<ListCommentAdapter> adapterCommentProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new DetailForumFragment_MembersInjector(presenterProvider, adapterCommentProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(DetailForumFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    // The ListCommentAdapter provider is asked for a value on every injection, so whether
    // fragments share one adapter depends on how that provider is bound.
    injectAdapterComment(instance, adapterCommentProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectPresenter(DetailForumFragment instance,
      ForumDetailFragmentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapterComment(DetailForumFragment instance,
      ListCommentAdapter adapterComment) {
    // This assignment replaces any adapter the fragment already held.
    instance.adapterComment = adapterComment;
  }

  public static void injectPreferencesHelper(DetailForumFragment instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
