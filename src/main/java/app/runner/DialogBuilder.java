/*
 * Serves three unrelated roles chosen by the constructor, with `params` and `value` holding
 * different types in each. In the dialog role, `params` is a `DialogParams` and `value` a theme
 * id; the setters fill the params, then `create()` copies them into a new `AppDialog`'s
 * controller. In the accessibility role, `params` is a `BottomSheetBehavior` and `value` the
 * target state applied by `perform`. In the transcoder role, `params` is a `Bitmap.CompressFormat`
 * and `value` the quality used by `transcode`. Calling a method that belongs to another role fails
 * with a `ClassCastException`.
 */
package app.runner;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.accessibility.ViewAction;
import app.bytes.ByteArrayHolder;
import app.dialog.AppDialog;
import app.dialog.DialogController;
import app.dialog.DialogParams;
import app.dialog.ItemAdapter;
import app.dialog.ItemClickListener;
import app.options.TranscodeOptions;
import app.resource.HeldResource;
import app.transcode.Transcoder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.ByteArrayOutputStream;

public class DialogBuilder implements ViewAction, Transcoder {

    /**
     * Every method casts this field to the type of its own role, so it must hold that role's type:
     * `DialogParams`, `BottomSheetBehavior` or `Bitmap.CompressFormat`.
     */
    public Object params;
    /**
     * This holds the theme id passed to `AppDialog` in `create`, the sheet state in `perform`, or
     * the compress quality in `transcode`.
     */
    public int value;

    /**
     * The array is stored as given, so later changes to its elements are visible through `params`.
     */
    public DialogBuilder( int value, BuilderEntry[]paramsA) {
        this.value = value;
        this.params = paramsA;
    }

    public DialogBuilder(Object params, int value) {
        this.params = params;
        this.value = value;
    }

    /**
     * The quality constructor given 7 leaves `params` null, so this returns false only for such
     * instances or for an explicit null.
     */
    public boolean hasParams() {
        return this.params != null;
    }

    /**
     * Each call builds a new `AppDialog`, so calling this twice opens two separate dialogs with
     * the same settings.
     */
    public void show(){
        create().show();
    }

    /**
     * This returns true unconditionally, so the action is always reported as handled once the
     * state is set.
     */
    @Override
    public boolean perform(View view) {
        ((BottomSheetBehavior)this.params).setState(this.value);
        return true;
    }
    /**
     * The resource is resolved immediately through the themed context made in the constructor;
     * only the resulting text is stored.
     */
    public void setTitle(int title) {
        DialogParams P = (DialogParams)this.params;

        P.title =  P.context.getText(title);
    }

    /**
     * The `CharSequence` overloads return `this` for chaining, while the resource-id overloads
     * return void.
     */
    public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        DialogParams P = (DialogParams)this.params;
        P.positiveText = text;
        P.positiveListener = listener;
        return this;
    }

    public void setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
        DialogParams P = (DialogParams)this.params;
        P.neutralText = P.context.getText(textId);
        P.neutralListener = listener;
    }

    public void setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        DialogParams P = (DialogParams)this.params;

        P.negativeText = P.context.getText(textId);
        P.negativeListener = listener;

    }

    public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        DialogParams P = (DialogParams)this.params;

        P.negativeText = text;
        P.negativeListener = listener;
        return this;

    }
    public void setMessage(int message) {
        DialogParams P = (DialogParams)this.params;

        P.message = P.context.getText(message);
    }

    /**
     * These items are used only when no adapter is set in params; `create` wraps them in an
     * `ItemAdapter`.
     */
    public DialogBuilder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        DialogParams P = (DialogParams)this.params;

        P.items = items;
        P.itemListener = listener;
        return this;
    }

    public void setCancelable(boolean cancelable) {
        ((DialogParams)this.params).cancelable = cancelable;
    }

    /**
     * Copies each non-null param into the dialog's controller; a param left null leaves the
     * controller default untouched. Call this after all setters, since later setter calls do not
     * affect a dialog that was already created.
     */
    public AppDialog create() {
        DialogParams params = (DialogParams)this.params;
        AppDialog dialog = new AppDialog(params.context, this.value);
        View view = params.customTitleView;
        DialogController ref2 = dialog.controller;
        // A custom title view replaces the whole title and icon block, so the title, icon and
        // iconId params are ignored when it is set.
        if (view != null) {
            ref2.customTitleView = view;
        } else {
            CharSequence title = params.title;
            if (title != null) {
                ref2.title = title;
                TextView ref3 = ref2.titleView;
                if (ref3 != null) {
                    ref3.setText(title);
                }
            }


            Drawable icon = params.icon;
            if (icon != null) {
                ref2.icon = icon;
                ref2.iconId = 0;
                ImageView ref6 = ref2.iconView;
                if (ref6 != null) {
                    ref6.setVisibility(View.VISIBLE);
                    ref2.iconView.setImageDrawable(icon);
                }
            }

            // This runs after the drawable branch and clears `icon`, so iconId wins when both are
            // set. For example, with both an icon and iconId 5 set, the controller ends with a
            // null icon and iconId 5.
            int res = params.iconId;
            if (res != 0) {
                ref2.icon = null;
                ref2.iconId = res;
                ImageView ref6 = ref2.iconView;
                if (ref6 != null) {
                    if (res != 0) {
                        ref6.setVisibility(View.VISIBLE);
                        ref2.iconView.setImageResource(ref2.iconId);
                    } else {
                        ref6.setVisibility(View.GONE);
                    }
                }
            }
        }


        CharSequence message = params.message;
        if (message != null) {
            ref2.message = message;
            TextView messageView = ref2.messageView;
            if (messageView != null) {
                messageView.setText(message);
            }
        }


        // A button is added only when its text is non-null; a listener set without text is
        // dropped.
        CharSequence buttonText = params.positiveText;
        if (buttonText != null) {
            ref2.setButton(DialogInterface.BUTTON_POSITIVE, buttonText, params.positiveListener);
        }

        CharSequence negativebt = params.negativeText;
        if (negativebt != null) {
            ref2.setButton(DialogInterface.BUTTON_NEGATIVE, negativebt, params.negativeListener);
        }


        CharSequence neutralbt = params.neutralText;
        if (neutralbt != null) {
            ref2.setButton(DialogInterface.BUTTON_NEUTRAL, neutralbt, params.neutralListener);
        }


        // An explicit adapter takes precedence over `items`; the generated `ItemAdapter` binds
        // each item to `android.R.id.text1` in the single-choice or plain row layout.
        if (params.items != null || params.adapter != null) {
            ListView listView = (ListView) params.inflater.inflate(ref2.listLayout, null);
            int itemLayout;
            if (params.singleChoice) {
                itemLayout = ref2.singleChoiceItemLayout;
            } else {
                itemLayout = ref2.listItemLayout;
            }
            Object adapter = params.adapter;
            if (adapter == null) {
                CharSequence[] items = params.items;
                adapter = new ItemAdapter(params.context, itemLayout, android.R.id.text1, items);
            }
            // The adapter must be a `ListAdapter`, or this cast throws.
            ref2.adapter = (ListAdapter) adapter;
            ref2.checkedItem = params.checkedItem;
            if (params.itemListener != null) {
                // Clicks are routed only when an item listener exists; without one, the list does
                // not react to taps.
                listView.setOnItemClickListener(new ItemClickListener(params, ref2));
            }
            if (params.singleChoice) {
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            }
            ref2.listView = listView;
        }
        View contentView = params.view;
        if (contentView != null) {
            ref2.view = contentView;
            ref2.viewSpacingSpecified = false;
        }


        // Touch-outside cancelling is turned on only for cancelable dialogs; a non-cancelable
        // dialog keeps whatever default `AppDialog` has.
        dialog.setCancelable(params.cancelable);
        if (params.cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        // Cancel and dismiss listeners are always cleared, because params carries neither; only
        // the key listener is copied over.
        dialog.setOnCancelListener((DialogInterface.OnCancelListener) null);
        dialog.setOnDismissListener((DialogInterface.OnDismissListener) null);
        DialogInterface.OnKeyListener keyListener = params.keyListener;
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener);
        }
        return dialog;
    }

    public void setCustomView(View view) {
        ((DialogParams)this.params).view = view;
    }


    public void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        DialogParams P = (DialogParams)this.params;

        P.positiveText = P.context.getText(textId);
        P.positiveListener = listener;
    }

    /**
     * Resolves theme 0 first and then passes the result to the two-argument constructor, which
     * resolves it again.
     */
    public DialogBuilder(Context ctx) {
        this(ctx, AppDialog.resolveTheme(ctx, 0));
    }

    public DialogBuilder(Context ctx, int themeResId) {
        // The wrapper uses the resolved theme, but `value` keeps `themeResId` as given; `create`
        // passes that raw value to `AppDialog`.
        this.params = new DialogParams(new ContextThemeWrapper(ctx, AppDialog.resolveTheme(ctx, themeResId)));
        this.value = themeResId;
    }








    /**
     * Compresses the held bitmap into memory using the format in `params` and the quality in
     * `value`. The source resource is released before returning, so the caller must not use
     * `toTranscode` afterwards.
     */
    @Override
    public HeldResource transcode(HeldResource toTranscode, TranscodeOptions options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap.CompressFormat format = (Bitmap.CompressFormat) this.params;
        ((Bitmap) toTranscode.get()).compress(format, this.value, os);
        toTranscode.release();
        return new ByteArrayHolder(os.toByteArray());
    }

    /**
     * The argument only picks a branch and is never used as the quality. For example, passing 50
     * yields JPEG at quality 100, while 7 yields value 255 with null params.
     */
    public DialogBuilder(int compressQuality) {
        switch (compressQuality) {
            case 7:
                this.value = 255;
                this.params = null;
                return;
            default:
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                this.params = compressFormat;
                this.value = 100;
        }
    }
}
