/*
 * Works like the fill listener, but mode 0 blends from uncheckedColor toward checkedColor with an
 * inverted factor.
 */
package unnamed

import android.animation.ValueAnimator
import droidninja.filepicker.views.SmoothCheckBox

// Feeds the animator's float value into the check box and redraws it; the mode selects which value is updated.
class CheckBoxTickAnimator(val mode: Int, val smoothCheckBox: Any?) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        if (mode == 0) {
            val checkBox = smoothCheckBox as SmoothCheckBox
            val floatValue = valueAnimator.animatedValue as Float
            checkBox.scaleVal = floatValue
            // The factor is 1 minus scaleVal, so it runs opposite to the scale: a frame value of
            // 0.25 gives a blend factor of 0.75.
            checkBox.floorColor = SmoothCheckBox.getGradientColor(checkBox.uncheckedColor, checkBox.checkedColor, 1 - checkBox.scaleVal)
            checkBox.postInvalidate()
        } else if (mode == 1) {
            val checkBox = smoothCheckBox as SmoothCheckBox
            val animatedValue = valueAnimator.animatedValue as Float
            // Only floorScale changes here; the color stays as it was.
            checkBox.floorScale = animatedValue
            checkBox.postInvalidate()
        } else {
            // Modes other than 0 and 1 throw NullPointerException.
            throw NullPointerException()
        }
    }
}
