/*
 * Butter Knife binder for OrderPwd.ViewHolder. It looks up five views by id in the source view and
 * stores them in the holder's fields. It returns an unbinder that can null those fields once.
 */
package com.jalritro.caicai.views;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalritro.caicai.R;

public class OrderPwd$ViewHolder$$ViewBinder<T extends OrderPwd.ViewHolder> implements ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field description if an id is missing from the
     * layout. castView reports the same description on a wrong view type.
     */
    @Override public Unbinder bind(final Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.layout_content, "field 'contentView'");
        // contentView and bgView are plain View fields, so no cast is needed.
        target.contentView = view;
        view = finder.findRequiredView(source, R.id.et_order_pwd, "field 'pwdEt'");
        target.pwdEt = finder.castView(view, R.id.et_order_pwd, "field 'pwdEt'");
        view = finder.findRequiredView(source, R.id.tv_add_order, "field 'addOrderTv'");
        target.addOrderTv = finder.castView(view, R.id.tv_add_order, "field 'addOrderTv'");
        view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'forgetPwdTv'");
        target.forgetPwdTv = finder.castView(view, R.id.tv_forget_pwd, "field 'forgetPwdTv'");
        view = finder.findRequiredView(source, R.id.bgView, "field 'bgView'");
        target.bgView = view;
        return unbinder;
    }

    /**
     * Overridable hook so a subclass binder can return an unbinder that also clears its own
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends OrderPwd.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second unbind throws, because target is cleared after the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls every field set in bind. A field added there needs a matching line here.
         */
        protected void unbind(T target) {
            target.contentView = null;
            target.pwdEt = null;
            target.addOrderTv = null;
            target.forgetPwdTv = null;
            target.bgView = null;
        }
    }
}
