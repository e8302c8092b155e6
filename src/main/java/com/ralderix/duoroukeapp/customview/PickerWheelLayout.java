/*
 * Finds up to three WheelView columns and keeps them filled from one, two or three levels of
 * nested lists. When the first wheel settles on a new item, the second and third are refilled, and
 * a change on the second refills the third. The refill happens only when linkage is on. The refill
 * order matters because each fill reads the current item of the wheels above it. Programmatic
 * selection goes through setCurrentItems, since WheelView reports only gestures to its listener.
 */
package com.ralderix.duoroukeapp.customview;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the first three WheelViews found in the given view, in layout order. With linkage the
 * second wheel lists the entries under the first wheel's item, and the third those under the
 * first two. Wheels without data are hidden.
 */
public class PickerWheelLayout<T> {
    private final WheelView[] wheels = new WheelView[3];
    private ArrayList<T> items1;
    private ArrayList<ArrayList<T>> items2;
    private ArrayList<ArrayList<ArrayList<T>>> items3;
    private boolean linkage;

    public PickerWheelLayout(View view) {
        List<WheelView> found = new ArrayList<>();
        collectWheels(view, found);
        // found.get(i) throws IndexOutOfBoundsException when the view holds fewer than three
        // WheelViews. Any beyond the third are ignored.
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = found.get(i);
        }
        wheels[0].setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Both lower wheels restart at their first entry after a change above. fillSecond
                // runs first because fillThird reads wheel 1's new current item.
                if (linkage) {
                    fillSecond(0);
                    fillThird(0);
                }
            }
        });
        wheels[1].setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (linkage) {
                    fillThird(0);
                }
            }
        });
    }

    /**
     * Depth-first in child order, so "layout order" means the order of the XML tree.
     */
    private static void collectWheels(View view, List<WheelView> found) {
        if (view instanceof WheelView) {
            found.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i), found);
            }
        }
    }

    public void setPicker(ArrayList<T> data1, ArrayList<ArrayList<T>> data2,
                          ArrayList<ArrayList<ArrayList<T>>> data3, boolean linkage) {
        items1 = data1;
        items2 = data2;
        items3 = data3;
        this.linkage = linkage;
        // Only the lower two wheels can be hidden. Wheel 0 always stays visible, and its list may
        // be null, which shows an empty column.
        wheels[1].setVisibility(data2 == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(data3 == null ? View.GONE : View.VISIBLE);
        // Every setPicker call resets all three wheels to index 0.
        setCurrentItems(0, 0, 0);
    }

    /**
     * Wheel 0 must be set before the two fills, since they read its current item. Indexes out of
     * range are clamped by WheelView.setCurrentItem: for example, option2 of 9 on a four-entry
     * list selects 3.
     */
    public void setCurrentItems(int option1, int option2, int option3) {
        wheels[0].setItems(items1);
        wheels[0].setCurrentItem(option1);
        fillSecond(option2);
        fillThird(option3);
    }

    // Without linkage the second and third wheels always show the first of their lists.
    private void fillSecond(int index) {
        int i = linkage ? wheels[0].getCurrentItem() : 0;
        // Example: with linkage, wheel 0 at index 2 and items2 of size 2, i is not below the size,
        // so wheel 1 gets null and shows an empty column.
        wheels[1].setItems(items2 != null && i < items2.size() ? items2.get(i) : null);
        // setItems first clamps the old index to the new list, and this call then replaces it.
        wheels[1].setCurrentItem(index);
    }

    private void fillThird(int index) {
        int i = linkage ? wheels[0].getCurrentItem() : 0;
        int j = linkage ? wheels[1].getCurrentItem() : 0;
        List<T> list = null;
        // Example: i 1 and j 3 with items3.get(1) of size 2 fails the last test, so wheel 2 is
        // emptied and its index clamps to 0.
        if (items3 != null && i < items3.size() && j < items3.get(i).size()) {
            list = items3.get(i).get(j);
        }
        wheels[2].setItems(list);
        wheels[2].setCurrentItem(index);
    }

    public void setLabels(String label1, String label2, String label3) {
        wheels[0].setLabel(label1);
        wheels[1].setLabel(label2);
        wheels[2].setLabel(label3);
    }

    /**
     * One flag for all three wheels. The overload below sets each separately.
     */
    public void setCyclic(boolean cyclic) {
        setCyclic(cyclic, cyclic, cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheels[0].setCyclic(cyclic1);
        wheels[1].setCyclic(cyclic2);
        wheels[2].setCyclic(cyclic3);
    }

    /**
     * Always three entries; a hidden wheel reports 0.
     */
    public int[] getCurrentItems() {
        return new int[]{wheels[0].getCurrentItem(), wheels[1].getCurrentItem(), wheels[2].getCurrentItem()};
    }
}
