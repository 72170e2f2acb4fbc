/*
 * State for the settlement screen. It keeps the last SettlementList passed to updateResponse and
 * publishes a SettlementSummary built from it through a read-only LiveData. The UserRepository
 * also goes to AuthViewModel. Other code can reach the TransactionRepository only through the
 * static getRepository.
 */
package com.obbevel.taponphone.ui.settlement;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import payment.response.SettlementList;

import com.obbevel.taponphone.ui.base.AuthViewModel;

import app.model.SettlementSummary;

import data.repository.continuations.TransactionRepository;
import data.repository.continuations.UserRepository;

public final class SettlementViewModel extends AuthViewModel {
    private final TransactionRepository repository;
    private final UserRepository userRepository;

    private SettlementList response;
    private final MutableLiveData<SettlementSummary> _summary;
    /**
     * Same object as _summary, typed as LiveData so observers cannot set it. It holds no value
     * until updateResponse runs.
     */
    private final LiveData<SettlementSummary> summary;

    public SettlementViewModel(UserRepository userRepository, TransactionRepository repository) {
        super(userRepository);
        this.userRepository = userRepository;
        this.repository = repository;
        this._summary = new MutableLiveData<>();
        this.summary = _summary;
    }

    /**
     * Static accessor that gives code holding only the view model access to the private
     * TransactionRepository.
     */
    public static final TransactionRepository getRepository(SettlementViewModel viewModel) {
        return viewModel.repository;
    }

    public final LiveData<SettlementSummary> getSummary() {
        return this.summary;
    }

    public final void updateResponse(SettlementList response) {
        this.response = response;
        // LiveData requires setValue to run on the main thread. Each call builds a new summary and
        // notifies active observers, even when the list is unchanged.
        this._summary.setValue(new SettlementSummary(response));
    }
}
