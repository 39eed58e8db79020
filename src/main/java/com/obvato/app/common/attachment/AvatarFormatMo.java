package com.obvato.app.common.attachment;

/**
 * Enum that defines the different avatar formats.
 */
public enum AvatarFormatMo
{
    /**
     * Order of declaration is also the ordinal order, smallest first.
     */
    SMALL, MEDIUM, LARGE;
}
