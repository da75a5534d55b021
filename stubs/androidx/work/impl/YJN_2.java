package androidx.work.impl;

import java.util.ArrayList;
import java.util.HashMap;

/** Stands in for WorkManager's Processor: its lock, its execution listeners and the running work by id. */
public class YJN_2 {
    public final Object CoYr4 = new Object();
    public final ArrayList<Ahx_2> coJ = new ArrayList<>();
    public final HashMap<String, cOB1> running = new HashMap<>();

    public cOB1 ahx(String workId) {
        return running.get(workId);
    }
}
