package app.di;

/**
 * Contracts for the view model component.
 */
public abstract class ViewModelComponentBase implements c8.c_2,
    e8.b_2.b_3, g8.a_2 {
}
