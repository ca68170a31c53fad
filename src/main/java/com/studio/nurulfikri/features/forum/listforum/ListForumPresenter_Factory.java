/*
 * Creates ListForumPresenter objects from a DataManager and a PreferencesHelper. get hands the
 * stored providers to provideInstance, which draws one object from each, DataManager first, and
 * constructs a new presenter every time. create builds the factory around two providers.
 * newListForumPresenter constructs directly from objects the caller supplies, so no provider is
 * involved.
 */
package com.studio.nurulfikri.features.forum.listforum;

import com.studio.nurulfikri.data.DataManager;
import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListForumPresenter_Factory implements Factory<ListForumPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ListForumPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public ListForumPresenter get() {
    return provideInstance(dataManagerProvider, preferencesHelperProvider);
  }

  public static ListForumPresenter provideInstance(Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ListForumPresenter(dataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static ListForumPresenter_Factory create(Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ListForumPresenter_Factory(dataManagerProvider, preferencesHelperProvider);
  }

  /**
   * A null for either argument is passed to the presenter constructor unchanged, since nothing
   * here checks the values.
   */
  public static ListForumPresenter newListForumPresenter(DataManager dataManager,
      PreferencesHelper preferencesHelper) {
    return new ListForumPresenter(dataManager, preferencesHelper);
  }
}
