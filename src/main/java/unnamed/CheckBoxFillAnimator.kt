/*
 * Drives a SmoothCheckBox animation frame by frame: each frame's float is stored on the box, which
 * is then redrawn. Mode 0 treats the value as the scale and derives the floor color from it, while
 * mode 1 only sets floorScale.
 */
package unnamed

import android.animation.ValueAnimator
import droidninja.filepicker.views.SmoothCheckBox

// Feeds the animator's float value into the check box and redraws it; the mode selects which value is updated.
class CheckBoxFillAnimator(val mode: Int, val smoothCheckBox: Any?) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        if (mode == 0) {
            val checkBox = smoothCheckBox as SmoothCheckBox
            val animatedValue = valueAnimator.animatedValue as Float
            checkBox.scaleVal = animatedValue
            // scaleVal, set just above, is the blend factor between checkedColor and
            // FLOOR_UNCHECKED_COLOR, so color and scale change in step on every frame.
            checkBox.floorColor = SmoothCheckBox.getGradientColor(checkBox.checkedColor, SmoothCheckBox.FLOOR_UNCHECKED_COLOR, checkBox.scaleVal)
            // postInvalidate only schedules a redraw, so the new values show on the next draw
            // pass.
            checkBox.postInvalidate()
        } else if (mode == 1) {
            val checkBox = smoothCheckBox as SmoothCheckBox
            val animatedValue = valueAnimator.animatedValue as Float
            checkBox.floorScale = animatedValue
            checkBox.postInvalidate()
        } else {
            // Modes other than 0 and 1 throw NullPointerException on the first frame.
            throw NullPointerException()
        }
    }
}
