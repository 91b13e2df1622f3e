/*
 * Butter Knife binder for ScanPop.ViewHolder that finds three views by id, casts two of them, and
 * returns an unbinder that nulls all three once.
 */
package com.jalritro.caicai.views;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalritro.caicai.R;

public class ScanPop$ViewHolder$$ViewBinder<T extends ScanPop.ViewHolder> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.bgView, "field 'bgView'");
        target.bgView = view;
        view = finder.findRequiredView(source, R.id.preview_view, "field 'preview_view'");
        // castView checks that the found view is a SurfaceView; the next lookup does the same for
        // ViewfinderView.
        target.preview_view = finder.castView(view, R.id.preview_view, "field 'preview_view'");
        view = finder.findRequiredView(source, R.id.viewfinder_view, "field 'viewfinder_view'");
        target.viewfinder_view = finder.castView(view, R.id.viewfinder_view, "field 'viewfinder_view'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ScanPop.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second unbind throws, because target was cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears exactly the fields set in bind.
         */
        protected void unbind(T target) {
            target.bgView = null;
            target.preview_view = null;
            target.viewfinder_view = null;
        }
    }
}
