/*
 * Fills the presenter and preferencesHelper fields of a TestEssayFragment that already exists,
 * using Dagger members injection. The injector keeps two providers. injectMembers pulls one value
 * from each and hands it to the static setters. Those setters assign the fields directly, so the
 * fields must be visible within this package.
 */
package com.studio.nurulfikri.features.flowkelasmateri.typetest.essay;

import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestEssayFragment_MembersInjector
  implements MembersInjector<TestEssayFragment>
{
  private final Provider<PreferencesHelper> preferencesHelperProvider;
  private final Provider<TestEssayFragmentPresenter> presenterProvider;
  
  /**
   * The constructor takes the presenter provider first and the preferences provider second, which
   * is the reverse of the field declaration order; callers of create must follow this order.
   */
  public TestEssayFragment_MembersInjector(Provider<TestEssayFragmentPresenter> presenterProvider, Provider<PreferencesHelper> preferencesHelperProvider)
  {
    this.presenterProvider = presenterProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }
  
  public static MembersInjector<TestEssayFragment> create(Provider<TestEssayFragmentPresenter> presenterProvider, Provider<PreferencesHelper> preferencesHelperProvider)
  {
    return new TestEssayFragment_MembersInjector(presenterProvider, preferencesHelperProvider);
  }
  
  public static void injectPreferencesHelper(TestEssayFragment fragment, PreferencesHelper preferencesHelper)
  {
    fragment.preferencesHelper = preferencesHelper;
  }
  
  public static void injectPresenter(TestEssayFragment fragment, TestEssayFragmentPresenter presenter)
  {
    fragment.presenter = presenter;
  }
  
  @Override
  public void injectMembers(TestEssayFragment fragment)
  {
    // The presenter is set before the preferences helper. Every call asks the providers again and
    // overwrites whatever the fields already held.
    injectPresenter(fragment, this.presenterProvider.get());
    injectPreferencesHelper(fragment, this.preferencesHelperProvider.get());
  }
}
