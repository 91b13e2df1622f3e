/*
 * Shows one row per identity of the LoginData passed in the "loginData" extra, which must be set
 * because getList is called on it directly.
 */
package com.jalritro.caicai.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalritro.caicai.R;
import com.jalritro.caicai.adapter.ChoseUserAdapter;
import com.jalritro.caicai.entity.LoginData;
import com.jalritro.caicai.utils.StatusBarUtils;

/**
 * 选择身份：lists the identities of the "loginData" extra; a tap in ChoseUserAdapter makes that
 * identity the login user.
 */
public class ChoseUserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar transparent before the layout is set.
        StatusBarUtils.setColor(this, Color.TRANSPARENT);
        setContentView(R.layout.activity_chose_user);
        LoginData loginData = (LoginData) getIntent().getSerializableExtra("loginData");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the identity list itself, together with this activity as its context.
        recyclerView.setAdapter(new ChoseUserAdapter(this, loginData.getList()));
    }
}
