/*
 * Fragment for writing a post: it binds PostVM and the current meeting to the layout. It leaves
 * the page when the view model reports a successful post, or shows a toast otherwise.
 */
package com.cyrozo.ixrodex.ui.main.stream;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvetix.common.base.BasicFragment;
import com.v6.utils.CXGlobalTools;
import com.cyrozo.ixrodex.databinding.StreamPostPageBinding;

/**
 * Writes a post to the meeting's activity stream.
 */
public class PostPage extends BasicFragment {
    private final PostVM vm = new PostVM();
    private boolean postedSubscribed;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        StreamPostPageBinding binding = StreamPostPageBinding.inflate(inflater, container, false);
        binding.setVm(vm);
        binding.setMeeting(CXGlobalTools.INSTANCE.getCurrentMeeting());
        binding.setIsHideShare(false);
        // The fragment and its view model outlive each view, so the flag stops later views from
        // adding a second subscriber to posted.
        if (!postedSubscribed) {
            postedSubscribed = true;
            vm.addDisposable(vm.posted.subscribe(ok -> {
                if (ok) pop();
                else toast("error!");
            }, e -> toast(e.getMessage())));
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view model's subscriptions are released with the fragment, not with its view.
        vm.unSubscribe();
    }
}
