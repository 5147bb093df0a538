/*
 * Handles MainActivity's navigation drawer: the crop and compress items open their screens, and
 * the contact item sends a contact email and logs a ContactSupport analytics event. Every item,
 * including unmatched ones, closes the drawer and is reported as handled.
 */
package app.main.list

import android.content.Intent
import android.view.MenuItem
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.tortabex.imagecompressor.R
import com.tortabex.imagecompressor.ui.compress_image.CompressImageActivity
import com.tortabex.imagecompressor.ui.crop.CropActivity
import com.tortabex.imagecompressor.ui.main.MainActivity

class DrawerNavigationListener(private val activity: MainActivity) :
	NavigationView.OnNavigationItemSelectedListener {
	override fun onNavigationItemSelected(item: MenuItem): Boolean {
		when {
			item.itemId == R.id.action_crop -> {
				activity.startActivity(Intent(activity, CropActivity::class.java))
			}
			item.itemId == R.id.action_compress -> activity.startActivity(
				Intent(
					activity,
					CompressImageActivity::class.java
				)
			)
			item.itemId == R.id.action_contact -> {
				activity.sendContactEmail()
				FirebaseAnalytics.getInstance(activity).logEvent("ContactSupport", null)
			}
		}

		activity.findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawers()
		// Returning true tells NavigationView to show the item as selected.
		return true
	}


}
