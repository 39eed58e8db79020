/*
 * Names a group by numeric id and lists the ids of its members, as a mutable bean that can be
 * created empty or filled by its three-argument constructor. Equality and hashing use the id, the
 * name and the member collection together.
 */
package com.obvato.app.assetManager.offline;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Collection;
import java.util.Objects;

@ApiModel
public class GroupSummaryMo {

    @ApiModelProperty(required = true, value = "Unique identifier")
    private long id;

    @ApiModelProperty(required = true, value = "Name of the group")
    private String name;

    @ApiModelProperty(required = true, value = "List of ids of the members of the group")
    private Collection<Long> members;

    public GroupSummaryMo() {
    }

    /**
     * The members collection is kept by reference, not copied, so adding to the caller's
     * collection afterwards also changes this group and its hash code.
     */
    public GroupSummaryMo(final long id, final String name, final Collection<Long> members) {
        this.id = id;
        this.name = name;
        this.members = members;
    }

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public Collection<Long> getMembers() {
        return members;
    }

    public void setMembers(final Collection<Long> members) {
        this.members = members;
    }

    @Override
    public boolean equals(final Object o) {

        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final GroupSummaryMo that = (GroupSummaryMo) o;

        // id is compared first as a primitive; whether members match depends on the equals of the
        // concrete collection type passed in.
        return id == that.id
                && Objects.equals(name, that.name)
                && Objects.equals(members, that.members);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, members);
    }
}
