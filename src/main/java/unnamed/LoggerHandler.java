/*
 * A single shared java.util.logging handler. It forwards each record's logger name, a priority
 * derived from the record, the message and any attached throwable to LogSink.INSTANCE. Flush and
 * close do nothing.
 */
package unnamed;

import java.util.logging.Handler;
import java.util.logging.LogRecord;

public final class LoggerHandler extends Handler {
    public static final LoggerHandler INSTANCE = new LoggerHandler();

    @Override
    public void publish( LogRecord record) {
        Intrinsics.checkNotNullParameter(record, "record");
        LogSink sink = LogSink.INSTANCE;
        String loggerName = record.getLoggerName();
        // A record with a null logger name or message fails these checks, so nothing reaches the
        // sink.
        Intrinsics.checkNotNullExpressionValue(loggerName, "getLoggerName(...)");
        int priority = LogLevels.toPriority(record);
        String message = record.getMessage();
        Intrinsics.checkNotNullExpressionValue(message, "getMessage(...)");
        sink.log(loggerName, priority, message, record.getThrown());
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
