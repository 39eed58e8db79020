package com.obvato.commissioningServiceLib.entity.operator;

import java.io.Serializable;

/**
 * Holds translation information for a PersonStatus
 */
public class PersonStatusLocalized implements Serializable {

    /**
     * System generated id
     */
    private Long id;

    /**
     * Reference to person status
     */
    private Long personStatusId;

    /**
     * Language code for this translation
     */
    private String language;

    /**
     * Label to display for language
     */
    private String label;

    /**
     * Default constructor
     */
    public PersonStatusLocalized() {
    }

    /**
     * @param personStatusId the id of the person status
     * @param language       the language
     * @param label          the label to be shown to end-user in this language
     */
    public PersonStatusLocalized(Long personStatusId, String language, String label) {
        // The id is left null here and is expected to be assigned later through setId.
        this.personStatusId = personStatusId;
        this.language = language;
        this.label = label;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPersonStatusId() {
        return personStatusId;
    }

    public void setPersonStatusId(Long personStatusId) {
        this.personStatusId = personStatusId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;

        if (this == o) {
            result = true;
        } else if (o != null && getClass() == o.getClass()) {
            PersonStatusLocalized that = (PersonStatusLocalized) o;

            // Two translations are equal only when id, status reference, language and label all
            // match; null fields match only null, so unsaved entries with a null id can still
            // compare equal.
            result = (id != null ? id.equals(that.id) : that.id == null)
                    && (personStatusId != null ? personStatusId.equals(that.personStatusId) : that.personStatusId == null)
                    && (language != null ? language.equals(that.language) : that.language == null)
                    && (label != null ? label.equals(that.label) : that.label == null);
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, so equal objects always share a hash
        // code; changing a field while the object sits in a hash set strands it.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (personStatusId != null ? personStatusId.hashCode() : 0);
        result = 31 * result + (language != null ? language.hashCode() : 0);
        return 31 * result + (label != null ? label.hashCode() : 0);
    }

}
