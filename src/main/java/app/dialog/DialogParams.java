/*
 * Holds a DialogBuilder's settings before the dialog is created. The inflater is made once from
 * the context.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;


/** What a DialogBuilder collects before it creates the dialog. */
public class DialogParams {
    public final Context context;
    public final LayoutInflater inflater;
    public CharSequence title, message, positiveText, negativeText, neutralText;
    public DialogInterface.OnClickListener positiveListener, negativeListener, neutralListener, itemListener;
    public View customTitleView, view;
    public Drawable icon;
    public int iconId;
    public CharSequence[] items;
    public ListAdapter adapter;
    /**
     * -1 means no item is pre-checked.
     */
    public int checkedItem = -1;
    /**
     * When true, ItemClickListener keeps the dialog open after a list item is clicked.
     */
    public boolean singleChoice;
    /**
     * Defaults to true, so the dialog can be cancelled unless this is turned off.
     */
    public boolean cancelable = true;
    public DialogInterface.OnKeyListener keyListener;

    public DialogParams(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
}
