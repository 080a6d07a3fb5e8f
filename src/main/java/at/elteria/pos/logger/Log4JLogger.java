/*
 * Adapts ILogger calls to the log4j root logger, passing each level's message and optional
 * throwable straight through. On construction it checks whether the root logger already has
 * appenders. If it has none, it installs a console appender and a daily rolling file appender that
 * share one layout, and it sets the root level to DEBUG. Otherwise the existing configuration is
 * left untouched.
 */
package at.elteria.pos.logger;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * Default ILogger adaptor for apache log4j library
 *
 */
class Log4JLogger implements ILogger {

    /**
     * The root logger is fetched once in the constructor, and every method below forwards to it.
     */
    Logger log;

    public Log4JLogger() {
        // The root logger is shared process-wide, so appenders added below also serve every log4j
        // logger that inherits from root.
        this.log = org.apache.log4j.LogManager.getRootLogger();

        // if logger does not have initialized Appenders, then add ConsoleAppender and a daily rolling file appender
        // writing to log/ecr-yyyy-MM-dd.log
        if (!this.log.getAllAppenders().hasMoreElements()) {
            // Both appenders share this one layout, which prints the date, thread name, level
            // padded to five characters, message and a line separator.
            PatternLayout patternLayout = new PatternLayout();
            String conversionPattern = "%d [%t] %-5p - %m%n";
            patternLayout.setConversionPattern(conversionPattern);

            ConsoleAppender ca = new ConsoleAppender();
            ca.setLayout(patternLayout);
            ca.setThreshold(Level.DEBUG);
            // activateOptions runs after the setters so that log4j applies them before the
            // appender is attached.
            ca.activateOptions();

            DailyRollingFileAppender fa = new DailyRollingFileAppender();
            fa.setName("fileappender");
            fa.setFile("log/ecr");
            fa.setDatePattern("'-'yyyy-MM-dd'.log'");
            fa.setLayout(patternLayout);
            fa.setThreshold(Level.DEBUG);
            fa.setAppend(true);
            fa.activateOptions();

            this.log.addAppender(ca);
            this.log.addAppender(fa);
            // The DEBUG root level lets debug messages through to the appenders, whose thresholds
            // are also DEBUG.
            this.log.setLevel(Level.DEBUG);

            // This message goes through the appenders just added, so it is the first entry on the
            // console and in the file.
            this.log.info("LOG4J config file is missing, using default appenders");

        }
    }

    @Override
    public void debug(Object message) {
        this.log.debug(message);
    }

    @Override
    public void debug(Object message, Throwable throwable) {
        this.log.debug(message, throwable);
    }

    @Override
    public void info(Object message) {
        this.log.info(message);
    }

    @Override
    public void info(Object message, Throwable throwable) {
        this.log.info(message, throwable);
    }

    @Override
    public void warn(Object message) {
        this.log.warn(message);
    }

    @Override
    public void warn(Object message, Throwable throwable) {
        this.log.warn(message, throwable);
    }

    @Override
    public void error(Object message) {
        this.log.error(message);
    }

    @Override
    public void error(Object message, Throwable throwable) {
        this.log.error(message, throwable);
    }

    @Override
    public void fatal(Object message) {
        this.log.fatal(message);
    }

    @Override
    public void fatal(Object message, Throwable throwable) {
        this.log.fatal(message, throwable);
    }

}
