/*
 * Lists special events in a RecyclerView. setList swaps the list and refreshes every row, and each
 * row shows an optional promo image, title, subtitle, description and a date range from CAppTime.
 * The row button opens the event url externally for type 1. For type 2 it stores the event id in
 * SpeEventPage.eventId and starts the agenda screen.
 */
package com.cyrozo.ixrodex.ui.main.specialEvent;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pellara.widget.reflash.BaseRecyclerAdapter;
import pellara.widget.utils.CAppTime;

import com.ixrodex.AppConfig;
import com.ixrodex.agenda.AgendasFragment;
import com.cyrozo.ixrodex.OldIxroDex;
import com.cyrozo.ixrodex.R;
import com.cyrozo.ixrodex.entity.SpeEventVo;
import com.cyrozo.ixrodex.ui.main.MainActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpEventAdapter extends BaseRecyclerAdapter {
    /**
     * The list is stored, not copied, so later edits to it appear only after another notify call;
     * null counts as empty in getItemCount.
     */
    public List<SpeEventVo> mlist;

    public void setList(List<SpeEventVo> list){
        this.mlist = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_specialevent,parent,false);
        return new Vholder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        Vholder holder = (Vholder)holder1;
        final SpeEventVo speEventVo= mlist.get(position);
        String imgUrl = speEventVo.getPromoImage();
        // Visibility is set in every branch because a recycled row keeps its previous state.
        if(TextUtils.isEmpty(imgUrl)){
            holder.img.setVisibility(View.GONE);
        }else{
            // Paths without an http prefix are expanded by AppConfig.getImageUrl; an https address
            // also starts with http and so passes through as is.
            if(!imgUrl.startsWith("http")){
                holder.img.setVisibility(View.VISIBLE);
                imgUrl = AppConfig.INSTANCE.getImageUrl(imgUrl);
                holder.img.setImageURI(Uri.parse(imgUrl));
            }else{
                holder.img.setVisibility(View.VISIBLE);
                holder.img.setImageURI(Uri.parse(imgUrl));
            }
        }

        holder.title.setText(speEventVo.getTitle());
        holder.subTitle.setText(speEventVo.getSubtitle());
        holder.desc.setText(speEventVo.getDescription());
       String dateTxt = CAppTime.covertToDuration(speEventVo.getStartDateTime(),speEventVo.getEndDateTime());
        holder.date.setText(dateTxt);

        // The listener is reattached on every bind, so it captures the event at the current
        // position; types other than 1 and 2 make the tap do nothing.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1: external link, 2: agenda of the special event
                if(speEventVo.getType() == 1){
                    OldIxroDex.openExternalUrl(MainActivity.getmActivityRef(),speEventVo.getUrl());
                }else if(speEventVo.getType() == 2){
                    toAgendapPage(speEventVo);
                }
            }
        });
    }

    private void toAgendapPage(SpeEventVo speEventVo){

        // This is set before the fragment is started, because newInstance takes no arguments and
        // this static field is the only record here of which event was chosen.
        SpeEventPage.eventId = speEventVo.getId();

        Map<String,Object> map = new HashMap<>();
        map.put("isSpecialEvent",true);
        map.put("title",speEventVo.getTitle());
        MainActivity.getmActivityRef().start(AgendasFragment.Companion.newInstance());
    }


    @Override
    public int getItemCount() {
        return mlist==null?0:mlist.size();
    }

    private static final class Vholder extends RecyclerView.ViewHolder {


        ImageView img;
        TextView title;
        TextView subTitle;
        TextView desc;
        TextView date;
        View btn;
        public Vholder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            subTitle = itemView.findViewById(R.id.sub_title);
            desc = itemView.findViewById(R.id.description);
            date = itemView.findViewById(R.id.date);
            btn = itemView.findViewById(R.id.btn);
        }
    }

}
