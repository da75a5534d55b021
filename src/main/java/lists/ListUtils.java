/*
 * Static list helper; it copies first, so later changes to the source list don't show through.
 */
package lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListUtils {
    /** An unmodifiable copy. */
    public static <T> List<T> toList(List<T> items) {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }
}
