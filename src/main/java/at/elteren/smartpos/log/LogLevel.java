package at.elteren.smartpos.log;

/**
 * Each level also lets the more severe ones through: bit 4 error, bit 2 info, bit 1 debug.
 */
public enum LogLevel {
    NONE(0L),
    ERROR(4L),
    INFO(6L),
    DEBUG(7L);

    public final long value;

    LogLevel(long value) {
        this.value = value;
    }
}
