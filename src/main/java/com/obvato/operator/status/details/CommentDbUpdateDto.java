/*
 * Carries a list of code entries and a list of free comment strings as one message whose transfer
 * type is fixed by a class constant. The getters hand back the very list objects the setters
 * stored. Equality adds the two lists to whatever the DataTransferObject superclass compares.
 */
package com.obvato.operator.status.details;

import com.obvato.gateway.entity.stomp.DataTransferObject;
import com.obvato.gateway.entity.stomp.DataTransferType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * The codes and comments to offer, sent as COMMENT_DB_UPDATE.
 */
@ApiModel
public class CommentDbUpdateDto extends DataTransferObject {

    /**
     * Static, so every instance reports the same type whatever its contents.
     */
    private static final DataTransferType dataTransferType = DataTransferType.COMMENT_DB_UPDATE;

    @ApiModelProperty(required = true, value = "The codes")
    private List<CodeDto> codes;

    @ApiModelProperty(required = false, value = "Comments without coordinate")
    private List<String> comments;

    public List<CodeDto> getCodes() {
        return codes;
    }

    public void setCodes(final List<CodeDto> codes) {
        this.codes = codes;
    }

    public List<String> getComments() {
        return comments;
    }

    public void setComments(final List<String> comments) {
        this.comments = comments;
    }

    @Override
    public DataTransferType getDataTransferType() {
        return dataTransferType;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // getClass rather than instanceof means a subclass instance is never equal to this class,
        // and the superclass check runs before any field is read.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        final CommentDbUpdateDto that = (CommentDbUpdateDto) o;
        // Objects.equals counts two null lists as equal but a null list and an empty list as
        // different.
        return Objects.equals(codes, that.codes)
            && Objects.equals(comments, that.comments);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), codes, comments);
    }
}
