package com.ixrodex.legacy.widget.recyclerView;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base ViewHolder of the legacy lists shown in IRecyclerView.
 */
public abstract class IViewHolder extends RecyclerView.ViewHolder {
    public IViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
