// Small replacement for the picker's SmoothCheckBox: a round mark whose floor fills with the
// checked colour; CheckBoxTickAnimator (checking) and CheckBoxFillAnimator (unchecking) drive its
// values.
package droidninja.filepicker.views

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import unnamed.CheckBoxFillAnimator
import unnamed.CheckBoxTickAnimator

class SmoothCheckBox(context: Context) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val checkedColor = Color.rgb(67, 160, 71)
    val uncheckedColor = Color.WHITE
    var scaleVal = 1f
    var floorScale = 1f
    var floorColor = FLOOR_UNCHECKED_COLOR

    var isChecked = false
        private set

    /**
     * This always animates and returns early when the state is unchanged. The library's
     * one-argument setChecked sets the state at once with no animation, and only its two-argument
     * form animates.
     */
    fun setChecked(checked: Boolean) {
        if (checked == isChecked) return
        isChecked = checked
        val scale = if (checked) ValueAnimator.ofFloat(1f, 0f) else ValueAnimator.ofFloat(0f, 1f)
        val floor = ValueAnimator.ofFloat(1f, 0.8f, 1f)
        scale.addUpdateListener(if (checked) CheckBoxTickAnimator(0, this) else CheckBoxFillAnimator(0, this))
        floor.addUpdateListener(if (checked) CheckBoxTickAnimator(1, this) else CheckBoxFillAnimator(1, this))
        scale.start()
        floor.start()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = minOf(width, height) / 2f * floorScale
        paint.color = floorColor
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
        paint.color = uncheckedColor
        canvas.drawCircle(width / 2f, height / 2f, radius * 0.8f * scaleVal, paint)
    }

    companion object {
        val FLOOR_UNCHECKED_COLOR = Color.LTGRAY

        /** Blends two colours. */
        fun getGradientColor(startColor: Int, endColor: Int, percent: Float) = ArgbEvaluator().evaluate(percent, startColor, endColor) as Int
    }
}
