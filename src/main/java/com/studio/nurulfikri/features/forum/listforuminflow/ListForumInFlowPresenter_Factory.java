/*
 * Builds ListForumInFlowPresenter objects for Dagger from a DataManager provider and a
 * PreferencesHelper provider. get passes both providers to provideInstance, which reads each one
 * once and calls the constructor, so every get call makes a new presenter.
 */
package com.studio.nurulfikri.features.forum.listforuminflow;

import com.studio.nurulfikri.data.DataManager;
import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListForumInFlowPresenter_Factory implements Factory<ListForumInFlowPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesProvider;

  public ListForumInFlowPresenter_Factory(Provider<DataManager> dataManagerProvider, Provider<PreferencesHelper> preferencesProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ListForumInFlowPresenter get() {
    return provideInstance(dataManagerProvider, preferencesProvider);
  }

  public static ListForumInFlowPresenter provideInstance(Provider<DataManager> dataManagerProvider, Provider<PreferencesHelper> preferencesProvider) {
    // The two providers are read left to right, the data manager before the preferences.
    return new ListForumInFlowPresenter(dataManagerProvider.get(), preferencesProvider.get());
  }

  public static ListForumInFlowPresenter_Factory create(Provider<DataManager> dataManagerProvider, Provider<PreferencesHelper> preferencesProvider) {
    return new ListForumInFlowPresenter_Factory(dataManagerProvider, preferencesProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold both dependencies. The argument
   * order must match the presenter constructor, with the data manager first.
   */
  public static ListForumInFlowPresenter newListForumInFlowPresenter(DataManager dataManager, PreferencesHelper preferences) {
    return new ListForumInFlowPresenter(dataManager, preferences);
  }
}
