/*
 * Sets the presenter and preferencesHelper fields on an existing TestMultipleFragment, using
 * Dagger members injection. The fragment receives a PreferencesHelper directly even though its
 * presenter is built without one. injectMembers pulls a value from each stored provider and passes
 * it to a static setter. The setters write the fields directly, so those fields need package
 * visibility.
 */
package com.studio.nurulfikri.features.flowkelasmateri.typetest.pilihanganda;

import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestMultipleFragment_MembersInjector
  implements MembersInjector<TestMultipleFragment>
{
  private final Provider<PreferencesHelper> preferencesHelperProvider;
  private final Provider<TestMultipleFragmentPresenter> presenterProvider;
  
  /**
   * The presenter provider comes first in the parameter list, which is the reverse of the field
   * declarations; create keeps this same order.
   */
  public TestMultipleFragment_MembersInjector(Provider<TestMultipleFragmentPresenter> presenterProvider, Provider<PreferencesHelper> preferencesHelperProvider)
  {
    this.presenterProvider = presenterProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }
  
  public static MembersInjector<TestMultipleFragment> create(Provider<TestMultipleFragmentPresenter> presenterProvider, Provider<PreferencesHelper> preferencesHelperProvider)
  {
    return new TestMultipleFragment_MembersInjector(presenterProvider, preferencesHelperProvider);
  }
  
  public static void injectPreferencesHelper(TestMultipleFragment fragment, PreferencesHelper preferencesHelper)
  {
    fragment.preferencesHelper = preferencesHelper;
  }
  
  public static void injectPresenter(TestMultipleFragment fragment, TestMultipleFragmentPresenter presenter)
  {
    fragment.presenter = presenter;
  }
  
  @Override
  public void injectMembers(TestMultipleFragment fragment)
  {
    // The presenter is injected before the preferences helper. Each call asks both providers again
    // and overwrites any earlier values.
    injectPresenter(fragment, this.presenterProvider.get());
    injectPreferencesHelper(fragment, this.preferencesHelperProvider.get());
  }
}
