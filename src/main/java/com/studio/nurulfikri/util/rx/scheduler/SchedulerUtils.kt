package com.studio.nurulfikri.util.rx.scheduler

import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object SchedulerUtils {

    /**
     * Runs the request on the io scheduler and delivers the result on the main thread.
     */
    fun <T> ioToMain(): SingleTransformer<T, T> {
        // Use it with compose(). Operators added after it also run on the main thread.
        return SingleTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }
}
