package app.download;

import a9.k_2;

import j9.l_2;

import java.io.File;

/**
 * Holds the source address, the target path and a listener that receives the download state as
 * DownloadEvent values.
 */
public final class DownloadTask {
    public static final Companion Companion = new Companion(null);
    private final String address;
    private final String path;
    private final l_2<DownloadEvent, k_2> listener;

    /**
     * Closed set of states: Started, Progress, Completed and Failed.
     */
    public static abstract class DownloadEvent {

        public DownloadEvent(g8.c_2 marker) {
        }

        public DownloadEvent() {
        }

        public static final class Started extends DownloadEvent {
            public static final Started INSTANCE = new Started();

            public Started() {
                super(null);
            }
        }

        public static final class Completed extends DownloadEvent {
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

            public Failed(Exception exception) {
                super(null);
                f4.e_2.i(exception, "exception");
                this.exception = exception;
            }
        }

        /**
         * The value is passed through as given; no range is enforced here.
         */
        public static final class Progress extends DownloadEvent {
            private final int progress;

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
     * Only the address is checked for null; path and listener are stored as given.
     */
    public DownloadTask(String address, String path, l_2<? super DownloadEvent, k_2> listener) {
        f4.e_2.i(address, "address");
        this.address = address;
        this.path = path;
        // The cast only widens the parameter's wildcard type for storage; no check happens at
        // runtime.
        this.listener = (l_2<DownloadEvent, k_2>) listener;
    }

    // Static accessors for the private fields
    public static final String getAddress(DownloadTask task) {
        return task.address;
    }

    public static final l_2 getListener(DownloadTask task) {
        return task.listener;
    }

    public static final String getPath(DownloadTask task) {
        return task.path;
    }

    public static final class Companion {
        public Companion(g8.c_2 marker) {
        }
    }
}
