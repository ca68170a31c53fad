/*
 * Builds FlowTypeTestPresenter instances for Dagger from a DataManager and a PreferencesHelper,
 * both supplied by providers held in the factory. get() hands the providers to provideInstance,
 * which resolves each one and calls the constructor. create constructs a factory from providers,
 * and newFlowTypeTestPresenter builds a presenter from dependencies already in hand.
 */
package com.studio.nurulfikri.features.flowkelasmateri.typetest;

import com.studio.nurulfikri.data.DataManager;
import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlowTypeTestPresenter_Factory implements Factory<FlowTypeTestPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public FlowTypeTestPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public FlowTypeTestPresenter get() {
    return provideInstance(dataManagerProvider, preferencesHelperProvider);
  }

  public static FlowTypeTestPresenter provideInstance(Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    // Both providers are queried on every call, DataManager before PreferencesHelper, and a new
    // presenter is returned each time.
    return new FlowTypeTestPresenter(dataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static FlowTypeTestPresenter_Factory create(Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new FlowTypeTestPresenter_Factory(dataManagerProvider, preferencesHelperProvider);
  }

  public static FlowTypeTestPresenter newFlowTypeTestPresenter(DataManager dataManager,
      PreferencesHelper preferencesHelper) {
    return new FlowTypeTestPresenter(dataManager, preferencesHelper);
  }
}
