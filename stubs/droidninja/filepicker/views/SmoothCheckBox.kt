// Small replacement for the picker's SmoothCheckBox: a round mark that fills with the checked
// colour; CheckBoxFillAnimator (checking) and CheckBoxTickAnimator (unchecking) drive its values
// through the accessors below (library-internal names kept).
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
    private val uncheckedColor = Color.LTGRAY
    private var scaleVal = 0f
    private var floorScale = 1f
    private var floorColor = uncheckedColor

    var isChecked = false
        private set

    fun setChecked(checked: Boolean) {
        if (checked == isChecked) return
        isChecked = checked
        val scale = if (checked) ValueAnimator.ofFloat(0f, 1f) else ValueAnimator.ofFloat(1f, 0f)
        val floor = ValueAnimator.ofFloat(1f, 0.8f, 1f)
        scale.addUpdateListener(if (checked) CheckBoxFillAnimator(0, this) else CheckBoxTickAnimator(0, this))
        floor.addUpdateListener(if (checked) CheckBoxFillAnimator(1, this) else CheckBoxTickAnimator(1, this))
        scale.start()
        floor.start()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = minOf(width, height) / 2f * floorScale
        paint.color = floorColor
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
        paint.color = Color.WHITE
        canvas.drawCircle(width / 2f, height / 2f, radius * 0.8f * (1 - scaleVal), paint)
    }

    /** Blends two colours. */
    object h {
        fun a(from: Int, to: Int, fraction: Float) = ArgbEvaluator().evaluate(fraction, from, to) as Int
    }

    companion object {
        /** The checked colour. */
        val e_4 = Color.rgb(67, 160, 71)

        fun a(box: SmoothCheckBox) = box.floorColor
        fun a(box: SmoothCheckBox, color: Int) { box.floorColor = color }
        fun b(box: SmoothCheckBox) = box.floorScale
        fun b(box: SmoothCheckBox, value: Float) { box.floorScale = value }
        fun c(box: SmoothCheckBox) = box.uncheckedColor
        fun c(box: SmoothCheckBox, value: Float) { box.scaleVal = value }
    }
}
