/*
 * Connects each widget of the store application screen to the matching field of an
 * OpenStoreActivity, and later clears those fields again. bind looks up every view by its resource
 * id through the finder and casts it to the field's declared type. For eight of the views (back
 * image, category, location, submit text, both camera icons, the logo image and the signage image)
 * it also attaches a listener that forwards the click to target.onClick, so one handler switches
 * on the view id. unbind nulls all thirteen fields; the activity calls it through
 * ButterKnife.unbind in onDestroy.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralderix.duoroukeapp.R;

public class OpenStoreActivity$$ViewBinder<T extends OpenStoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws rather than returning null when the layout lacks this id, so
        // every field assigned here is non-null once bind returns. The description string only
        // appears in that error message.
        View view = (View) finder.findRequiredView(source, R.id.left_img, "field 'backImage' and method 'onClick'");
        target.backImage = (ImageView) finder.castView(view, R.id.left_img, "field 'backImage'");
        // The debouncing listener ignores a second click that arrives before the first has been
        // processed, so a quick double tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The title is never clicked, so it is only looked up, cast and assigned, with no
        // listener.
        target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
        target.input_store_name = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.input_store_name, "field 'input_store_name'"), R.id.input_store_name, "field 'input_store_name'");
        target.store_phone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.store_phone, "field 'store_phone'"), R.id.store_phone, "field 'store_phone'");
        target.store_detail_location = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.store_detail_location, "field 'store_detail_location'"), R.id.store_detail_location, "field 'store_detail_location'");
        // The category text is both a bound field and a click target; its click opens the category
        // picker or refetches the categories.
        View view3 = (View) finder.findRequiredView(source, R.id.store_category, "field 'store_category' and method 'onClick'");
        target.store_category = (TextView) finder.castView(view3, R.id.store_category, "field 'store_category'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = (View) finder.findRequiredView(source, R.id.store_location, "field 'store_location' and method 'onClick'");
        target.store_location = (TextView) finder.castView(view4, R.id.store_location, "field 'store_location'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.store_description = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.store_description, "field 'store_description'"), R.id.store_description, "field 'store_description'");
        // option_tv is the submit action; its click reaches the validation and submit branch of
        // OpenStoreActivity.onClick.
        View view5 = (View) finder.findRequiredView(source, R.id.option_tv, "field 'option_tv' and method 'onClick'");
        target.option_tv = (TextView) finder.castView(view5, R.id.option_tv, "field 'option_tv'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each image slot has two click targets, the camera icon and the image itself, and both
        // lead to the same picker sheet.
        View view6 = (View) finder.findRequiredView(source, R.id.logo_camera, "field 'logo_camera' and method 'onClick'");
        target.logo_camera = (ImageView) finder.castView(view6, R.id.logo_camera, "field 'logo_camera'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view7 = (View) finder.findRequiredView(source, R.id.store_logo, "field 'store_logo' and method 'onClick'");
        target.store_logo = (ImageView) finder.castView(view7, R.id.store_logo, "field 'store_logo'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view8 = (View) finder.findRequiredView(source, R.id.signage_camera, "field 'signage_camera' and method 'onClick'");
        target.signage_camera = (ImageView) finder.castView(view8, R.id.signage_camera, "field 'signage_camera'");
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view9 = (View) finder.findRequiredView(source, R.id.store_signage, "field 'store_signage' and method 'onClick'");
        target.store_signage = (ImageView) finder.castView(view9, R.id.store_signage, "field 'store_signage'");
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the thirteen field references are cleared; the listeners attached in bind stay on the
     * views themselves.
     */
    @Override
    public void unbind(T activity) {
        activity.backImage = null;
        activity.titleTv = null;
        activity.input_store_name = null;
        activity.store_phone = null;
        activity.store_detail_location = null;
        activity.store_category = null;
        activity.store_location = null;
        activity.store_description = null;
        activity.option_tv = null;
        activity.logo_camera = null;
        activity.store_logo = null;
        activity.signage_camera = null;
        activity.store_signage = null;
    }
}
