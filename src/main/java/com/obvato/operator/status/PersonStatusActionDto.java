package com.obvato.operator.status;

/**
 * Action started on the device when a person status is chosen.
 */
public enum PersonStatusActionDto {

    /**
     * Listed in PersonStatusDto.actions, where order and repeats affect equality.
     */
    START_FUEL_APP

}
