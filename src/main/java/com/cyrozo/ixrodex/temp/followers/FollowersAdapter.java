/*
 * Adapter that shows attendee rows through data binding from a list passed to setData. When the
 * feature flag and the current user's toggle are both on, each row also gets a social-mapping
 * match block. Tapping a row subscribes to AttendeeVm's attendee stream and copies the follow flag
 * onto the tapped item. Only one such subscription is held at a time, and the owner drops it
 * through clearListenerEvent.
 */
package com.cyrozo.ixrodex.temp.followers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrodex.legacy.widget.recyclerView.IViewHolder;
import com.ixrodex.user.source.entities.UserEntity;
import com.v6.IxroDex;
import com.v6.ui.attendee.detail.AttendeeVm;
import com.v6.ui.test.V62Meeting;
import com.v6.utils.CXGlobalTools;
import com.cyrozo.ixrodex.FeartureManager;
import com.cyrozo.ixrodex.databinding.V6ItemAttendeeBinding;
import com.cyrozo.ixrodex.entity.AttendeeItemVo;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class FollowersAdapter extends RecyclerView.Adapter<IViewHolder>{
    private List<AttendeeItemVo> mList = new ArrayList<>();
    private UserEntity user;
    private boolean isInCommunity = false;
    private V62Meeting mMeeting;
    /**
     * Holds the single live follow-state subscription: each click clears it before adding a new
     * one.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public FollowersAdapter(boolean isInCommunity){
        user = IxroDex.getApplication().getCurrentUser();
        mMeeting = CXGlobalTools.INSTANCE.getCurrentMeeting();

        this.isInCommunity = isInCommunity;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then rebinds every row.
     */
    public void setData(List<AttendeeItemVo> list){
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public IViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final V6ItemAttendeeBinding binding = V6ItemAttendeeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        View itemView = binding.getRoot();
        itemView.setOnClickListener((view) -> {

            // Read when the click happens, not at creation, because a recycled row view is rebound
            // to other items; this gives the item currently shown.
            AttendeeItemVo currentItem = binding.getData();

            mMeeting.isCommunity();

            // Keep the item's follow state in sync with changes made on the attendee detail
            mCompositeDisposable.clear();
            mCompositeDisposable.add(AttendeeVm.getAttendeeSub().subscribe(attendee -> {
                // Emissions for other attendees are ignored; the item is changed in place, and the
                // rebind shows the new state.
                if (attendee.id.equals(currentItem.id)) {
                    currentItem.isFollow = attendee.isFollow;
                    notifyDataSetChanged();
                }
            }, (t)->{t.printStackTrace();}));

        });
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(IViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        AttendeeItemVo item = mList.get(position);
        viewHolder.bind(item);

        // 显示 Social mapping percentage
        if (FeartureManager.isUseSocialMapping() && Boolean.TRUE.equals(user.getSocialMappingToggle())) {
            viewHolder.binding.smBlock.setVisibility(View.VISIBLE);

            viewHolder.binding.smPercent.setText(item.mapping + "%");
            viewHolder.binding.smLb2.setText("Your profile match is " + item.mapping + "%");
        } else {
            // Needed because a recycled holder may still show the block from an earlier bind.
            viewHolder.binding.smBlock.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends IViewHolder{
        private final V6ItemAttendeeBinding binding;

        public ViewHolder(V6ItemAttendeeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(AttendeeItemVo data) {
            binding.setData(data);
            // Applies the data to the views now instead of on the next frame, so the row is
            // complete before the social-mapping views are set.
            binding.executePendingBindings();
        }
    }

    public void clearListenerEvent() {
        mCompositeDisposable.clear();
    }
}
