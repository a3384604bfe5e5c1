/*
 * Gson adapter that turns one chapter JSON object into a TutorialChapterModel. It reads id, order
 * and title directly, then hands each entry of the pages array back to the Gson context. Because
 * JsonTutorialModelLoader registers PageDeserializer for TutorialPageModel, that context builds
 * each page. Pages are added one at a time, and the chapter's sorted set fixes their final order.
 */
package com.torvatec.remote.tutorial.data;

import com.torvatec.remote.tutorial.data.model.TutorialChapterModel;
import com.torvatec.remote.tutorial.data.model.TutorialPageModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

class ChapterDeserializer implements JsonDeserializer<TutorialChapterModel> {

    final JsonTutorialModelLoader loader;

    ChapterDeserializer(JsonTutorialModelLoader loader) {
        this.loader = loader;
    }

    @Override
    public TutorialChapterModel deserialize(JsonElement jsonElement, Type type,
                                            JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        return deserializeChapter(jsonElement, type, jsonDeserializationContext);
    }

    public TutorialChapterModel deserializeChapter(JsonElement jsonElement, Type type,
                                                   JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        JsonObject jsonChapter = jsonElement.getAsJsonObject();
        // id, order, title and pages are all required: a missing key makes get return null, and
        // the getAs call on it then throws.
        int id = jsonChapter.get("id").getAsInt();
        int order = jsonChapter.get("order").getAsInt();
        String title = jsonChapter.get("title").getAsString();
        TutorialChapterModel chapterModel = new TutorialChapterModel(id, order, title);
        JsonArray pages = jsonChapter.getAsJsonArray("pages");
        for (int i = 0; i < pages.size(); i++) {
            TutorialPageModel page = jsonDeserializationContext.deserialize(pages.get(i), TutorialPageModel.class);
            // A page whose order equals that of a page already added is not stored, because the
            // chapter keeps pages in a set sorted by order.
            chapterModel.addPage(page);
        }
        return chapterModel;
    }
}
