/*
 * Abstract base AppComponent extends, joining the application entry point and Hilt's retained
 * component builder entry point.
 */
package app.di;

public abstract class AppComponentBase implements ApplicationEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
