package com.studio.nurulfikri.injection

import javax.inject.Qualifier

/**
 * Qualifier marking a Context that belongs to an Activity.
 */

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class ActivityContext
