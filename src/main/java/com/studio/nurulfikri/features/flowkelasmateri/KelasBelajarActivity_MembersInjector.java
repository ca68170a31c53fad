/*
 * Fills the presenter and preferencesHelper fields of a KelasBelajarActivity that already exists,
 * rather than constructing one. The injector holds one Provider per field. injectMembers resolves
 * both and hands each value to a static setter that writes the field directly, so those fields
 * must be visible to this package. The static setters also let a caller assign a single field by
 * hand.
 */
package com.studio.nurulfikri.features.flowkelasmateri;

import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KelasBelajarActivity_MembersInjector implements MembersInjector<KelasBelajarActivity> {
  private final Provider<KelasBelajarPresenter> presenterProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public KelasBelajarActivity_MembersInjector(
      Provider<KelasBelajarPresenter> presenterProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<KelasBelajarActivity> create(
      Provider<KelasBelajarPresenter> presenterProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new KelasBelajarActivity_MembersInjector(presenterProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(KelasBelajarActivity instance) {
    // The presenter is resolved and set before the preferences helper, and each provider is called
    // once per injectMembers call.
    injectPresenter(instance, presenterProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectPresenter(KelasBelajarActivity instance,
      KelasBelajarPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferencesHelper(KelasBelajarActivity instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
