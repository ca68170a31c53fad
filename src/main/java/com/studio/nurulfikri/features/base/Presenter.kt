/*
 * Contract for binding a presenter to an MvpView and later releasing it.
 */
package com.studio.nurulfikri.features.base

interface Presenter<V : MvpView> {
    fun attachView(mvpView: V)
    fun detachView()
}
