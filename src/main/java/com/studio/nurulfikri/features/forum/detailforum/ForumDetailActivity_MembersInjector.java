/*
 * Sets three fields of a ForumDetailActivity: its presenter, its PreferencesHelper and the
 * ListCommentAdapter used for comments. create stores the three providers. injectMembers then
 * takes one object from each, in that order, and hands it to the matching static inject method,
 * which writes the field on the given instance. The activity must already exist, because these
 * fields are set after construction rather than passed to a constructor.
 */
package com.studio.nurulfikri.features.forum.detailforum;

import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumDetailActivity_MembersInjector implements MembersInjector<ForumDetailActivity> {
  private final Provider<ForumDetailPresenter> presenterProvider;

  private final Provider<PreferencesHelper> preferencesProvider;

  private final Provider<ListCommentAdapter> adapterCommentProvider;

  public ForumDetailActivity_MembersInjector(Provider<ForumDetailPresenter> presenterProvider,
      Provider<PreferencesHelper> preferencesProvider,
      Provider<ListCommentAdapter> adapterCommentProvider) {
    this.presenterProvider = presenterProvider;
    this.preferencesProvider = preferencesProvider;
    this.adapterCommentProvider = adapterCommentProvider;
  }

  public static MembersInjector<ForumDetailActivity> create(
      Provider<ForumDetailPresenter> presenterProvider,
      Provider<PreferencesHelper> preferencesProvider,
      Provider<ListCommentAdapter> adapterCommentProvider) {
    return new ForumDetailActivity_MembersInjector(presenterProvider, preferencesProvider, adapterCommentProvider);
  }

  @Override
  public void injectMembers(ForumDetailActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    // If any provider's get throws, the fields after it stay unset, while the fields before it
    // keep their new values.
    injectAdapterComment(instance, adapterCommentProvider.get());
  }

  public static void injectPresenter(ForumDetailActivity instance,
      ForumDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferences(ForumDetailActivity instance,
      PreferencesHelper preferences) {
    instance.preferences = preferences;
  }

  public static void injectAdapterComment(ForumDetailActivity instance,
      ListCommentAdapter adapterComment) {
    instance.adapterComment = adapterComment;
  }
}
