package media;

/** Marks a media entry that carries its own media type. */
public interface MediaItemType extends MediaItem {
}
