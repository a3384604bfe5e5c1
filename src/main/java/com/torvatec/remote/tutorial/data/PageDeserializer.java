/*
 * Gson adapter that turns one page JSON object into a TutorialPageModel. It passes along the
 * Context given at construction so the model can resolve its image drawable. Every key is
 * required: text, title and imageName are read as strings, and id, order and highlightY as ints.
 */
package com.torvatec.remote.tutorial.data;

import android.content.Context;

import com.torvatec.remote.tutorial.data.model.TutorialPageModel;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

class PageDeserializer implements JsonDeserializer<TutorialPageModel> {

    final JsonTutorialModelLoader loader;

    private final Context context;

    PageDeserializer(JsonTutorialModelLoader loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    @Override
    public TutorialPageModel deserialize(JsonElement jsonElement, Type type,
                                         JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        return deserializePage(jsonElement, type, jsonDeserializationContext);
    }

    public TutorialPageModel deserializePage(JsonElement jsonElement, Type type,
                                             JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        JsonObject jsonPage = jsonElement.getAsJsonObject();
        int id = jsonPage.get("id").getAsInt();
        int order = jsonPage.get("order").getAsInt();
        String text = jsonPage.get("text").getAsString();
        String title = jsonPage.get("title").getAsString();
        // Passed on raw; the page model trims it and drops a trailing ".jpg".
        String imageName = jsonPage.get("imageName").getAsString();
        // Holds the value of the highlightY key, which becomes the page's highlightY.
        int x = jsonPage.get("highlightY").getAsInt();
        return new TutorialPageModel(id, order, text, title, imageName, x, context);
    }
}
