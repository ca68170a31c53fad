/*
 * Saves and reads the signed-in user, campus, campus name, token and a tour flag through Hawk
 * key-value storage, one fixed key per value. Each getter reads back what the matching save wrote,
 * and returns null when nothing is stored under that key.
 */
package com.studio.nurulfikri.data.local

import com.orhanobut.hawk.Hawk
import com.studio.nurulfikri.data.model.KampusDao
import com.studio.nurulfikri.data.model.UserDao

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PreferencesHelper @Inject constructor() {
    companion object {
        const val KEY_USER = "Kampus.User"
        const val KEY_KAMPUS = "Kampus.Kampus"
        const val KEY_KAMPUS_NAME = "Kampus.Kampus.Name"
        const val KEY_TOKEN = "Kampus.Token"
        const val KEY_HAS_TOUR = "Kampus.HasTour"
    }

    fun hasTour(hasTour: Boolean)
    {
        Hawk.put(KEY_HAS_TOUR, hasTour)
    }

    fun saveUser(user: UserDao?) {
        Hawk.put(KEY_USER, user)
    }

    fun saveKampus(kampus: KampusDao?) {
        Hawk.put(KEY_KAMPUS, kampus)
    }

    fun saveToken(token: String) {
        Hawk.put(KEY_TOKEN, token)
    }

    fun saveKampusName(kampus: String) {
        Hawk.put(KEY_KAMPUS_NAME, kampus)
    }

    /**
     * The result is a nullable Boolean, so callers can tell "never stored" (null) apart from a
     * stored false.
     */
    fun getHasTour(): Boolean?
    {
        return Hawk.get(KEY_HAS_TOUR)
    }

    fun getUser(): UserDao? {
        return Hawk.get(KEY_USER)
    }

    fun getKampus(): KampusDao? {
        return Hawk.get(KEY_KAMPUS)
    }

    fun getKampusName(): String? {
        return Hawk.get(KEY_KAMPUS_NAME)
    }

    fun getToken(): String? {
        return Hawk.get(KEY_TOKEN)
    }

    /**
     * Only user, token and campus are removed, so the campus name and tour flag survive, for
     * example across a logout.
     */
    fun clear() {
        Hawk.delete(KEY_USER)
        Hawk.delete(KEY_TOKEN)
        Hawk.delete(KEY_KAMPUS)
    }
}
