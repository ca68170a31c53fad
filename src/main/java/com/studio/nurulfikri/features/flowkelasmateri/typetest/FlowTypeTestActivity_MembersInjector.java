/*
 * Injects a FlowTypeTestPresenter and a PreferencesHelper into fields of an already created
 * FlowTypeTestActivity. Two providers are kept. injectMembers resolves each one once and passes
 * the result to the matching static setter, which assigns the activity field directly and so needs
 * that field to be non-private.
 */
package com.studio.nurulfikri.features.flowkelasmateri.typetest;

import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlowTypeTestActivity_MembersInjector implements MembersInjector<FlowTypeTestActivity> {
  private final Provider<FlowTypeTestPresenter> presenterProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public FlowTypeTestActivity_MembersInjector(Provider<FlowTypeTestPresenter> presenterProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<FlowTypeTestActivity> create(
      Provider<FlowTypeTestPresenter> presenterProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new FlowTypeTestActivity_MembersInjector(presenterProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(FlowTypeTestActivity instance) {
    // The presenter is set first, then the preferences helper. If the presenter provider throws,
    // the preferencesHelper field is left unchanged.
    injectPresenter(instance, presenterProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectPresenter(FlowTypeTestActivity instance,
      FlowTypeTestPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferencesHelper(FlowTypeTestActivity instance,
      PreferencesHelper preferencesHelper) {
    // This assignment overwrites any value the field already held.
    instance.preferencesHelper = preferencesHelper;
  }
}
