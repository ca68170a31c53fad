/*
 * Creates ForumDetailPresenter objects from a DataManager and a PreferencesHelper. get calls
 * provideInstance with the stored providers, which fetches one of each and constructs a fresh
 * presenter on every call. create builds the factory from providers. newForumDetailPresenter
 * constructs from ready objects and touches no provider.
 */
package com.studio.nurulfikri.features.forum.detailforum;

import com.studio.nurulfikri.data.DataManager;
import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumDetailPresenter_Factory implements Factory<ForumDetailPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ForumDetailPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public ForumDetailPresenter get() {
    return provideInstance(dataManagerProvider, preferencesHelperProvider);
  }

  /**
   * Being static, this builds the presenter from any pair of providers without a factory instance.
   * The DataManager provider is asked first, and an exception from either provider ends
   * construction and reaches the caller.
   */
  public static ForumDetailPresenter provideInstance(Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ForumDetailPresenter(dataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static ForumDetailPresenter_Factory create(Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ForumDetailPresenter_Factory(dataManagerProvider, preferencesHelperProvider);
  }

  public static ForumDetailPresenter newForumDetailPresenter(DataManager dataManager,
      PreferencesHelper preferencesHelper) {
    return new ForumDetailPresenter(dataManager, preferencesHelper);
  }
}
