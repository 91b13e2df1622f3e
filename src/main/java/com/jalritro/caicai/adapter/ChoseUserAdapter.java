/*
 * Lists login accounts by name so the user can pick one. Tapping a row copies that account's user
 * id, passport id, token and name into the LoginUser singleton and saves it to file. It then opens
 * MainActivity, or GuideActivity when the "isFirstIn" preference is still unset or true, and
 * finally sets that preference to false.
 */
package com.jalritro.caicai.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalritro.caicai.R;
import com.jalritro.caicai.activity.GuideActivity;
import com.jalritro.caicai.activity.MainActivity;
import com.jalritro.caicai.entity.LoginData;
import com.jalritro.caicai.entity.LoginUser;
import com.valratro.bigapple.lib.utils.Validators;
import com.valratro.bigapple.lib.utils.sharepreference.BPPreferences;

import java.util.List;

public class ChoseUserAdapter extends RecyclerView.Adapter<ChoseUserAdapter.ViewHolder> {
    private List<LoginData.LoginDataBean> mDatas;
    private LayoutInflater mInflater;
    private Context context;

    public ChoseUserAdapter(Context context, List<LoginData.LoginDataBean> datats) {
        mInflater = LayoutInflater.from(context);
        this.mDatas = datats;
        this.context = context;
    }

    public int getItemCount() {
        // The list has no null check here, so the adapter needs a non-null list.
        return mDatas.size();
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_user, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.nameTv = (TextView) view.findViewById(R.id.nameTv);
        viewHolder.layout = (RelativeLayout) view.findViewById(R.id.layout);
        return viewHolder;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        TextView nameTv;
        RelativeLayout layout;
    }

    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // getExt() is dereferenced without a check, so every entry must carry its ext data. An
        // empty name leaves the text view unchanged.
        if (!Validators.isEmpty(mDatas.get(position).getExt().getName())) {
            viewHolder.nameTv.setText(mDatas.get(position).getExt().getName());
        }
        // The click handler captures the bind-time position and reads that entry when the row is
        // tapped.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginUser loginUser = LoginUser.getLoginUser();
                loginUser.setUserId(mDatas.get(position).getUserId());
                loginUser.setPassportId(mDatas.get(position).getPassportId());
                loginUser.setToken(mDatas.get(position).getToken());
                loginUser.setName(mDatas.get(position).getExt().getName());
                LoginUser.saveToFile();
                BPPreferences preferences = BPPreferences.instance();
                // The default of true sends the first selection on a fresh install to the guide
                // screen.
                boolean isFirstIn = preferences.getBoolean("isFirstIn", true);
                if (!isFirstIn) {
                    //进入主页
                    Intent intent = new Intent(context, MainActivity.class);
                    context.startActivity(intent);
                } else {
                    //进入引导页面
                    Intent intent = new Intent(context, GuideActivity.class);
                    context.startActivity(intent);
                }
                // Written after the activity is started, so only the first selection sees true and
                // every later one goes to MainActivity.
                preferences.putBoolean("isFirstIn", false);
            }
        });
    }
}
