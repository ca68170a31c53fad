/*
 * Constructs KelasBelajarPresenter objects for Dagger from a DataManager and a PreferencesHelper,
 * each obtained through its own Provider. get() forwards both stored providers to provideInstance,
 * which resolves them and calls the presenter constructor. create wraps the providers in a
 * factory, and newKelasBelajarPresenter takes dependencies that are already resolved.
 */
package com.studio.nurulfikri.features.flowkelasmateri;

import com.studio.nurulfikri.data.DataManager;
import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KelasBelajarPresenter_Factory implements Factory<KelasBelajarPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public KelasBelajarPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public KelasBelajarPresenter get() {
    return provideInstance(dataManagerProvider, preferencesHelperProvider);
  }

  public static KelasBelajarPresenter provideInstance(Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    // Java evaluates arguments left to right, so the DataManager provider is called before the
    // PreferencesHelper one. A new presenter is returned on every call.
    return new KelasBelajarPresenter(dataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static KelasBelajarPresenter_Factory create(Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new KelasBelajarPresenter_Factory(dataManagerProvider, preferencesHelperProvider);
  }

  public static KelasBelajarPresenter newKelasBelajarPresenter(DataManager dataManager,
      PreferencesHelper preferencesHelper) {
    return new KelasBelajarPresenter(dataManager, preferencesHelper);
  }
}
