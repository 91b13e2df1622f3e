/*
 * Binds TimeActivity's header, calendar, navigation and morning/afternoon views from the layout
 * for ButterKnife, and reverses that on unbind. Four views (back, the right-hand text, and the am
 * and pm images) get a debounced listener that forwards the clicked view to target.onClick(View),
 * which dispatches on its id. Those four views are also stored on the unbinder so their listeners
 * can be removed later. The other fields are only assigned and later set to null; the calendar
 * arrows get no listener here, because the activity sets their listeners itself.
 */
package com.jalritro.caicai.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalritro.caicai.R;
import com.jalritro.caicai.widgets.CalendarView;

public class TimeActivity$$ViewBinder<T extends TimeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before the lookups so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the handler the view feeds; the Finder receives it
    // along with the id for this lookup.
    view = finder.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClick'");
    target.backIv = finder.castView(view, R.id.backIv, "field 'backIv'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the single onClick tell the four sources apart by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.rightTv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.rightTv, "field 'rightTv'");
    // Stored so unbind can clear this listener after target.rightTv has been set to null.
    unbinder.rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.amIv, "field 'amIv' and method 'onClick'");
    target.amIv = finder.castView(view, R.id.amIv, "field 'amIv'");
    unbinder.amIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pmIv, "field 'pmIv' and method 'onClick'");
    target.pmIv = finder.castView(view, R.id.pmIv, "field 'pmIv'");
    unbinder.pmIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.calendarCenter, "field 'calendarCenter'");
    target.calendarCenter = finder.castView(view, R.id.calendarCenter, "field 'calendarCenter'");
    view = finder.findRequiredView(source, R.id.calendarLeft, "field 'calendarLeft'");
    target.calendarLeft = finder.castView(view, R.id.calendarLeft, "field 'calendarLeft'");
    view = finder.findRequiredView(source, R.id.calendarRight, "field 'calendarRight'");
    target.calendarRight = finder.castView(view, R.id.calendarRight, "field 'calendarRight'");
    view = finder.findRequiredView(source, R.id.calendar, "field 'calendar'");
    target.calendar = finder.castView(view, R.id.calendar, "field 'calendar'");
    // The layout id layout_calendar is bound to the camelCase field layoutCalendar.
    view = finder.findRequiredView(source, R.id.layout_calendar, "field 'layoutCalendar'");
    target.layoutCalendar = finder.castView(view, R.id.layout_calendar, "field 'layoutCalendar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the four listener-carrying views apart from the target's fields, because those fields
   * are set to null during the same unbind.
   */
  protected static class InnerUnbinder<T extends TimeActivity> implements Unbinder {
    private T target;

    View backIvView;
    View rightTvView;
    View amIvView;
    View pmIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already released, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is cleared through its stored view just before the matching field is set to
     * null.
     */
    protected void unbind(T target) {
      backIvView.setOnClickListener(null);
      target.backIv = null;
      target.titleTv = null;
      rightTvView.setOnClickListener(null);
      target.rightTv = null;
      amIvView.setOnClickListener(null);
      target.amIv = null;
      pmIvView.setOnClickListener(null);
      target.pmIv = null;
      target.calendarCenter = null;
      target.calendarLeft = null;
      target.calendarRight = null;
      target.calendar = null;
      target.layoutCalendar = null;
    }
  }
}
