package com.obvato.gateway.entity.application;

/**
 * The client applications known to the gateway. Protocols maps its keys on these names, and
 * the apk map keys are parsed with valueOf.
 */
public enum ClientApplication {

    /**
     * Renaming a constant breaks valueOf on the apk map keys, which throws for unknown names.
     */
    SERVICE,
    SIMPLE_MESSAGING,
    TRANSPORT,
    WORK_ORDER,
    FUEL,
    OPERATOR,
    ASSET_MANAGER

}
