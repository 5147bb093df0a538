/*
 * Fixes the onCreate order for subclasses: beforeContentView runs first, then the layout from
 * getLayoutResId is set, an optional toolbar becomes the action bar, and the up arrow is enabled
 * if requested; initViews runs last. Up navigation behaves like back, and disposables added by
 * subclasses are cleared in onDestroy.
 */
package app.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import io.reactivex.disposables.CompositeDisposable

abstract class BaseActivity : AppCompatActivity() {
  protected val disposables = CompositeDisposable()

  abstract fun getLayoutResId(): Int

  open fun beforeContentView(savedInstanceState: Bundle?) {

  }

  abstract fun initViews(savedInstanceState: Bundle?)

  open fun getToolbar(): Toolbar? = null

  open fun isHomeAsUpEnabled() = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Runs before setContentView, so work that must precede the layout goes here.
    this.beforeContentView(savedInstanceState)

    this.setContentView(this.getLayoutResId())

    this.getToolbar()?.let {
      this.setSupportActionBar(it)
    }

    if (this.isHomeAsUpEnabled()) {
      this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
      this.supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    // Called last, so subclasses can look up views and use the action bar here.
    this.initViews(savedInstanceState)
  }

  override fun onDestroy() {
    super.onDestroy()
    this.disposables.clear()
  }

  override fun onSupportNavigateUp(): Boolean {
    this.onBackPressed()

    return true
  }
}
