/*
 * Fixed integer ids for five names, from _all as 0 to viewmodel as 4.
 */
package app.lorvoro.ui;

public class BR {
    public static final int
            _all = 0,
            consts = 1,
            transaction = 2,
            user = 3,
            viewmodel = 4;
}
