/*
 * A mutable holder for one list of Workorder objects, with equality and hash code taken from that
 * list alone, so two responses with equal lists in the same order compare equal.
 */
package com.obvato.obvatoWorkorderV2Lib.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * The workorders the server sent in answer to a workorder request.
 */
public class WorkorderResponse implements Serializable {

    private List<Workorder> workorders;

    public List<Workorder> getWorkorders() {
        return workorders;
    }

    public void setWorkorders(final List<Workorder> workorders) {
        this.workorders = workorders;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final WorkorderResponse that = (WorkorderResponse) o;
        // Objects.equals makes two responses with null lists equal; otherwise List.equals compares
        // element by element by position, so the same workorders in another order differ.
        return Objects.equals(workorders, that.workorders);
    }

    @Override
    public int hashCode() {
        return Objects.hash(workorders);
    }
}
