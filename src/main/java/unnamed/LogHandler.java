package unnamed;

/**
 * Sees each log record before it is written; returning true consumes the record.
 */
public interface LogHandler {

    boolean handle(Logger.Level level, String tag, String text);

    /** Drops every record below the given level. */
    class LevelHandler implements LogHandler {
        public final Logger.Level minLevel;

        public LevelHandler(Logger.Level minLevel) {
            this.minLevel = minLevel;
        }

        @Override
        public boolean handle(Logger.Level level, String tag, String text) {
            return level.compareTo(minLevel) < 0;
        }
    }
}
