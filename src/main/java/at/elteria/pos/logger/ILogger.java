package at.elteria.pos.logger;

/**
 * Logging interface of the library; LogManager hands out the one in use.
 */
public interface ILogger {
    void debug(Object message);

    void debug(Object message, Throwable exception);

    void info(Object message);

    void info(Object message, Throwable exception);

    void warn(Object message);

    void warn(Object message, Throwable exception);

    void error(Object message);

    void error(Object message, Throwable exception);

    void fatal(Object message);

    void fatal(Object message, Throwable exception);
}
