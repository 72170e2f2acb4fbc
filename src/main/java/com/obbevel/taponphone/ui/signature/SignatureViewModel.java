/*
 * Holds the transaction being signed as LiveData that SignatureActivity and its data binding
 * share. It also keeps the user and transaction repositories it is built with.
 */
package com.obbevel.taponphone.ui.signature;

import androidx.lifecycle.MutableLiveData;

import com.obbevel.taponphone.ui.base.AuthViewModel;

import app.model.Transaction;
import data.repository.continuations.TransactionRepository;
import data.repository.continuations.UserRepository;

public final class SignatureViewModel extends AuthViewModel {

    private final UserRepository repository;

    private final TransactionRepository transactionRepository;

    /**
     * Created empty in the constructor; its value stays null until the activity sets a transaction
     * taken from its intent.
     */
    private final MutableLiveData<Transaction> transaction;

    public SignatureViewModel(UserRepository repository, TransactionRepository transactionRepository) {
        // The user repository goes both to AuthViewModel and to this class's own field.
        super(repository);
        this.repository = repository;
        this.transactionRepository = transactionRepository;
        this.transaction = new MutableLiveData<>();
    }

    // Gives code outside this class access to the transaction repository
    public static final TransactionRepository getTransactionRepository(SignatureViewModel model) {
        return model.transactionRepository;
    }

    // Getters
    public final MutableLiveData<Transaction> getTransaction() {
        return transaction;
    }
}
