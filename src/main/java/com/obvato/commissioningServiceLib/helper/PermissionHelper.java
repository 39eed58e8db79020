/*
 * Decides whether a unit or person id may be acted on by comparing it with the entity ids
 * currently associated on the device through AssociationManager.
 */
package com.obvato.commissioningServiceLib.helper;

import android.content.Context;

import com.obvato.commissioningServiceLib.entity.commissioning.EntityGroupType;
import com.obvato.commissioningServiceLib.manager.AssociationManager;

public class PermissionHelper {

    private Context context;

    private AssociationManager associationManager;

    public PermissionHelper(Context context) {
        this.context = context;

        associationManager = new AssociationManager(this.context);
    }

    /**
     * With permissionFilter false everything is allowed. Otherwise access is granted when unitId
     * equals the current unit or, failing that, personId equals the current person, and a null on
     * either side never matches. Example: unitId 7 with current unit 8 falls through to the person
     * check.
     */
    public boolean isAllowed(boolean permissionFilter, Long unitId, Long personId) {

        boolean result;

        if(permissionFilter) {
            Long currentUnit = associationManager.getCurrentEntityId(EntityGroupType.UNIT);

            if(unitId != null && currentUnit != null && unitId.equals(currentUnit)) {
                result = true;
            } else {

                Long currentPerson = associationManager.getCurrentEntityId(EntityGroupType.PERSON);

                if (personId != null && currentPerson != null && personId.equals(currentPerson)) {
                    result = true;
                } else {
                    result = false;
                }
            }
        } else {
            result = true;
        }

        return result;
    }
}
