/*
 * Defines the root singleton Dagger component built from AppModule. Its provision methods hand out
 * the qualified application Context, the Application, KelasKampusApi, DataManager and
 * PreferencesHelper to any code holding the component.
 */
package com.studio.nurulfikri.injection.component

import android.app.Application
import android.content.Context
import com.studio.nurulfikri.data.DataManager
import com.studio.nurulfikri.data.local.PreferencesHelper
import com.studio.nurulfikri.data.remote.KelasKampusApi
import com.studio.nurulfikri.injection.ApplicationContext
import com.studio.nurulfikri.injection.module.AppModule
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = arrayOf(AppModule::class))
interface AppComponent {
    @ApplicationContext
    fun context(): Context

    fun application(): Application

    fun kampusApi(): KelasKampusApi

    fun dataManager(): DataManager

    fun preferencesHelper(): PreferencesHelper
}
