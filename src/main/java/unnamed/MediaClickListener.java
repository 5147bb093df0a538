package unnamed;

import android.view.View;

import droidninja.filepicker.models.Media;

import e.a.a.h_2;

/**
 * Click listener for a media item; {@code kind} selects which of the two click actions it serves.
 */
public final class MediaClickListener implements View.OnClickListener {
    public final int kind;
    public final Object mediaPicker;
    public final Object mediaListener;
    public final Object media;

    /**
     * Both accepted kinds make the same call with the same arguments. The casts happen here, so a
     * wrong argument type throws ClassCastException on click.
     */
    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Any other kind throws a NullPointerException.
                throw null;
            }
            h_2.a((h_2) mediaPicker, (h_2.a_2) mediaListener, (Media) media);
            return;
        }
        h_2.a((h_2) mediaPicker, (h_2.a_2) mediaListener, (Media) media);
    }

    public MediaClickListener(int kind, Object mediaPicker, Object mediaListener, Object media) {
        this.kind = kind;
        this.mediaPicker = mediaPicker;
        this.mediaListener = mediaListener;
        this.media = media;
    }
}
