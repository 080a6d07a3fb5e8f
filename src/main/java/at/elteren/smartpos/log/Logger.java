package at.elteren.smartpos.log;

/**
 * Callback that receives the SDK's log lines.
 */
public interface Logger {
    void print(String message, LogLevel level);
}
