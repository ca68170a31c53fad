/*
 * Builds TestMatchFragmentPresenter objects for Dagger from a DataManager and a PreferencesHelper.
 * The factory holds the two providers. Each get() goes through provideInstance, which pulls one
 * value from each provider and passes them to the constructor in that order.
 * newTestMatchFragmentPresenter builds the same presenter from values the caller already has, with
 * no providers involved.
 */
package com.studio.nurulfikri.features.flowkelasmateri.typetest.match;

import com.studio.nurulfikri.data.DataManager;
import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestMatchFragmentPresenter_Factory
  implements Factory<TestMatchFragmentPresenter>
{
  /**
   * Stored untouched until a presenter is requested; construction resolves no dependency.
   */
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<PreferencesHelper> preferencesHelperProvider;
  
  public TestMatchFragmentPresenter_Factory(Provider<DataManager> dataManagerProvider, Provider<PreferencesHelper> preferencesHelperProvider)
  {
    this.dataManagerProvider = dataManagerProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }
  
  public static TestMatchFragmentPresenter_Factory create(Provider<DataManager> dataManagerProvider, Provider<PreferencesHelper> preferencesHelperProvider)
  {
    return new TestMatchFragmentPresenter_Factory(dataManagerProvider, preferencesHelperProvider);
  }
  
  public static TestMatchFragmentPresenter newTestMatchFragmentPresenter(DataManager dataManager, PreferencesHelper preferencesHelper)
  {
    return new TestMatchFragmentPresenter(dataManager, preferencesHelper);
  }
  
  public static TestMatchFragmentPresenter provideInstance(Provider<DataManager> dataManagerProvider, Provider<PreferencesHelper> preferencesHelperProvider)
  {
    // Both providers are queried on every call, so shared versus fresh dependencies follow the
    // providers' own scoping.
    return new TestMatchFragmentPresenter(dataManagerProvider.get(), preferencesHelperProvider.get());
  }
  
  @Override
  public TestMatchFragmentPresenter get()
  {
    return provideInstance(this.dataManagerProvider, this.preferencesHelperProvider);
  }
}
