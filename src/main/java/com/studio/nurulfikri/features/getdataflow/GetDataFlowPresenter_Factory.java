/*
 * Creates GetDataFlowPresenter objects for Dagger from a DataManager provider and a
 * PreferencesHelper provider. get delegates to provideInstance, which calls get on each provider
 * once and passes the results to the presenter constructor, so each get yields a new presenter.
 * create wraps the two providers in a new factory, and newGetDataFlowPresenter builds a presenter
 * from ready values.
 */
package com.studio.nurulfikri.features.getdataflow;

import com.studio.nurulfikri.data.DataManager;
import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDataFlowPresenter_Factory implements Factory<GetDataFlowPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public GetDataFlowPresenter_Factory(Provider<DataManager> dataManagerProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public GetDataFlowPresenter get() {
    return provideInstance(dataManagerProvider, preferencesHelperProvider);
  }

  public static GetDataFlowPresenter provideInstance(Provider<DataManager> dataManagerProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    // Any exception from either provider propagates out of get unchanged, and no presenter is
    // built.
    return new GetDataFlowPresenter(dataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static GetDataFlowPresenter_Factory create(Provider<DataManager> dataManagerProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    return new GetDataFlowPresenter_Factory(dataManagerProvider, preferencesHelperProvider);
  }

  public static GetDataFlowPresenter newGetDataFlowPresenter(DataManager dataManager, PreferencesHelper preferencesHelper) {
    return new GetDataFlowPresenter(dataManager, preferencesHelper);
  }
}
