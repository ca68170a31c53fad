/*
 * Makes ListForumFollowingPresenter objects from a DataManager and a PreferencesHelper. get
 * forwards the stored providers to provideInstance, which fetches both, DataManager first, and
 * calls the constructor, yielding a new presenter on each call. create wraps providers in a
 * factory, while newListForumFollowingPresenter constructs from objects the caller already has.
 */
package com.studio.nurulfikri.features.forum.forumfollowing;

import com.studio.nurulfikri.data.DataManager;
import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListForumFollowingPresenter_Factory implements Factory<ListForumFollowingPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesProvider;

  public ListForumFollowingPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ListForumFollowingPresenter get() {
    return provideInstance(dataManagerProvider, preferencesProvider);
  }

  /**
   * get uses this same body, so both paths construct the presenter the same way. A provider that
   * throws stops construction, and its exception reaches the caller.
   */
  public static ListForumFollowingPresenter provideInstance(
      Provider<DataManager> dataManagerProvider, Provider<PreferencesHelper> preferencesProvider) {
    return new ListForumFollowingPresenter(dataManagerProvider.get(), preferencesProvider.get());
  }

  public static ListForumFollowingPresenter_Factory create(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    return new ListForumFollowingPresenter_Factory(dataManagerProvider, preferencesProvider);
  }

  public static ListForumFollowingPresenter newListForumFollowingPresenter(
      DataManager dataManager, PreferencesHelper preferences) {
    return new ListForumFollowingPresenter(dataManager, preferences);
  }
}
