/*
 * Sends a click on the crop screen to the stored activity: kind 0 runs the permission-checked
 * image pick, kind 1 calls startCrop.
 */
package unnamed;

import android.view.View;

import app.permission.crop.CropPermissionsKt;
import com.tortabex.imagecompressor.ui.crop.CropActivity;

/**
 * Click listener for the crop screen; {@code kind} 0 picks an image, 1 triggers the activity's second action.
 */
public final class CropClickListener implements View.OnClickListener {
    public final int kind;
    public final Object activity;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            // Other kinds end at throw null, raising a NullPointerException.
            if (kind != 1) {
                throw null;
            }
            ((CropActivity) activity).startCrop((CropActivity) activity);
            return;
        }
        CropPermissionsKt.pickImageWithPermissionCheck((CropActivity) activity);
    }

    public CropClickListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
