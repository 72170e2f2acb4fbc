/*
 * Abstract holder of shared session state: an Android context, an item list, a Guard connection
 * and settings, all public and mutable.
 */
package app.core;

import android.content.Context;
import app.settings.Settings;
import java.util.List;

public abstract class BaseSession {
    public Context context;
    public List<Object> items;
    public Guard connection;
    public Settings settings;
}
