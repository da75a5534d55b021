/*
 * Ties an EditText to its end icon. The constructor installs the click handler and syncs the icon
 * once.
 */
package textfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/** A password field with a show/hide end icon, activated while the password shows. */
public class PasswordFieldHolder {
    public final EditText editText;
    public final View endIcon;

    public PasswordFieldHolder(EditText editText, View endIcon) {
        this.editText = editText;
        this.endIcon = endIcon;
        endIcon.setOnClickListener(new app.download.ClickListener(this, 21));
        // Sets the icon to match the field's state at construction time.
        refreshIconState();
    }

    public void refreshIconState() {
        // The icon is activated when the field has no password transformation (for example null,
        // once the text is shown) and cleared while dots are shown.
        endIcon.setActivated(!(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
