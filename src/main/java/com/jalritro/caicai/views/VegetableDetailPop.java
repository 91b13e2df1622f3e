/*
 * Shows one dish's photo, name, specification, description and first price in a centered popup
 * that slides up and fades in. The constructor fills the views from the given Vegetables, then
 * wires the add-to-cart view to the caller's listener and the background view to dismissPop.
 * showPop places the window and runs inAnimation. dismissPop runs outAnimation, whose end listener
 * performs the real dismiss, so the window stays open for the 250 ms exit. Both animations set the
 * content's alpha and offset and the window background's alpha from one 0–1 value.
 */
package com.jalritro.caicai.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalritro.caicai.R;
import com.jalritro.caicai.entity.Price;
import com.jalritro.caicai.entity.Vegetables;
import com.jalritro.caicai.utils.GlideRoundTransform;
import com.jalritro.caicai.utils.PriceUtil;
import com.valratro.bigapple.lib.utils.Validators;

import java.util.List;

/**
 * 菜品详情弹出
 */
public class VegetableDetailPop extends BasePopWindow {

    private Activity activity;
    private ImageView ivPhoto;
    private TextView tvName, tvSpec, tvDesc, tvPrice, tvAddCart;
    private View bgView;
    private Vegetables vegetables;

    /**
     * Fields are set before initView because it reads vegetables; initViewClick runs last because
     * it needs the views that initView looks up.
     */
    public VegetableDetailPop(Activity activity, Vegetables vegetables, OnClickListener listener) {
        super(activity);
        this.activity = activity;
        this.vegetables = vegetables;
        initView();
        initViewClick(listener);
    }

    private void initViewClick(OnClickListener listener) {
        // Add-to-cart clicks go straight to the caller's listener, and this class adds no
        // dismissal to that click.
        tvAddCart.setOnClickListener(listener);
        bgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the background view plays the exit animation instead of closing at once.
                dismissPop();
            }
        });
    }

    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.pop_vegetable_detali, null);
        setContentView(view);
        View layout = view.findViewById(R.id.layout_content);
        bgView = view.findViewById(R.id.bgView);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        ivPhoto = (ImageView) view.findViewById(R.id.iv_vegetable);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvSpec = (TextView) view.findViewById(R.id.tv_spec);
        tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        tvAddCart = (TextView) view.findViewById(R.id.tv_add_cart);

        // The animations move only the inner content view, while the window background fades on
        // its own.
        initBottomAnim(layout);
        String picUrl = vegetables.getPic();
        String bigUrl = "";
        if (!Validators.isEmpty(picUrl)) {
            // 去掉查询参数，加载原图
            String[] split = picUrl.split("\\?");
            // Everything from the first "?" on is dropped, so "a.jpg?w=200" becomes "a.jpg".
            bigUrl = split[0];
        }
        Log.e("FFF", "url: -------" + picUrl + "---" + bigUrl);
        Glide.with(activity)
                .load(bigUrl)
                .transform(new GlideRoundTransform(activity, 5))
                .placeholder(R.mipmap.icon_defult)
                .into(ivPhoto);
        tvName.setText(vegetables.getName());
        tvSpec.setText(vegetables.getSpecifications());
        tvDesc.setText(vegetables.getDetail());
        List<Price> prices = vegetables.getPrices();
        String price = "";
        // Only the first price entry is shown, and an empty list or a null first entry leaves the
        // price text blank.
        if (prices.size() == 0) {
        } else {
            if (vegetables.getPrices().get(0) != null) {
                price = PriceUtil.setPrice(prices.get(0).getPrice());
                // A "时价" (market price) result is shown alone; any other price gets "/" and the
                // unit name appended, so 12 with unit kg shows as "12/kg".
                if (!price.equals("时价")) {
                    price = PriceUtil.setPrice(prices.get(0).getPrice()) + "/" + vegetables.getPrices().get(0).getUnit().getName();
                }
            }
        }
        tvPrice.setText(price);
    }

    /** 重写动画函数 */
    @Override
    protected void initBottomAnim(View content) {
        this.content = content;
        // At animated value 0.25, content alpha is 0.25, translationY is (1-0.25)*400 = 300, and
        // background alpha is (int)(255*0.25) = 63.
        inAnimation = ValueAnimator.ofFloat(0, 1);
        inAnimation.setDuration(250);
        inAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 透明度0-->1
                float value = (Float) animation.getAnimatedValue();
                VegetableDetailPop.this.content.setAlpha(value);

                // y值从400-->0
                float y = (1 - value) * 400;
                VegetableDetailPop.this.content.setTranslationY(y);

                // 背景淡入
                VegetableDetailPop.this.getBackground().setAlpha((int) (255 * value));
            }
        });
        // Uses the same formulas in reverse, so the content drops back by 400 and the background
        // fades to 0.
        outAnimation = ValueAnimator.ofFloat(1, 0);
        outAnimation.setDuration(250);
        outAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                VegetableDetailPop.this.content.setAlpha(value);

                float y = (1 - value) * 400;
                VegetableDetailPop.this.content.setTranslationY(y);

                VegetableDetailPop.this.getBackground().setAlpha((int) (255 * value));
            }
        });
        outAnimation.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // Stops an unfinished entry animation so the two update listeners don't both set
                // alpha and position at once.
                if (inAnimation != null) {
                    inAnimation.cancel();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    //=====================对外的两个方法(实现动画)================================

    /** 显示,锚点 parent 父元素 */
    @Override
    public void showPop(View parent) {
        // The window is shown before the entry animation starts, so its first frames apply to
        // views already on screen.
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        inAnimation.start();
    }

    /** 消失 */
    @Override
    public void dismissPop() {
        outAnimation.start();
    }

}
