/*
 * Writes log messages to the process console, each prefixed with the current time to the
 * millisecond. Debug, info and the one-argument warn go to standard output. Error, fatal and the
 * two-argument warn go to standard error.
 */
package at.elteria.pos.logger;

import java.text.SimpleDateFormat;
import java.util.Date;

class ConsoleLogger implements ILogger {
    private SimpleDateFormat sdf;

    ConsoleLogger() {
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS");
    }

    @Override
    public void debug(Object message) {
        System.out.println(sdf.format(new Date()) + " DEBUG " + message);
    }

    @Override
    public void debug(Object message, Throwable exception) {
        System.out.println(sdf.format(new Date()) + " DEBUG " + message);
    }

    @Override
    public void info(Object message) {
        // "INFO" and "WARN" are padded with a second space so the message column lines up with the
        // five-letter DEBUG, ERROR and FATAL labels.
        System.out.println(sdf.format(new Date()) + " INFO  " + message);
    }

    @Override
    public void info(Object message, Throwable exception) {
        System.out.println(sdf.format(new Date()) + " INFO  " + message);
    }

    @Override
    public void warn(Object message) {
        System.out.println(sdf.format(new Date()) + " WARN  " + message);
    }

    @Override
    public void warn(Object message, Throwable exception) {
        System.err.println(sdf.format(new Date()) + message);
    }

    @Override
    public void error(Object message) {
        System.err.println(sdf.format(new Date()) + " ERROR " + message);
    }

    @Override
    public void error(Object message, Throwable exception) {
        System.err.println(sdf.format(new Date()) + message);
        // Only this overload prints a stack trace, and only when an exception is passed.
        if (exception != null) {
            exception.printStackTrace(System.err);
        }
    }

    @Override
    public void fatal(Object message) {
        System.err.println(sdf.format(new Date()) + " FATAL " + message);
    }

    @Override
    public void fatal(Object message, Throwable exception) {
        System.err.println(sdf.format(new Date()) + message);
    }
}
