package com.studio.nurulfikri.injection

import javax.inject.Scope

/**
 * A scoping annotation to permit objects whose lifetime should conform to the life of the
 * configuration to be memorized in the correct component.
 */

@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class ConfigPersistent
