package com.obvato.app.assetManager.event;

/**
 * Selects which kind of status a met condition sets.
 */
public enum ChecklistStatusTypeMo {
    EVENT,
    ASSET
}
