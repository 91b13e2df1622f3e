/*
 * Shows the logged-in user's profile: avatar, login name and address, all read from LoginUser. It
 * also routes taps to the password screens, an explanation screen, or back. onCreate binds views,
 * then registers a receiver that reloads the avatar whenever aliResult fires, and onDestroy
 * unregisters it. Activity results are passed on to UploadAvatarModel, which is attached to the
 * avatar view in initWidgets.
 */
package com.jalritro.caicai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalritro.caicai.R;
import com.jalritro.caicai.entity.LoginUser;
import com.jalritro.caicai.model.UploadAvatarModel;
import com.jalritro.caicai.receiver.UpdateHeadReceiver;
import com.jalritro.caicai.utils.ImageUtil;
import com.jalritro.caicai.utils.StatusBarUtils;
import com.jalritro.caicai.widgets.CircleImageView;
import com.valratro.bigapple.lib.utils.Validators;

/**
 * Field names must match the binder's field assignments; nodifyOrderPwLayout has no field because
 * it is bound for clicks only.
 */
public class PersonInfoActivity extends BaseActivity {
    @BindView(R.id.backIv) ImageView backIv;
    @BindView(R.id.titleTv) TextView titleTv;
    @BindView(R.id.avatarIv) CircleImageView avatarIv;
    @BindView(R.id.usernameTv) TextView usernameTv;
    @BindView(R.id.addressTv) TextView addressTv;
    @BindView(R.id.nodifyPwLayout) RelativeLayout nodifyPwLayout;
    @BindView(R.id.ExplainLayout) RelativeLayout ExplainLayout;

    private UploadAvatarModel uploadAvatarModel;
    private UpdateHeadReceiver receiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, Color.TRANSPARENT);
        // The content view must be set before ButterKnife.bind, because binding looks up each
        // required id in the inflated layout.
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        // Each aliResult call re-reads the avatar from LoginUser instead of using the result
        // string, and falls back to icon_defult when needed.
        receiver = new UpdateHeadReceiver() {
            @Override
            public void aliResult(String result) {
                ImageUtil.initImageViewDefault(avatarIv,
                        LoginUser.getLoginUser().getPersonInfoData().getAvatar(),
                        R.mipmap.icon_defult);               }
        };
        // Registration here is paired with unRegister in onDestroy, so the receiver lives only as
        // long as this activity.
        receiver.register();

        // Runs after binding because it writes into titleTv, avatarIv, usernameTv and addressTv.
        initWidgets();
    }
    private void initWidgets(){
        titleTv.setText("个人信息");
        uploadAvatarModel = new UploadAvatarModel();
        // uploadAvatarModel is created here, so onActivityResult depends on onCreate having run
        // initWidgets.
        uploadAvatarModel.initForActivity(avatarIv, this);
        LoginUser loginUser = LoginUser.getLoginUser();
        ImageUtil.initImageViewDefault(avatarIv, loginUser.getPersonInfoData().getAvatar(),
                R.mipmap.icon_defult);
        usernameTv.setText(loginUser.getLoginName());
        initTextView(addressTv, loginUser.getPersonInfoData().getAddress());
        // The empty check comes first so length() is never called on an empty address. Only
        // addresses longer than 15 characters get the margin; a 16-character address gets it, a
        // 15-character one does not.
        if (!Validators.isEmpty(loginUser.getPersonInfoData().getAddress())
                && loginUser.getPersonInfoData().getAddress().length() > 15) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) addressTv.getLayoutParams();
            // setMargins sets all four sides in pixels, so this also forces left, top and bottom
            // margins to 0 and the right margin to 8.
            layoutParams.setMargins(0, 0,
                    8, 0);
            addressTv.setLayoutParams(layoutParams);
        }
    }

    @OnClick({R.id.nodifyPwLayout,R.id.nodifyOrderPwLayout,R.id.ExplainLayout,R.id.backIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nodifyPwLayout:
                startActivity(new Intent(PersonInfoActivity.this, ModifyPwActivity.class));
                break;
            case R.id.nodifyOrderPwLayout:
                // Same target screen as nodifyPwLayout, but with MODIFY_PWD_TYPE set to 1; the
                // plain case sends no extra.
                Intent intent = new Intent(PersonInfoActivity.this, ModifyPwActivity.class);
                intent.putExtra(ModifyPwActivity.MODIFY_PWD_TYPE, 1);
                startActivity(intent);
                break;
            case R.id.ExplainLayout:
                startActivity(new Intent(PersonInfoActivity.this, ExplainActivity.class));
                break;
            case R.id.backIv:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result, whatever its requestCode, so UploadAvatarModel must ignore codes
        // it did not start.
        uploadAvatarModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        receiver.unRegister();
    }
}
