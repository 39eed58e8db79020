// Stand-in for the TomTom NavApp SDK's internal ApiServiceClient, not the vendor's code.
package com.obsatro.navapp.internals;

import android.content.Context;
import android.content.Intent;

import com.obsatro.navapp.ErrorCallback;
import com.obsatro.navui.api.IApiService;

/**
 * The ServiceClient of the NavApp API service (IApiService) in the NavApp package.
 */
public class ApiServiceClient extends ServiceClient {

    static final String NAVAPP_PACKAGE = "com.obsatro.navapp";

    public ApiServiceClient(final Context context, final ErrorCallback errorCallback) {
        super(context, errorCallback, "ApiServiceClient");
    }

    @Override
    protected Intent getServiceIntent() {
        return new Intent(IApiService.class.getName()).setPackage(NAVAPP_PACKAGE);
    }
}
