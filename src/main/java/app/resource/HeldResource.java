package app.resource;

/** A value held until released. */
public interface HeldResource {
    Object get();

    void release();
}
