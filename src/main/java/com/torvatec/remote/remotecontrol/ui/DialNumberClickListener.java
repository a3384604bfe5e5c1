/*
 * Handles a choice in the unlock phone-number dialog. It resolves the chosen string resource,
 * extracts the first number matching the owner's phone pattern and opens the dialer with it filled
 * in, without placing the call. A string with no number is logged; a refused or missing dialer is
 * ignored.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.regex.Matcher;

class DialNumberClickListener implements android.content.DialogInterface.OnClickListener
{

    final RemoteButtonTouchListener owner;

    final int[] stringIds;

    DialNumberClickListener(RemoteButtonTouchListener owner, int[] stringIds)
    {
        this.owner = owner;
        this.stringIds = stringIds;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // which is the row index, taken directly as an index into stringIds; PhoneNumberAdapter
        // shows the same array in the same order, so rows and numbers line up.
        String callingString = owner.context.getString(stringIds[which]);
        Matcher m = owner.phonePattern.matcher(callingString);
        if (m.find())
        {
            // Group 1 is the '+' and the digits or hyphens after it, e.g. text "call +1-234 now"
            // yields "+1-234".
            String phoneNumber = m.group(1);
            Intent dial = new Intent(Intent.ACTION_DIAL);
            dial.setData(Uri.parse("tel:" + phoneNumber));
            try
            {
                owner.context.startActivity(dial);
            }
            catch (SecurityException e)
            {
                // dialing not permitted; ignored
            }
            catch (ActivityNotFoundException e)
            {
                // no dialer available; ignored
            }
        }
        else
        {
            Log.e(RemoteButtonTouchListener.class.getName(), "Cannot find number to dial in given string: '" + callingString + "' ");
        }
    }

}
