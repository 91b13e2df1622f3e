/*
 * Supplies the review layout to the base fragment and leaves widget setup empty, so the screen
 * shows only what that layout declares.
 */
package com.jalritro.caicai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalritro.caicai.R;

/**
 * 点评
 */
public class ReviewFragment extends BaseFragment {
    @Override
    protected int initFragmentView() {
        return R.layout.fragment_review;
    }

    @Override
    protected void initFragmentWidgets(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }
}
