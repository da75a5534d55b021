package sequential;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.logging.Logger;

/** State of a sequential executor: its queue (also its lock), state (1 IDLE, 2 QUEUING, 3 QUEUED, 4 RUNNING) and run count. */
public class SequentialRunner {
    public static final Logger logger = Logger.getLogger(SequentialRunner.class.getName());
    public final Queue<Runnable> queue = new ArrayDeque<>();
    public int state = 1;
    public long runCount;
}
