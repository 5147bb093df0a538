/*
 * Shows the image file carried by a sticky OpenImageDetailEvent. initViews registers with
 * EventBus, which delivers any pending sticky event on the main thread at once, and onDestroy
 * unregisters. The handler removes the event before loading the file with Glide, and the load
 * reports to a transition listener. A 500 ms timer hands its tick to AdShowConsumer on the main
 * thread, and its subscription is kept in the base class's disposables.
 */
package com.tortabex.imagecompressor.ui.image_detail

import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import app.ui.base.BaseActivity
import app.detail.event.AdShowConsumer
import app.detail.event.ImageDetailTransitionListener
import app.detail.event.OpenImageDetailEvent

import com.bumptech.glide.Glide
import com.tortabex.imagecompressor.R

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_image_detail.*

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ImageDetailActivity : BaseActivity() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_image_detail
    }

    override fun initViews(bundle: Bundle?) {
        EventBus.getDefault().register(this)

        // Emits once after 500 ms, waits on the io scheduler and calls the consumer on the main
        // thread.
        val disposable = Single.timer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(AdShowConsumer(this))
            .subscribe()
        disposables.add(disposable)
    }

    override fun getToolbar(): Toolbar? {
        return toolBar
    }

    override fun isHomeAsUpEnabled(): Boolean {
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        // Finishes through the transition API, so an exit transition, if one was set up, plays
        // before the screen closes.
        supportFinishAfterTransition()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onOpenImageDetail(eventOpenImageDetail: OpenImageDetailEvent) {
        // Removed so the same file is not delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(eventOpenImageDetail)

        Glide.with(this).load(eventOpenImageDetail.file.absolutePath).dontAnimate().apply {
            this.listener(ImageDetailTransitionListener(this@ImageDetailActivity))
            this.into(ivImageDetail)
        }
    }
}
