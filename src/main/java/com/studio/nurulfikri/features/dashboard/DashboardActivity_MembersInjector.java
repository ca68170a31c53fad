/*
 * Fills the five dependency fields of a DashboardActivity: the presenter, the preferences helper
 * and three list adapters (following classes, other classes and discussions). Each field has its
 * own Provider, stored at construction. injectMembers asks each Provider for a value and passes it
 * to a matching static setter that writes the field directly. The static setters can also be
 * called on their own to set a single field, and they need those activity fields to be visible to
 * this package.
 */
package com.studio.nurulfikri.features.dashboard;

import com.studio.nurulfikri.data.local.PreferencesHelper;
import com.studio.nurulfikri.features.dashboard.adapter.ListDiskusiDashboardAdapter;
import com.studio.nurulfikri.features.dashboard.adapter.ListKelasFollowingDashboardAdapter;
import com.studio.nurulfikri.features.dashboard.adapter.ListKelasLainnyaDashboardAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardActivity_MembersInjector
    implements MembersInjector<DashboardActivity> {
  /**
   * Each provider is asked once per injectMembers call, so whether the activity gets a shared
   * object or a fresh one depends on how that provider was built.
   */
  private final Provider<DashboardPresenter> presenterProvider;

  private final Provider<PreferencesHelper> preferencesProvider;

  private final Provider<ListKelasFollowingDashboardAdapter> adapterKelasFollowingProvider;

  private final Provider<ListKelasLainnyaDashboardAdapter> adapterKelasLainnyaProvider;

  private final Provider<ListDiskusiDashboardAdapter> adapterDiskusiProvider;

  public DashboardActivity_MembersInjector(
      Provider<DashboardPresenter> presenterProvider,
      Provider<PreferencesHelper> preferencesProvider,
      Provider<ListKelasFollowingDashboardAdapter> adapterKelasFollowingProvider,
      Provider<ListKelasLainnyaDashboardAdapter> adapterKelasLainnyaProvider,
      Provider<ListDiskusiDashboardAdapter> adapterDiskusiProvider) {
    this.presenterProvider = presenterProvider;
    this.preferencesProvider = preferencesProvider;
    this.adapterKelasFollowingProvider = adapterKelasFollowingProvider;
    this.adapterKelasLainnyaProvider = adapterKelasLainnyaProvider;
    this.adapterDiskusiProvider = adapterDiskusiProvider;
  }

  /**
   * Returns the same injector the constructor would build; the providers are only stored here and
   * are not called until injectMembers runs.
   */
  public static MembersInjector<DashboardActivity> create(
      Provider<DashboardPresenter> presenterProvider,
      Provider<PreferencesHelper> preferencesProvider,
      Provider<ListKelasFollowingDashboardAdapter> adapterKelasFollowingProvider,
      Provider<ListKelasLainnyaDashboardAdapter> adapterKelasLainnyaProvider,
      Provider<ListDiskusiDashboardAdapter> adapterDiskusiProvider) {
    return new DashboardActivity_MembersInjector(presenterProvider, preferencesProvider, adapterKelasFollowingProvider, adapterKelasLainnyaProvider, adapterDiskusiProvider);
  }

  @Override
  public void injectMembers(DashboardActivity instance) {
    // Fields are set in a fixed order: presenter, then preferences, then the three adapters. If a
    // provider's get throws, the fields after it stay unset.
    injectPresenter(instance, presenterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectAdapterKelasFollowing(instance, adapterKelasFollowingProvider.get());
    injectAdapterKelasLainnya(instance, adapterKelasLainnyaProvider.get());
    injectAdapterDiskusi(instance, adapterDiskusiProvider.get());
  }

  /**
   * A plain field write with no null check, so a null presenter is stored as is.
   */
  public static void injectPresenter(DashboardActivity instance,
      DashboardPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferences(DashboardActivity instance,
      PreferencesHelper preferences) {
    instance.preferences = preferences;
  }

  public static void injectAdapterKelasFollowing(DashboardActivity instance,
      ListKelasFollowingDashboardAdapter adapterKelasFollowing) {
    instance.adapterKelasFollowing = adapterKelasFollowing;
  }

  public static void injectAdapterKelasLainnya(DashboardActivity instance,
      ListKelasLainnyaDashboardAdapter adapterKelasLainnya) {
    instance.adapterKelasLainnya = adapterKelasLainnya;
  }

  public static void injectAdapterDiskusi(DashboardActivity instance,
      ListDiskusiDashboardAdapter adapterDiskusi) {
    instance.adapterDiskusi = adapterDiskusi;
  }
}
