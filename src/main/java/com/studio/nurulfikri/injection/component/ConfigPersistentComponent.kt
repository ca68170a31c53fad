package com.studio.nurulfikri.injection.component

import com.studio.nurulfikri.injection.ConfigPersistent
import com.studio.nurulfikri.injection.module.ActivityModule
import com.studio.nurulfikri.injection.module.FragmentModule
import dagger.Component

/**
 * Lives as long as the screen across configuration changes; BaseActivity and BaseFragment keep it
 * so the @ConfigPersistent presenters survive a rotation.
 */
@ConfigPersistent
@Component(dependencies = [AppComponent::class])
interface ConfigPersistentComponent {

    fun activityComponent(activityModule: ActivityModule): ActivityComponent

    fun fragmentComponent(fragmentModule: FragmentModule): FragmentComponent
}
