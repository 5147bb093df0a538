/*
 * Forwards a click on a picker media item to PhotoGridAdapter.onItemClicked with the stored
 * adapter, listener and media. Kinds 0 and 1 make the identical call; any other kind fails.
 */
package unnamed;

import android.view.View;

import droidninja.filepicker.adapters.FileAdapterListener;
import droidninja.filepicker.adapters.PhotoGridAdapter;
import droidninja.filepicker.models.Media;

/**
 * Click listener for a media item; {@code kind} selects which of the two click actions it serves.
 */
public final class MediaClickListener implements View.OnClickListener {
    public final int kind;
    public final Object mediaPicker;
    public final Object mediaListener;
    /**
     * Stored as Object and cast per click, where onItemClicked takes the listener before the
     * media.
     */
    public final Object media;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            // Kinds outside 0 and 1 reach throw null, raising a NullPointerException.
            if (kind != 1) {
                throw null;
            }
            PhotoGridAdapter.onItemClicked((PhotoGridAdapter) mediaPicker, (FileAdapterListener) mediaListener, (Media) media);
            return;
        }
        PhotoGridAdapter.onItemClicked((PhotoGridAdapter) mediaPicker, (FileAdapterListener) mediaListener, (Media) media);
    }

    public MediaClickListener(int kind, Object mediaPicker, Object mediaListener, Object media) {
        this.kind = kind;
        this.mediaPicker = mediaPicker;
        this.mediaListener = mediaListener;
        this.media = media;
    }
}
