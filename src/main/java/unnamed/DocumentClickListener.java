package unnamed;

import android.view.View;

import droidninja.filepicker.models.Document;

import e.a.a.b_2;

/**
 * Click listener for a document item; {@code kind} selects which of the two click actions it serves.
 */
public final class DocumentClickListener implements View.OnClickListener {
    /**
     * Fields are cast only in onClick, so an argument of the wrong type fails with
     * ClassCastException on click, not at construction.
     */
    public final int kind;
    public final Object documentPicker;
    public final Object document;
    public final Object documentListener;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Any kind other than 0 or 1 ends in a NullPointerException.
                throw null;
            }
            b_2.a((b_2) documentPicker, (Document) document, (b_2.a_2) documentListener);
            return;
        }
        b_2.a((b_2) documentPicker, (Document) document, (b_2.a_2) documentListener);
    }

    public DocumentClickListener(int kind, Object documentPicker, Object document, Object documentListener) {
        this.kind = kind;
        this.documentPicker = documentPicker;
        this.document = document;
        this.documentListener = documentListener;
    }
}
