package com.v6;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * ViewModel of the older program: subscribe() loads, unSubscribe() drops what is running.
 */
public class BaseViewModel extends ViewModel {
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public void subscribe() {
    }

    public void unSubscribe() {
        mDisposables.clear();
    }

    @Override
    protected void onCleared() {
        mDisposables.clear();
    }
}
