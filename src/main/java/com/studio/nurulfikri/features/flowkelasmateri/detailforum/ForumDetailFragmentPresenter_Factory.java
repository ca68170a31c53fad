/*
 * Creates ForumDetailFragmentPresenter objects for Dagger, resolving a DataManager and a
 * PreferencesHelper through two stored providers. get() passes those providers to the static
 * provideInstance, which resolves both and constructs the presenter. create builds the factory,
 * and newForumDetailFragmentPresenter lets a caller pass the two dependencies directly, without
 * providers.
 */
package com.studio.nurulfikri.features.flowkelasmateri.detailforum;

import com.studio.nurulfikri.data.DataManager;
import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumDetailFragmentPresenter_Factory implements Factory<ForumDetailFragmentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public ForumDetailFragmentPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public ForumDetailFragmentPresenter get() {
    return provideInstance(dataManagerProvider, preferencesHelperProvider);
  }

  public static ForumDetailFragmentPresenter provideInstance(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    // Each call resolves both providers again and returns a distinct presenter, so the factory
    // never reuses one. The DataManager is resolved first.
    return new ForumDetailFragmentPresenter(dataManagerProvider.get(), preferencesHelperProvider.get());
  }

  public static ForumDetailFragmentPresenter_Factory create(
      Provider<DataManager> dataManagerProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new ForumDetailFragmentPresenter_Factory(dataManagerProvider, preferencesHelperProvider);
  }

  public static ForumDetailFragmentPresenter newForumDetailFragmentPresenter(
      DataManager dataManager, PreferencesHelper preferencesHelper) {
    return new ForumDetailFragmentPresenter(dataManager, preferencesHelper);
  }
}
