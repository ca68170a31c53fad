/*
 * Base for bottom-sheet dialogs. onCreate restores or allocates an id, fetches the shared
 * component for it and injects this sheet; onCreateView inflates layoutId() without attaching it;
 * onSaveInstanceState keeps the id for recreation. Ids come from the same counter as activities
 * and fragments, so a sheet never shares a component with another screen.
 */
package com.studio.nurulfikri.features.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.studio.nurulfikri.injection.component.FragmentComponent
import com.studio.nurulfikri.injection.module.FragmentModule

/**
 * Bottom sheet counterpart of BaseFragment: inflates layoutId() and keeps a
 * ConfigPersistentComponent per fragment id, so the presenters survive a configuration change.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    private var fragmentId = 0L
    /**
     * Because this is lateinit, fragmentComponent() throws if called before onCreate has run.
     */
    private lateinit var fragmentComponent: FragmentComponent

    abstract fun layoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentId = savedInstanceState?.getLong(KEY_FRAGMENT_ID) ?: ConfigPersistentComponents.newId()
        val configPersistentComponent = ConfigPersistentComponents.get(fragmentId, requireContext())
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
        // The component is also released when the sheet has no activity, since null != true holds;
        // only a confirmed configuration change keeps it.
        if (activity?.isChangingConfigurations != true) {
            ConfigPersistentComponents.release(fragmentId)
        }
        super.onDestroy()
    }

    fun fragmentComponent(): FragmentComponent = fragmentComponent

    companion object {
        private const val KEY_FRAGMENT_ID = "KEY_BOTTOM_SHEET_ID"
    }
}
