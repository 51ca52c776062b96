/*
 * Fragment showing one post: each new view gets a fresh CommentsVM for the post id from its
 * arguments. That view model is bound to the layout and told to load.
 */
package com.cyrozo.ixrodex.ui.main.stream.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyrozo.ixrodex.databinding.StreamItemNBinding
import com.melvetix.common.base.BasicFragment

/**
 * Detail of one activity-stream post with its like button.
 */
class CommentsPage : BasicFragment() {
    private lateinit var vm: CommentsVM

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A view rebuilt on the same fragment drops the previous view model's subscriptions before
        // replacing it; a missing id becomes an empty string.
        if (::vm.isInitialized) vm.unSubscribe()
        vm = CommentsVM(arguments?.getString(ID) ?: "")
        val binding = StreamItemNBinding.inflate(inflater, container, false)
        binding.vm = vm
        vm.subscribe()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard covers a fragment destroyed before any view was created.
        if (::vm.isInitialized) vm.unSubscribe()
    }

    companion object {
        private const val ID = "id"
        private const val CLICK_INDEX = "clickIndex"

        fun newInstance(id: String?, clickIndex: Int): CommentsPage = CommentsPage().apply {
            arguments = Bundle().apply {
                putString(ID, id)
                putInt(CLICK_INDEX, clickIndex)
            }
        }
    }
}
