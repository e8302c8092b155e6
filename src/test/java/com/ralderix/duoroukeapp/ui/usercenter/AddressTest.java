/*
 * Tests the shipping-address manager with a signed-in user on a fresh server who starts with one
 * address. The add and edit screens are reached by tapping views on the manager and taking the
 * activity they start. Results are read back both from the list adapter's items and from the
 * laid-out row views. Adding, editing, setting the default and deleting are each awaited on the
 * live list. The delete case then reopens the manager to show the server kept the change.
 */
package com.ralderix.duoroukeapp.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralderix.duoroukeapp.AppHost;
import com.ralderix.duoroukeapp.R;
import com.ralderix.duoroukeapp.beans.AddressBean.ShippingAddressBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Shipping addresses, from the Me tab's address row. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * The manager screen opened in setup; next() takes its child screens from it.
     */
    private Activity manage;
    private ListView list;

    @Before
    public void addressesOfTheSeededUser() throws Exception {
        AppHost.freshServer();
        AppHost.signIn();
        manage = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ManageAddressActivity.class));
        list = manage.findViewById(R.id.address_listview);
        // The seeded user has one address, so below, index 0 is the old address and index 1 the
        // newly added one.
        assertTrue(AppHost.await(() -> list.getCount() == 1));
    }

    @Test
    public void addAndEditAnAddress() throws Exception {
        Activity add = next(manage.findViewById(R.id.add_address));
        AppHost.tap(add, R.id.option_tv);
        // Saving an empty form is refused with a prompt for the name.
        assertEquals("请填写您的姓名", ShadowToast.getTextOfLatestToast());

        AppHost.type(add, R.id.user_name_edit, "李四");
        AppHost.type(add, R.id.user_phone_num_edit, "13700000000");
        AppHost.tap(add, R.id.probably_address_ll);
        // Confirming the region picker without turning it fills the province, city and district
        // line with its initial entries.
        AppHost.tap(add, R.id.btnSubmit);
        assertEquals("云南省 昆明市 五华区", ((TextView) add.findViewById(R.id.probably_address_tv)).getText().toString());
        AppHost.type(add, R.id.detail_address_edit, "天河路 1 号");
        AppHost.tap(add, R.id.option_tv);
        assertTrue(AppHost.await(add::isFinishing));
        assertTrue(AppHost.await(() -> list.getCount() == 2));
        // The row shows the region line and the detail address joined with no separator.
        assertEquals("云南省 昆明市 五华区天河路 1 号", rowText(1, R.id.user_address));

        Activity edit = next(row(1).findViewById(R.id.edit_tv));
        assertEquals("李四", ((TextView) edit.findViewById(R.id.user_name_edit)).getText().toString());
        AppHost.type(edit, R.id.detail_address_edit, "天河路 2 号");
        AppHost.tap(edit, R.id.option_tv);
        assertTrue(AppHost.await(edit::isFinishing));
        assertTrue(AppHost.await(() -> "云南省 昆明市 五华区天河路 2 号".equals(rowText(1, R.id.user_address))));
        // The city id is checked on the adapter item, since the row does not show it.
        assertEquals("530100", item(1).getCity_id());
    }

    @Test
    public void setDefaultThenDelete() throws Exception {
        Activity add = next(manage.findViewById(R.id.add_address));
        AppHost.type(add, R.id.user_name_edit, "李四");
        AppHost.type(add, R.id.user_phone_num_edit, "13700000000");
        AppHost.tap(add, R.id.probably_address_ll);
        AppHost.tap(add, R.id.btnSubmit);
        AppHost.type(add, R.id.detail_address_edit, "天河路 1 号");
        AppHost.tap(add, R.id.option_tv);
        assertTrue(AppHost.await(() -> list.getCount() == 2));

        AppHost.tap(row(1).findViewById(R.id.set_default));
        // Making the new address the default clears the flag on the old one.
        assertTrue(AppHost.await(() -> "1".equals(item(1).getIs_default()) && "0".equals(item(0).getIs_default())));

        // Deleting the old address goes through a confirmation dialog.
        AppHost.tap(row(0).findViewById(R.id.delete_tv));
        AppHost.confirmDialog();
        assertTrue(AppHost.await(() -> list.getCount() == 1));
        // After the delete, the remaining row at index 0 is the new address.
        assertEquals("李四", rowText(0, R.id.user_name));

        // the server kept it: a new screen lists only the new default address
        Activity again = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ManageAddressActivity.class));
        ListView list2 = again.findViewById(R.id.address_listview);
        assertTrue(AppHost.await(() -> list2.getCount() == 1));
        assertEquals("李四", ((ShippingAddressBean.DataBean)
                list2.getAdapter().getItem(0)).getConsignee_name());
        assertEquals("1", ((ShippingAddressBean.DataBean)
                list2.getAdapter().getItem(0)).getIs_default());
    }

    private ShippingAddressBean.DataBean item(int i) {
        return (ShippingAddressBean.DataBean) list.getAdapter().getItem(i);
    }

    /** Row i of the list as it is laid out on the screen. */
    private View row(int i) {
        // The list is measured and laid out at a fixed 720 by 1280 so its rows exist as child
        // views; an unlaid-out ListView has no children to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.getChildAt(i);
    }

    private String rowText(int i, int id) {
        return ((TextView) row(i).findViewById(id)).getText().toString();
    }

    /** Taps the view and starts the screen it asked for. */
    private Activity next(View view) {
        AppHost.tap(view);
        // The started screen is taken from the manager, because every view tapped through this
        // helper belongs to it.
        return AppHost.next(manage);
    }
}
