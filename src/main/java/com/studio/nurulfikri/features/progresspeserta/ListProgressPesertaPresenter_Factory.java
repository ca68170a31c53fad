/*
 * Creates ListProgressPesertaPresenter objects from a single DataManager. get() hands the stored
 * provider to provideInstance, which resolves it and calls the constructor, so each call returns a
 * new presenter. create builds the factory from a provider, and newListProgressPesertaPresenter
 * constructs from a DataManager the caller already holds.
 */
package com.studio.nurulfikri.features.progresspeserta;

import com.studio.nurulfikri.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListProgressPesertaPresenter_Factory
    implements Factory<ListProgressPesertaPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ListProgressPesertaPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ListProgressPesertaPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static ListProgressPesertaPresenter provideInstance(
      Provider<DataManager> dataManagerProvider) {
    // The DataManager is fetched from the provider on every call rather than cached in the
    // factory.
    return new ListProgressPesertaPresenter(dataManagerProvider.get());
  }

  public static ListProgressPesertaPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new ListProgressPesertaPresenter_Factory(dataManagerProvider);
  }

  public static ListProgressPesertaPresenter newListProgressPesertaPresenter(
      DataManager dataManager) {
    return new ListProgressPesertaPresenter(dataManager);
  }
}
