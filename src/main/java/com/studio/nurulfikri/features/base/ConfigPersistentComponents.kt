package com.studio.nurulfikri.features.base

import android.content.Context
import android.util.LongSparseArray
import com.studio.nurulfikri.KampusApplication
import com.studio.nurulfikri.injection.component.ConfigPersistentComponent
import com.studio.nurulfikri.injection.component.DaggerConfigPersistentComponent
import java.util.concurrent.atomic.AtomicLong

/**
 * The ConfigPersistentComponent of each screen (activity, fragment or bottom sheet), kept under the
 * screen's id so its presenters survive a configuration change.
 */
object ConfigPersistentComponents {

    /**
     * getAndIncrement returns the value before adding one, so the first id is 0 and ids only grow
     * within a process.
     */
    private val NEXT_ID = AtomicLong(0)
    /**
     * LongSparseArray has no locking, unlike NEXT_ID. The shown callers use it from lifecycle
     * callbacks on the main thread.
     */
    private val componentsArray = LongSparseArray<ConfigPersistentComponent>()

    @JvmStatic
    fun newId(): Long = NEXT_ID.getAndIncrement()

    /** The component kept under [id], built from the app's graph the first time. */
    @JvmStatic
    fun get(id: Long, context: Context): ConfigPersistentComponent = componentsArray.get(id)
        ?: DaggerConfigPersistentComponent.builder()
            .appComponent(KampusApplication[context].component)
            .build()
            .also { componentsArray.put(id, it) }

    /** Drops the component of a screen destroyed for good. */
    @JvmStatic
    fun release(id: Long) = componentsArray.remove(id)
}
