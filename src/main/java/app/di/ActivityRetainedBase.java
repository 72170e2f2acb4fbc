/*
 * Abstract base joining Hilt's retained component interfaces;
 * AppComponent.ActivityRetainedComponent extends it to supply activity component builders and the
 * retained lifecycle.
 */
package app.di;

public abstract class ActivityRetainedBase implements dagger.hilt.android.components.ActivityRetainedComponent,
    dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
