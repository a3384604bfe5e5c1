/*
 * Contract for producing a TutorialModel, given a Context for resource lookups.
 */
package com.torvatec.remote.tutorial.data;

import android.content.Context;

import com.torvatec.remote.tutorial.data.model.TutorialModel;

public interface TutorialModelLoader {

    TutorialModel load(Context context);

}
