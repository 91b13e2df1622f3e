/*
 * Shows MessageBean items in a RecyclerView. Each row has a friendly creation time, a title, a
 * description, an optional picture and, for link types 2 and 3, a visible link marker plus a row
 * click that opens LinkActivity. onCreateViewHolder inflates item_message_list and caches its
 * child views; onBindViewHolder fills them from the bean at that position and resets whatever a
 * recycled row might still carry.
 */
package com.jalritro.caicai.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalritro.caicai.R;
import com.jalritro.caicai.activity.LinkActivity;
import com.jalritro.caicai.entity.LoginUser;
import com.jalritro.caicai.entity.MessageBean;
import com.jalritro.caicai.utils.FriendlyTimeUtil;
import com.jalritro.caicai.utils.ImageUtil;
import com.valratro.bigapple.lib.utils.Validators;

import java.util.Date;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<MessageBean> mDatas;
    private Context context;


    /**
     * The list is kept by reference, so changes the caller makes to it are what the adapter shows
     * on the next bind.
     */
    public MessageListAdapter(Context context, List<MessageBean> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        this.context = context;

    }

    /**
     * The fields are filled by onCreateViewHolder, not by this constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView timeTv,titleTv,contentTv,linkTv;
        ImageView picIv;
        RelativeLayout layout;

        public ViewHolder(View view) {
            super(view);
        }
    }


    @Override
    public int getItemCount() {
        // Gives 0 for an empty list and the list size otherwise; a null list throws.
        return mDatas.size()>0?mDatas.size():0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = mInflater.inflate(R.layout.item_message_list, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.timeTv = (TextView) view.findViewById(R.id.timeTv);
        viewHolder.titleTv = (TextView) view.findViewById(R.id.titleTv);
        viewHolder.contentTv = (TextView) view.findViewById(R.id.contentTv);
        viewHolder.linkTv = (TextView) view.findViewById(R.id.linkTv);
        viewHolder.layout = (RelativeLayout) view.findViewById(R.id.layout);
        viewHolder.picIv = (ImageView) view.findViewById(R.id.picIv);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The bean is captured as final, so the click listeners use the bean that was bound, not a
        // lookup at tap time.
        final MessageBean bean=mDatas.get(position);
        // creationTime is treated as epoch milliseconds and passed to FriendlyTimeUtil for a
        // relative display.
        viewHolder.timeTv.setText(FriendlyTimeUtil.friendlyTime(new Date(bean.getCreationTime())));
        viewHolder.titleTv.setText(bean.getTitle());
        viewHolder.contentTv.setText(bean.getDescription());
        // The picture shows only when Validators finds pic non-empty. Otherwise it is set to GONE
        // so a recycled row does not keep an old image.
        if(!Validators.isEmpty(bean.getPic())){
            viewHolder.picIv.setVisibility(View.VISIBLE);
            ImageUtil.initImageViewDefault(viewHolder.picIv,  bean.getPic(), R.mipmap.icon_defult);
        }else{
            viewHolder.picIv.setVisibility(View.GONE);
        }
        // Link type 2 passes linkContent to LinkActivity unchanged.
        if(bean.getLinkType()==2){
            viewHolder.linkTv.setVisibility(View.VISIBLE);
            viewHolder.layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context,LinkActivity.class);
                    intent.putExtra("link",bean.getLinkContent());
                    context.startActivity(intent);
                }
            });
        }else if(bean.getLinkType()==3){
            viewHolder.linkTv.setVisibility(View.VISIBLE);
            viewHolder.layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context,LinkActivity.class);
                    // LoginUser.getLoginUser() is read at tap time, so the id belongs to whoever
                    // is logged in when the row is tapped.
                    intent.putExtra("link",bean.getLinkContent()+"&passportId="+LoginUser.getLoginUser().getPassportId());
                    context.startActivity(intent);
                }
            });
        }else{
            // Any other link type hides the link marker.
            viewHolder.linkTv.setVisibility(View.GONE);
            // a recycled holder may still carry a previous message's link listener
            viewHolder.layout.setOnClickListener(null);
        }

    }



}
