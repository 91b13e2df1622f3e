/*
 * Runs a complaint-and-help screen: the user types text, attaches up to five pictures, and sends
 * both through FeedBackTask. The screen also shows two phone numbers that can be dialled, and a
 * dot for unread messages. The type string "1"–"5" names the picture slot in use. onActivityResult
 * hands each result to the upload model for that slot. UpdateReceiver.aliResult then gets a path,
 * shows it in the slot, appends it to the comma-separated urlPath, advances type and reveals the
 * next slot. Both receivers are registered in onCreate and unregistered in onDestroy.
 * UpdateNewMessageReceiver and onResume refresh the dot through initNotice.
 */
package com.jalritro.caicai.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalritro.caicai.R;
import com.jalritro.caicai.activity.MainActivity;
import com.jalritro.caicai.entity.LoginUser;
import com.jalritro.caicai.entity.NoResultData;
import com.jalritro.caicai.entity.PersonInfo;
import com.jalritro.caicai.model.UploadHeadModel;
import com.jalritro.caicai.model.UploadHeadModel2;
import com.jalritro.caicai.model.UploadHeadModel3;
import com.jalritro.caicai.model.UploadHeadModel4;
import com.jalritro.caicai.model.UploadHeadModel5;
import com.jalritro.caicai.receiver.UpdateNewMessageReceiver;
import com.jalritro.caicai.receiver.UpdateReceiver;
import com.jalritro.caicai.task.FeedBackTask;
import com.jalritro.caicai.utils.ImageUtil;
import com.jalritro.caicai.utils.ToastUtil;
import com.jalritro.caicai.views.CallPhoneDialog;
import com.jalritro.caicai.widgets.CircleImageView;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskFailCallback;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskSuccessCallback;
import com.valratro.bigapple.lib.asynctask.helper.Result;
import com.valratro.bigapple.lib.utils.Validators;

/**
 * 投诉求助
 */
public class ComplainFragment extends BaseFragment {

    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.addPicIv)
    CircleImageView addPicIv;
    @BindView(R.id.yeWuPhoneTv)
    TextView yeWuPhoneTv;
    @BindView(R.id.yeWuPhoneLayout)
    RelativeLayout yeWuPhoneLayout;
    @BindView(R.id.keFuPhoneTv)
    TextView keFuPhoneTv;
    @BindView(R.id.keFuPhoneLayout)
    RelativeLayout keFuPhoneLayout;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.addPicIv2)
    CircleImageView addPicIv2;
    @BindView(R.id.addPicIv3)
    CircleImageView addPicIv3;
    @BindView(R.id.addPicIv4)
    CircleImageView addPicIv4;
    @BindView(R.id.addPicIv5)
    CircleImageView addPicIv5;
    @BindView(R.id.addPicTv)
    TextView addPicTv;
    @BindView(R.id.pointIv)
    ImageView pointIv;
    /**
     * One model per picture slot; only the model for the current type receives activity results.
     */
    private UploadHeadModel uploadHeadModel;
    private UploadHeadModel2 uploadHeadModel2;
    private UploadHeadModel3 uploadHeadModel3;
    private UploadHeadModel4 uploadHeadModel4;
    private UploadHeadModel5 uploadHeadModel5;
    private String content;
    private UpdateReceiver receiver;
    /**
     * Comma-joined picture paths sent with the complaint; stays "" when no picture was added.
     */
    private String urlPath = "";
    /**
     * Current slot as a string from "1" to "5"; only aliResult advances it, and nothing here moves
     * it back.
     */
    private String type = "1";
    private UpdateNewMessageReceiver newMessageReceiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = new UpdateReceiver() {
            @Override
            public void aliResult(String path) {
                // An empty path changes nothing, so the same slot is still in use for the next
                // result.
                if (!Validators.isEmpty(path)) {
                    if (type.equals("1")) {
                        ImageUtil.initImageViewDefault(addPicIv, path, R.mipmap.icon_defult);
                        // Example: a first path "a" gives urlPath "a" and type "2"; a second path
                        // "b" then gives "a,b" and type "3".
                        urlPath = path;
                        type = "2";
                        addPicIv2.setVisibility(View.VISIBLE);
                    } else if (type.equals("2")) {
                        ImageUtil.initImageViewDefault(addPicIv2, path, R.mipmap.icon_defult);
                        urlPath = urlPath + "," + path;
                        type = "3";
                        addPicIv3.setVisibility(View.VISIBLE);
                    } else if (type.equals("3")) {
                        ImageUtil.initImageViewDefault(addPicIv3, path, R.mipmap.icon_defult);
                        urlPath = urlPath + "," + path;
                        type = "4";
                        addPicIv4.setVisibility(View.VISIBLE);
                    } else if (type.equals("4")) {
                        ImageUtil.initImageViewDefault(addPicIv4, path, R.mipmap.icon_defult);
                        urlPath = urlPath + "," + path;
                        type = "5";
                        addPicIv5.setVisibility(View.VISIBLE);
                        // Once the fifth slot is shown, the add-picture label is hidden because no
                        // slot is left to reveal.
                        addPicTv.setVisibility(View.GONE);
                    } else if (type.equals("5")) {
                        ImageUtil.initImageViewDefault(addPicIv5, path, R.mipmap.icon_defult);
                        // A picture picked while the fifth slot is filled replaces its path.
                        if (urlPath.split(",").length == 5) {
                            // Example: with "a,b,c,d,e", a new path "f" trims to "a,b,c,d" and
                            // then becomes "a,b,c,d,f". With four entries, the first fifth-slot
                            // path is only appended.
                            urlPath = urlPath.substring(0, urlPath.lastIndexOf(","));
                        }
                        urlPath = urlPath + "," + path;
                    }
                }
            }
        };
        receiver.register();
        // This receiver ignores the path it gets and only recomputes the unread dot.
        newMessageReceiver = new UpdateNewMessageReceiver() {
            @Override
            public void aliResult(String path) {
                initNotice();
            }
        };
        newMessageReceiver.register();
    }

    @Override
    protected int initFragmentView() {
        return R.layout.fragment_complain;
    }

    @Override
    protected void initFragmentWidgets(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The back button shows a menu icon; its click opens the drawer instead of going back.
        backIv.setImageResource(R.mipmap.icon_menu);
        initTextView(titleTv, "投诉求助");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("发送");
        uploadHeadModel = new UploadHeadModel();
        // Each model gets its own slot view plus this fragment, and its results return through
        // onActivityResult below.
        uploadHeadModel.initForFragment(addPicIv, this);
        uploadHeadModel2 = new UploadHeadModel2();
        uploadHeadModel2.initForFragment(addPicIv2, this);
        uploadHeadModel3 = new UploadHeadModel3();
        uploadHeadModel3.initForFragment(addPicIv3, this);
        uploadHeadModel4 = new UploadHeadModel4();
        uploadHeadModel4.initForFragment(addPicIv4, this);
        uploadHeadModel5 = new UploadHeadModel5();
        uploadHeadModel5.initForFragment(addPicIv5, this);
        PersonInfo personInfo = LoginUser.getLoginUser().getPersonInfoData();
        if (!Validators.isEmpty(personInfo.getCustomServicePhone())) {
            // The label always starts with its prefix, even with no number, because the dial
            // action strips that exact prefix to get the number.
            keFuPhoneTv.setText("客服电话：" + personInfo.getCustomServicePhone());
        } else {
            keFuPhoneTv.setText("客服电话：");
        }
        if (!Validators.isEmpty(personInfo.getSalemanPhone())) {
            yeWuPhoneTv.setText("业务员电话：" + personInfo.getSalemanPhone());
        } else {
            yeWuPhoneTv.setText("业务员电话：");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick(R.id.backIv)
    public void onClick() {
        ((MainActivity) getActivity()).showDraw();
    }

    @OnClick({R.id.yeWuPhoneLayout, R.id.keFuPhoneLayout, R.id.rightTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rightTv:
                content = et.getText().toString();
                // Empty text only shows a toast; no task starts and no dialog opens.
                if (!Validators.isEmpty(content)) {
                    // The progress dialog is dismissed in both the success and the failure
                    // callback.
                    progressDialogShow();
                    FeedBackTask feedBackTask = new FeedBackTask(getActivity());
                    feedBackTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<NoResultData>() {
                        @Override
                        public void successCallback(Result<NoResultData> result) {
                            progressDialogDismiss();
                            ToastUtil.toast("投诉完成");
                            ((MainActivity) getActivity()).changeTag("fragment_order");
                        }
                    });
                    feedBackTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<NoResultData>() {
                        @Override
                        public void failCallback(Result<NoResultData> result) {
                            ToastUtil.toast(result.getMessage());
                            progressDialogDismiss();
                        }
                    });
                    // urlPath goes as the second argument and is "" when no pictures were
                    // attached.
                    feedBackTask.execute(content, urlPath);
                } else {
                    ToastUtil.toast("投诉内容不能为空");
                }
                break;
            case R.id.yeWuPhoneLayout:
                // The dialog's text is the label as it is currently shown; the call intent gets
                // the number after the label's prefix.
                final CallPhoneDialog dialog = new CallPhoneDialog(getActivity(), R.style.add_dialog, yeWuPhoneTv.getText().toString());
                dialog.configChangYesNo("呼叫", "取消");
                dialog.configYesOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: the label "业务员电话：123" dials "tel:123"; with no number, the URI
                        // is just "tel:".
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + yeWuPhoneTv.getText().toString().replace("业务员电话：", "")));
                        getActivity().startActivity(intent);
                        dialog.cancel();
                    }
                });
                dialog.configTitle(yeWuPhoneTv.getText().toString(), Color.parseColor("#008FD1"));
                dialog.show();
                break;
            case R.id.keFuPhoneLayout:
                // Same flow as the business-phone case, but using the customer-service label and
                // prefix.
                final CallPhoneDialog keFuDialog = new CallPhoneDialog(getActivity(), R.style.add_dialog, keFuPhoneTv.getText().toString());
                keFuDialog.configChangYesNo("呼叫", "取消");
                keFuDialog.configYesOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + keFuPhoneTv.getText().toString().replace("客服电话：", "")));
                        getActivity().startActivity(intent);
                        keFuDialog.cancel();
                    }
                });
                keFuDialog.configTitle(keFuPhoneTv.getText().toString(), Color.parseColor("#008FD1"));
                keFuDialog.show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: with type "3", the result goes to uploadHeadModel3. Once type is "5", every
        // later result goes to uploadHeadModel5 and replaces the fifth picture.
        if (type.equals("1")) {
            uploadHeadModel.onActivityResult(requestCode, resultCode, data);
        } else if (type.equals("2")) {
            uploadHeadModel2.onActivityResult(requestCode, resultCode, data);
        } else if (type.equals("3")) {
            uploadHeadModel3.onActivityResult(requestCode, resultCode, data);
        } else if (type.equals("4")) {
            uploadHeadModel4.onActivityResult(requestCode, resultCode, data);
        } else if (type.equals("5")) {
            uploadHeadModel5.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dot is recomputed on every resume as well as on each new-message broadcast.
        initNotice();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register calls in onCreate; both receivers stay registered for the whole
        // fragment lifetime.
        receiver.unRegister();
        newMessageReceiver.unRegister();
    }

    private void initNotice() {
        // The dot is hidden only when all three message values equal "0"; any other value in any
        // of them shows it.
        if (LoginUser.getLoginUser().getMessage1().equals("0") && LoginUser.getLoginUser().getMessage2().equals("0")
                && LoginUser.getLoginUser().getMessage3().equals("0")) {
            pointIv.setVisibility(View.GONE);
        } else {
            pointIv.setVisibility(View.VISIBLE);
        }
    }

}
