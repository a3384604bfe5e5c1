/*
 * Gson adapter for the top-level tutorial object. It takes the chapters array and has the Gson
 * context build each entry as a TutorialChapterModel, which goes to ChapterDeserializer as
 * registered by JsonTutorialModelLoader. Each chapter is then added to a new TutorialModel.
 */
package com.torvatec.remote.tutorial.data;

import com.torvatec.remote.tutorial.data.model.TutorialChapterModel;
import com.torvatec.remote.tutorial.data.model.TutorialModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

class TutorialDeserializer implements JsonDeserializer<TutorialModel> {

    final JsonTutorialModelLoader loader;

    TutorialDeserializer(JsonTutorialModelLoader loader) {
        this.loader = loader;
    }

    @Override
    public TutorialModel deserialize(JsonElement jsonElement, Type type,
                                     JsonDeserializationContext jsonDeserializationContext)
            throws JsonParseException {
        return deserializeTutorial(jsonElement, type, jsonDeserializationContext);
    }

    public TutorialModel deserializeTutorial(JsonElement jsonElement, Type type,
                                             JsonDeserializationContext jsonDeserializationContext)
            throws JsonParseException {
        JsonElement chapterElement = jsonElement.getAsJsonObject().get("chapters");
        // A missing chapters key leaves chapterElement null, and this call throws; an empty array
        // gives a model with no chapters.
        JsonArray jsonChapters = chapterElement.getAsJsonArray();
        TutorialModel tutorialModel = new TutorialModel();
        for (int i = 0; i < jsonChapters.size(); i++) {
            TutorialChapterModel chapter =
                    jsonDeserializationContext.deserialize(jsonChapters.get(i), TutorialChapterModel.class);
            // A chapter whose order equals that of one already added is not stored; the first one
            // added stays.
            tutorialModel.addChapter(chapter);
        }
        return tutorialModel;
    }
}
