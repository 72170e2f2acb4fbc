/*
 * Creates each heartbeat executor thread with the fixed name heartbeat-information-executor and
 * nothing else changed.
 */
package app.heartbeat;

import java.util.concurrent.ThreadFactory;

public final class HeartBeatThreadFactory implements ThreadFactory {
    public static final HeartBeatThreadFactory INSTANCE;

    static {
        INSTANCE = new HeartBeatThreadFactory();
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "heartbeat-information-executor");
    }
}
