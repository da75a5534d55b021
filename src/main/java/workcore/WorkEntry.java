package workcore;

/** A unit of scheduled work: its id and the constraints it waits for (null when it has none). */
public class WorkEntry {
    public final String id;
    public final Object constraints;

    public WorkEntry(String id, Object constraints) {
        this.id = id;
        this.constraints = constraints;
    }

    public boolean hasConstraints() {
        return constraints != null;
    }
}
