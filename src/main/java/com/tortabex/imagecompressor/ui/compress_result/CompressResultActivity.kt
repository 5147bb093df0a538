/*
 * Shows the list of compression results, an ad banner, an optional interstitial ad and a snackbar
 * with the output folder path. The results arrive as a sticky CompressResultsEvent over EventBus
 * on the main thread. They are copied into the adapter, and the event is then removed so it is not
 * delivered again. Registration happens in initViews and is undone in onDestroy.
 */
package com.tortabex.imagecompressor.ui.compress_result

import android.os.Bundle
import android.os.Environment
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.rx.ViewIds
import app.ui.base.BaseActivity
import app.compress.result.CompressResultAdapter
import app.compress.result.CompressResultsEvent
import app.ads.mopub.AdsManager

import com.blankj.utilcode.util.SnackbarUtils
import com.tortabex.imagecompressor.R

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CompressResultActivity : BaseActivity() {

    private val adapter = CompressResultAdapter()

    override fun initViews(bundle: Bundle?) {
        // Because the subscriber is sticky, an event posted before this screen opened is delivered
        // at registration. The adapter field already exists at this point, since it is set at
        // construction.
        EventBus.getDefault().register(this);
        val rvCompressedResult = findViewById<RecyclerView>(ViewIds.rvCompressedResult)
        rvCompressedResult.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvCompressedResult.adapter = adapter;
        rvCompressedResult.setHasFixedSize(true);

        findViewById<FrameLayout>(ViewIds.adContainer).also {
            AdsManager.loadBanner(it);
        }
        if (AdsManager.shouldShowAd()) {
            AdsManager.loadInterstitial(this, showOnLoad = true);
        }

        // The folder is created if it is missing, so the path in the message exists even when no
        // file was written.
        SnackbarUtils.with(findViewById<ConstraintLayout>(ViewIds.parentView))
                .setMessage(getString(R.string.label_compressed_photo_location,
                        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Compressor").also {
                            if (!it.exists()) {
                                it.mkdirs()
                            }
                        }.absolutePath))
                .setDuration(SnackbarUtils.LENGTH_LONG)
                .showSuccess()
    }

    override fun getLayoutResId() = R.layout.activity_results;

    override fun getToolbar(): Toolbar = findViewById(ViewIds.toolBar)

    override fun isHomeAsUpEnabled(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onCompressResultReceived(event: CompressResultsEvent) {
        // toMutableList makes a new list, so the adapter does not share the event's list.
        adapter.items = event.compressResults.toMutableList();
        // Removing the sticky event keeps a later opening of this screen from showing these old
        // results.
        EventBus.getDefault().removeStickyEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initViews, so the bus stops holding this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this)
    }
}
