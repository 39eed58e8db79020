/*
 * Names the kinds of item a scanned tag can be linked to.
 */
package com.obvato.app.enrollment.tag;

public enum LinkType {
    CONSUMABLE,
    SKU,
    ASSET
}
