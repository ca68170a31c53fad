/*
 * Supplies the Retrofit instance by combining an OkHttpClient and a Gson. get resolves both
 * providers and passes them, with the NetworkModule, to the static proxy, which calls the module's
 * Retrofit method and rejects a null result. This factory caches nothing itself; in
 * DaggerAppComponent it sits between the client and the KelasKampusApi.
 */
package com.studio.nurulfikri.injection.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofit$app_releaseFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideRetrofit$app_releaseFactory(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, okHttpClientProvider, gsonProvider);
  }

  public static Retrofit provideInstance(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    // The client is resolved before Gson, so building Retrofit first builds the whole client with
    // its interceptors.
    return proxyProvideRetrofit$app_release(module, okHttpClientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideRetrofit$app_releaseFactory create(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideRetrofit$app_releaseFactory(module, okHttpClientProvider, gsonProvider);
  }

  /** Proxies {@link NetworkModule#provideRetrofit$app_release(OkHttpClient, Gson)}. */
  public static Retrofit proxyProvideRetrofit$app_release(
      NetworkModule instance, OkHttpClient okHttpClient, Gson gson) {
    // A null Retrofit from the module fails here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        instance.provideRetrofit$app_release(okHttpClient, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
