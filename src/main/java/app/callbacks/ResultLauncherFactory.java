package app.callbacks;

import collections.FunctionBase;
import contracts.StartForResultContract;
import functions.NoArgFunction;

/**
 * Registers a start-for-result launcher on the owner. It is called through the lazy value, so it
 * must run before the activity starts.
 */
public final class ResultLauncherFactory extends FunctionBase implements NoArgFunction {
    public final BaseBindingActivity<?> owner;

    @Override
    public Object invoke() {
        BaseBindingActivity<?> baseBindingActivity = this.owner;
        // Results are passed to ResultCallback kind 0.
        return baseBindingActivity.registerForActivityResult(new StartForResultContract(), new ResultCallback(baseBindingActivity));
    }

    public ResultLauncherFactory(BaseBindingActivity<?> baseBindingActivity) {
        super(0);
        this.owner = baseBindingActivity;
    }
}
