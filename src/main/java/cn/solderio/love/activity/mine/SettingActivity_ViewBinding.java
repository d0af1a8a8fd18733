/*
 * Binds SettingActivity's views for ButterKnife. The constructor looks up the two wheels and the
 * time container by id, assigns them to the activity's fields, and wires the commit button to
 * onViewClicked through a debouncing listener. unbind reverses all of this and may run only once.
 */
package cn.solderio.love.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solderio.love.R;
import cn.solderio.love.common.view.LWheelView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Keeps the commit button so unbind can remove its click listener.
   */
  private View view7f090067;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Given only the activity, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.whoWheelView = Utils.findRequiredViewAsType(source, R.id.whoWheelView, "field 'whoWheelView'", LWheelView.class);
    target.lauWheelView = Utils.findRequiredViewAsType(source, R.id.lauWheelView, "field 'lauWheelView'", LWheelView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.timeLayout, "field 'timeLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.commitBtn, "method 'onViewClicked'");
    view7f090067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.whoWheelView = null;
    target.lauWheelView = null;
    target.timeLayout = null;

    view7f090067.setOnClickListener(null);
    view7f090067 = null;
  }
}
