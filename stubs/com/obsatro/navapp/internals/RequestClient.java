// Stand-in for the TomTom NavApp SDK's internal RequestClient, not the vendor's code.
package com.obsatro.navapp.internals;

import com.obsatro.navui.api.ApiMessage;

/**
 * Sends API requests to the NavApp service and hands the replies to one callback.
 */
public interface RequestClient {

    void init();

    void close();

    void registerClientRequestCallback(ClientRequestCallback callback);

    void serviceRequest(ApiMessage request);

    interface ClientRequestCallback {

        void onReply(ApiMessage message);

        void onError();
    }
}
