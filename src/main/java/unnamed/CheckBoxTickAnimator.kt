package unnamed

import android.animation.ValueAnimator
import droidninja.filepicker.views.SmoothCheckBox

// Feeds the animator's float value into the check box and redraws it; the mode selects which value is updated.
class CheckBoxTickAnimator(val mode: Int, val smoothCheckBox: Any?) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        if (mode == 0) {
            val checkBox = smoothCheckBox as SmoothCheckBox
            val floatValue = valueAnimator.animatedValue as Float
            SmoothCheckBox.c(checkBox, floatValue)
            // Unlike the fill animator, this passes the complement of the stored value: a stored
            // 0.25 gives 0.75.
            SmoothCheckBox.a(checkBox, SmoothCheckBox.h.a(SmoothCheckBox.c(checkBox), SmoothCheckBox.a(checkBox), 1 - SmoothCheckBox.b(checkBox)))
            // postInvalidate queues the redraw, so it can be requested off the UI thread.
            checkBox.postInvalidate()
        } else if (mode == 1) {
            val checkBox = smoothCheckBox as SmoothCheckBox
            val animatedValue = valueAnimator.animatedValue as Float
            SmoothCheckBox.b(checkBox, animatedValue)
            checkBox.postInvalidate()
        } else {
            // Any mode other than 0 or 1 throws.
            throw NullPointerException()
        }
    }
}
