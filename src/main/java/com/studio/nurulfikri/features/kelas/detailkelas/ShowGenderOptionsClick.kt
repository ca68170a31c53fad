/*
 * Choice-list click handler that copies the chosen genders[which] into the EditText, so which 1
 * writes genders[1].
 */
package com.studio.nurulfikri.features.kelas.detailkelas

import android.content.DialogInterface
import android.widget.EditText

class ShowGenderOptionsClick(private val et: EditText, private val genders: Array<String>)  : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        et.setText(genders[which])
    }

}
