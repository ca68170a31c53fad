/*
 * Assembles the application's object graph from three modules and serves it through AppComponent.
 * A caller gets a Builder and must supply an AppModule and a NetworkModule; an ApiModule is
 * created if none is given. build passes the Builder to the private constructor, which wires every
 * provider once in initialize. Each provider is wrapped in DoubleCheck, so its object is created
 * on first request and the same instance is returned afterwards for the life of this component.
 * Context and Application are not cached; they are fetched from the AppModule on every call.
 */
package com.studio.nurulfikri.injection.component;

import android.app.Application;
import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.readystatesoftware.chuck.ChuckInterceptor;
import com.studio.nurulfikri.data.DataManager;
import com.studio.nurulfikri.data.DataManager_Factory;
import com.studio.nurulfikri.data.local.PreferencesHelper;
import com.studio.nurulfikri.data.local.PreferencesHelper_Factory;
import com.studio.nurulfikri.data.remote.KelasKampusApi;
import com.studio.nurulfikri.injection.module.ApiModule;
import com.studio.nurulfikri.injection.module.ApiModule_ProvideKampusApi$app_releaseFactory;
import com.studio.nurulfikri.injection.module.AppModule;
import com.studio.nurulfikri.injection.module.AppModule_ProvideApplication$app_releaseFactory;
import com.studio.nurulfikri.injection.module.AppModule_ProvideContext$app_releaseFactory;
import com.studio.nurulfikri.injection.module.NetworkModule;
import com.studio.nurulfikri.injection.module.NetworkModule_ProvideChuckInterceptor$app_releaseFactory;
import com.studio.nurulfikri.injection.module.NetworkModule_ProvideGson$app_releaseFactory;
import com.studio.nurulfikri.injection.module.NetworkModule_ProvideHttpLoggingInterceptor$app_releaseFactory;
import com.studio.nurulfikri.injection.module.NetworkModule_ProvideOkHttpClient$app_releaseFactory;
import com.studio.nurulfikri.injection.module.NetworkModule_ProvideRetrofit$app_releaseFactory;
import com.studio.nurulfikri.injection.module.NetworkModule_ProvideStetho$app_releaseFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept because context() and application() call into the module each time instead of going
   * through a provider.
   */
  private AppModule appModule;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptor$app_releaseProvider;

  private Provider<ChuckInterceptor> provideChuckInterceptor$app_releaseProvider;

  private Provider<StethoInterceptor> provideStetho$app_releaseProvider;

  private Provider<PreferencesHelper> preferencesHelperProvider;

  private Provider<OkHttpClient> provideOkHttpClient$app_releaseProvider;

  private Provider<Gson> provideGson$app_releaseProvider;

  private Provider<Retrofit> provideRetrofit$app_releaseProvider;

  private Provider<KelasKampusApi> provideKampusApi$app_releaseProvider;

  private Provider<DataManager> dataManagerProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory captures the provider references it is given at creation. A
   * provider used as an argument before its own assignment would be captured as null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appModule = builder.appModule;
    // Nothing is built yet; the interceptor objects come into being when an OkHttpClient is first
    // requested.
    this.provideHttpLoggingInterceptor$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideHttpLoggingInterceptor$app_releaseFactory.create(builder.networkModule));
    this.provideChuckInterceptor$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideChuckInterceptor$app_releaseFactory.create(builder.networkModule));
    this.provideStetho$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideStetho$app_releaseFactory.create(builder.networkModule));
    // The same cached PreferencesHelper feeds both the OkHttpClient and preferencesHelper(), so
    // both see one instance.
    this.preferencesHelperProvider = DoubleCheck.provider(PreferencesHelper_Factory.create());
    // The first request for the client also creates the logging, Chuck and Stetho interceptors and
    // the preferences helper, each through its own cached provider.
    this.provideOkHttpClient$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClient$app_releaseFactory.create(builder.networkModule, provideHttpLoggingInterceptor$app_releaseProvider, provideChuckInterceptor$app_releaseProvider, provideStetho$app_releaseProvider, preferencesHelperProvider));
    this.provideGson$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideGson$app_releaseFactory.create(builder.networkModule));
    // The chain runs DataManager from KelasKampusApi, from Retrofit, from OkHttpClient plus Gson.
    // The first dataManager() call builds all of it, and later calls reuse it.
    this.provideRetrofit$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofit$app_releaseFactory.create(builder.networkModule, provideOkHttpClient$app_releaseProvider, provideGson$app_releaseProvider));
    this.provideKampusApi$app_releaseProvider = DoubleCheck.provider(ApiModule_ProvideKampusApi$app_releaseFactory.create(builder.apiModule, provideRetrofit$app_releaseProvider));
    this.dataManagerProvider = DoubleCheck.provider(DataManager_Factory.create(provideKampusApi$app_releaseProvider));
  }

  @Override
  public Context context() {
    // Goes straight to the module proxy, which throws if the module returns null.
    return AppModule_ProvideContext$app_releaseFactory.proxyProvideContext$app_release(appModule);
  }

  @Override
  public Application application() {
    return AppModule_ProvideApplication$app_releaseFactory.proxyProvideApplication$app_release(appModule);
  }

  @Override
  public DataManager dataManager() {
    return dataManagerProvider.get();
  }

  @Override
  public PreferencesHelper preferencesHelper() {
    return preferencesHelperProvider.get();
  }

  @Override
  public KelasKampusApi kampusApi() {
    return provideKampusApi$app_releaseProvider.get();
  }

  /**
   * Collects the modules before build. Each setter rejects null and returns the builder for
   * chaining, and a later call for the same module replaces the earlier one.
   */
  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private ApiModule apiModule;

    private Builder() {
    }

    public AppComponent build() {
      // AppModule and NetworkModule have no fallback, so a missing one fails here rather than on
      // first use.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        // ApiModule is the only module that can be default-constructed.
        this.apiModule = new ApiModule();
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
