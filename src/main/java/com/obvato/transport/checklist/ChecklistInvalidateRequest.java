/*
 * Asks for one checklist, named by its id, to be invalidated, and gives through a DbUpdateAction
 * what should happen to it. It is built either empty and filled through setters, or in one step
 * with the two-argument constructor, and it reports the CHECKLIST_INVALIDATE transfer type.
 * Equality and hashing combine the superclass state with the id and the action.
 */
package com.obvato.transport.checklist;

import com.obvato.gateway.entity.person.DbUpdateAction;
import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModelProperty;

public class ChecklistInvalidateRequest extends DataTransferObject {

    private static final DataTransferType dataTransferType = DataTransferType.CHECKLIST_INVALIDATE;

    @ApiModelProperty(value = "Id of the Checklist to invalidate", required = true)
    private long checkListId;

    @ApiModelProperty(value = "What to do with the invalidated checklist", required = true)
    private DbUpdateAction action;

    /**
     * Leaves checkListId at 0 and action null until the setters run.
     */
    public ChecklistInvalidateRequest() {
    }

    public ChecklistInvalidateRequest(long checkListId, DbUpdateAction action) {
        this.checkListId = checkListId;
        this.action = action;
    }

    public long getCheckListId() {
        return checkListId;
    }

    public void setCheckListId(long checkListId) {
        this.checkListId = checkListId;
    }

    public DbUpdateAction getAction() {
        return action;
    }

    public void setAction(DbUpdateAction action) {
        this.action = action;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChecklistInvalidateRequest) || !super.equals(o)) {
            return false;
        }

        ChecklistInvalidateRequest that = (ChecklistInvalidateRequest) o;

        // The action is compared by reference with ==, so two null actions count as equal.
        return checkListId == that.checkListId && (action == that.action);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (int) (checkListId ^ (checkListId >>> 32));
        // A null action adds 0, which keeps the hash in line with equals treating two null actions
        // as equal.
        result = 31 * result + (action != null ? action.hashCode() : 0);
        return result;
    }
}
