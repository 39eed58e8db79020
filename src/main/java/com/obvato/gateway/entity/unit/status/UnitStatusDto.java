/*
 * Describes one status a unit can be set to: its name, translations, validity window, sort order,
 * code behaviour and icon. Unlike the message classes it has no base class and no message type, so
 * equals and hashCode cover only its own eight fields. The icon is a byte array and is handled
 * with Arrays methods, so its contents, not its identity, decide equality.
 */
package com.obvato.gateway.entity.unit.status;

import com.obvato.operator.status.CodeBehavior;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

/**
 * One selectable unit status.
 */
@ApiModel
public class UnitStatusDto implements Serializable {

    @ApiModelProperty(required = true, value = "Unique id of the unit status")
    private Long id;

    @ApiModelProperty(required = true, value = "Name of the unit status")
    private String name;

    /**
     * Compared with Map.equals, so two maps with the same entries match regardless of their order
     * or implementation.
     */
    @ApiModelProperty(required = false, value = "Translations of the name, keyed by language")
    private Map<String, String> translations;

    @ApiModelProperty(required = false, value = "Start of validity")
    private Date start;

    @ApiModelProperty(required = false, value = "End of validity")
    private Date stop;

    @ApiModelProperty(required = false, value = "Sort order of the unit status")
    private Integer order;

    @ApiModelProperty(required = true, value = "Whether a code is asked with this status")
    private CodeBehavior codeBehavior;

    /**
     * The stored array is returned as is, so writing into the result changes this object and its
     * hash.
     */
    @ApiModelProperty(required = false, value = "Icon of the unit status")
    private byte[] icon;

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public Map<String, String> getTranslations() {
        return translations;
    }

    public void setTranslations(final Map<String, String> translations) {
        this.translations = translations;
    }

    public Date getStart() {
        return start;
    }

    public void setStart(final Date start) {
        this.start = start;
    }

    public Date getStop() {
        return stop;
    }

    public void setStop(final Date stop) {
        this.stop = stop;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(final Integer order) {
        this.order = order;
    }

    public CodeBehavior getCodeBehavior() {
        return codeBehavior;
    }

    public void setCodeBehavior(final CodeBehavior codeBehavior) {
        this.codeBehavior = codeBehavior;
    }

    public byte[] getIcon() {
        return icon;
    }

    public void setIcon(final byte[] icon) {
        this.icon = icon;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final UnitStatusDto that = (UnitStatusDto) o;
        // Arrays.equals compares the icon byte by byte. Objects.equals would compare array
        // references, so two statuses loaded with identical icons would otherwise never be equal.
        // Two null icons count as equal.
        return Objects.equals(id, that.id)
                && Objects.equals(name, that.name)
                && Objects.equals(translations, that.translations)
                && Objects.equals(start, that.start)
                && Objects.equals(stop, that.stop)
                && Objects.equals(order, that.order)
                && Objects.equals(codeBehavior, that.codeBehavior)
                && Arrays.equals(icon, that.icon);
    }

    @Override
    public int hashCode() {
        int result = Objects.hash(id, name, translations, start, stop, order, codeBehavior);
        // Folds the icon in with the usual 31 multiplier. For example, if the other fields hash to
        // 10 and the icon is null, Arrays.hashCode gives 0 and the result is 310.
        result = 31 * result + Arrays.hashCode(icon);
        return result;
    }
}
