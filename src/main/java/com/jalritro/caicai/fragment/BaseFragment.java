/*
 * Abstract fragment base that inflates the layout a subclass names and then lets the subclass set
 * up its widgets, handing on the inflater and container kept from onCreateView. It also owns one
 * progress dialog, built on first use, that subclasses show and dismiss around their work.
 */
package com.jalritro.caicai.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalritro.caicai.activity.BaseActivity;

/**
 * Base of the pages in MainActivity. onCreateView inflates initFragmentView(); the subclass binds
 * its views after that, so initFragmentWidgets runs from onViewCreated.
 */
public abstract class BaseFragment extends Fragment {

    private Dialog progressDialog;
    /**
     * Kept from onCreateView only so onViewCreated can pass them on to initFragmentWidgets; the
     * container may be null.
     */
    private LayoutInflater inflater;
    private ViewGroup container;

    /**
     * 布局id
     */
    protected abstract int initFragmentView();

    /**
     * 初始化控件，在视图绑定之后调用
     */
    protected abstract void initFragmentWidgets(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; true would add it a second time.
        return inflater.inflate(initFragmentView(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFragmentWidgets(inflater, container, savedInstanceState);
    }

    /**
     * 显示加载框
     */
    public void progressDialogShow() {
        // Built once and reused, so repeated show calls reopen the same dialog instead of stacking
        // new ones.
        if (progressDialog == null) {
            progressDialog = BaseActivity.createProgressDialog(getActivity());
        }
        progressDialog.show();
    }

    /**
     * 隐藏加载框
     */
    public void progressDialogDismiss() {
        // Before any show the dialog does not exist yet, so dismissing then does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 设置文字
     */
    protected void initTextView(TextView textView, String text) {
        textView.setText(text);
    }
}
