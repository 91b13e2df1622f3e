/*
 * Bottom popup that asks for a payment password. The constructor inflates the layout, binds views,
 * wires listeners and then sets up animations, in that order, because the later steps read
 * viewHolder. Typing toggles the submit button's background between filled and empty. Submit
 * passes the entered text to OnAddOrderListenter and then animates out. The forgot link opens
 * ModifyPwActivity, and backdrop taps animate the popup away.
 */
package com.jalritro.caicai.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalritro.caicai.R;
import com.jalritro.caicai.activity.ModifyPwActivity;

public class OrderPwd extends BasePopWindow {


    private ViewHolder viewHolder;
    private OnAddOrderListenter mAddListenter;
    private Activity activity;

    /**
     * The listener is stored unchecked, and a submit tap with text entered calls it.
     */
    public OrderPwd(Activity context, OnAddOrderListenter addlistenter) {
        super(context);
        activity = context;
        this.mAddListenter = addlistenter;
        initView();
        initViewClick();
        // Only the content layout slides and fades; the backdrop view is left untranslated.
        initBottomAnim(viewHolder.contentView);

    }

    private void initViewClick() {
        viewHolder.pwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only text such as "   " trims to "" and keeps the empty background.
                if (!editable.toString().trim().equals("")) {
                    viewHolder.addOrderTv.setBackgroundResource(R.drawable.bg_add_order_btn);
                } else {
                    viewHolder.addOrderTv.setBackgroundResource(R.drawable.bg_add_order_btn_empty);
                }
            }
        });


        viewHolder.bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPop();
            }
        });
        viewHolder.addOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //提交支付密码
                String pwd = viewHolder.pwdEt.getText().toString();
                if (pwd.trim().equals("")) {
                    Toast.makeText(activity, "请输入密码", Toast.LENGTH_SHORT).show();
                } else if (!outAnimation.isStarted()) {
                    // mAddListenter must be non-null. The popup animates out after the callback
                    // returns; a second tap while it does so is ignored.
                    mAddListenter.onClick(pwd);
                    dismissPop();
                }
            }
        });
        viewHolder.forgetPwdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //忘记支付密码
                activity.startActivity(new Intent(activity,ModifyPwActivity.class).putExtra("MODIFY_PWD_TYPE",1));
                dismissPop();
            }
        });

    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater
                .inflate(R.layout.pop_add_order_pwd, null);
        this.setContentView(view);
        // Binding runs via Butter Knife, which fills the holder fields from view.
        viewHolder = new ViewHolder(view);
    }



    /**
     * Repeats the base implementation; edits here affect only this popup, and base-class edits
     * won't reach it.
     */
    @Override
    protected void initBottomAnim(View view) {
        content = view;
        inAnimation = ValueAnimator.ofFloat(0, 1f);
        inAnimation.setDuration(250);
        inAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                content.setAlpha(progress);
                content.setTranslationY((1f - progress) * 400);
                // The backdrop alpha follows the same 0 to 255 ramp as the content fade.
                getBackground().setAlpha((int) (255 * progress));
            }
        });

        outAnimation = ValueAnimator.ofFloat(1f, 0);
        outAnimation.setDuration(250);
        outAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                content.setAlpha(progress);
                content.setTranslationY((1f - progress) * 400);
                getBackground().setAlpha((int) (255 * progress));
            }
        });

        outAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Cancels the in-animation so a quick dismiss doesn't fight a still-running
                // slide-in.
                if (inAnimation != null) {
                    inAnimation.cancel();
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // dismiss runs after the last frame, when content is fully transparent.
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    public void showPop(View parent) {
        // The window is shown, the slide-in starts, and the field takes focus before the keyboard
        // call, so the keyboard opens on the password field.
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        inAnimation.start();
        viewHolder.pwdEt.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE) )
                .toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void dismissPop() {
        // Calling this while the out-animation runs restarts it from full visibility.
        outAnimation.start();
    }

    /**
     * Fields are package-private so the binder in this package can assign and clear them.
     */
    static class ViewHolder {
        @BindView(R.id.layout_content)
        View contentView;
        @BindView(R.id.et_order_pwd)
        EditText pwdEt;
        @BindView(R.id.tv_add_order)
        TextView addOrderTv;
        @BindView(R.id.tv_forget_pwd)
        TextView forgetPwdTv;
        @BindView(R.id.bgView)
        View bgView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The callback receives the password exactly as typed, and it is called only when the trimmed
     * text is non-empty.
     */
    public interface OnAddOrderListenter {
        public void onClick(String pwd);
    }
}
