/*
 * Sets the presenter and preferencesHelper fields of a TestTugasFragment that already exists,
 * using Dagger members injection. The injector keeps a provider for each field. injectMembers
 * takes one value from each and passes it to the static setters. Those setters assign the fields
 * directly, which requires the fields to be visible within this package.
 */
package com.studio.nurulfikri.features.flowkelasmateri.typetest.tugas;

import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestTugasFragment_MembersInjector
  implements MembersInjector<TestTugasFragment>
{
  private final Provider<PreferencesHelper> preferencesHelperProvider;
  private final Provider<TestTugasFragmentPresenter> presenterProvider;
  
  /**
   * The presenter provider comes before the preferences provider here, the opposite of the field
   * order; callers of create must use this order.
   */
  public TestTugasFragment_MembersInjector(Provider<TestTugasFragmentPresenter> presenterProvider, Provider<PreferencesHelper> preferencesHelperProvider)
  {
    this.presenterProvider = presenterProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }
  
  public static MembersInjector<TestTugasFragment> create(Provider<TestTugasFragmentPresenter> presenterProvider, Provider<PreferencesHelper> preferencesHelperProvider)
  {
    return new TestTugasFragment_MembersInjector(presenterProvider, preferencesHelperProvider);
  }
  
  public static void injectPreferencesHelper(TestTugasFragment fragment, PreferencesHelper preferencesHelper)
  {
    fragment.preferencesHelper = preferencesHelper;
  }
  
  public static void injectPresenter(TestTugasFragment fragment, TestTugasFragmentPresenter presenter)
  {
    fragment.presenter = presenter;
  }
  
  @Override
  public void injectMembers(TestTugasFragment fragment)
  {
    // Presenter first, then preferences helper. Every call fetches new values from the providers
    // and replaces what the fields held.
    injectPresenter(fragment, this.presenterProvider.get());
    injectPreferencesHelper(fragment, this.preferencesHelperProvider.get());
  }
}
