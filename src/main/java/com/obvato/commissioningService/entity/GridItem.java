/*
 * Describes one selectable entry by its label and by what a click on it should trigger, held in
 * action. Each constructor fixes that action and fills only the target fields it needs: an in-app
 * Class for START_INTERNAL_ACTIVITY, a package and class name pair for START_EXTERNAL_ACTIVITY, or
 * no target when the action is given directly. Counter, value and flag start null or false and are
 * set only through setters. Equality and hashing cover all eight fields, so two items match only
 * when label, target, action and the extra state all agree.
 */
package com.obvato.commissioningService.entity;

import java.io.Serializable;

/**
 * Grid item for usage in gridview of Activity selection.
 */
public class GridItem implements Serializable {
    private String label;
    private Integer counter;
    /**
     * Target for START_INTERNAL_ACTIVITY; it stays null when either of the other constructors is
     * used.
     */
    private Class internalClass;
    private String value;
    private boolean flag;
    private GridItemAction action;
    /**
     * Together with externalCls, names the target for START_EXTERNAL_ACTIVITY; both stay null
     * unless the second constructor or the setters fill them.
     */
    private String externalPkg;
    private String externalCls;

    public GridItem(String label, Class activity) {
        this.label = label;
        this.internalClass = activity;
        this.action = GridItemAction.START_INTERNAL_ACTIVITY;
    }

    public GridItem(String label, String externalPkg, String externalCls) {
        this.label = label;
        this.externalPkg = externalPkg;
        this.externalCls = externalCls;
        this.action = GridItemAction.START_EXTERNAL_ACTIVITY;
    }

    /**
     * Sets no target, so it suits an action such as TOGGLE_PRIVACY that needs neither a class nor
     * a package. Passing a start action here leaves its target null until a setter supplies it.
     */
    public GridItem(String label, GridItemAction action) {
        this.label = label;
        this.action = action;
    }

    public String getExternalPkg() {
        return externalPkg;
    }

    public void setExternalPkg(String externalPkg) {
        this.externalPkg = externalPkg;
    }

    public String getExternalCls() {
        return externalCls;
    }

    public void setExternalCls(String externalCls) {
        this.externalCls = externalCls;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Integer getCounter() {
        return counter;
    }

    public void setCounter(Integer counter) {
        this.counter = counter;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Class getInternalClass() {
        return internalClass;
    }

    public void setInternalClass(Class activity) {
        this.internalClass = activity;
    }

    public GridItemAction getAction() {
        return action;
    }

    public void setAction(GridItemAction action) {
        this.action = action;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        GridItem gridItem = (GridItem) o;

        // Each nullable field is compared null-safely, so it matches when both sides are null or
        // equals holds; action is an enum, so == suffices.
        return flag == gridItem.flag
               && !(label != null ? !label.equals(gridItem.label) : gridItem.label != null)
               && !(counter != null ? !counter.equals(gridItem.counter) : gridItem.counter != null)
               && !(internalClass != null ?
                    !internalClass.equals(gridItem.internalClass) :
                    gridItem.internalClass != null)
               && !(externalPkg != null ?
                    !externalPkg.equals(gridItem.externalPkg) :
                    gridItem.externalPkg != null)
               && !(externalCls != null ?
                    !externalCls.equals(gridItem.externalCls) :
                    gridItem.externalCls != null)
               && action == gridItem.action
               && !(value != null ? !value.equals(gridItem.value) : gridItem.value != null);
    }

    @Override
    public int hashCode() {
        // Folds the same eight fields as equals with the factor 31, counting null as 0 and flag as
        // 1 or 0. A field added to one method must be added to the other so that equal items still
        // hash alike.
        int result = label != null ? label.hashCode() : 0;
        result = 31 * result + (counter != null ? counter.hashCode() : 0);
        result = 31 * result + (internalClass != null ? internalClass.hashCode() : 0);
        result = 31 * result + (externalPkg != null ? externalPkg.hashCode() : 0);
        result = 31 * result + (externalCls != null ? externalCls.hashCode() : 0);
        result = 31 * result + (action != null ? action.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (flag ? 1 : 0);
        return result;
    }

    /**
     * Defines the action to take upon clicking a particular grid item.
     */
    public enum GridItemAction {
        START_INTERNAL_ACTIVITY,
        START_EXTERNAL_ACTIVITY,
        TOGGLE_PRIVACY,
        NOT_YET_IMPLEMENTED
    }
}
