/*
 * Sends a click on the compress-image screen to the stored activity: kind 0 runs the
 * permission-checked image pick, kind 1 calls startCompression.
 */
package unnamed;

import android.view.View;

import app.compress.CompressImagePermissionsKt;
import com.tortabex.imagecompressor.ui.compress_image.CompressImageActivity;

/**
 * Click listener for the compress screen; {@code kind} 0 picks an image, 1 triggers the activity's second action.
 */
public final class CompressImageClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Cast to CompressImageActivity only when clicked.
     */
    public final Object activity;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            // Any kind other than 0 or 1 reaches throw null, which raises a NullPointerException.
            if (kind != 1) {
                throw null;
            }
            ((CompressImageActivity) activity).startCompression();
            return;
        }
        CompressImagePermissionsKt.pickImageWithPermissionCheck((CompressImageActivity) activity);
    }

    public CompressImageClickListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
