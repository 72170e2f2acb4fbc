/*
 * Holds the transaction shown on the details screen in a MutableLiveData and applies void results
 * to it. The user repository goes both to the AuthViewModel base and to a field here; the
 * transaction repository is only kept and exposed through the static getter.
 */
package com.obbevel.taponphone.ui.details;

import androidx.lifecycle.MutableLiveData;

import com.obbevel.taponphone.ui.base.AuthViewModel;

import app.model.Transaction;

import data.repository.continuations.TransactionRepository;
import data.repository.continuations.UserRepository;

import payment.response.VoidResponse;

public final class TxDetailsViewModel extends AuthViewModel {
    private final TransactionRepository repository;
    private final MutableLiveData<Transaction> transaction;
    private final UserRepository userRepository;

    public TxDetailsViewModel(UserRepository userRepository, TransactionRepository transactionRepository) {
        super(userRepository);
        this.userRepository = userRepository;
        this.repository = transactionRepository;
        this.transaction = new MutableLiveData<>();
    }

    public static final TransactionRepository getRepository(TxDetailsViewModel txDetailsViewModel) {
        return txDetailsViewModel.repository;
    }

    public final MutableLiveData<Transaction> getTransaction() {
        return this.transaction;
    }

    /**
     * Mutates the current transaction in place, setting the given status and the server time from
     * the response as the void time.
     */
    public final void updateTransaction(int transactionStatus, VoidResponse transactionResult) {
        Transaction value = this.transaction.getValue();

        if (value != null) {
            value.setTransactionStatus(transactionStatus);
        }
        Transaction value2 = this.transaction.getValue();

        if (value2 != null) {
            value2.setVoidTs(transactionResult.getServerTime());
        }
        // Re-post the same value so observers pick up the changes
        MutableLiveData<Transaction> liveData = this.transaction;
        // With no transaction both setters are skipped and null is posted again.
        liveData.postValue(liveData.getValue());
    }
}
