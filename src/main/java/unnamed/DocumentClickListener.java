/*
 * Forwards a click on a picker document item to FileListAdapter.onItemClicked with the stored
 * adapter, document and listener. Kinds 0 and 1 make the identical call; any other kind fails.
 */
package unnamed;

import android.view.View;

import droidninja.filepicker.adapters.FileAdapterListener;
import droidninja.filepicker.adapters.FileListAdapter;
import droidninja.filepicker.models.Document;

/**
 * Click listener for a document item; {@code kind} selects which of the two click actions it serves.
 */
public final class DocumentClickListener implements View.OnClickListener {
    public final int kind;
    public final Object documentPicker;
    public final Object document;
    /**
     * The three references are stored as Object and cast on each click, so a wrong type fails only
     * when tapped.
     */
    public final Object documentListener;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            // throw null raises a NullPointerException for kinds outside 0 and 1.
            if (kind != 1) {
                throw null;
            }
            FileListAdapter.onItemClicked((FileListAdapter) documentPicker, (Document) document, (FileAdapterListener) documentListener);
            return;
        }
        FileListAdapter.onItemClicked((FileListAdapter) documentPicker, (Document) document, (FileAdapterListener) documentListener);
    }

    public DocumentClickListener(int kind, Object documentPicker, Object document, Object documentListener) {
        this.kind = kind;
        this.documentPicker = documentPicker;
        this.document = document;
        this.documentListener = documentListener;
    }
}
