/*
 * Adds an optional text query to the inherited paging state for a project search, and is marked
 * deprecated. Equality requires both the paging state and the query to match.
 */
package com.obvato.app.timeRegistration.project;

import com.obvato.app.common.PagedRequest;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

@ApiModel
@Deprecated
public class ProjectSearchRequest extends PagedRequest implements Serializable
{

    @ApiModelProperty(required = false, value = "Optional, the query to filter on.")
    private String query;

    public String getQuery()
    {
        return query;
    }

    public void setQuery(final String query)
    {
        this.query = query;
    }

    @Override
    public boolean equals(Object o)
    {
        // Starts false and becomes true only on identity, or when the classes match exactly, the
        // parent state is equal and the queries match. A null query equals only another null.
        boolean result = false;

        if (this == o)
        {
            result = true;
        } else if (o != null && getClass() == o.getClass())
        {
            if (super.equals(o))
            {
                ProjectSearchRequest that = (ProjectSearchRequest) o;
                result = Objects.equals(query, that.query);
            }
        }

        return result;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(super.hashCode(), query);
    }

}
