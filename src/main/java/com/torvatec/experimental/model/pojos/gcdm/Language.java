/*
 * Holds one language string that only the constructor sets and getLanguage reads back; the class
 * is final and Serializable.
 */
package com.torvatec.experimental.model.pojos.gcdm;

import java.io.Serializable;

public final class Language implements Serializable {

    private String lang;


    public Language(String lang) {
        this.lang = lang;
    }

    public String getLanguage() {
        return lang;
    }
}
