/*
 * Holds the attached MvpView and a CompositeDisposable for a presenter's Rx subscriptions.
 * attachView sets the view, and detachView sets it to null and clears the subscriptions so that
 * none of them outlives the screen.
 */
package com.studio.nurulfikri.features.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BasePresenter<T : MvpView> : Presenter<T> {

    @JvmField
    var mvpView: T? = null
    private val compositeDisposable = CompositeDisposable()

    override fun attachView(mvpView: T) {
        this.mvpView = mvpView
    }

    override fun detachView() {
        mvpView = null
        // clear disposes the held subscriptions but leaves the composite usable, so the presenter
        // can be attached again and can add new disposables.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.clear()
        }
    }

    fun getMvpView(): T? = mvpView

    private val isViewAttached: Boolean
        get() = mvpView != null

    fun checkViewAttached() {
        if (!isViewAttached) throw MvpViewNotAttachedException()
    }

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    @JvmName("addDisposableExt")
    fun Disposable.addDisposable() = addDisposable(this)

    private class MvpViewNotAttachedException : RuntimeException(
        "Please call Presenter.attachView(MvpView) before" + " requesting baseData to the Presenter"
    )
}
