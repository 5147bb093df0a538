package com.tortabex.imagecompressor

import b.u.b_2

import app.rx.IgnoreErrorConsumer
import app.ads.mopub.AdsManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.tortabex.imagecompressor.utils.promotion.RemoteConfigManager

class MyApplication : b_2() {

    companion object {
        lateinit var instance: MyApplication
            private set
    }

    private fun initUtils() {
        Utils.init(this)
        // Library logging and its borders are switched off for the whole app.
        LogUtils.getConfig().setLogSwitch(false).setBorderSwitch(false)
    }

    private fun initSdks() {
        f.b.f.a_2.a(IgnoreErrorConsumer)
    }

    override fun onCreate() {
        super.onCreate()
        // instance is set before the init calls below, so anything they run can already read
        // MyApplication.instance.
        instance = this
        initUtils()
        initSdks()
        AdsManager.initialize(this)
        RemoteConfigManager.INSTANCE.init()

    }
}
