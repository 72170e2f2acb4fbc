/*
 * Bundles a source address, a destination path and a callback that takes DownloadEvent values. The
 * nested event types describe a start, an integer progress value, completion with a File, and
 * failure with an exception. State is read from outside through static accessors that take the
 * task as an argument.
 */
package app.download;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.io.File;

public final class DownloadTask {
    /**
     * Companion has only a constructor and holds nothing.
     */
    public static final Companion Companion = new Companion(null);
    private final String address;
    private final String path;
    /**
     * The callback is stored with its wildcard removed; every event subtype can be passed to it.
     */
    private final Function1<DownloadEvent, Unit> listener;

    public static abstract class DownloadEvent {

        /**
         * The marker argument is ignored; subclasses pass null to reach this constructor.
         */
        public DownloadEvent(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public DownloadEvent() {
        }

        public static final class Started extends DownloadEvent {
            /**
             * Started carries no data; INSTANCE is a shared instance, but the public constructor
             * permits others, so matching by type is more reliable than by identity.
             */
            public static final Started INSTANCE = new Started();

            public Started() {
                super(null);
            }
        }

        public static final class Completed extends DownloadEvent {
            /**
             * No null check here, so a Completed event may carry a null file.
             */
            private final File file;

            public Completed(File file) {
                super(null);
                this.file = file;
            }

            public final File getFile() {
                return file;
            }
        }

        public static final class Failed extends DownloadEvent {
            private final Exception exception;

            /**
             * Unlike Completed, a null exception is rejected with NullPointerException.
             */
            public Failed(Exception exception) {
                super(null);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "exception");
                this.exception = exception;
            }
        }

        public static final class Progress extends DownloadEvent {
            private final int progress;

            /**
             * The value is stored as given, with no range check.
             */
            public Progress(int progress) {
                super(null);
                this.progress = progress;
            }

            public final int getProgress() {
                return progress;
            }
        }
    }

    /**
     * Only address is checked for null; path and listener may be null.
     */
    public DownloadTask(String address, String path, Function1<? super DownloadEvent, Unit> listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(address, "address");
        this.address = address;
        this.path = path;
        this.listener = (Function1<DownloadEvent, Unit>) listener;
    }

    // Static accessors for the private fields
    public static final String getAddress(DownloadTask task) {
        // Each accessor dereferences the task, so passing null throws NullPointerException.
        return task.address;
    }

    /**
     * Returns the raw Function1 type, so callers lose the DownloadEvent parameter type.
     */
    public static final Function1 getListener(DownloadTask task) {
        return task.listener;
    }

    public static final String getPath(DownloadTask task) {
        return task.path;
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }
}
