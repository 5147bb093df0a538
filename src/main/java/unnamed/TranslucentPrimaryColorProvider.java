/*
 * Resolves the colorPrimary theme attribute from the stored context through MDUtil each time it is
 * invoked, returning it unchanged for kind 0 or rebuilt with a low alpha for kind 1.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import com.afollestad.materialdialogs.R;
import com.afollestad.materialdialogs.utils.MDUtil;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves the theme's primary color; {@code kind} 0 returns it as is, 1 returns it at 12% alpha.
 */
public final class TranslucentPrimaryColorProvider extends Lambda implements Function0 {
    public final int kind;
    public final Object context;

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            int startingColor = MDUtil.INSTANCE.resolveColor((Context) context, null, R.attr.colorPrimary, null);
            // The alpha is 255 * 0.12F = 30.6, truncated by the int cast to 30, while the red,
            // green and blue channels are copied from the resolved color.
            return Color.argb((int) (255 * 0.12F), Color.red(startingColor), Color.green(startingColor),
                    Color.blue(startingColor));
        }
        return MDUtil.INSTANCE.resolveColor((Context) context, null, R.attr.colorPrimary, null);
    }

    public TranslucentPrimaryColorProvider(int kind, Object context) {
        super(0);
        this.kind = kind;
        this.context = context;
    }
}
