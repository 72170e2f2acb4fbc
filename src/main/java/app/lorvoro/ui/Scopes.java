package app.lorvoro.ui;

public class Scopes {
    public static final int
            _all = 0,
            consts = 1,
            transaction = 2,
            user = 3,
            viewmodel = 4;
}
