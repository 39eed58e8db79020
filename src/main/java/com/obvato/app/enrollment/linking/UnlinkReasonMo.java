/*
 * Pairs a language-independent key with its text in the user's language, built either empty and
 * filled through setters or in one step through the two-argument constructor. Equality and hashing
 * use both fields, so the same key with translations in two languages gives two unequal objects.
 */
package com.obvato.app.enrollment.linking;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Object for unlink reason containing a language independent key and its value in user-language.
 */
@ApiModel
public class UnlinkReasonMo {

    @ApiModelProperty(required = true, value = "Language independent key")
    private String key;
    @ApiModelProperty(required = true, value = "Value in user-language")
    private String translation;

    public UnlinkReasonMo() {
    }

    /**
     * Stores both values as given with no checks, so either one may be null.
     */
    public UnlinkReasonMo(final String key, final String translation) {
        this.key = key;
        this.translation = translation;
    }

    public String getKey() {
        return key;
    }

    public void setKey(final String key) {
        this.key = key;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(final String translation) {
        this.translation = translation;
    }

    @Override
    public boolean equals(final Object o) {
        boolean equal = true;
        if (this == o) {
            equal = true;
        } else if (o == null || getClass() != o.getClass()) {
            equal = false;
        } else {
            UnlinkReasonMo that = (UnlinkReasonMo) o;
            if (!Objects.equals(key, that.key) || !Objects.equals(translation, that.translation)) {
                equal = false;
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // With key and translation both null, Objects.hash gives 31 * (31 * 1 + 0) + 0 = 961.
        return Objects.hash(key, translation);
    }
}
