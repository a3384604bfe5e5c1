/*
 * Parses a tutorial JSON stream into a TutorialModel with Gson. load builds a Gson instance with
 * adapters for the model, chapter and page types. It reads the stream into a TutorialWrapper,
 * whose tutorials field holds the top-level object, and returns that field. The stream is read
 * here but not closed, so the caller keeps ownership of it.
 */
package com.torvatec.remote.tutorial.data;

import android.content.Context;

import com.torvatec.remote.tutorial.data.model.TutorialChapterModel;
import com.torvatec.remote.tutorial.data.model.TutorialModel;
import com.torvatec.remote.tutorial.data.model.TutorialPageModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;

public class JsonTutorialModelLoader implements TutorialModelLoader {
    private static final Gson gson = new Gson();

    private final InputStream stream;

    public JsonTutorialModelLoader(InputStream stream) {
        this.stream = stream;
    }

    @Override
    public TutorialModel load(Context context) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(TutorialModel.class, new TutorialDeserializer(this));
        gsonBuilder.registerTypeAdapter(TutorialChapterModel.class, new ChapterDeserializer(this));
        // The page adapter gets the Context so it can look up drawable ids while the pages are
        // built.
        gsonBuilder.registerTypeAdapter(TutorialPageModel.class, new PageDeserializer(this, context));
        Gson gson = gsonBuilder.create();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
        TutorialWrapper tutorialWrapper = gson.fromJson(bufferedReader, new TutorialWrapperTypeToken(this).getType());
        // Null when the JSON has no tutorials key.
        return tutorialWrapper.tutorials;
    }

    static class TutorialWrapper implements Serializable {
        TutorialModel tutorials;

        private TutorialWrapper() {}
    }
}
