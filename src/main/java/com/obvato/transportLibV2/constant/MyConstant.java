/*
 * Holds one shared string constant; the private constructor prevents creating instances.
 */
package com.obvato.transportLibV2.constant;

public class MyConstant
{
    public static final String ACTION_TRANSPORT_DATA = "com.obvato.transport.NEW_DATA";

    private MyConstant()
    {

    }
}
