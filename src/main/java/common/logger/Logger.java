package common.logger;

/**
 * Named logger of a class.
 */
public class Logger {

    /**
     * Every call gives a new instance; the name is not kept.
     */
    public static Logger getLogger(String name) {
        return new Logger();
    }
}
