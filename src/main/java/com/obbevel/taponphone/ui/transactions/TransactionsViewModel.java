/*
 * Keeps the user and transaction repositories for the transactions screen and passes the user
 * repository to AuthViewModel. Within this class, the transaction repository is reachable only
 * through the static getRepository.
 */
package com.obbevel.taponphone.ui.transactions;

import com.obbevel.taponphone.ui.base.AuthViewModel;

import data.repository.continuations.TransactionRepository;
import data.repository.continuations.UserRepository;

public final class TransactionsViewModel extends AuthViewModel {

    private final UserRepository userRepository;

    private final TransactionRepository repository;

    public TransactionsViewModel(UserRepository userRepository, TransactionRepository repository) {
        super(userRepository);
        this.userRepository = userRepository;
        this.repository = repository;
    }

    // Gives code outside this class access to the transaction repository
    public static final TransactionRepository getRepository(TransactionsViewModel model) {
        return model.repository;
    }
}
