package pellara.widget.reflash;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the old program's list adapters.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
