/*
 * Builds a picker with up to three option wheels, a title and submit and cancel buttons, inflated
 * into the contentContainer inherited from BasePickerView. The constructor wraps the wheel area in
 * a PickerWheelLayout, and every data, index, label and cyclic setter forwards to it, with null or
 * 0 filling the wheels it does not use. Both buttons route to onClick. Submit passes the layout's
 * three current indices to the registered listener, and either button then dismisses the picker.
 */
package com.ralderix.duoroukeapp.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralderix.duoroukeapp.R;

import java.util.ArrayList;

public class OptionsPickerView<T> extends BasePickerView implements
        View.OnClickListener {
    /**
     * Holds the wheels' data and selection, and is read back in onClick when the user submits.
     */
    PickerWheelLayout<T> picker;
    private OnOptionsSelectListener optionsSelectListener;
    private View cancelButton;
    private View submitButton;
    private TextView titleView;
    /**
     * Tags set on the two buttons so onClick can tell them apart without comparing view ids.
     */
    private final static String SUBMIT_TAG = "submit";
    private final static String CANCEL_TAG = "cancel";

    public OptionsPickerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pickerview_options, contentContainer);
        submitButton = findViewById(R.id.btnSubmit);
        submitButton.setTag(SUBMIT_TAG);
        cancelButton = findViewById(R.id.btnCancel);
        cancelButton.setTag(CANCEL_TAG);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tvTitle);
        View wheelView = findViewById(R.id.optionspicker);
        picker = new PickerWheelLayout<>(wheelView);
    }

    /**
     * Single-wheel form: the second and third data sets are null, and linkage is off.
     */
    public void setPickerData(ArrayList<T> data1) {
        this.picker.setPicker(data1, null, null, false);
    }

    /**
     * The linkage flag is passed through unchanged, and the third wheel gets no data.
     */
    public void setPickerData(ArrayList<T> data1, ArrayList<ArrayList<T>> data2, boolean linkage) {
        this.picker.setPicker(data1, data2, null, linkage);
    }

    public void setPickerData(ArrayList<T> data1, ArrayList<ArrayList<T>> data2, ArrayList<ArrayList<ArrayList<T>>> data3, boolean linkage) {
        this.picker.setPicker(data1, data2, data3, linkage);
    }

    /**
     * Wheels that are not named are set to index 0.
     */
    public void setCurrentIndex(int position1) {
        this.picker.setCurrentItems(position1, 0, 0);
    }

    public void setCurrentIndex(int position1, int position2) {
        this.picker.setCurrentItems(position1, position2, 0);
    }

    public void setCurrentIndex(int position1, int position2, int position3) {
        this.picker.setCurrentItems(position1, position2, position3);
    }

    public void setLabels(String label1) {
        this.picker.setLabels(label1, null, null);
    }

    public void setLabels(String label1, String label2) {
        this.picker.setLabels(label1, label2, null);
    }

    public void setLabels(String label1, String label2, String label3) {
        this.picker.setLabels(label1, label2, label3);
    }

    public void setCyclic(boolean cyclic) {
        this.picker.setCyclic(cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        this.picker.setCyclic(cyclic1, cyclic2, cyclic3);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel tag is checked, so any other tagged view that reaches here acts as
        // submit.
        String tag = (String) v.getTag();
        if(tag.equals(CANCEL_TAG)){
            dismiss();
        } else {
            if (optionsSelectListener != null) {
                // The layout returns at least three entries, one per wheel, and they are read at
                // indices 0 to 2 even when fewer wheels carry data.
                int[] optionsCurrentItems = picker.getCurrentItems();
                optionsSelectListener.onOptionsSelect(optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2]);
            }
            // Dismisses after the callback, so the listener runs while the picker is still
            // showing.
            dismiss();
        }
    }

    public void setOnoptionsSelectListener(
            OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * Receives the selected index of each wheel in order, first to third.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

}
