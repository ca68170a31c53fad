/*
 * Builds the KelasKampusApi from a Retrofit instance for Dagger. get takes a Retrofit from the
 * stored provider and passes it, with the ApiModule, to the static proxy, which calls the module
 * and rejects a null result. Nothing is cached here; DaggerAppComponent wraps this factory in
 * DoubleCheck, so the API is built once per component.
 */
package com.studio.nurulfikri.injection.module;

import com.studio.nurulfikri.data.remote.KelasKampusApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideKampusApi$app_releaseFactory implements Factory<KelasKampusApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideKampusApi$app_releaseFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public KelasKampusApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static KelasKampusApi provideInstance(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    // retrofitProvider.get() runs first, so the Retrofit, and through it the HTTP client, exists
    // before the module method is entered.
    return proxyProvideKampusApi$app_release(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideKampusApi$app_releaseFactory create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideKampusApi$app_releaseFactory(module, retrofitProvider);
  }

  /** Proxies {@link ApiModule#provideKampusApi$app_release(Retrofit)}. */
  public static KelasKampusApi proxyProvideKampusApi$app_release(
      ApiModule instance, Retrofit retrofit) {
    // A null from the module fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideKampusApi$app_release(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
