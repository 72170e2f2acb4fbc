/*
 * One class plays several unrelated roles. Each constructor records a kind and stores a different
 * delegate, and each method casts delegate to the type it needs. A method therefore works only on
 * an instance built by the matching constructor. The pairs are: TableSource with load, a job
 * directory with the job-file methods, Checks with parseSettings, an AnalyticsConnector with
 * logEvent, SharedPreferences with getBooleanFlag, a HashSet with getLibraries, and a logger
 * installed by setLogger with onAnalyticsEvent.
 */
package library.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import analytics.AnalyticsListener;
import analytics.AnalyticsLogger;

import app.breadcrumbs.BreadcrumbLogger;
import app.breadcrumbs.BreadcrumbSource;
import app.listener.AnalyticsConnector;
import app.paymentconfig.Payload;
import app.ui.SettingsParser;

import data.store.MapSource;
import data.store.TableSource;

import util.checks.Checks;
import util.concurrent.TimedExecutor;
import util.flags.Flags;
import util.io.LookupStrings;
import util.io.Logs;
import util.io.RealSink;
import util.io.RealSource;
import util.io.Sink;
import util.io.Source;
import util.io.StreamSink;
import util.io.StreamSource;
import util.io.Timeout;
import util.sparse.SparseMap;
import util.strings.StringUtils;
import util.threads.Defaults;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type of {@link #delegate} depends on {@link #kind}, which each constructor sets.
 */
public class ServiceAdapter implements MapSource, AnalyticsListener, BreadcrumbSource, AnalyticsLogger {

  public static volatile ServiceAdapter instance;

  /**
   * Methods cast this without checking kind, so a mismatched instance fails with
   * ClassCastException.
   */
  public Object delegate;

  public int kind;

  /**
   * Kind 1 stores an ArrayDeque and kind 7 leaves delegate null. Kind 11 stores a TimedExecutor
   * with 5 threads and a 5 minute keep-alive. Every other kind stores an empty HashSet, so new
   * ServiceAdapter(0) is a library set usable by getLibraries.
   */
  public ServiceAdapter(int kind) {
    this.kind = kind;
    if (kind != 1) {
      if (kind != 7) {
        if (kind != 11) {
          delegate = new HashSet<LibraryVersionBase>();
          return;
        }
        delegate = new TimedExecutor(Defaults.THREAD_FACTORY, 5, 5L, TimeUnit.MINUTES);
        return;
      }
      return;
    }
    delegate = new ArrayDeque<>();
  }

  /**
   * This is a kind 11 executor sized by the caller, and timeUnit is passed to
   * Checks.checkParameter before the executor is built.
   */
  public ServiceAdapter(int maxPool, long keepAliveTime, TimeUnit timeUnit) {
    this.kind = 11;
    Checks.checkParameter(timeUnit, "timeUnit");
    this.delegate = new TimedExecutor(Defaults.THREAD_FACTORY, maxPool, keepAliveTime, timeUnit);
  }

  public ServiceAdapter(TableSource tableSource) {
    this.kind = 6;
    this.delegate = tableSource;
  }


  public ServiceAdapter(TimedExecutor timedExecutor) {
    this.kind = 11;
    delegate = timedExecutor;
  }

  /**
   * Kind 5 opens the Google Play services package context and reads its "google_ads_flags"
   * preferences. If the package is missing or any error is thrown, delegate is null, and
   * getBooleanFlag then returns false for every name.
   */
  public ServiceAdapter(Context context) {
    this.kind = 5;
    try {
      boolean flagsEnabled = Flags.ENABLED;
      Context delegateContext = null;
      try {
        delegateContext =
                context.createPackageContext("com.google.android.gms",
                        Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
      } catch (PackageManager.NameNotFoundException ignored) {
      }
      delegate =
              delegateContext == null
                      ? null
                      : delegateContext.getSharedPreferences("google_ads_flags", Context.MODE_PRIVATE);
    } catch (Throwable t) {
      Log.w("GmscoreFlag", "Error while getting SharedPreferences ", t);
      delegate = null;
    }
  }


  /**
   * Kind 4 uses a per-queue directory inside the app's private "com_birbit_jobqueue_jobs"
   * directory. The job-file methods resolve their names against it.
   */
  public ServiceAdapter(Context context, String jobQueueId) {
    this.kind = 4;
    File baseDir = new File(context.getDir("com_birbit_jobqueue_jobs", Context.MODE_PRIVATE),
            StringUtils.concat("files_", jobQueueId));
    // mkdirs creates any missing parents and leaves an existing directory as it is.
    baseDir.mkdirs();
    this.delegate = baseDir;
  }

  public ServiceAdapter(Checks checks) {
    this.kind = 9;
    this.delegate = checks;
  }

  public ServiceAdapter(Field constructor) {
    this.kind = 10;
    this.delegate = constructor;
  }

  public ServiceAdapter(AnalyticsConnector connector) {
    this.kind = 8;
    this.delegate = connector;
  }

  @Override
  public Object load() {
    TableSource source = (TableSource) this.delegate;
    // TableSource.COLUMNS is expected to put the key in column 0 and the value in column 1, as
    // read below.
    Cursor cursor = source.db.query(source.table, TableSource.COLUMNS, null, null, null);
    if (cursor==null) return Collections.emptyMap();
      try {
          int size = cursor.getCount();
          Map<String, String> map;
          // Zero rows return the shared empty map. Up to 256 rows use a SparseMap. Larger results
          // use a HashMap whose capacity equals the row count and whose load factor is 1.0, so
          // filling it never triggers a resize.
          if (size==0) return Collections.emptyMap();
          else if (size <= 256) map = new SparseMap<>(size);
          else map = new HashMap<>(size, 1.0f);

          while (cursor.moveToNext())
              map.put(cursor.getString(0), cursor.getString(1));
          return map;
      } finally {
          // The finally block closes the cursor on every path, including the early return for zero
          // rows.
          cursor.close();
      }
  }

  @Override
  public void onAnalyticsEvent(String name, Bundle params) {
    // The method does nothing until setLogger has stored a logger.
    BreadcrumbLogger logger = (BreadcrumbLogger) this.delegate;
    if (logger == null) {
      return;
    }
    try {
      String message = serializeEvent(name, params);
      // Event "purchase" with bundle {value=5} is written as
      // $A$:{"name":"purchase","parameters":{"value":5}}.
      logger.write("$A$:" + message);
    } catch (JSONException e) {
      // When serialization fails, the event is dropped after a warning is logged.
      Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
    }
  }

  @Override
  public void setLogger(BreadcrumbLogger loggerImpl) {
    // This replaces delegate whatever the kind was, so the instance's previous role object is
    // lost.
    this.delegate = loggerImpl;
    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
      Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
    }
  }

  public byte[] readJobFile(String jobFileName) throws EOFException, FileNotFoundException {
      File file = jobFile(jobFileName);
      // A missing or unreadable file returns null instead of throwing.
      if (file.exists() && file.canRead()) {
          Logger logger = Logs.LOGGER;
          Checks.checkParameter(file, "$this$source");
          FileInputStream fis = new FileInputStream(file);
          Checks.checkParameter(fis, "$this$source");
          Source source = LookupStrings.source(new StreamSource(fis, new Timeout()));
          try {
              RealSource buffer = (RealSource) source;
              // The whole stream is drained into the buffer and returned as one byte array.
              buffer.buffer.writeAll(buffer.source);
              return buffer.buffer.readByteArray();
          } finally {
              // Errors while closing are swallowed, so they cannot mask the returned bytes.
              try {
                  ((RealSource) source).close();
              } catch (IOException ignored) {
              }
          }
      }
        return null;
  }

  public Payload parseSettings(JSONObject settings) {
    try {
      // Version 3 uses a Checks(3) parser and any other value uses SettingsParser(9). A missing
      // key makes getInt throw JSONException, which sneakyThrow passes on undeclared. delegate
      // must be a Checks (kind 9).
      if (settings.getInt("settings_version") != 3) {
        SettingsParser parser = new SettingsParser(9);
        return parser.parse((Checks) delegate, settings);
      }
      Checks parser = new Checks(3);
      return parser.parse((Checks) delegate, settings);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void writeJobFile(String jobFileName, byte[] payload) throws FileNotFoundException {
    File file = jobFile(jobFileName);
    Logger logger = Logs.LOGGER;
    Checks.checkParameter(file, "$this$sink");
    // Append is false, so an existing job file is truncated and replaced.
    FileOutputStream fos = new java.io.FileOutputStream(file, false);
    Checks.checkParameter(fos, "$this$sink");
    Sink sink = LookupStrings.sink(new StreamSink(fos, new Timeout()));
    try {
      RealSink buffer = (RealSink) sink;
      buffer.write(payload);
      buffer.flush();
    } finally {
      // Close errors are ignored, while a failure to open the file still propagates as
      // FileNotFoundException.
      try {
        ((RealSink) sink).close();
      } catch (IOException ignored) {
      }
    }
  }

  public File jobFile(String jobFileName) {
    // delegate must be the job directory (kind 4), and the file name gets a ".jobs" suffix.
    File baseDir = (File) this.delegate;
    return new File(baseDir, StringUtils.concat(jobFileName, ".jobs"));
  }

  public static String serializeEvent(String eventName, Bundle data) throws JSONException {
    JSONObject parameters = new JSONObject();
    // Every bundle key is copied into a nested "parameters" object.
    for (String key : data.keySet()) parameters.put(key, data.get(key));

    JSONObject event = new JSONObject();
    event.put("name", eventName);
    event.put("parameters", parameters);
    return event.toString();
  }

  @Override
  public void logEvent(String name, Bundle params) {
    // delegate must be an AnalyticsConnector (kind 8), and every event is passed on with the fixed
    // first argument "clx".
    AnalyticsConnector connector = (AnalyticsConnector) this.delegate;
    connector.logEvent("clx", name, params);
  }

  public boolean getBooleanFlag(String name){
    try {
      SharedPreferences delegate = ((SharedPreferences) this.delegate);
      if (delegate==null) return false;
      // An absent key returns false, and any failure is also reported as false after a warning is
      // logged.
      return delegate.getBoolean(name, false);
    }catch (Throwable throwable){
      Log.w("GmscoreFlag", "Error while reading from SharedPreferences ", throwable);
      return false;
    }
  }

  public Set<LibraryVersionBase> getLibraries() {
    Set<LibraryVersionBase> set = (Set<LibraryVersionBase>) delegate;
    synchronized (set) {
      // Collections.unmodifiableSet returns a read-only view, so it still reflects later changes
      // to the set. The lock covers only the wrapping step.
      return Collections.unmodifiableSet(set);
    }
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased, so the original throwable leaves unchanged. Callers write "throw
    // sneakyThrow(t)" so the compiler sees a statement that ends the method.
    throw (T) thrown;
  }
}
