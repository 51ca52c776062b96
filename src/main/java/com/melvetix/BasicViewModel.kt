package com.melvetix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.SingleSubscribeProxy
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.CompletableSubject

open class BasicViewModel : ViewModel() {

    enum class LoadState { LOADING, FINAL }

    val loading = MutableLiveData<Pair<String, LoadState>>()

    val toast = MutableLiveData<String>()

    private val cleared = CompletableSubject.create()

    private val scope = ScopeProvider { cleared }

    /**
     * Subscriptions made through this end when the view model is cleared.
     */
    fun <T> viewModelRxScope(single: Single<T>): SingleSubscribeProxy<T> =
        single.`as`(AutoDispose.autoDisposable(scope))

    @JvmName("viewModelRxScopeExt")
    fun <T> Single<T>.viewModelRxScope(): SingleSubscribeProxy<T> = viewModelRxScope(this)

    override fun onCleared() {
        super.onCleared()
        cleared.onComplete()
    }
}
