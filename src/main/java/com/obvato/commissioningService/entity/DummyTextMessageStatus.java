/*
 * Read state of a text message: new or read.
 */
package com.obvato.commissioningService.entity;

public enum DummyTextMessageStatus {
    NEW,
    READ
}
