/*
 * Sets each candidate code in the container's field in turn and collects the texts for which the
 * confirm button is enabled, so one string comparison covers every case.
 */
package com.torvatec.remote.vehicleselection.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.bmw.remote.R;

/**
 * The security code's input check: the confirm button takes exactly six ASCII digits.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityCodeRuleTest {

    @Test
    public void onlySixAsciiDigitsCanBeConfirmed() {
        VehicleSelectDetailActivationPendingContainer container =
                new VehicleSelectDetailActivationPendingContainer(RuntimeEnvironment.getApplication());
        TextView code = (TextView) container.findViewById(R.id.vehicle_mapping_code_edit);
        StringBuilder accepted = new StringBuilder();
        // Cases: six digits, five, empty, a letter, an inner space, six non-ASCII digits, six
        // zeros, seven digits.
        for (String typed : new String[] {"115577", "11557", "", "11557a", "11 557", "\u0661\u0661\u0665\u0665\u0667\u0667", "000000", "1155777"}) {
            code.setText(typed);
            if (container.findViewById(R.id.vehicle_mapping_confirm_button).isEnabled()) {
                accepted.append(code.getText()).append(' ');
            }
        }
        // The seven-digit entry reads back as 115577, so the field keeps only six characters and
        // then counts as valid.
        assertEquals("115577 000000 115577 ", accepted.toString());
    }
}
