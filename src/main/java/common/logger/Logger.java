package common.logger;

/**
 * Named logger of a class; it writes through java.util.logging under the same name.
 */
public class Logger {

    private final java.util.logging.Logger m_logger;

    private Logger(String name) {
        m_logger = java.util.logging.Logger.getLogger(name);
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }
}
