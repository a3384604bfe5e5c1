/*
 * Runs OpsHelper.fillMissingPlugLabels on an AsyncTask worker thread; the task's parameters and
 * progress type play no part and the result is always null.
 */
package de.torvatec.android.commons.chargingstation.ui;

import android.os.AsyncTask;

import de.torvatec.android.communicate.ops.OpsHelper;

class PlugLabelsFillTask extends AsyncTask<Integer, Integer, Integer>
{
    final ChargingListFilterFragment filterFragment;

    PlugLabelsFillTask(ChargingListFilterFragment filterFragment)
    {
        this.filterFragment = filterFragment;
    }

    @Override
    protected Integer doInBackground(Integer... params)
    {
        return fillPlugLabels(params);
    }

    /**
     * Receives the params from doInBackground without passing them on to the helper.
     */
    protected Integer fillPlugLabels(Integer... params)
    {
        OpsHelper.fillMissingPlugLabels();
        return null;
    }
}
