/*
 * Sets the presenter and preferencesHelper fields on a TestMatchFragment instance that was created
 * elsewhere, using Dagger members injection. The injector holds one provider per field.
 * injectMembers fetches a value from each and writes it through the static setters. Because those
 * setters assign fields directly, the fields cannot be private.
 */
package com.studio.nurulfikri.features.flowkelasmateri.typetest.match;

import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestMatchFragment_MembersInjector
  implements MembersInjector<TestMatchFragment>
{
  private final Provider<PreferencesHelper> preferencesHelperProvider;
  private final Provider<TestMatchFragmentPresenter> presenterProvider;
  
  /**
   * The argument order is presenter provider, then preferences provider, which differs from the
   * field declaration order; create forwards the arguments in this same order.
   */
  public TestMatchFragment_MembersInjector(Provider<TestMatchFragmentPresenter> presenterProvider, Provider<PreferencesHelper> preferencesHelperProvider)
  {
    this.presenterProvider = presenterProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }
  
  public static MembersInjector<TestMatchFragment> create(Provider<TestMatchFragmentPresenter> presenterProvider, Provider<PreferencesHelper> preferencesHelperProvider)
  {
    return new TestMatchFragment_MembersInjector(presenterProvider, preferencesHelperProvider);
  }
  
  public static void injectPreferencesHelper(TestMatchFragment fragment, PreferencesHelper preferencesHelper)
  {
    fragment.preferencesHelper = preferencesHelper;
  }
  
  public static void injectPresenter(TestMatchFragment fragment, TestMatchFragmentPresenter presenter)
  {
    fragment.presenter = presenter;
  }
  
  @Override
  public void injectMembers(TestMatchFragment fragment)
  {
    // The presenter field is written first, then the preferences field. Repeated calls fetch new
    // values and replace the earlier ones.
    injectPresenter(fragment, this.presenterProvider.get());
    injectPreferencesHelper(fragment, this.preferencesHelperProvider.get());
  }
}
