/*
 * Injection contract that CymeRoBaseActivity casts its generated component to when injecting a
 * CymeRoActivity.
 */
package app.cymero;

import com.obbevel.taponphone.ui.cymero.CymeRoActivity;

public interface ComponentInjector {
    void injectActivity(CymeRoActivity activity);
}
