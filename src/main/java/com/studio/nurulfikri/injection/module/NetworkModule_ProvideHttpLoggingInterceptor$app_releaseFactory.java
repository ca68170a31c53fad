/*
 * Adapts NetworkModule's HTTP logging interceptor method to Dagger's Factory interface. get goes
 * through provideInstance to the static proxy, which calls the module. DaggerAppComponent wraps
 * this factory in DoubleCheck and passes it to the OkHttpClient factory, so the interceptor is
 * built once, when the client is first needed.
 */
package com.studio.nurulfikri.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideHttpLoggingInterceptor$app_releaseFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideHttpLoggingInterceptor$app_releaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideInstance(module);
  }

  public static HttpLoggingInterceptor provideInstance(NetworkModule module) {
    return proxyProvideHttpLoggingInterceptor$app_release(module);
  }

  public static NetworkModule_ProvideHttpLoggingInterceptor$app_releaseFactory create(NetworkModule module) {
    return new NetworkModule_ProvideHttpLoggingInterceptor$app_releaseFactory(module);
  }

  /** Proxies {@link NetworkModule#provideHttpLoggingInterceptor$app_release()}. */
  public static HttpLoggingInterceptor proxyProvideHttpLoggingInterceptor$app_release(
      NetworkModule instance) {
    // A null interceptor from the module is turned into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        instance.provideHttpLoggingInterceptor$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
