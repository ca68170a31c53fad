// Stand-in for EasyValidation's EditText.validator() extension, written from this app's calls; not the library's code.
package com.wajahatkarim3.easyvalidation.core.view_ktx

import android.widget.EditText
import com.wajahatkarim3.easyvalidation.core.Validator

fun EditText.validator(): Validator = Validator(text.toString())
