package com.garmin.android.fleet.api;

import java.io.Serializable;

/**
 * Class for Access Point Name definitions.
 * APN is:
 * - Identifier for packet data network
 * - Required to establish a data call
 *
 * And optionally has:
 * - Proxy
 * - Port
 * - Username / password
 * - MMS center
 * - MMS proxy
 * - MMS port
 */
public class Apn implements Serializable {

    /** Interface version */
    public static final long serialVersionUID = 0L;

    /**
     * Bearer types for Data Call functionality.
     */
    public static enum Bearer {
        /**
         * Array slots in the bearer field follow this declaration order, so reordering or
         * inserting values changes what stored flags mean.
         */
        UNSPECIFIED, GPRS, EDGE, UMTS, IS95A, IS95B, XxRTT, EVDO_0, EVDO_A, HSDPA,
        HSUPA, HSPA, EVDO_B, eHRPD, LTE, HSPAP
    };

    /**
     * All authentication types.
     */
    public static enum AuthenticationType {
        NONE, PAP, CHAP, PAP_OR_CHAP
    };

    /**
     * All supported APN Protocols.
     */
    public static enum ApnProtocol {
        IP, IPV6, IPV4V6
    };

    /* The APN name */
    private String name;

    /* The APN address */
    private String apn;

    /* The proxy address */
    private String proxy;

    /* The port for the proxy server */
    private String port;

    /* Username for automatic network authentication */
    private String username;

    /* Password for automatic network authentication */
    private String password;

    /* Multimedia Messaging Service Center (optional) */
    private String mmsc;

    /* MMS proxy (optional) */
    private String mmsProxy;

    /* MMS port (optional) */
    private String mmsPort;

    /* Mobile Country Code (optional) */
    private String mcc;

    /* The authentication type in use (optional) */
    private AuthenticationType authenticationType;

    /* Types of APN (comma separated list) (optional) */
    private String apnType;
    
    /* APN Protocol */
    private ApnProtocol apnProtocol;

    /* Multiple bearers may be support by an APN */
    private boolean[] bearer;

    /**
     * Constructor for an APN entry.
     *
     * Not policed to a length.
     *
     * @param name The APN's name.
     * @param apn The APN's address.
     */
    public Apn(String name, String apn) {
        // The constructor takes null or empty values that setName and setApn would reject; isValid
        // reports them.
        this.name = name;
        this.apn = apn;

        // Allocate bearer booleans
        bearer = new boolean[Bearer.values().length];
    }

    /**
     * Set the Name.
     *
     * Updates the existing APN name. Not policed to a length.
     *
     * @param name The new APN name.
     * @return True if name is valid, otherwise false.
     */
    public boolean setName(String name) {
        boolean result = false;

        // Parameter validation
        if (null != name && !name.isEmpty()) {
            this.name = name;
            result = true;
        }

        return result;
    }

    /**
     * Getter for Name.
     *
     * @return The APN name.
     */
    public String getName() {
        return name;
    }

    /**
     * Setter for APN.
     *
     * This attribute identifies existing APN's for the packet data network.
     * Not policed to a length.
     *
     * @param apn The name of the access point.
     * @return True if APN set is valid, otherwise false.
     */
    public boolean setApn(String apn) {
        boolean result = false;

        // Parameter validation
        if (null != apn && !apn.isEmpty()) {
            this.apn = apn;
            result = true;
        }

        return result;
    }

    /**
     * Gets the APN existing for the network.
     *
     * @return The APN name.
     */
    public String getApn() {
        return apn;
    }

    /**
     * Sets the APN proxy.
     *
     * Not policed.
     *
     * @param proxy The new proxy name.
     */
    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    /**
     * Gets the APN proxy.
     *
     * @return A string which is the proxy address.
     */
    public String getProxy() {
        return this.proxy;
    }

    /**
     * Sets the APN port number.
     *
     * A valid APN port number is integer only. If the number
     * is not an integer it will be evaluated to false.
     *
     * @param port New APN port number as string.
     * @return False if the parameter not a valid port, otherwise true.
     */
    public boolean setPort(String port) {
        boolean result = false;

        // Null passes and clears the port; otherwise any value Integer.parseInt accepts passes,
        // including a sign such as "-1" or "+80".
        if (isNumbersOnly(port)) {
            this.port = port;
            result = true;
        }

        return result;
    }

    /**
     * Gets the APN port number.
     *
     * @return A string with APN port number
     */
    public String getPort() {
        return this.port;
    }

    /**
     * Sets APN user name used to login MNO APN server.
     *
     * Not policed.
     *
     * @param username APN user name used to login MNO APN server.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Gets APN user name used to login MNO APN server.
     *
     * @return user name used to login APN server.
     */
    public String getUsername() {
        return this.username;
    }

    /**
     * Sets MNO APN server password.
     *
     * Not policed.
     *
     * @param password MNO APN server password
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Gets MNO APN server password.
     *
     * @return Password used to login APN server.
     */
    public String getPassword() {
        return this.password;
    }

    /**
     * Sets MNC MMS Service Center name.
     *
     * Not policed.
     *
     * @param mmsc MNC MMS Service Center name.
     */
    public void setMmsc(String mmsc) {
        this.mmsc = mmsc;
    }

    /**
     * Gets MNC MMS Service Center name.
     *
     * @return MNC MMS Service Centre name.
     */
    public String getMmsc() {
        return this.mmsc;
    }

    /**
     * Sets the MNC MMS proxy name.
     *
     * Not policed.
     *
     * @param mmsProxy New proxy name as a string.
     */
    public void setMmsProxy(String mmsProxy) {
        this.mmsProxy = mmsProxy;
    }

    /**
     * Gets MNC MMS proxy name.
     *
     * @return A string of MNC MMS proxy name.
     */
    public String getMmsProxy() {
        return this.mmsProxy;
    }

    /**
     * Sets MNC MMS port setting.
     *
     * A valid MMS port number is integer only. If the number
     * is not an integer it will be evaluated to false.
     *
     * @param mmsPort New APN port number as string.
     * @return False if the parameter not a valid MNC MMS port, otherwise true.
     */
    public boolean setMmsPort(String mmsPort) {
        boolean ret = false;

        // Same rule as setPort: null clears it, and signed integers are accepted.
        if (isNumbersOnly(mmsPort)) {
            this.mmsPort = mmsPort;
            ret = true;
        }

        return ret;
    }

    /**
     * Gets MNC MMS port setting.
     *
     * @return A string with MNC MMS  port number.
     */
    public String getMmsPort() {
        return this.mmsPort;
    }

    /**
     * Sets MNC Mobile Country Code.
     *
     * MCC must be three characters long. If the code is
     * not three digits long it will be evaluated to false.
     *
     * @param mcc Mobile country code.
     * @return False if the parameter is not a valid MCC. True if MCC is set, 
     * or the MCC is null.
     */
    public boolean setMcc(String mcc) {
        boolean ret = false;

        // Exactly three characters that parse as an int; "+12" or "-12" also pass, while "1234"
        // and "12" fail.
        if (mcc == null || (mcc.length() == 3 && isNumbersOnly(mcc))) {
            this.mcc = mcc;
            ret = true;
        }

        return ret;
    }
 
    /**
     * Gets MNC Mobile Country Code.
     *
     * @return Mobile Country Code.
     */
    public String getMcc() {
        return this.mcc;
    }

    /**
     * Sets APN Authentication Type.
     *
     * @param authenticationType APN Authentication Type
     */
    public void setAuthenticationType(AuthenticationType authenticationType) {
        this.authenticationType = authenticationType;
    }

    /**
     * Gets APN Authentication.
     *
     * @return AuthenticationType.
     */
    public AuthenticationType getAuthenticationType() {
        return this.authenticationType;
    }

    /**
     * Sets APN Type.
     *
     * ApnType represents the list of comma separated APN Types.
     *
     * @param apnType APN Type
     */
    public void setApnType(String apnType) {
        this.apnType = apnType;
    }

    /**
     * Gets APN Type.
     *
     * ApnType represents the list of comma separated APN Types.
     *
     * @return APN Type
     */
    public String getApnType() {
    	return this.apnType;
    }

    /**
     * Sets APN Protocol.
     *
     * @param apnProtocol APN Protocol.
     */
    public void setApnProtocol(ApnProtocol apnProtocol) {
    	this.apnProtocol = apnProtocol;
    }

    /**
     * Gets APN Protocol.
     *
     * @return ApnProtocol.
     */
    public ApnProtocol getApnProtocol() {
    	return this.apnProtocol;
    }

    /**
     * Sets a bearer is enabled.
     *
     * @param value Value to set bearer type to.
     * @param bearerVal Bearer type to enable.
     */
    public void setBearerEnabled(Bearer bearerVal, boolean value) {
        // Indexed by ordinal, so a null bearerVal throws a NullPointerException.
        bearer[bearerVal.ordinal()] = value;
    }

    /**
     * Checks if a bearer is enabled.
     *
     * @param bearerVal Bearer type to check.
     */
    public boolean isBearerEnabled(Bearer bearerVal) {
        return this.bearer[bearerVal.ordinal()];
    }

    /**
     * Returns the contents of the Apn object.
     * @return The string representing the apn object data
     */
    @Override
    public String toString() {
        // The password is included in the returned text as it stands.
        String objString = "name=" + name + " apn=" + apn + " proxy=" + proxy + " port=" + port +
            " username=" + username + " password=" + password +  " mmsc=" + mmsc +
            " mmsProxy=" + mmsProxy + " mmsPort=" + mmsPort + " mcc=" + mcc +
            " authenticationType=" + authenticationType + " apnType=" + apnType + " apnProtocol=" + apnProtocol +
            " bearer=";

        // One "[true]" or "[false]" per Bearer, in ordinal order.
        for (int i = 0; i < bearer.length; i++) {
            objString += "[" + bearer[i] + "]";
        }

        return objString;
    }
    
    /**
     * APN data is valid
     * @return The valid state of the data in this APN object
     */
    public boolean isValid() {
        // Requires both name and address to be non-null and non-empty.
        return ((null != name && !name.isEmpty()) && (null != apn && !apn.isEmpty()));
    }

    /**
     * Is the string numbers only.
     *
     * Special return case for a null string: true.
     *
     * @param value String to be evaluated.
     * @return False if string not a valid integer, otherwise true.
     */
    private boolean isNumbersOnly(String value) {
        boolean result = true;

        if (value != null) {
            try {
                // Parsed only to validate; the value is discarded. Values outside the int range
                // fail.
                Integer.parseInt(value);

            } catch (NumberFormatException e) {
                result = false;
            }
        }

        return result;
    }
}
