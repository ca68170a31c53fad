/*
 * Builds TestTugasFragmentPresenter objects for Dagger from a DataManager and a PreferencesHelper.
 * The two providers are stored at construction. Each get() routes through provideInstance, which
 * pulls one value from each provider and passes them to the constructor, DataManager first.
 * newTestTugasFragmentPresenter covers callers that already hold both values and need no
 * providers.
 */
package com.studio.nurulfikri.features.flowkelasmateri.typetest.tugas;

import com.studio.nurulfikri.data.DataManager;
import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestTugasFragmentPresenter_Factory
  implements Factory<TestTugasFragmentPresenter>
{
  /**
   * Not read at construction; the providers are consulted only when a presenter is requested.
   */
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<PreferencesHelper> preferencesHelperProvider;
  
  public TestTugasFragmentPresenter_Factory(Provider<DataManager> dataManagerProvider, Provider<PreferencesHelper> preferencesHelperProvider)
  {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }
  
  public static TestTugasFragmentPresenter_Factory create(Provider<DataManager> dataManagerProvider, Provider<PreferencesHelper> preferencesHelperProvider)
  {
    return new TestTugasFragmentPresenter_Factory(dataManagerProvider, preferencesHelperProvider);
  }
  
  public static TestTugasFragmentPresenter newTestTugasFragmentPresenter(DataManager dataManager, PreferencesHelper preferencesHelper)
  {
    return new TestTugasFragmentPresenter(dataManager, preferencesHelper);
  }
  
  public static TestTugasFragmentPresenter provideInstance(Provider<DataManager> dataManagerProvider, Provider<PreferencesHelper> preferencesHelperProvider)
  {
    // Each call asks both providers again, so whether presenters share dependencies depends on the
    // providers' scoping.
    return new TestTugasFragmentPresenter(dataManagerProvider.get(), preferencesHelperProvider.get());
  }
  
  @Override
  public TestTugasFragmentPresenter get()
  {
    return provideInstance(this.dataManagerProvider, this.preferencesHelperProvider);
  }
}
