package settlement;

import android.content.Context;

import com.obbevel.taponphone.ui.settlement.SettlementViewModel;

import app.download.ApiListener;
import app.settlement.SettlementCallsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine block that settles the given terminal profile.
 */
public final class SettlementTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Fixed at construction; invoking the block again settles the same profile again.
     */
    private final SettlementViewModel viewModel;
    private final Context context;
    private final String profileId;
    private final ApiListener apiListener;

    public SettlementTask(SettlementViewModel viewModel, Context context, String profileId, ApiListener apiListener, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.context = context;
        this.profileId = profileId;
        this.apiListener = apiListener;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The continuation is passed through, so settle may suspend and return the suspended
        // marker instead of a finished value.
        return SettlementCallsKt.settle(viewModel, context, profileId, apiListener, continuation);
    }
}
