/*
 * Wraps MainActivity.finish as a no-argument function value.
 */
package app.main.list

import com.tortabex.imagecompressor.ui.main.MainActivity

class FinishActivityAction(private val activity: MainActivity) : () -> Unit {
	override fun invoke() {
		activity.finish()
	}

}
