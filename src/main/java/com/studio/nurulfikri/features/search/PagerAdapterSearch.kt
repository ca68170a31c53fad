/*
 * Supplies the search screen's three tabs, giving a fragment and a title for each position.
 */
package com.studio.nurulfikri.features.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.studio.nurulfikri.features.search.diskusi.DiskusiSearchFragment
import com.studio.nurulfikri.features.search.kelas.KelasSearchFragment
import com.studio.nurulfikri.features.search.user.UserSearchFragment

class PagerAdapterSearch(fm: FragmentManager): FragmentPagerAdapter(fm){
    /**
     * Positions 0 and 1 map to class and discussion; every other position falls to the user
     * fragment, and getCount keeps positions within 0 to 2.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> KelasSearchFragment()
        1 -> DiskusiSearchFragment()
        else -> UserSearchFragment()
    }

    override fun getCount() = 3

    /**
     * Titles follow the same position order as getItem, so each tab label matches its fragment.
     */
    override fun getPageTitle(position: Int): CharSequence? = when(position){
        0 -> "Kelas"
        1 -> "Diskusi"
        else -> "User"
    }
}
