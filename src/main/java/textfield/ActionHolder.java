package textfield;

/** A text field's custom end icon action. */
public interface ActionHolder {
    void onIconClicked();
}
