/*
 * Binds the detail screen's views to VegetableDetailActivity fields for ButterKnife and later
 * undoes that binding. bind looks up each view by id in the given source through the Finder, casts
 * it to the field's type and stores it on the target. It also wires the back button to the
 * activity's onClick. The returned InnerUnbinder keeps the back button view so unbind can detach
 * that listener and then null every bound field, and unbind may run only once per bind.
 */
package com.jalritro.caicai.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalritro.caicai.R;
import com.jalritro.caicai.widgets.CarouselLayout;

public class VegetableDetailActivity$$ViewBinder<T extends VegetableDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and the method in the error the Finder raises when
    // the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    // Kept on the unbinder so unbind can detach the listener from this view directly, without
    // going through the target field it is about to clear.
    unbinder.backIvView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding the view to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.specTv, "field 'specTv'");
    target.specTv = finder.castView(view, R.id.specTv, "field 'specTv'");
    view = finder.findRequiredView(source, R.id.priceTv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.priceTv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.cartIv, "field 'cartIv'");
    target.cartIv = finder.castView(view, R.id.cartIv, "field 'cartIv'");
    view = finder.findRequiredView(source, R.id.unitTv, "field 'unitTv'");
    target.unitTv = finder.castView(view, R.id.unitTv, "field 'unitTv'");
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.vegetableIv, "field 'vegetableIv'");
    target.vegetableIv = finder.castView(view, R.id.vegetableIv, "field 'vegetableIv'");
    view = finder.findRequiredView(source, R.id.vegetableIv2, "field 'vegetableIv2'");
    target.vegetableIv2 = finder.castView(view, R.id.vegetableIv2, "field 'vegetableIv2'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own InnerUnbinder subtype with extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends VegetableDetailActivity> implements Unbinder {
    private T target;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already been used, so a second call fails instead
      // of touching the cleared activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is detached first, through the view reference this unbinder holds.
      backIvView.setOnClickListener(null);
      target.backIv = null;
      target.nameTv = null;
      target.specTv = null;
      target.priceTv = null;
      target.cartIv = null;
      target.unitTv = null;
      target.mainLayout = null;
      target.webView = null;
      target.vegetableIv = null;
      target.vegetableIv2 = null;
    }
  }
}
