package app.animation;

/** An animation run on a view. */
public interface ViewAnimation {
}
