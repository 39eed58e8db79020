package com.obvato.gateway.entity.association;

/**
 * Lock state of an association.
 */
public enum AssociationType {

    /**
     * AssociationUpdate marks its lock state as required, so one of these is expected there.
     */
    NOT_LOCKED,
    CLIENT_LOCKED,
    PHYSICAL_LOCKED,
    SERVER_LOCKED

}
