/*
 * Supplies the OkHttpClient. It holds the NetworkModule and four providers for the logging, Chuck
 * and Stetho interceptors and the preferences helper. get resolves all four and hands the values
 * to NetworkModule's client method through the static proxy. The providers are captured, not
 * resolved, at construction, so these dependencies are created only when a client is first
 * requested. How the interceptors and preferences are used inside the client is decided by the
 * module method.
 */
package com.studio.nurulfikri.injection.module;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.readystatesoftware.chuck.ChuckInterceptor;
import com.studio.nurulfikri.data.local.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideOkHttpClient$app_releaseFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private final Provider<ChuckInterceptor> chuckInterceptorProvider;

  private final Provider<StethoInterceptor> stethoInterceptorProvider;

  /**
   * The client receives the preferences helper as well as the interceptors. In DaggerAppComponent
   * this is the same cached instance that preferencesHelper() exposes.
   */
  private final Provider<PreferencesHelper> preferencesProvider;

  public NetworkModule_ProvideOkHttpClient$app_releaseFactory(
      NetworkModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<ChuckInterceptor> chuckInterceptorProvider,
      Provider<StethoInterceptor> stethoInterceptorProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    this.module = module;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.chuckInterceptorProvider = chuckInterceptorProvider;
    this.stethoInterceptorProvider = stethoInterceptorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Resolution is left to provideInstance. This object keeps only the module and providers, so
   * each get() asks every provider again; with DaggerAppComponent's DoubleCheck wrappers those
   * calls return the cached objects.
   */
  @Override
  public OkHttpClient get() {
    return provideInstance(
        module,
        httpLoggingInterceptorProvider,
        chuckInterceptorProvider,
        stethoInterceptorProvider,
        preferencesProvider);
  }

  public static OkHttpClient provideInstance(
      NetworkModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<ChuckInterceptor> chuckInterceptorProvider,
      Provider<StethoInterceptor> stethoInterceptorProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    // Arguments are evaluated left to right: logging first, then Chuck, Stetho and preferences. An
    // exception from one provider stops the ones after it from being asked.
    return proxyProvideOkHttpClient$app_release(
        module,
        httpLoggingInterceptorProvider.get(),
        chuckInterceptorProvider.get(),
        stethoInterceptorProvider.get(),
        preferencesProvider.get());
  }

  /**
   * DaggerAppComponent uses this static entry point; it stores the providers without calling any
   * of them.
   */
  public static NetworkModule_ProvideOkHttpClient$app_releaseFactory create(
      NetworkModule module,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<ChuckInterceptor> chuckInterceptorProvider,
      Provider<StethoInterceptor> stethoInterceptorProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    return new NetworkModule_ProvideOkHttpClient$app_releaseFactory(
        module,
        httpLoggingInterceptorProvider,
        chuckInterceptorProvider,
        stethoInterceptorProvider,
        preferencesProvider);
  }

  /** Proxies {@link NetworkModule#provideOkHttpClient$app_release(HttpLoggingInterceptor, ChuckInterceptor, StethoInterceptor, PreferencesHelper)}. */
  public static OkHttpClient proxyProvideOkHttpClient$app_release(
      NetworkModule instance,
      HttpLoggingInterceptor httpLogging,
      ChuckInterceptor chuckInterceptor,
      StethoInterceptor stethoInterceptor,
      PreferencesHelper preferencesHelper) {
    // A null client from the module is turned into a NullPointerException carrying this message
    // before Retrofit could receive it.
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient$app_release(
            httpLogging, chuckInterceptor, stethoInterceptor, preferencesHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
