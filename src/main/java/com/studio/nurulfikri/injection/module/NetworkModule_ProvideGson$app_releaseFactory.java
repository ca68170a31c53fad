/*
 * Adapts NetworkModule's Gson method to Dagger's Factory interface. get goes through
 * provideInstance to the static proxy. DaggerAppComponent caches the result with DoubleCheck and
 * hands it to the Retrofit factory.
 */
package com.studio.nurulfikri.injection.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideGson$app_releaseFactory implements Factory<Gson> {
  private final NetworkModule module;

  public NetworkModule_ProvideGson$app_releaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static Gson provideInstance(NetworkModule module) {
    return proxyProvideGson$app_release(module);
  }

  public static NetworkModule_ProvideGson$app_releaseFactory create(NetworkModule module) {
    return new NetworkModule_ProvideGson$app_releaseFactory(module);
  }

  /** Proxies {@link NetworkModule#provideGson$app_release()}. */
  public static Gson proxyProvideGson$app_release(NetworkModule instance) {
    // A null Gson from the module is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideGson$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
