/*
 * Sets up the process-wide application object: onCreate publishes the instance, initializes the
 * utility library with logging and borders turned off, installs a global RxJava error handler,
 * then starts the ad and remote-config managers, in that order.
 */
package com.tortabex.imagecompressor

import androidx.multidex.MultiDexApplication
import io.reactivex.plugins.RxJavaPlugins

import app.rx.IgnoreErrorConsumer
import app.ads.mopub.AdsManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.tortabex.imagecompressor.utils.promotion.RemoteConfigManager

class MyApplication : MultiDexApplication() {

    companion object {
        lateinit var instance: MyApplication
            private set
    }

    private fun initUtils() {
        Utils.init(this)
        LogUtils.getConfig().setLogSwitch(false).setBorderSwitch(false)
    }

    private fun initSdks() {
        RxJavaPlugins.setErrorHandler(IgnoreErrorConsumer)
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before any other setup, so code run by the later calls can already read
        // instance; reading it before onCreate runs throws because it is lateinit.
        instance = this
        initUtils()
        initSdks()
        AdsManager.initialize(this)
        RemoteConfigManager.INSTANCE.init()

    }
}
