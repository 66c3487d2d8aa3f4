package common.context;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Times named stretches of work, such as reading a result set, and logs each one's duration.
 */
public class PerfLog {

    private static final Logger logger = Logger.getLogger(PerfLog.class.getName());
    private final HashMap m_starts = new HashMap();

    public void beginIteration(String name) {
        m_starts.put(name, Long.valueOf(System.nanoTime()));
    }

    /**
     * An end without a begin, or a second end, logs nothing. A name begun twice is timed from its
     * second begin.
     */
    public void endIteration(String name) {
        Long start = (Long) m_starts.remove(name);
        if (start != null) {
            logger.log(Level.FINE, name + ": " + (System.nanoTime() - start.longValue()) / 1000 + " us");
        }
    }
}
