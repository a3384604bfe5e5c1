/*
 * Keeps one TutorialModel per process, parsed on first request from a raw JSON resource through
 * JsonTutorialModelLoader. getModel opens the resource stream only while both model and stream are
 * unset, and loadModel then parses it and closes the stream. Later calls return the stored model.
 */
package com.torvatec.remote.tutorial.cache;

import android.content.Context;
import android.content.res.Resources;

import com.torvatec.remote.tutorial.data.JsonTutorialModelLoader;
import com.torvatec.remote.tutorial.data.model.TutorialModel;

import java.io.IOException;
import java.io.InputStream;

import us.bmw.remote.R;

public final class TutorialCache {

    private static TutorialModel model;

    private static InputStream stream;

    private static TutorialModel loadModel(Context context) {
        if (model == null) {
            parseModel(context);
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return model;
    }

    public static TutorialModel getModel(Resources resources, Context context) {
        if (model == null && stream == null) {
            try {
                stream = resources.openRawResource(R.raw.efficiency_tutorials);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return loadModel(context);
    }

    private static void parseModel(Context context) {
        // Reads the static stream field, so getModel must have opened it first.
        model = new JsonTutorialModelLoader(stream).load(context);
    }

}
