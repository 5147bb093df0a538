/*
 * The main screen shows a navigation drawer, a three-column grid of photos, the output folder
 * path, a compress button, a rate-us menu item and a contact email action. Each onResume reloads
 * the photo list through PhotoLoader using the applySchedulers extension and passes the result to
 * MainPhotosConsumer, or the error to MainErrorConsumer, and keeps the subscription in the base
 * disposables. initViews must run first, because it assigns both lateinit fields that later
 * callbacks use. Back presses go through an optional promotion dialog before the activity
 * finishes.
 */
package com.tortabex.imagecompressor.ui.main

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager

import app.rx.applySchedulers
import app.ui.base.BaseActivity
import app.main.list.DrawerNavigationListener
import app.main.list.FinishActivityAction
import app.main.list.MainErrorConsumer
import app.main.list.MainPhotosConsumer
import app.main.list.OpenCompressClickListener
import app.main.list.PhotoListAdapter
import app.main.list.PhotoLoader
import app.ads.mopub.AdsManager
import app.rate.RateUsHelper

import com.google.firebase.analytics.FirebaseAnalytics
import com.tortabex.imagecompressor.R
import com.tortabex.imagecompressor.utils.promotion.RemoteConfigManager

import io.reactivex.Observable

import kotlinx.android.synthetic.main.activity_main.*

import java.io.File

class MainActivity : BaseActivity() {
    /**
     * Assigned in initViews, and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var compressedPhotoAdapter: PhotoListAdapter
    /**
     * onOptionsItemSelected dereferences this, so menu handling relies on initViews having run.
     */
    private lateinit var actionBarDrawerToggle: ActionBarDrawerToggle

    override fun getLayoutResId(): Int {
        return R.layout.activity_main
    }

    override fun initViews(bundle: Bundle?) {
        actionBarDrawerToggle =
            ActionBarDrawerToggle(this, drawerLayout, R.string.open, R.string.close)
        drawerLayout.addDrawerListener(actionBarDrawerToggle)
        // Makes the toolbar's drawer icon match whether the drawer is currently open or closed.
        actionBarDrawerToggle.syncState()
        navigationView.setNavigationItemSelectedListener(
            DrawerNavigationListener(
                this
            )
        )

        // This is the same folder CropActivity writes crops into, and it is created here so the
        // path shown in tvLocation exists.
        val directory =
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Photo Compressor"
            )
        if (!directory.exists()) {
            directory.mkdirs()
        }
        tvLocation.text = directory.absolutePath

        compressedPhotoAdapter = PhotoListAdapter()
        rvCompressedPhotos.layoutManager = GridLayoutManager(this, 3)
        // Tells the RecyclerView that adapter content changes do not change its own size, so it
        // can skip re-measuring.
        rvCompressedPhotos.setHasFixedSize(true)
        rvCompressedPhotos.adapter = compressedPhotoAdapter

        fabCompress.setOnClickListener(OpenCompressClickListener(this))
        AdsManager.loadBanner(adContainer)

        if (AdsManager.shouldShowAd()) {
            AdsManager.loadInterstitial(this)
        }
    }

    override fun getToolbar(): Toolbar? {
        return toolBar
    }

    override fun isHomeAsUpEnabled(): Boolean {
        return true
    }

    override fun onBackPressed() {
        val promotionManager = RemoteConfigManager.INSTANCE.promotionManager
        // The promotion manager is nullable: when it exists, the dialog gets a
        // FinishActivityAction to run, and when it is null the screen finishes at once, without
        // calling super.
        if (promotionManager != null) {
            promotionManager.showDialog(
                this,
                FinishActivityAction(this)
            )
        } else {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The drawer toggle gets the first chance to handle the home icon, which opens or closes
        // the drawer.
        return if (actionBarDrawerToggle.onOptionsItemSelected(item)) {
            true
        } else {
            when (item.itemId) {
                R.id.action_rate -> {
                    RateUsHelper.INSTANCE.showRateDialog(
                        this,
                        getString(R.string.label_rate_us_title),
                        getString(R.string.mess_rate_dialog),
                        getString(R.string.yes),
                        getString(R.string.no)
                    )
                    FirebaseAnalytics.getInstance(this).logEvent("RateIconClicked", null)
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so files added while another screen was open show up on return.
        val disposable = Observable.fromCallable<List<String>>(PhotoLoader)
            .applySchedulers()
            .subscribe(MainPhotosConsumer(this), MainErrorConsumer(this))
        disposables.add(disposable)
    }

    fun sendContactEmail() {
        val emailIntent = Intent(Intent.ACTION_SEND)
        // The RFC 822 message type limits the chooser to apps that handle email.
        emailIntent.type = "message/rfc822"
        emailIntent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf("contact@photoapp.example")
        )
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.mess_contact))
        // Any exception from launching the chooser is swallowed, so a failure leaves the user on
        // this screen with no message.
        try {
            startActivity(Intent.createChooser(emailIntent, getString(R.string.chosser_contact)))
        } catch (ex: Exception) {
        }
    }
}
