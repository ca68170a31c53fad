/*
 * Supplies a StethoInterceptor to Dagger by calling NetworkModule's provider method on each get
 * and rejecting a null result.
 */
package com.studio.nurulfikri.injection.module;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideStetho$app_releaseFactory
    implements Factory<StethoInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideStetho$app_releaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public StethoInterceptor get() {
    // This class keeps no cache, so each call asks the module for the interceptor again.
    return provideInstance(module);
  }

  public static StethoInterceptor provideInstance(NetworkModule module) {
    return proxyProvideStetho$app_release(module);
  }

  public static NetworkModule_ProvideStetho$app_releaseFactory create(NetworkModule module) {
    return new NetworkModule_ProvideStetho$app_releaseFactory(module);
  }

  public static StethoInterceptor proxyProvideStetho$app_release(NetworkModule instance) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // null never reaches the graph.
    return Preconditions.checkNotNull(instance.provideStetho$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
