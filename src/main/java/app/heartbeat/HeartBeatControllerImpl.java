/*
 * Decides, per call, whether a tagged SDK heartbeat and the shared global heartbeat are each the
 * first of their day, using one lazily built HeartBeatStorage for both and folding the two answers
 * into a HeartBeatResult.
 */
package app.heartbeat;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.google.firebase.components.Lazy;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.inject.Provider;

public class HeartBeatControllerImpl implements HeartBeatController {
    public static final int CORE_POOL_SIZE;
    public Provider<HeartBeatStorage> heartBeatInfo;

    static {
        CORE_POOL_SIZE = 0;
    }

    public HeartBeatControllerImpl(Context context, Set<HeartBeatConsumer> set) {
        // Wrapping the storage source in Lazy defers building it until the first get() call.
        Lazy provider = new Lazy<>(new u4.e_2(context));
        new ThreadPoolExecutor(0, 1, 30L,
                TimeUnit.SECONDS, new LinkedBlockingQueue(), HeartBeatThreadFactory.INSTANCE);
        this.heartBeatInfo = provider;
    }

    @Override
    public HeartBeatController.HeartBeatResult getHeartBeatResult(String heartBeatTag) {
        long systemCurrentTimeMillis = System.currentTimeMillis();
        // Both keys are stamped with one timestamp, so they are judged against the same moment.
        boolean sdkHeart = this.heartBeatInfo.get().recordHeartBeat(heartBeatTag, systemCurrentTimeMillis);
        HeartBeatStorage heartBeatStorage = this.heartBeatInfo.get();
        boolean globalHeart;
        synchronized (heartBeatStorage) {
            globalHeart = heartBeatStorage.recordHeartBeat("fire-global", systemCurrentTimeMillis);
        }
        // Example: the tag is new today but the global key was already seen, giving SDK; both new
        // gives COMBINED.
        if (sdkHeart && globalHeart) {
            return HeartBeatController.HeartBeatResult.COMBINED;
        } else if (globalHeart) {
            return HeartBeatController.HeartBeatResult.GLOBAL;
        }
        else if (sdkHeart) {
            return HeartBeatController.HeartBeatResult.SDK;
        }
        return HeartBeatController.HeartBeatResult.NONE;
    }

}
