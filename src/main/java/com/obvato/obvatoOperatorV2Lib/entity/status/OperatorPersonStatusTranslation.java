package com.obvato.obvatoOperatorV2Lib.entity.status;

import java.io.Serializable;

/**
 * An translation of a operator person status presented to users.
 */
public class OperatorPersonStatusTranslation implements Serializable
{
    /**
     * Auto Generated id for this OperatorPersonStatusTranslation
     */
    private Long id;

    /**
     * Description of the person status for this translation
     */
    private String personStatusDescription;

    /**
     * Key of the translation
     */
    private String translationKey;

    /**
     * Value of the translation
     */
    private String translationValue;

    /**
     * @return Auto Generated id for the OperatorPersonStatusTranslation.
     */
    public Long getId()
    {
        return id;
    }

    /**
     * Sets id for the OperatorPersonStatusTranslation.
     *
     * @param p_id Auto Generated id for the OperatorPersonStatusTranslation.
     */
    public void setId(final Long p_id)
    {
        id = p_id;
    }

    /**
     * @return Description of the person status for this translation
     */
    public String getPersonStatusDescription()
    {
        return personStatusDescription;
    }

    /**
     * Sets description of the person status for this translation
     *
     * @param p_personStatusDescription Description of the person status for
     *                                  this translation
     */
    public void setPersonStatusDescription(final String p_personStatusDescription)
    {
        personStatusDescription = p_personStatusDescription;
    }

    /**
     * @return Key of the translation
     */
    public String getTranslationKey()
    {
        return translationKey;
    }

    /**
     * Sets the Key of the translation
     *
     * @param p_translationKey Key of the translation
     */
    public void setTranslationKey(final String p_translationKey)
    {
        translationKey = p_translationKey;
    }

    /**
     * @return Value of the translation
     */
    public String getTranslationValue()
    {
        return translationValue;
    }

    /**
     * Sets Value of the translation
     *
     * @param p_translationValue Value of the translation
     */
    public void setTranslationValue(final String p_translationValue)
    {
        translationValue = p_translationValue;
    }

    @Override
    public boolean equals(final Object o)
    {
        // Equal only for the same instance or the exact same class with all four fields equal,
        // where null matches only null.
        boolean equal = false;

        if (this == o)
        {
            equal = true;
        }
        else if (o != null && getClass() == o.getClass())
        {
            final OperatorPersonStatusTranslation that = (OperatorPersonStatusTranslation) o;

            // The auto generated id is compared too, so an unsaved translation with a null id
            // never equals a saved one that has the same key and value.
            equal = (id != null ? id.equals(that.id) : that.id == null) && (personStatusDescription != null ? personStatusDescription.equals(that.personStatusDescription) : that.personStatusDescription == null)
                && (translationKey != null ? translationKey.equals(that.translationKey) : that.translationKey == null)
                && (translationValue != null ? translationValue.equals(that.translationValue) : that.translationValue == null);
        }

        return equal;
    }

    @Override
    public int hashCode()
    {
        // Hashes the same four fields as equals in the same order, adding 0 for null; keep the two
        // methods in step when adding fields.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (personStatusDescription != null ? personStatusDescription.hashCode() : 0);
        result = 31 * result + (translationKey != null ? translationKey.hashCode() : 0);
        result = 31 * result + (translationValue != null ? translationValue.hashCode() : 0);
        return result;
    }
}
