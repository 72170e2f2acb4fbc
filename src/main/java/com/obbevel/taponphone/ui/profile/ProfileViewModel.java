/*
 * View model for the profile screen that exposes the user LiveData of the UserRepository, which it
 * also passes to AuthViewModel.
 */
package com.obbevel.taponphone.ui.profile;

import androidx.lifecycle.LiveData;

import com.obbevel.taponphone.ui.base.AuthViewModel;

import app.model.User;

import data.repository.continuations.UserRepository;

public final class ProfileViewModel extends AuthViewModel {
    private final UserRepository repository;
    private final LiveData<User> user;

    public ProfileViewModel(UserRepository repository) {
        super(repository);
        this.repository = repository;
        // The LiveData is taken once, here, so getUser returns the same instance for the whole
        // life of the view model.
        this.user = repository.getUser();
    }

    public final LiveData<User> getUser() {
        return this.user;
    }
}
