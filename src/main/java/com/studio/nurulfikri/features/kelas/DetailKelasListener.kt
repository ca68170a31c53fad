/*
 * Declares callbacks that a host implements so class-detail fragments can ask it to add a post or
 * a review, or to handle a materi click.
 */
package com.studio.nurulfikri.features.kelas

import com.studio.nurulfikri.features.kelas.detailkelas.materi.MateriKelasFragment
import com.studio.nurulfikri.features.kelas.detailkelas.overview.OverviewKelasFragment

interface DetailKelasListener {
    fun addPost(fragment: OverviewKelasFragment)
    fun addUlasan(fragment: OverviewKelasFragment)
    fun clickMateri(fragment: MateriKelasFragment)
}
