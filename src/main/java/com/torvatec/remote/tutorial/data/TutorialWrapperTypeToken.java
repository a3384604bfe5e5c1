/*
 * Gson TypeToken subclass whose getType returns TutorialWrapper, the target type that
 * JsonTutorialModelLoader.load uses.
 */
package com.torvatec.remote.tutorial.data;

import com.google.gson.reflect.TypeToken;

class TutorialWrapperTypeToken extends TypeToken<JsonTutorialModelLoader.TutorialWrapper> {

    final JsonTutorialModelLoader loader;

    TutorialWrapperTypeToken(JsonTutorialModelLoader loader) {
        this.loader = loader;
    }
}
