// Stand-in for Anko's AnkoInternals.internalStartActivity, written from this app's calls; not the library's code.
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

object AnkoInternals {

    @JvmStatic
    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        ctx.startActivity(createIntent(ctx, activity, params))
    }

    private fun createIntent(ctx: Context, clazz: Class<out Activity>, params: Array<out Pair<String, Any?>>): Intent {
        val intent = Intent(ctx, clazz)
        params.forEach { (key, value) -> putExtra(intent, key, value) }
        return intent
    }

    private fun putExtra(intent: Intent, key: String, value: Any?) {
        // Anko's version has no List branch, so an ArrayList goes in as Serializable and a
        // non-Serializable list throws AnkoException; it also accepts Char, Short and arrays,
        // which throw here.
        when (value) {
            null -> intent.putExtra(key, null as Serializable?)
            is String -> intent.putExtra(key, value)
            is CharSequence -> intent.putExtra(key, value)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is Bundle -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            // A list whose elements are all Parcelable goes in as a parcelable array list, so the
            // receiver can read it with getParcelableArrayListExtra.
            is List<*> -> when {
                value.all { it is Parcelable } -> intent.putParcelableArrayListExtra(key, ArrayList(value.map { it as Parcelable }))
                value.all { it is String } -> intent.putStringArrayListExtra(key, ArrayList(value.map { it as String }))
                value is Serializable -> intent.putExtra(key, value)
                else -> intent.putExtra(key, ArrayList(value))
            }
            is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
        }
    }
}
