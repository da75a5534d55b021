package app.dialog;

import android.content.Context;
import android.widget.ArrayAdapter;

/** A dialog's list items; each item's id (ArrayAdapter's: its position) is stable. */
public class ItemAdapter extends ArrayAdapter<CharSequence> {
    public ItemAdapter(Context context, int layout, int textViewId, CharSequence[] items) {
        super(context, layout, textViewId, items);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
