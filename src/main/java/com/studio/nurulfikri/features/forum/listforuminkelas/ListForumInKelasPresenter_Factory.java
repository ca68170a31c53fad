/*
 * Supplies ListForumInKelasPresenter objects to Dagger, built from a DataManager and a
 * PreferencesHelper. The two providers are stored at construction, either by the constructor or by
 * create. Each get call hands them to provideInstance, which reads one value from each and
 * constructs a fresh presenter.
 */
package com.studio.nurulfikri.features.forum.listforuminkelas;

import com.studio.nurulfikri.data.DataManager;
import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListForumInKelasPresenter_Factory implements Factory<ListForumInKelasPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ListForumInKelasPresenter_Factory(Provider<DataManager> dataManagerProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public ListForumInKelasPresenter get() {
    return provideInstance(dataManagerProvider, preferencesHelperProvider);
  }

  /**
   * Being static, it can be called with any pair of providers, not only the pair this factory
   * holds.
   */
  public static ListForumInKelasPresenter provideInstance(Provider<DataManager> dataManagerProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ListForumInKelasPresenter(dataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static ListForumInKelasPresenter_Factory create(Provider<DataManager> dataManagerProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ListForumInKelasPresenter_Factory(dataManagerProvider, preferencesHelperProvider);
  }

  /**
   * Builds the presenter from values already in hand, with no provider lookup.
   */
  public static ListForumInKelasPresenter newListForumInKelasPresenter(DataManager dataManager, PreferencesHelper preferencesHelper) {
    return new ListForumInKelasPresenter(dataManager, preferencesHelper);
  }
}
