package media;

/** A media entry of the app's lists. */
public interface MediaItem {
}
