package app.runner;

/** Joins a script's head, the value put in it, and its tail. */
public final class TextJoin {
    private TextJoin() {
    }

    public static String join(StringBuilder head, String mid, String tail) {
        return head.append(mid).append(tail).toString();
    }
}
