package unnamed;

import android.content.Context;
import android.graphics.Color;

import c.a.a.c.b_2;
import c.a.a.g_2;
import g.d.a.a_2;
import g.d.b.i_2;

/**
 * Resolves the theme's primary color; {@code kind} 0 returns it as is, 1 returns it at 12% alpha.
 */
public final class TranslucentPrimaryColorProvider extends i_2 implements a_2 {
    public final int kind;
    public final Object context;

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Only kinds 0 and 1 are accepted. Any other kind throws a NullPointerException.
                throw null;
            }
            int startingColor = b_2.a(b_2.a, (Context) context, (Integer) null, Integer.valueOf(g_2.colorPrimary),
                    (a_2) null, 10);
            // Alpha is 255 * 0.12 = 30.6, truncated to 30. Red, green and blue are kept unchanged.
            return Color.argb((int) (255 * 0.12F), Color.red(startingColor), Color.green(startingColor),
                    Color.blue(startingColor));
        }
        return b_2.a(b_2.a, (Context) context, (Integer) null, Integer.valueOf(g_2.colorPrimary),
                (a_2) null, 10);
    }

    public TranslucentPrimaryColorProvider(int kind, Object context) {
        super(0);
        this.kind = kind;
        this.context = context;
    }
}
