/*
 * Builds TestEssayFragmentPresenter objects for Dagger from a DataManager and a PreferencesHelper.
 * The factory keeps the two providers it was built with. Each get() pulls one value from each
 * provider and passes them to the presenter constructor, DataManager first. The static helpers
 * build a presenter from providers or from ready values without needing a factory instance.
 */
package com.studio.nurulfikri.features.flowkelasmateri.typetest.essay;

import com.studio.nurulfikri.data.DataManager;
import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestEssayFragmentPresenter_Factory
  implements Factory<TestEssayFragmentPresenter>
{
  /**
   * Nothing is read from the providers at construction; they are only queried when a presenter is
   * requested.
   */
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<PreferencesHelper> preferencesHelperProvider;
  
  public TestEssayFragmentPresenter_Factory(Provider<DataManager> dataManagerProvider, Provider<PreferencesHelper> preferencesHelperProvider)
  {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }
  
  public static TestEssayFragmentPresenter_Factory create(Provider<DataManager> dataManagerProvider, Provider<PreferencesHelper> preferencesHelperProvider)
  {
    return new TestEssayFragmentPresenter_Factory(dataManagerProvider, preferencesHelperProvider);
  }
  
  public static TestEssayFragmentPresenter newTestEssayFragmentPresenter(DataManager dataManager, PreferencesHelper preferencesHelper)
  {
    return new TestEssayFragmentPresenter(dataManager, preferencesHelper);
  }
  
  public static TestEssayFragmentPresenter provideInstance(Provider<DataManager> dataManagerProvider, Provider<PreferencesHelper> preferencesHelperProvider)
  {
    // get() is called on both providers every time, so whether presenters share dependencies
    // depends on how those providers are scoped.
    return new TestEssayFragmentPresenter(dataManagerProvider.get(), preferencesHelperProvider.get());
  }
  
  @Override
  public TestEssayFragmentPresenter get()
  {
    return provideInstance(this.dataManagerProvider, this.preferencesHelperProvider);
  }
}
