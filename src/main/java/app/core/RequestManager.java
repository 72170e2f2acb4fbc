/*
 * Tracks API requests by tag and runs them through a lazily built RequestQueue. A caller first
 * obtains a Task for a request from pendingCallFor, which is keyed by the request's tag, and then
 * submits the request with addRequest, which posts it to the queue. When the request finishes,
 * deliverResult or deliverError removes the pending call for that tag and completes it, but only
 * if someone is still listening. Device id and API service both come from the NetworkModule
 * instance for the stored context.
 */
package app.core;

import android.content.Context;

import java.util.Hashtable;
import java.util.regex.Pattern;

import app.network2.NetworkModule;
import ja.LookupStrings;
import j8.Task;
import n1.QueueFactory;
import n1.RequestQueue;
import p1.QueueConfigBuilder;
import smartpesa.sdk.network.SpJobService;
import t1.AddRequestMessage;
import u1.NetworkMonitor;
import w1.SchedulerService;
import w1.ServiceScheduler;
import x1.Clock;
import y8.PendingCall;

public class RequestManager {

    /**
     * Process-wide instance; whichever context reaches getInstance first is kept for its whole
     * life.
     */
    private static RequestManager instance;

    private final Context context;
    private RequestQueue requestQueue;
    /**
     * Maps a request tag to the PendingCall that callers wait on; each tag has at most one entry
     * at a time.
     */
    private Hashtable<String, PendingCall> pendingCalls;

    public RequestManager(Context context) {
        pendingCalls = new Hashtable<>();
        this.context = context;
    }

    /**
     * Not synchronized, so two threads racing on the first call can each build a manager; once one
     * is set, later contexts are ignored.
     */
    public static RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
        }
        return instance;
    }

    public String getDeviceId() {
        return NetworkModule.getInstance(context).getCookieValue();
    }

    /**
     * Builds the queue on first use; the lock shared with initQueue stops two threads from both
     * building it.
     */
    public synchronized RequestQueue getQueue() {
        if (requestQueue == null) {
            initQueue();
        }
        return requestQueue;
    }

    public PayApiService getApiService() {
        return NetworkModule.getInstance(context).getApiService();
    }

    /**
     * Public and unconditional, so calling it again replaces the queue and drops the reference to
     * the old one.
     */
    public final synchronized void initQueue() {
        final Context context = this.context;
        Pattern.compile("");

        final QueueConfigBuilder builder = new QueueConfigBuilder(null);
        // The application context is stored rather than the caller's context, so the queue does
        // not hold an Activity.
        builder.context = context.getApplicationContext();
        builder.retryLimit = 0;
        builder.poolSize = 5;
        builder.workerCount = 1;
        builder.dispatcher = new RequestDispatcher(this);
        builder.timeout = 30;
        int jobId = SchedulerService.JOB_ID;
        // The scheduler needs a subclass of the base service
        if ((Class<?>) SchedulerService.class == SpJobService.class) {
            throw new IllegalArgumentException("");
        }
        builder.scheduler = new ServiceScheduler(SpJobService.class);
        builder.batch = false;
        // Defaults fill only the slots that are still empty after the settings above.
        if (builder.queueFactory == null) {
            builder.queueFactory = new QueueFactory();
        }
        if (builder.networkMonitor == null) {
            Context appContext = builder.context;
            builder.networkMonitor = new NetworkMonitor(appContext);
        }
        if (builder.clock == null) {
            builder.clock = new Clock();
        }
        this.requestQueue = new RequestQueue(builder);
    }

    /**
     * The entry is removed before it is completed, so a tag is delivered at most once. A result
     * for a tag with no entry is dropped without a log; a call with no listeners logs the tag and
     * discards the result.
     */
    public synchronized <T> void deliverResult(ApiRequest<T> request, T result) {
        final String tag = request.tag;
        if (pendingCalls.containsKey(tag)) {
            final PendingCall<T> pendingCall = pendingCalls.get(tag);
            pendingCalls.remove(tag);

            if (((PendingCall.Listener[]) pendingCall.listeners.get()).length != 0) {
                pendingCall.success(result);
            } else {
                LookupStrings.logEvent(LookupStrings.stringFor(290, ""), tag);
            }
        }
    }

    /**
     * Mirrors deliverResult but completes the call with the failure; the same at-most-once and
     * no-listener rules apply.
     */
    public synchronized <T> void deliverError(ApiRequest<T> request, Throwable t) {
        final String tag = request.tag;
        if (pendingCalls.containsKey(tag)) {
            final PendingCall<T> pendingCall = pendingCalls.get(tag);
            pendingCalls.remove(tag);

            if (((PendingCall.Listener[]) pendingCall.listeners.get()).length != 0) {
                pendingCall.failure(t);
            } else {
                LookupStrings.logEvent(LookupStrings.stringFor(274, ""), tag);
            }
        }
    }


    /**
     * Requests that share a tag share one PendingCall. For example, two requests tagged X before
     * either finishes get the same Task, and a single delivery completes both.
     */
    public synchronized <T> Task<T> pendingCallFor(ApiRequest<T> request) {
        final String tag = request.tag;
        final PendingCall pendingCall;
        if (pendingCalls.containsKey(tag)) {
            pendingCall = pendingCalls.get(tag);
        } else {
            pendingCall = new PendingCall();
            pendingCalls.put(tag, pendingCall);
        }

        return pendingCall;
    }

    /**
     * A missing pending call is only logged; the request is still queued, and its outcome will
     * later be dropped by deliverResult or deliverError.
     */
    public void addRequest(ApiRequest apiRequest) {
        if (!pendingCalls.containsKey(apiRequest.tag)) {
            LookupStrings.logEvent(LookupStrings.resolve("", 246), apiRequest.tag);
        }

        RequestQueue queue = this.getQueue();
        // The request is wrapped in a pooled message and posted, so the queue's own workers handle
        // it rather than the calling thread.
        AddRequestMessage message = queue.messageFactory.obtain(AddRequestMessage.class);
        message.request = apiRequest;
        queue.messageQueue.post(message);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || RequestManager.class != o.getClass()) return false;

        RequestManager that = (RequestManager) o;

        // Equality rests only on the pending-call map; the context and queue are ignored.
        return pendingCalls != null ? pendingCalls.equals(that.pendingCalls) : that.pendingCalls == null;
    }

    @Override
    public int hashCode() {
        // The hash changes as calls are added and removed, so a manager makes an unstable key in
        // hashed collections.
        return pendingCalls != null ? pendingCalls.hashCode() : 0;
    }

    @Override
    public String toString() {
        // On the path that appends the queue, the suffix key is 77 + 42 + 42 + 77 = 238. The
        // requestQueue field is appended directly, so it prints as null if getQueue has not run
        // yet.
        StringBuilder builder = new StringBuilder();
        int check = Integer.parseInt("");
        String suffixPrefix = null;
        int step;
        int headerKey;
        String headerPrefix;
        if (check != 0) {
            step = 14;
            headerKey = 1;
            headerPrefix = null;
        } else {
            headerKey = 134;
            step = 5;
            headerPrefix = "";
        }
        int keyA = 42;
        int keyB = 0;
        int keyC;
        int keyD;
        if (step != 0) {
            builder.append(LookupStrings.stringFor(headerKey, headerPrefix));
            builder.append(requestQueue);
            suffixPrefix = "";
            keyC = 77;
            keyD = 77;
            keyB = 42;
        } else {
            keyC = 0;
            keyD = 0;
            keyA = 0;
        }
        return builder.append(LookupStrings.resolve(suffixPrefix, keyC + keyA + keyB + keyD))
                .append(pendingCalls.size())
                .append('}')
                .toString();
    }
}
