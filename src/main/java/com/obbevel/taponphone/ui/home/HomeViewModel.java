/*
 * View model for the home screen; all its behaviour comes from AuthViewModel, and it keeps its own
 * reference to the same UserRepository.
 */
package com.obbevel.taponphone.ui.home;

import com.obbevel.taponphone.ui.base.AuthViewModel;

import data.repository.continuations.UserRepository;

public final class HomeViewModel extends AuthViewModel {
    private final UserRepository repository;

    public HomeViewModel(UserRepository userRepository) {
        super(userRepository);
        this.repository = userRepository;
    }
}
