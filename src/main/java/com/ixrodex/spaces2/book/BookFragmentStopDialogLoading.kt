/*
 * Subscribe hook that shows the fragment's loading popup when the delete stream starts.
 */
package com.ixrodex.spaces2.book

import io.reactivex.disposables.Disposable

class BookFragmentStopDialogLoading(private val bookFragment: BookFragment) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        bookFragment.xPopLoading()
    }
}
