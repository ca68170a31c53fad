/*
 * Builds ListKelasDurasiPresenter objects for Dagger from a DataManager and a PreferencesHelper.
 * get delegates to provideInstance, which reads both providers at call time and constructs a new
 * presenter, so no instance is shared between calls. create makes the factory, and
 * newListKelasDurasiPresenter constructs a presenter from values the caller already has.
 */
package com.studio.nurulfikri.features.kelas.listkelasdurasibelajar;

import com.studio.nurulfikri.data.DataManager;
import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListKelasDurasiPresenter_Factory implements Factory<ListKelasDurasiPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ListKelasDurasiPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public ListKelasDurasiPresenter get() {
    return provideInstance(dataManagerProvider, preferencesHelperProvider);
  }

  public static ListKelasDurasiPresenter provideInstance(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    // DataManager is resolved before PreferencesHelper because arguments are evaluated left to
    // right. If the first provider throws, the second is never called.
    return new ListKelasDurasiPresenter(dataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static ListKelasDurasiPresenter_Factory create(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ListKelasDurasiPresenter_Factory(dataManagerProvider, preferencesHelperProvider);
  }

  /**
   * Needs no providers; both dependencies are passed straight to the constructor.
   */
  public static ListKelasDurasiPresenter newListKelasDurasiPresenter(
      DataManager dataManager, PreferencesHelper preferencesHelper) {
    return new ListKelasDurasiPresenter(dataManager, preferencesHelper);
  }
}
