package com.studio.nurulfikri.injection

import javax.inject.Qualifier

/**
 * Qualifier marking a Context that belongs to the Application.
 */

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class ApplicationContext
