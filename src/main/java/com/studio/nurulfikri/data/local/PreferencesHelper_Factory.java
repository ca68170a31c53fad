/*
 * Supplies PreferencesHelper objects, which need no dependencies, so create() hands out one shared
 * factory instance, yet every get() still builds a new PreferencesHelper.
 */
package com.studio.nurulfikri.data.local;

import dagger.internal.Factory;

public final class PreferencesHelper_Factory implements Factory<PreferencesHelper> {
  private static final PreferencesHelper_Factory INSTANCE = new PreferencesHelper_Factory();

  @Override
  public PreferencesHelper get() {
    return provideInstance();
  }

  public static PreferencesHelper provideInstance() {
    return new PreferencesHelper();
  }

  public static PreferencesHelper_Factory create() {
    return INSTANCE;
  }

  public static PreferencesHelper newPreferencesHelper() {
    return new PreferencesHelper();
  }
}
