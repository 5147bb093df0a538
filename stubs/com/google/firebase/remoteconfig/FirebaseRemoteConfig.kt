// Stand-in for Firebase Remote Config: no server is reached, so it serves the values the app
// sets as its defaults.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfig private constructor() {
    private val values = HashMap<String, Any>()

    fun setDefaultsAsync(defaults: Map<String, Any>) {
        values.putAll(defaults)
    }

    fun getString(key: String): String = values[key]?.toString() ?: ""

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
