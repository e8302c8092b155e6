/*
 * Connects MeFragment's view fields and its one onClick handler to views inside an inflated
 * layout, and later releases those field references. bind looks up each id in source through the
 * Finder, casts the view to the field's declared type and stores it on the target. For clickable
 * ids it also attaches a DebouncingOnClickListener that forwards the clicked view to
 * target.onClick, which branches on the view id. unbind nulls every field that bind set. bind must
 * run against a source that holds every listed id before the fragment reads any field, and the
 * fields read null after unbind.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The type parameter lets the binder serve MeFragment or a subclass. All access goes through
 * MeFragment's package-private view fields and its public onClick, so renaming any of them,
 * changing their types or making them private breaks this class.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The listeners never read it; they capture only the
    // final target, so reassigning view after setOnClickListener does not change which fragment a
    // click reaches.
    View view;
    view = finder.findRequiredView(source, R.id.address_layout, "field 'address_layout' and method 'onClick'");
    // castView takes its cast from the field type, RelativeLayout here, so the layout's
    // address_layout view must be that class or a subclass of it.
    target.address_layout = finder.castView(view, R.id.address_layout, "field 'address_layout'");
    // DebouncingOnClickListener ignores a click that arrives before ButterKnife's posted reset
    // from an earlier debounced click has run, so a rapid double tap on any bound view reaches
    // onClick only once. doClick passes on the actual clicked view, whose id selects the case in
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field and the id differ in name: allOrderLayout holds the view with id my_order_layout,
    // and the description carries the field name.
    view = finder.findRequiredView(source, R.id.my_order_layout, "field 'allOrderLayout' and method 'onClick'");
    target.allOrderLayout = finder.castView(view, R.id.my_order_layout, "field 'allOrderLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order-count badges come in pairs: a FrameLayout whose visibility MeFragment toggles, and
    // a TextView that shows the number. None of these get a listener; taps go to the *_layout tab
    // views bound further down.
    view = finder.findRequiredView(source, R.id.wait_pay_frame, "field 'wait_pay_frame'");
    target.wait_pay_frame = finder.castView(view, R.id.wait_pay_frame, "field 'wait_pay_frame'");
    view = finder.findRequiredView(source, R.id.wait_pay_num, "field 'wait_pay_num'");
    target.wait_pay_num = finder.castView(view, R.id.wait_pay_num, "field 'wait_pay_num'");
    view = finder.findRequiredView(source, R.id.wait_send_frame, "field 'wait_send_frame'");
    target.wait_send_frame = finder.castView(view, R.id.wait_send_frame, "field 'wait_send_frame'");
    view = finder.findRequiredView(source, R.id.wait_send_num, "field 'wait_send_num'");
    target.wait_send_num = finder.castView(view, R.id.wait_send_num, "field 'wait_send_num'");
    view = finder.findRequiredView(source, R.id.wait_get_frame, "field 'wait_get_frame'");
    target.wait_get_frame = finder.castView(view, R.id.wait_get_frame, "field 'wait_get_frame'");
    view = finder.findRequiredView(source, R.id.wait_get_num, "field 'wait_get_num'");
    target.wait_get_num = finder.castView(view, R.id.wait_get_num, "field 'wait_get_num'");
    // The avatar view has id head_image but is stored in head_logo. Its field type is
    // SimpleDraweeView, so the layout must use that view class.
    view = finder.findRequiredView(source, R.id.head_image, "field 'head_logo' and method 'onClick'");
    target.head_logo = finder.castView(view, R.id.head_image, "field 'head_logo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wait_comment_frame, "field 'wait_comment_frame'");
    target.wait_comment_frame = finder.castView(view, R.id.wait_comment_frame, "field 'wait_comment_frame'");
    view = finder.findRequiredView(source, R.id.wait_comment_num, "field 'wait_comment_num'");
    target.wait_comment_num = finder.castView(view, R.id.wait_comment_num, "field 'wait_comment_num'");
    view = finder.findRequiredView(source, R.id.reimburse_frame, "field 'reimburse_frame'");
    target.reimburse_frame = finder.castView(view, R.id.reimburse_frame, "field 'reimburse_frame'");
    view = finder.findRequiredView(source, R.id.reimburse_num, "field 'reimburse_num'");
    target.reimburse_num = finder.castView(view, R.id.reimburse_num, "field 'reimburse_num'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'nick_name'");
    target.nick_name = finder.castView(view, R.id.nick_name, "field 'nick_name'");
    view = finder.findRequiredView(source, R.id.join_us_text, "field 'join_us_text'");
    target.join_us_text = finder.castView(view, R.id.join_us_text, "field 'join_us_text'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.unread_message, "field 'unread_message'");
    target.unread_message = finder.castView(view, R.id.unread_message, "field 'unread_message'");
    // yu_e_num is stored in yuEnum, the TextView that MeFragment fills with the balance amount.
    view = finder.findRequiredView(source, R.id.yu_e_num, "field 'yuEnum'");
    target.yuEnum = finder.castView(view, R.id.yu_e_num, "field 'yuEnum'");
    view = finder.findRequiredView(source, R.id.account, "field 'account' and method 'onClick'");
    target.account = finder.castView(view, R.id.account, "field 'account'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // systemMessageLayout is only shown or hidden by the fragment and has no listener of its own;
    // message taps come through message_layout and notification_text, which are bound below.
    view = finder.findRequiredView(source, R.id.system_message_layout, "field 'systemMessageLayout'");
    target.systemMessageLayout = finder.castView(view, R.id.system_message_layout, "field 'systemMessageLayout'");
    view = finder.findRequiredView(source, R.id.collect_goods, "field 'collectGoods' and method 'onClick'");
    target.collectGoods = finder.castView(view, R.id.collect_goods, "field 'collectGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collect_stores, "field 'collectStores' and method 'onClick'");
    target.collectStores = finder.castView(view, R.id.collect_stores, "field 'collectStores'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // orderLayout gets no listener; the fragment only resizes it, together with the six order tabs
    // bound next.
    view = finder.findRequiredView(source, R.id.order_layout, "field 'orderLayout'");
    target.orderLayout = finder.castView(view, R.id.order_layout, "field 'orderLayout'");
    view = finder.findRequiredView(source, R.id.tuangou_layout, "field 'tuangou_layout' and method 'onClick'");
    target.tuangou_layout = finder.castView(view, R.id.tuangou_layout, "field 'tuangou_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wair_for_pay_layout, "field 'wair_for_pay_layout' and method 'onClick'");
    target.wair_for_pay_layout = finder.castView(view, R.id.wair_for_pay_layout, "field 'wair_for_pay_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wait_for_deliver_layout, "field 'wait_for_deliver_layout' and method 'onClick'");
    target.wait_for_deliver_layout = finder.castView(view, R.id.wait_for_deliver_layout, "field 'wait_for_deliver_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wait_for_receiving_layout, "field 'wait_for_receiving_layout' and method 'onClick'");
    target.wait_for_receiving_layout = finder.castView(view, R.id.wait_for_receiving_layout, "field 'wait_for_receiving_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wait_for_comment_layout, "field 'wait_for_comment_layout' and method 'onClick'");
    target.wait_for_comment_layout = finder.castView(view, R.id.wait_for_comment_layout, "field 'wait_for_comment_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reimburse_layout, "field 'reimburse_layout' and method 'onClick'");
    target.reimburse_layout = finder.castView(view, R.id.reimburse_layout, "field 'reimburse_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This badge pair is bound after its tab rather than with the other badge pairs near the
    // start. Order within bind only changes which lookup fails first.
    view = finder.findRequiredView(source, R.id.tuangou_num, "field 'tuangou_num'");
    target.tuangou_num = finder.castView(view, R.id.tuangou_num, "field 'tuangou_num'");
    view = finder.findRequiredView(source, R.id.tuangou_frame, "field 'tuangou_frame'");
    target.tuangou_frame = finder.castView(view, R.id.tuangou_frame, "field 'tuangou_frame'");
    // From here on each id has a click handler but no field, so nothing is stored on the target
    // and unbind has nothing to clear for it; the listener stays attached to the view.
    view = finder.findRequiredView(source, R.id.setting_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_security_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_us_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notification_text, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.join_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.help_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collect_article, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.certification_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fabu_shangping, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seller_guide_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * ButterKnife.unbind in MeFragment.onDestroy leads here. Only the field references set by bind
   * are cleared; the listeners attached in bind are not removed and keep their reference to
   * target.
   */
  @Override
  public void unbind(final T target) {
    // After this every view field reads null until bind runs again. Keep this list in step with
    // the assignments in bind so that no bound view stays referenced.
    target.address_layout = null;
    target.allOrderLayout = null;
    target.wait_pay_frame = null;
    target.wait_pay_num = null;
    target.wait_send_frame = null;
    target.wait_send_num = null;
    target.wait_get_frame = null;
    target.wait_get_num = null;
    target.head_logo = null;
    target.wait_comment_frame = null;
    target.wait_comment_num = null;
    target.reimburse_frame = null;
    target.reimburse_num = null;
    target.nick_name = null;
    target.join_us_text = null;
    target.message = null;
    target.unread_message = null;
    target.yuEnum = null;
    target.account = null;
    target.systemMessageLayout = null;
    target.collectGoods = null;
    target.collectStores = null;
    target.orderLayout = null;
    target.tuangou_layout = null;
    target.wair_for_pay_layout = null;
    target.wait_for_deliver_layout = null;
    target.wait_for_receiving_layout = null;
    target.wait_for_comment_layout = null;
    target.reimburse_layout = null;
    target.tuangou_num = null;
    target.tuangou_frame = null;
  }
}
