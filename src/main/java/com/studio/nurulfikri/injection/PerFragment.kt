package com.studio.nurulfikri.injection

import javax.inject.Scope

/**
 * This is a custom scope annotation used to scope types to the lifetime of their parent fragment.
 * for example, if you use @PerFragment scoping in a component, all dependencies that are part of
 * that component will be created only once for the lifetime of the Fragment the component
 * exists in.
 */
@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class PerFragment
