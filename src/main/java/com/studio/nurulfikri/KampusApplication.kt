/*
 * Application subclass that enables multidex when the base context is attached, initialises Hawk
 * storage in onCreate, and builds the Dagger AppComponent lazily on the first read of component.
 * The setter can replace the stored component, and later reads then return that one.
 */
package com.studio.nurulfikri

import android.content.Context

import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import com.orhanobut.hawk.Hawk
import com.studio.nurulfikri.injection.component.AppComponent
import com.studio.nurulfikri.injection.component.DaggerAppComponent
import com.studio.nurulfikri.injection.module.AppModule
import com.studio.nurulfikri.injection.module.NetworkModule

class KampusApplication : MultiDexApplication() {
    companion object {
        /**
         * Casts the application context, so any context whose application is not this class throws
         * ClassCastException.
         */
        operator fun get(context: Context): KampusApplication {
            return context.applicationContext as KampusApplication
        }
    }

    private var appComponent: AppComponent? = null

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        Hawk.init(this).build()
    }

    var component: AppComponent
        get() {
            // Built once on the first read and then reused until the setter replaces it.
            if (appComponent == null) {
                appComponent = DaggerAppComponent.builder()
                    .appModule(AppModule(this))
                    .networkModule(NetworkModule(this))
                    .build()
            }
            return appComponent as AppComponent
        }
        set(appComponent) {
            this.appComponent = appComponent
        }
}
