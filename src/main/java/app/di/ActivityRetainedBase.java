package app.di;

/**
 * Hilt contracts for the activity-retained component.
 */
public abstract class ActivityRetainedBase implements c8.b_2,
    dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3,
    g8.a_2 {
}
