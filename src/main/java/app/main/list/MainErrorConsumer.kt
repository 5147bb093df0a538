/*
 * Handles an Rx error for MainActivity by printing its stack trace and showing the tvEmpty label,
 * so the screen reads as empty.
 */
package app.main.list

import android.view.View
import android.widget.TextView
import com.tortabex.imagecompressor.R
import com.tortabex.imagecompressor.ui.main.MainActivity
import io.reactivex.functions.Consumer

class MainErrorConsumer(private val activity: MainActivity) : Consumer<Throwable> {
	override fun accept(t: Throwable) {
		(t as java.lang.Throwable).printStackTrace()
		activity.findViewById<TextView>(R.id.tvEmpty).visibility = View.VISIBLE
	}

}
