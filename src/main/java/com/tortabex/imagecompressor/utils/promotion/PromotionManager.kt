/*
 * Parses a JSON array of promoted apps and shows them in a dialog. showDialog drops apps that are
 * already installed. Where an app lists countries, it also drops the app when that list lacks the
 * device language code. If any apps remain, it shows a horizontally snapping list of cards with
 * exit, cancel and install buttons; otherwise it runs the noPromotionApp callback. Install opens
 * the store page of the card that is currently first visible.
 */
package com.tortabex.imagecompressor.utils.promotion

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.tortabex.imagecompressor.R
import java.util.Locale

class PromotionManager(json: String) {
    var appInfos: List<AppInfo>? = null

    init {
        // An empty string leaves appInfos null, which showDialog treats as no apps to promote.
        if (!TextUtils.isEmpty(json)) {
            appInfos = Gson().fromJson<Array<AppInfo>>(json, Array<AppInfo>::class.java).toList()
        }
    }

    private fun isPackageInstalled(packagename: String, context: Context): Boolean {
        val pm = context.getPackageManager()
        return try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that exception becomes the false result.
            pm.getPackageInfo(packagename, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    }

    fun openMarket(package_name: String, activity: Activity) {
        try {
            // The market scheme targets the store app; when no activity handles it, the web store
            // page is tried instead.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$package_name")))
        } catch (anfe: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$package_name")))
        }

    }

    fun getLocales(): String {
        val locale = Locale.getDefault()
        return locale.getLanguage()
    }

    fun showDialog(context: Activity, noPromotionApp: () -> Unit) {
        val cLocale = getLocales()
        LogUtils.e("Locales: $cLocale")
        val filterApps = appInfos?.filter { info ->
            val pkgExisted = isPackageInstalled(info.package_name, context)
            val countries = info.countries

            // Region filtering applies only when both the language and the countries list are
            // non-empty; e.g. language "fr" with countries ["fr","de"] keeps an uninstalled app,
            // ["de"] drops it, and null keeps it.
            if (!TextUtils.isEmpty(cLocale) && countries != null && !countries.isEmpty()) {
                !pkgExisted && countries.contains(cLocale)
            } else !pkgExisted
        }

        if (filterApps != null && filterApps.isNotEmpty()) {
            val popupDialog = Dialog(context)
            popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            popupDialog.setContentView(R.layout.promotion_dialog)
            popupDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            popupDialog.show()
            val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val appList = popupDialog.findViewById<RecyclerView>(R.id.recyclerViewAppList)
            appList.layoutManager = mLayoutManager
            appList.setHasFixedSize(true)
            appList.adapter = AppAdapter(filterApps)
            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(appList)


            // Exit dismisses the dialog and finishes the calling activity; Cancel below only
            // dismisses.
            popupDialog.findViewById<View>(R.id.btnExit).setOnClickListener {
                popupDialog.dismiss()
                context.finish()
            }

            popupDialog.findViewById<View>(R.id.btnCancel).setOnClickListener { popupDialog.dismiss() }
            popupDialog.findViewById<View>(R.id.btnInstall).setOnClickListener {
                popupDialog.dismiss()
                // The first visible position picks the app; if no item is visible it is -1,
                // getOrNull yields null and nothing opens.
                val adapterPosition = mLayoutManager.findFirstVisibleItemPosition()
                val adap = filterApps.getOrNull(adapterPosition)
                if (adap != null) {
                    openMarket(adap.package_name, context)
                }
            }
        } else {
            noPromotionApp()
        }
    }
}
