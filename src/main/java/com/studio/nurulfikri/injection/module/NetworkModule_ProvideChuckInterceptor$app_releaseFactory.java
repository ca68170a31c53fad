/*
 * Adapts NetworkModule's Chuck interceptor method to Dagger's Factory interface. get goes through
 * provideInstance to the static proxy. DaggerAppComponent wraps this factory in DoubleCheck and
 * feeds it to the OkHttpClient factory, so one interceptor is built per component.
 */
package com.studio.nurulfikri.injection.module;

import com.readystatesoftware.chuck.ChuckInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideChuckInterceptor$app_releaseFactory implements Factory<ChuckInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideChuckInterceptor$app_releaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ChuckInterceptor get() {
    return provideInstance(module);
  }

  public static ChuckInterceptor provideInstance(NetworkModule module) {
    return proxyProvideChuckInterceptor$app_release(module);
  }

  public static NetworkModule_ProvideChuckInterceptor$app_releaseFactory create(NetworkModule module) {
    return new NetworkModule_ProvideChuckInterceptor$app_releaseFactory(module);
  }

  /** Proxies {@link NetworkModule#provideChuckInterceptor$app_release()}. */
  public static ChuckInterceptor proxyProvideChuckInterceptor$app_release(NetworkModule instance) {
    // A null from the module is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideChuckInterceptor$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
