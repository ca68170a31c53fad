/*
 * Builds DataManager instances for the dependency graph by pulling a KelasKampusApi from the given
 * provider each time one is requested. It keeps no cache, so any single-instance behaviour comes
 * from whoever wraps this factory.
 */
package com.studio.nurulfikri.data;

import com.studio.nurulfikri.data.remote.KelasKampusApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<KelasKampusApi> kelasKampusApiProvider;

  public DataManager_Factory(Provider<KelasKampusApi> kelasKampusApiProvider) {
    this.kelasKampusApiProvider = kelasKampusApiProvider;
  }

  @Override
  public DataManager get() {
    return provideInstance(kelasKampusApiProvider);
  }

  public static DataManager provideInstance(Provider<KelasKampusApi> kelasKampusApiProvider) {
    return new DataManager(kelasKampusApiProvider.get());
  }

  public static DataManager_Factory create(Provider<KelasKampusApi> kelasKampusApiProvider) {
    return new DataManager_Factory(kelasKampusApiProvider);
  }

  /**
   * This is the direct construction path for callers that already hold a KelasKampusApi, and it
   * skips the provider.
   */
  public static DataManager newDataManager(KelasKampusApi kelasKampusApi) {
    return new DataManager(kelasKampusApi);
  }
}
