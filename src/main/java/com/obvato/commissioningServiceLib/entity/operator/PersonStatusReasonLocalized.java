package com.obvato.commissioningServiceLib.entity.operator;

import java.io.Serializable;

/**
 * Holds translation information for a PersonStatusReason
 */
public class PersonStatusReasonLocalized implements Serializable {

    /**
     * System generated id
     */
    private Long id;

    /**
     * Reference to person status reason
     */
    private Long personStatusReasonId;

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
    public PersonStatusReasonLocalized() {
    }

    /**
     * @param personStatusReasonId the id of the person status reason
     * @param language             the language
     * @param label                the label to be shown to end-user in this language
     */
    public PersonStatusReasonLocalized(Long personStatusReasonId, String language, String label) {
        // The id stays null until setId is called.
        this.personStatusReasonId = personStatusReasonId;
        this.language = language;
        this.label = label;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPersonStatusReasonId() {
        return personStatusReasonId;
    }

    public void setPersonStatusReasonId(Long personStatusReasonId) {
        this.personStatusReasonId = personStatusReasonId;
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
            PersonStatusReasonLocalized that = (PersonStatusReasonLocalized) o;

            // Every field takes part, including the null-able id, so two unsaved translations with
            // the same reason, language and label compare equal.
            result = (id != null ? id.equals(that.id) : that.id == null)
                    && (personStatusReasonId != null ? personStatusReasonId.equals(that.personStatusReasonId) : that.personStatusReasonId == null)
                    && (language != null ? language.equals(that.language) : that.language == null)
                    && (label != null ? label.equals(that.label) : that.label == null);
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals to keep the equals and hashCode contract; a mutable
        // field changed after insertion into a hash-based collection breaks lookups.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (personStatusReasonId != null ? personStatusReasonId.hashCode() : 0);
        result = 31 * result + (language != null ? language.hashCode() : 0);
        return 31 * result + (label != null ? label.hashCode() : 0);
    }

}
