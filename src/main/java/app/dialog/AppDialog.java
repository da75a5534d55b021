/*
 * Builds an AlertDialog whose title, icon, message, list and custom view are stored in a
 * DialogController first and applied only in onCreate. setTitle and setMessage write to the
 * controller as well as to the dialog, so onCreate applies them again.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

/** An alert dialog built from a DialogController. */
public class AppDialog extends AlertDialog {
    public final DialogController controller = new DialogController(this);

    public AppDialog(Context context, int theme) {
        super(context, resolveTheme(context, theme));
    }

    /** A theme resource id stays; anything else becomes the context theme's alert-dialog theme. */
    public static int resolveTheme(Context context, int theme) {
        // The unsigned shift keeps the top byte of the id, which is where an app resource id keeps
        // its package byte. For example, 0x7f0f0001 >>> 24 is 127, so that theme is kept. 0 >>> 24
        // is 0, so 0 falls through to the attribute lookup.
        if ((theme >>> 24) >= 1) {
            return theme;
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, value, true);
        return value.resourceId;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Stored so that onCreate, which runs later, sets the same title again and does not lose
        // it.
        controller.title = title;
        super.setTitle(title);
    }

    @Override
    public void setMessage(CharSequence message) {
        controller.message = message;
        super.setMessage(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DialogController c = controller;
        // A custom title view takes the place of the plain title, and a drawable icon takes the
        // place of an icon id.
        if (c.customTitleView != null) {
            setCustomTitle(c.customTitleView);
        } else if (c.title != null) {
            super.setTitle(c.title);
        }
        if (c.icon != null) {
            setIcon(c.icon);
        } else if (c.iconId != 0) {
            setIcon(c.iconId);
        }
        if (c.message != null) {
            super.setMessage(c.message);
        }
        if (c.listView != null) {
            c.listView.setAdapter(c.adapter);
            if (c.checkedItem >= 0) {
                c.listView.setItemChecked(c.checkedItem, true);
            }
            setView(c.listView);
        }
        // This runs after the list is set, so a custom view replaces the list.
        if (c.view != null) {
            setView(c.view);
        }
        // The parent class builds the dialog only after every part above has been set.
        super.onCreate(savedInstanceState);
    }
}
