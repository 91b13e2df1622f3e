/*
 * Base for the app's popups: a full-width, focusable, wrap-content window that dismisses on
 * outside touches, with a shaded backdrop drawable and the soft keyboard allowed to resize it.
 * Subclasses supply showPop and dismissPop, and may call initBottomAnim with the view to animate.
 * The in-animator fades and slides that view up while raising the backdrop alpha. The out-animator
 * reverses this and only calls dismiss when it ends, so dismissPop can hide the window with an
 * animation.
 */
package com.jalritro.caicai.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BasePopWindow extends PopupWindow {
    /**
     * View moved by both animators; it is set by initBottomAnim and must be set before either
     * animator starts.
     */
    protected View content;
    protected ValueAnimator inAnimation;
    protected ValueAnimator outAnimation;

    protected BasePopWindow(Activity context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // The animators later overwrite this drawable's alpha, so its colour sets the backdrop
        // shade at full opacity.
        ColorDrawable dw = new ColorDrawable(0x60000000);
        setBackgroundDrawable(dw);
        // Input-method settings let an EditText inside the popup open the soft keyboard and let
        // the window resize around it.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 显示弹出层
     *
     * @param parent
     */
    public abstract void showPop(View parent);

    /**
     * 隐藏
     */
    public abstract void dismissPop();

    /**
     * Call this after the content view exists and before any animation starts. At progress 0.5 the
     * view has alpha 0.5, sits 200 px below its resting place, and the backdrop alpha is 127.
     */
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
                // getBackground is non-null here because the constructor set a drawable.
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
                // Stops a still-running in-animation so the two animators don't write alpha and
                // translation over each other.
                if (inAnimation != null) {
                    inAnimation.cancel();
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The window is removed only after the fade-out completes, so the last frame shows
                // the content hidden.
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

    /**
     * 设置背景透明度
     *
     * @param context
     * @param bgAlpha
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Changes the alpha of the whole activity window, not the popup's own backdrop.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }


}
