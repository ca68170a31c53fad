/*
 * Fills the presenter and preferencesHelper fields of a GetDataFlowActivity from two Dagger
 * providers. injectMembers reads each provider once and routes the value through the static inject
 * method for that field, presenter first. The static methods write the fields directly, so the
 * fields must stay visible within this package. The static methods can also be used alone to set
 * one field with a given value.
 */
package com.studio.nurulfikri.features.getdataflow;

import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetDataFlowActivity_MembersInjector implements MembersInjector<GetDataFlowActivity> {
  private final Provider<GetDataFlowPresenter> presenterProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public GetDataFlowActivity_MembersInjector(Provider<GetDataFlowPresenter> presenterProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<GetDataFlowActivity> create(Provider<GetDataFlowPresenter> presenterProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    return new GetDataFlowActivity_MembersInjector(presenterProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(GetDataFlowActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectPresenter(GetDataFlowActivity instance, GetDataFlowPresenter presenter) {
    // This is a plain assignment, so a null presenter is stored as is, with no check.
    instance.presenter = presenter;
  }

  public static void injectPreferencesHelper(GetDataFlowActivity instance, PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
