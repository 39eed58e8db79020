package com.obvato.gateway.entity.association;

/**
 * Why an association was made.
 */
public enum AssociationReason {

    /**
     * AssociationUpdate marks its reason as optional, so a null reason is possible alongside these
     * constants.
     */
    CLIENT,
    API,
    EXTERNAL,
    TACHO,
    USER

}
