/*
 * Describes one status a unit can be set to: its name, a start/stop date range, a display order, a
 * code behavior, an icon image and a list of translations. It is a serializable bean with no
 * checks. equals and hashCode compare the icon by its bytes rather than by array identity, so two
 * statuses loaded separately with the same icon data are equal.
 */
package com.obvato.commissioningServiceLib.entity.unitStatus;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Status a unit can be set to, with its icon and translations.
 */
public class UnitStatus implements Serializable {
    private Long id;
    private String name;
    private Date start;
    private Date stop;
    private Integer order;
    private CodeBehaviorEnum codeBehavior;
    /**
     * Raw image bytes, stored and returned as the same array; a caller that writes into the
     * returned array changes this status and its hash.
     */
    private byte[] icon;
    private List<UnitStatusTranslation> translations;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getStop() {
        return stop;
    }

    public void setStop(Date stop) {
        this.stop = stop;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public CodeBehaviorEnum getCodeBehavior() {
        return codeBehavior;
    }

    public void setCodeBehavior(CodeBehaviorEnum codeBehavior) {
        this.codeBehavior = codeBehavior;
    }

    public byte[] getIcon() {
        return icon;
    }

    public void setIcon(byte[] icon) {
        this.icon = icon;
    }

    public List<UnitStatusTranslation> getTranslations() {
        return translations;
    }

    public void setTranslations(List<UnitStatusTranslation> translations) {
        this.translations = translations;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UnitStatus that = (UnitStatus) o;
        return Objects.equals(id, that.id)
                && Objects.equals(name, that.name)
                && Objects.equals(start, that.start)
                && Objects.equals(stop, that.stop)
                && Objects.equals(order, that.order)
                && Objects.equals(codeBehavior, that.codeBehavior)
                && Arrays.equals(icon, that.icon)
                && Objects.equals(translations, that.translations);
    }

    @Override
    public int hashCode() {
        // The icon is hashed apart because Objects.hash would use the array's identity hash,
        // giving equal statuses different hashes. For example, with a null icon Arrays.hashCode
        // returns 0, so the result is 31 times the hash of the other fields.
        return 31 * Objects.hash(id, name, start, stop, order, codeBehavior, translations) + Arrays.hashCode(icon);
    }
}
