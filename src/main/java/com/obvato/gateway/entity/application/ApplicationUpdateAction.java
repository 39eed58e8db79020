package com.obvato.gateway.entity.application;

/**
 * What to do with a client application: DELETE removes it, any other action updates its
 * version.
 */
public enum ApplicationUpdateAction {

    /**
     * A constant added here counts as a version update unless it is handled like DELETE.
     */
    INSERT,
    UPDATE,
    DELETE

}
