package com.obvato.gateway.entity.person;

/**
 * What to do with one record of a DB update.
 */
public enum DbUpdateAction {

    /**
     * Each PersonUpdate carries one action, though the field itself may still be null.
     */
    INSERT,
    UPDATE,
    DELETE

}
