/*
 * Holds the parts of one AppDialog in mutable fields, which AppDialog.onCreate reads when it
 * builds the dialog.
 */
package app.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.teltalin.allvideodownloader.R;

/** The parts of an AppDialog; the dialog shows them when it is created. */
public class DialogController {
    public final AppDialog dialog;
    public View customTitleView, view;
    public CharSequence title, message;
    public TextView titleView, messageView;
    public Drawable icon;
    public int iconId;
    public ImageView iconView;
    public int listLayout = R.layout.lib_dialog_list;
    public int singleChoiceItemLayout = android.R.layout.select_dialog_singlechoice;
    public int listItemLayout = android.R.layout.select_dialog_item;
    public ListAdapter adapter;
    /**
     * -1 means no item is checked. AppDialog marks an item only when this is 0 or more.
     */
    public int checkedItem = -1;
    public ListView listView;
    public boolean viewSpacingSpecified;

    public DialogController(AppDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The button is not stored here. It goes straight to the dialog.
     */
    public void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        dialog.setButton(which, text, listener);
    }
}
