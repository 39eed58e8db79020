/*
 * Whether a text message is incoming or outgoing.
 */
package com.obvato.commissioningService.entity;

public enum DummyTextMessageDirection {
    IN,
    OUT
}
