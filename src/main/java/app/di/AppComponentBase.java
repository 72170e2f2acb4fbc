package app.di;

/**
 * Contracts the singleton component must satisfy.
 */
public abstract class AppComponentBase implements ApplicationEntryPoint,
    dagger.hilt.android.internal.managers.c_2.a_2, g8.a_2 {
}
