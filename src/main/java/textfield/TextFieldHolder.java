package textfield;

import android.view.View;
import android.widget.EditText;

/** A text field with a clear-text end icon, shown while the field has text. */
public class TextFieldHolder {
    public final EditText editText;
    public final View endIcon;

    public TextFieldHolder(EditText editText, View endIcon) {
        this.editText = editText;
        this.endIcon = endIcon;
        endIcon.setOnClickListener(new app.download.ClickListener(this, 19));
        refreshIconState();
    }

    public void refreshIconState() {
        endIcon.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
