package com.brilabex.sdk.remoteapi;

import android.os.Bundle;
import android.os.RemoteException;

import com.brilabex.sdk.remoteapi.exception.GeneralException;

/**
 * Static wrappers over the dialog calls of the remote service; not instantiable.
 */
public class ApiDialog
{
    /**
     * This class is used for showing messages to the user.
     */
    private ApiDialog()
    {

    }

    /**
     * Shows a modal dialog box containing a system message and displays the buttons identified by passed value (see
     * buttons).
     * @param msg - A string object that shows text message.
     * @param buttons - A flag which specifies the contents and behavior of the dialog box.
     * @param cancelable - If true, the dialog box can be closed by pressing d-pad center or cancel button. If cancel
     *        was pressed, then cancel result is returned from method. If false, the dialog box can be closed only by
     *        pressing buttons.
     * @param maxTime
     * @return Returns value id of button, which was pressed both by user interface and cancel action is realized. See
     *         MessageBox constants.
     * @throws GeneralException
     */


    public static int showMessage(String msg, int buttons, boolean cancelable, int maxTime) throws GeneralException
    {
        // -1 stays only if the Bundle lacks "value"; getInt then returns 0, not -1.
        int value = -1;
        Bundle bundle = new Bundle();
        try {
            bundle =
                    Api.getInstance().getService().showMessage(msg, buttons, cancelable, maxTime);
        } catch (RemoteException e) {
            throw new GeneralException(e);
        }
        // The service reports failure by an "exception" key; its contents become the
        // GeneralException.
        if (bundle.containsKey("exception")) {
            throw new GeneralException(bundle);
        }
        value = bundle.getInt("value");
        return value;
    }

    /**
     * Shows text message animated on the screen.
     * @param msg - A string object that shows text message.
     * @param maxTime
     * @throws GeneralException
     */


    public static void flashMessage(String msg, int maxTime) throws GeneralException
    {
        Bundle bundle = new Bundle();
        try {
            // The Bundle holds no result; it only carries a possible error.
            bundle = Api.getInstance().getService().flashMessage(msg, maxTime);
        } catch (RemoteException e) {
            throw new GeneralException(e);
        }
        if (bundle.containsKey("exception")) {
            throw new GeneralException(bundle);
        }
    }
}
