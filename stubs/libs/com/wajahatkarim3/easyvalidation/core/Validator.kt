// Stand-in for EasyValidation's Validator, written from this app's calls; not the library's code.
// Rules run in the order they were added; check() runs the callbacks synchronously and returns the result.
package com.wajahatkarim3.easyvalidation.core

class Validator(private val text: String) {

    private val rules = ArrayList<Pair<(String) -> Boolean, String>>()
    private val successCallbacks = ArrayList<() -> Unit>()
    private val errorCallbacks = ArrayList<(String) -> Unit>()

    fun nonEmpty(): Validator {
        rules.add(Pair({ s: String -> s.isNotEmpty() }, "Can't be empty!"))
        return this
    }

    fun minLength(length: Int): Validator {
        rules.add(Pair({ s: String -> s.length >= length }, "Should be at least $length characters"))
        return this
    }

    fun addSuccessCallback(callback: () -> Unit): Validator {
        successCallbacks.add(callback)
        return this
    }

    fun addErrorCallback(callback: (message: String) -> Unit): Validator {
        errorCallbacks.add(callback)
        return this
    }

    fun check(): Boolean {
        val failed = rules.firstOrNull { !it.first(text) }
        if (failed != null) {
            errorCallbacks.forEach { it(failed.second) }
            return false
        }
        successCallbacks.forEach { it() }
        return true
    }
}
