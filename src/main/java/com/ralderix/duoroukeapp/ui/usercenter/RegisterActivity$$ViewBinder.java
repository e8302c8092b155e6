/*
 * Connects RegisterActivity's view fields to the inflated layout and routes taps to its single
 * onClick handler. bind runs once per binding: for each id it finds the required view in source,
 * casts it to the field's type and stores it on the target. Seven of the thirteen views also get a
 * debouncing listener that forwards to target.onClick. unbind clears the same thirteen fields, so
 * the two methods must name the same set of fields.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;

/**
 * The bound type T lets the binder write the package-private fields of RegisterActivity and its
 * subclasses, which only compiles because the binder sits in the same package.
 */
@SuppressWarnings("unchecked")
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that also needs a listener, so one lookup serves both the field
        // assignment and the listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.left_img, "field 'imageview' and method 'onClick'");
        target.imageview = finder.castView(view, R.id.left_img, "field 'imageview'");
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // re-enabled, so a double tap does not run the handler twice. doClick receives the clicked
        // view, so onClick can switch on its id.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        // Display-only views are looked up and cast in one expression and get no listener.
        target.titleTv = finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
        view = (View) finder.findRequiredView(source, R.id.option_tv, "field 'optionTv' and method 'onClick'");
        target.optionTv = finder.castView(view, R.id.option_tv, "field 'optionTv'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        // This button's listener is what starts local validation and the registration request in
        // onClick.
        view = (View) finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
        target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        target.inputPhoneNum = finder.castView((View) finder.findRequiredView(source, R.id.input_phone_num, "field 'inputPhoneNum'"), R.id.input_phone_num, "field 'inputPhoneNum'");
        target.inputVerificationCode = finder.castView((View) finder.findRequiredView(source, R.id.input_verification_code, "field 'inputVerificationCode'"), R.id.input_verification_code, "field 'inputVerificationCode'");
        view = (View) finder.findRequiredView(source, R.id.get_verification_code, "field 'getVerificationCode' and method 'onClick'");
        target.getVerificationCode = finder.castView(view, R.id.get_verification_code, "field 'getVerificationCode'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        target.inputPassword = finder.castView((View) finder.findRequiredView(source, R.id.input_password, "field 'inputPassword'"), R.id.input_password, "field 'inputPassword'");
        // The eye toggle and the agreement toggle only change state inside onClick, so these
        // listeners are the only way their taps take effect.
        view = (View) finder.findRequiredView(source, R.id.close_eyes, "field 'closeEyes' and method 'onClick'");
        target.closeEyes = finder.castView(view, R.id.close_eyes, "field 'closeEyes'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.if_read_agreement, "field 'ifReadAgreement' and method 'onClick'");
        target.ifReadAgreement = finder.castView(view, R.id.if_read_agreement, "field 'ifReadAgreement'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        target.readAgreementTxt1 = finder.castView((View) finder.findRequiredView(source, R.id.read_agreement_txt1, "field 'readAgreementTxt1'"), R.id.read_agreement_txt1, "field 'readAgreementTxt1'");
        view = (View) finder.findRequiredView(source, R.id.read_agreement_txt2, "field 'readAgreementTxt2' and method 'onClick'");
        target.readAgreementTxt2 = finder.castView(view, R.id.read_agreement_txt2, "field 'readAgreementTxt2'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        // The header layout is bound so initView can set its background.
        target.head_title_layout = finder.castView((View) finder.findRequiredView(source, R.id.head_title_layout, "field 'head_title_layout'"), R.id.head_title_layout, "field 'head_title_layout'");
    }

    /**
     * Nulls each bound field so the activity no longer holds its views after unbinding. A field
     * added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.imageview = null;
        target.titleTv = null;
        target.optionTv = null;
        target.loginBtn = null;
        target.inputPhoneNum = null;
        target.inputVerificationCode = null;
        target.getVerificationCode = null;
        target.inputPassword = null;
        target.closeEyes = null;
        target.ifReadAgreement = null;
        target.readAgreementTxt1 = null;
        target.readAgreementTxt2 = null;
        target.head_title_layout = null;
    }
}
