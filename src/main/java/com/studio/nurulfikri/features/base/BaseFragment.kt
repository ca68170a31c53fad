package com.studio.nurulfikri.features.base

import android.os.Bundle
import android.util.LongSparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.studio.nurulfikri.KampusApplication
import com.studio.nurulfikri.injection.component.ConfigPersistentComponent
import com.studio.nurulfikri.injection.component.DaggerConfigPersistentComponent
import com.studio.nurulfikri.injection.component.FragmentComponent
import com.studio.nurulfikri.injection.module.FragmentModule
import java.util.concurrent.atomic.AtomicLong

/**
 * Inflates layoutId() and keeps a ConfigPersistentComponent per fragment id, so the presenters
 * survive a configuration change; it is released when the fragment is destroyed for good.
 */
abstract class BaseFragment : Fragment() {

    private var fragmentId = 0L
    private lateinit var fragmentComponent: FragmentComponent

    abstract fun layoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentId = savedInstanceState?.getLong(KEY_FRAGMENT_ID) ?: NEXT_ID.getAndIncrement()
        val configPersistentComponent = componentsArray.get(fragmentId)
            ?: DaggerConfigPersistentComponent.builder()
                .appComponent(KampusApplication[requireContext()].component)
                .build()
                .also { componentsArray.put(fragmentId, it) }
        fragmentComponent = configPersistentComponent.fragmentComponent(FragmentModule(this))
        fragmentComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(layoutId(), container, false)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(KEY_FRAGMENT_ID, fragmentId)
    }

    override fun onDestroy() {
        if (activity?.isChangingConfigurations != true) {
            componentsArray.remove(fragmentId)
        }
        super.onDestroy()
    }

    fun fragmentComponent(): FragmentComponent = fragmentComponent

    companion object {
        private const val KEY_FRAGMENT_ID = "KEY_FRAGMENT_ID"
        private val NEXT_ID = AtomicLong(0)
        private val componentsArray = LongSparseArray<ConfigPersistentComponent>()
    }
}
