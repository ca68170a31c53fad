/*
 * Builds TestMultipleFragmentPresenter objects for Dagger from a single DataManager. Unlike the
 * essay, match and tugas presenters, this one takes no PreferencesHelper. get() pulls one
 * DataManager per call through provideInstance. newTestMultipleFragmentPresenter accepts a
 * DataManager the caller already holds.
 */
package com.studio.nurulfikri.features.flowkelasmateri.typetest.pilihanganda;

import com.studio.nurulfikri.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestMultipleFragmentPresenter_Factory
  implements Factory<TestMultipleFragmentPresenter>
{
  private final Provider<DataManager> dataManagerProvider;
  
  public TestMultipleFragmentPresenter_Factory(Provider<DataManager> dataManagerProvider)
  {
    this.dataManagerProvider = dataManagerProvider;
  }
  
  public static TestMultipleFragmentPresenter_Factory create(Provider<DataManager> dataManagerProvider)
  {
    return new TestMultipleFragmentPresenter_Factory(dataManagerProvider);
  }
  
  public static TestMultipleFragmentPresenter newTestMultipleFragmentPresenter(DataManager dataManager)
  {
    return new TestMultipleFragmentPresenter(dataManager);
  }
  
  public static TestMultipleFragmentPresenter provideInstance(Provider<DataManager> dataManagerProvider)
  {
    // The provider is queried on each call; whether the DataManager is shared depends on how that
    // provider is scoped.
    return new TestMultipleFragmentPresenter(dataManagerProvider.get());
  }
  
  @Override
  public TestMultipleFragmentPresenter get()
  {
    return provideInstance(this.dataManagerProvider);
  }
}
