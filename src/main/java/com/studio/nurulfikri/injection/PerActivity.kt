package com.studio.nurulfikri.injection

import javax.inject.Scope

/**
 * This is a custom scope annotation used to scope types to the lifetime of their parent Activity.
 * for example, if you use @PerActivity scoping in a component, all dependencies that are part of
 * that component will be created only once for the lifetime of the Activity the component
 * exists in.
 */
@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class PerActivity
