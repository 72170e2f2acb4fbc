package settlement;

import com.obbevel.taponphone.ui.settlement.SettlementActivity;

/**
 * Injection entry point for SettlementActivity, implemented by the generated activity component.
 */
public interface SettlementActivityInjector {
    /**
     * The cast in BaseSettlementActivity.inject fails unless the component implements this.
     */
    void injectSettlementActivity(SettlementActivity activity);
}
