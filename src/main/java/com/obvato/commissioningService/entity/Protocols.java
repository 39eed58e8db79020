/*
 * Maps each client application to an enum constant whose key is the matching ClientApplication
 * constant name, with UNDEFINED keyed by the literal "undefined". get looks a constant up by key
 * and getByName by its Java constant name. Both scan values() in order and return UNDEFINED when
 * nothing matches, including for a null argument. translate turns a constant into a localized
 * label through the application context.
 */
package com.obvato.commissioningService.entity;

import com.obvato.commissioningService.R;
import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.gateway.entity.application.ClientApplication;

public enum Protocols {
    UNDEFINED("undefined"),
    commissioningService(ClientApplication.SERVICE.name()),
    suivomessages(ClientApplication.SIMPLE_MESSAGING.name()),
    transportv2(ClientApplication.TRANSPORT.name()),
    workorderv2(ClientApplication.WORK_ORDER.name()),
    fuel(ClientApplication.FUEL.name()),
    operatorv2(ClientApplication.OPERATOR.name()),
    assetManager(ClientApplication.ASSET_MANAGER.name());

    /**
     * Never null, since each constant passes either a literal or an enum name(); get relies on
     * this when it calls equals on the key.
     */
    private String key;

    private Protocols(String key) {
        this.key = key;
    }

    /**
     * Example: get("FUEL") returns fuel because ClientApplication.FUEL.name() is "FUEL", while
     * get("fuel") returns UNDEFINED; getByName("fuel") returns fuel.
     */
    public static Protocols get(String val) throws IllegalArgumentException {
        for (Protocols e : Protocols.values())
            if (e.getKey().equals(val)) {
                return e;
            }

        return UNDEFINED;
    }

    public static Protocols getByName(String val) throws IllegalArgumentException {
        for (Protocols e : Protocols.values())
            if (e.name().equals(val)) {
                return e;
            }

        return UNDEFINED;
    }

    public String getKey() {
        return key;
    }

    /**
     * UNDEFINED has no case and returns the empty string. Every other constant reads its own
     * string resource, which needs ObvatoServiceApplication.getContext() to be available when this
     * runs.
     */
    public String translate() {
        String app = "";

        switch (this) {
            case commissioningService:
                app = ObvatoServiceApplication.getContext().getString(R.string.app_commissioningService);
                break;
            case suivomessages:
                app = ObvatoServiceApplication.getContext().getString(R.string.app_suivomessages);
                break;
            case transportv2:
                app = ObvatoServiceApplication.getContext().getString(R.string.app_transportv2);
                break;
            case workorderv2:
                app = ObvatoServiceApplication.getContext().getString(R.string.app_workorderv2);
                break;
            case fuel:
                app = ObvatoServiceApplication.getContext().getString(R.string.app_fuel);
                break;
            case operatorv2:
                app = ObvatoServiceApplication.getContext().getString(R.string.app_operator);
                break;
            case assetManager:
                app = ObvatoServiceApplication.getContext().getString(R.string.asset_manager);
                break;
        }

        return app;
    }

    /**
     * Gives the prefixed name, such as "com.obvato.fuel", rather than the key, so use getKey for
     * lookups.
     */
    @Override
    public String toString() {
        return "com.obvato." + name();
    }
}
