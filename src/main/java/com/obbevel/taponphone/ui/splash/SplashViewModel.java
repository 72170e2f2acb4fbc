/*
 * Adds no state beyond a reference to the user repository, which it also passes to AuthViewModel.
 */
package com.obbevel.taponphone.ui.splash;

import com.obbevel.taponphone.ui.base.AuthViewModel;

import data.repository.continuations.UserRepository;

public final class SplashViewModel extends AuthViewModel {
    private final UserRepository repository;

    public SplashViewModel(UserRepository repository) {
        super(repository);
        this.repository = repository;
    }
}
