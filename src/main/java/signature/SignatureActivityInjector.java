package signature;

import com.obbevel.taponphone.ui.signature.SignatureActivity;

/**
 * Injection entry point for SignatureActivity, implemented by the generated activity component.
 */
public interface SignatureActivityInjector {
    /**
     * The cast in the signature screen's inject fails unless the component implements this.
     */
    void injectSignatureActivity(SignatureActivity activity);
}
