package com.tortabex.imagecompressor.utils.promotion

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Builds the PromotionManager from the promotion apps JSON that remote config serves; the app's
 * default is an empty list, so nothing is promoted until remote config supplies apps.
 */
class RemoteConfigManager private constructor() {
    companion object {
        const val KEY_PROMOTION_APPS = "promotion_apps"

        val INSTANCE = RemoteConfigManager()
    }

    var promotionManager: PromotionManager? = null

    fun init() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(mapOf(KEY_PROMOTION_APPS to "[]"))
        promotionManager = PromotionManager(remoteConfig.getString(KEY_PROMOTION_APPS))
    }
}
