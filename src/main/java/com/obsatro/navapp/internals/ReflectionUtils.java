package com.obsatro.navapp.internals;

import com.obsatro.navui.api.NavAppInternalException;
import com.obsatro.navui.api.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reflection utilities needed to do NavApp magic.
 */
public class ReflectionUtils {

    private static final String TAG = "ReflectionUtils";

    /**
     * These Class constants are resolved by name while the class initialises. If getClassFromName
     * throws because a name is missing, the whole utility class fails to load.
     */
    private static final Class<?> DATA_CLASS = getClassFromName("com.obsatro.navapp.internals.Data");

    private static final Class<?> INFO_CLASS = getClassFromName("com.obsatro.navapp.Info");

    private static final Class<?> DATA_OBJ_HANDLER_CLASS = getClassFromName("com.obsatro.navapp.internals.DataObjectInvocationHandler");

    private static final Class<?> CALLBACK_CLASS = getClassFromName("com.obsatro.navapp.internals.Callback");

    private static final Class<?> EXCEPTION_CLASS = getClassFromName("java.lang.Exception");

    private static final Class<?> RUNTIME_EXCEPTION_CLASS = getClassFromName("java.lang.RuntimeException");

    private static final Class<?> INTERNAL_EXCEPTION_CLASS = getClassFromName("com.obsatro.navui.api.NavAppInternalException");

    private static final Class<?> COLLECTION_CLASS = getClassFromName("java.util.Collection");

    private static final Class<?> COLLECTION_CLASS_LIST = getClassFromName("java.util.List");

    private static final Class<?> COLLECTION_CLASS_LIST_ARRAY = getClassFromName("java.util.ArrayList");

    private static final Class<?> JSON_CLASS = getClassFromName("org.json.JSONObject");

    private static final Class<?> JSON_ARRAY = getClassFromName("org.json.JSONArray");

    /**
     * Maps primitive type names used on the wire to their Class objects. Both "bool" and "boolean"
     * map to boolean.class, so either spelling resolves to the same type.
     */
    private static final Map<String, Class<?>> sPrimtiveTypesMap = new HashMap<String, Class<?>>();
    static {
        sPrimtiveTypesMap.put("int", int.class);
        sPrimtiveTypesMap.put("float", float.class);
        sPrimtiveTypesMap.put("long", long.class);
        sPrimtiveTypesMap.put("double", double.class);
        sPrimtiveTypesMap.put("bool", boolean.class);
        sPrimtiveTypesMap.put("byte", byte.class);
        sPrimtiveTypesMap.put("short", short.class);
        sPrimtiveTypesMap.put("char", char.class);
        sPrimtiveTypesMap.put("void", void.class);
        sPrimtiveTypesMap.put("boolean", boolean.class);
    }

    /**
     * Checked in order by isPrimitiveWrapper. Every entry is a final class, so isAssignableFrom
     * here amounts to an exact type match.
     */
    private static final List<Class<?>> sPrimtiveWrapperTypesList = new ArrayList<Class<?>>();
    static {
        sPrimtiveWrapperTypesList.add(Integer.class);
        sPrimtiveWrapperTypesList.add(Float.class);
        sPrimtiveWrapperTypesList.add(Long.class);
        sPrimtiveWrapperTypesList.add(Double.class);
        sPrimtiveWrapperTypesList.add(Boolean.class);
        sPrimtiveWrapperTypesList.add(Byte.class);
        sPrimtiveWrapperTypesList.add(Short.class);
        sPrimtiveWrapperTypesList.add(Character.class);
        sPrimtiveWrapperTypesList.add(Void.class);
    }

    private static int sUID = 0;

    /**
     * Public and not final so that the verbose comparison logging below can be switched on at
     * runtime.
     */
    @com.obsatro.navui.api.util.SuppressWarnings({"MS_SHOULD_BE_FINAL","MS_CANNOT_BE_FINAL"})
    public static boolean DEBUG_DATA_OBJECT_COMPARISON = false;

    /**
     * Gets the request identification of an incoming request or response.
     *
     * @param json
     *            The request or response
     *
     * @return The integer identification for this request or response
     */
    public static int getRequestId(final JSONObject json) {

        // When "request-id" is missing or not numeric, -1 is returned instead of an exception
        // being thrown.
        final int requestId = json.optInt("request-id", -1);

        return requestId;

    }


    /**
     * Dumps a JSON object to LogCat with a default message.
     *
     * @param tag
     *            A tag to identify the logging call.
     * @param json
     *            The JSON object to dump to the log.
     */
    static void dumpObject(final String tag, final JSONObject json) {

        dumpObject(tag, "Dumping JSON object", json);

    }


    /**
     * Dumps a JSON object to LogCat.
     *
     * @param tag
     *            A tag to identify the logging call.
     * @param msg
     *            A message describing the JSON.
     * @param json
     *            The JSON object to dump to the log.
     */
    static void dumpObject(final String tag, final String msg, final JSONObject json) {

        // The header line and the JSON body are logged only at debug level. A formatting failure
        // is reported at error level and never propagates to the caller.
        if (Log.D) {
            Log.d(tag, msg);
        }

        try {
            if (Log.D) {
                // toString(2) pretty-prints the JSON with an indent of two spaces.
                Log.d(tag, json.toString(2));
            }
        } catch (final JSONException e) {
            if (Log.E) {
                Log.e(tag, "dumpObject - failed formatting JSON object to dump", e);
            }
        }
    }


    /**
     * Adds a new UID to a DataObject formatted in JSON.
     *
     * @param handler the handler of the DataObject to add the new UID to.
     */
    public static void addNewUidToDataObject(final DataObjectInvocationHandler handler) {

        setUidToDataObject(handler, getNewUid());

    }


    /**
     * Add a UID to a DataObject formatted in JSON.
     *
     * @param handler The handler of the DataObject to add the UID to.
     * @param uid The UID that will be added to the Data Object.
     */
    public static void setUidToDataObject(final DataObjectInvocationHandler handler, final int uid) {

        // Zero is the "no UID" marker, so it can never be assigned; assigning it would make the
        // object look as if it had no UID.
        if (uid == 0) {
            throw new NavAppInternalException("UID cannot be zero - class[" + handler.getDataClass().getName() + "]");
        }

        // A UID may be assigned only once. A non-zero UID that is already present means the object
        // was numbered before, and it is rejected rather than overwritten.
        if (handler.getUid() != 0) {
            throw new NavAppInternalException("DataObject (" + handler.getDataClass().getName() + ") already contains a UID"
                    + " (check possible error in impl class)");
        }

        //Data Object.set[xxx]("uid", uid)
        handler.setter("uid", uid);

    }


    /**
     * Add a UID to a DataObject formatted in JSON.
     *
     * @param json The JSON to add the UID to.
     * @param uid The UID that will be added to the Data Object.
     */
    static void addUidToDataObject(final JSONObject json, final int uid) {

        // Writing zero would clear the UID marker, which is why the message calls it a removal.
        if (uid == 0) {
            throw new NavAppInternalException("Trying to remove UID from DataObject");
        }

        // optInt returns 0 when the key is missing or not numeric, so only a real non-zero UID
        // blocks the write.
        if (json.optInt("uid") != 0) {
            throw new NavAppInternalException("DataObject already contains a UID");
        }

        try {
            json.put("uid", uid);
        } catch (final JSONException e) {
            throw new NavAppInternalException("JSONException when trying to add UID", e);
        }
    }


    /**
     * Returns the next UID from a process-wide counter; synchronized so that concurrent callers
     * never receive the same value. Zero is skipped because zero means "no UID" in
     * setUidToDataObject and addUidToDataObject. After Integer.MAX_VALUE the counter wraps to
     * Integer.MIN_VALUE and keeps counting up through negative values, so the sequence runs ...,
     * -1, 1, 2, ... and never returns 0.
     */
    private static synchronized int getNewUid() {

        // Skip zero when the counter wraps around
        if (++sUID == 0) {
            sUID++;
        }

        return sUID;

    }


    /**
     * Gets the name of the interface of a remotely invoked method on a
     * DataObject.
     *
     * @param json
     *            The method invocation.
     *
     * @return String with the name of the interface
     */
    static String getInterfaceName(final JSONObject json) {

        // Returns null rather than "" when "interface" is absent, so callers must handle null.
        final String iface = json.optString("interface", null);

        return iface;

    }


    /**
     * Gets the name of the remotely invoked method on a DataObject.
     *
     * @param json
     *            The method invocation
     *
     * @return String with the name of the method
     */
    static String getMethodName(final JSONObject json) {

        // Returns null when "method" is absent. createExceptionForInvokeError then puts the text
        // "null" into its message.
        final String methodName = json.optString("method", null);

        return methodName;

    }


    /**
     * Gets the parameter types of a method as a JSON array.
     *
     * @param method
     *            The method to query
     *
     * @return JSON array with parameter types
     */
    static JSONArray getMethodParamsAsArray(final Method method) {

        // Each parameter type is written as Class.getName(). Primitives come out as "int",
        // "boolean" and so on, and those names resolve back through sPrimtiveTypesMap.
        final JSONArray ret = new JSONArray();

        final Class<?>[] params = method.getParameterTypes();

        for (final Class<?> param : params) {
            ret.put(param.getName());
        }

        return ret;

    }


    /**
     * Gets a class type from a JSON array type representation.
     *
     * @param args
     *            The JSON array with types. The format is an array of JSONObjects each complying with
     *            {"[ClassName]": [value]}
     *
     * @return Array with class types
     */
    static Class<?>[] getMethodParamsTypes(final JSONArray args) {

        try {

            final int len = args.length();

            final Class<?>[] paramsArray = new Class<?>[len];

            for (int i = 0; i < len; i++) {

                // Throws JSONException if an element is not an object; that exception is rethrown
                // below as NavAppInternalException.
                final JSONObject jsonArg = args.getJSONObject(i);

                final Iterator<String> keys = jsonArg.keys();

                // An empty object {} carries no type name and is rejected. Any keys after the
                // first are ignored.
                if (!keys.hasNext()) {
                    throw new NavAppInternalException("Malformatted JSONObject");
                }

                //First key is always the ClassName or Primitive type name of the argument (or object)
                final String paramTypeName = String.valueOf(keys.next());

                // Fails with NavAppInternalException if the name is neither a loadable class nor a
                // known primitive name.
                final Class<?> paramTypeClass = getClassFromName(paramTypeName);

                paramsArray[i] = paramTypeClass;

            }

            return paramsArray;

        } catch (final JSONException e) {
            throw new NavAppInternalException("Cannot extract arguments", e);
        }

    }


    /**
     * Gets a class that has the indicated name, falling back to primitive type names.
     * Throws a NavAppInternalException if the class is not found.
     *
     * @param implName The name of the class to find.
     *
     * @return The class with the indicated name.
     */
    static Class<?> getClassFromName(final String implName) {

        Class<?> implClass;

        try {

            // Class.forName cannot load primitives, so a name such as "int" always reaches the map
            // fallback below. Array names such as "[I" are loaded by forName directly.
            implClass = Class.forName(implName);

        } catch (final ClassNotFoundException e) {

            if (Log.V) {
                Log.v("ReflectionUtils.getClassFromName", "Cannot find class[" + implName + "] trying to find a Primitive type instead...");
            }

            // Unknown names are turned into NavAppInternalException rather than returning null, so
            // callers never receive a null Class.
            if (!sPrimtiveTypesMap.containsKey(implName)) {
                throw new NavAppInternalException("Cannot find class[" + implName + "]");
            }

            implClass = sPrimtiveTypesMap.get(implName);

        }

        return implClass;

    }


    /**
     * Gets the implementation object of an interface out of an interface with multiple
     * implementations. Returns null if none is found.
     *
     * @param obj which should contain the implementation of the interface in his methods.
     * @param iface is the name of the class which implements the interface expected.
     *
     * @return object with the implementation of the requested interface.
     */
    static Object getInterfaceImplFromObject(final Object obj, final String iface) {

        Object implObj = null;

        // A null obj yields null without resolving iface at all, so an unknown interface name goes
        // unnoticed in that case.
        if (obj != null) {

            final Class<?> iFaceClass = getClassFromName(iface);

            final Method methods[] = obj.getClass().getMethods();

            for (final Method m : methods) {
                //Test that this method getter returns the expected interface.
                if (m.getReturnType() == iFaceClass) {
                    // The method is invoked with no arguments. A matching method that takes
                    // parameters causes NavAppInternalException via IllegalArgumentException.
                    implObj = invokeMethod(m, obj);
                    break;
                }
            }

        }

        return implObj;

    }


    /**
     * Wrapper around Method.invoke(...).
     *
     * @param mtd the method to invoke.
     * @param object the object to invoke the method on.
     * @param args optional arguments for the method.
     *
     * @return the returned object.
     */
    static Object invokeMethod(final Method mtd, final Object object, final Object... args) {

        Object ret = null;

        try {
            // Reflection misuse (bad arguments or access) becomes NavAppInternalException. A
            // failure thrown by the invoked code itself is wrapped in a plain RuntimeException, so
            // it is not treated as internal.
            ret = mtd.invoke(object, args);
        } catch (final IllegalArgumentException e) {
            throw new NavAppInternalException(e);
        } catch (final IllegalAccessException e) {
            throw new NavAppInternalException(e);
        } catch (final InvocationTargetException e) {
            /* this not NavAppInternalException because this may come from another library (user defined)
             * and it may be a RuntimeException define at the service side.
             */
            throw new RuntimeException(e);
        }

        return ret;

    }


    static boolean isTypeNamePrimitive(final String className) {

        return sPrimtiveTypesMap.containsKey(className);

    }

    static boolean isPrimitiveWrapper(final Class<?> clz) {

        for (final Class<?> type : sPrimtiveWrapperTypesList) {
            // The parameter is only ever checked as a subtype of a wrapper, so this holds just for
            // the exact wrapper classes; a primitive class such as int.class returns false.
            if (type.isAssignableFrom(clz)) {
                return true;
            }
        }
        return false;
    }

    static boolean isPrimitiveOrStringClass(final Class<?> clz) {

        // Boxed types return false here; use isPrimitiveWrapper for those.
        return clz.isPrimitive() || clz.getName().equals("java.lang.String");
    }

    static boolean isEnumClass(final Class<?> clz) {
        return clz.isEnum();
    }

    static boolean isDataClass(final Class<?> clz) {
        return DATA_CLASS.isAssignableFrom(clz);
    }

    /**
     * Returns true if the specified class corresponds to, or was derived from, the Info class.
     *
     * @param clz the Class to inspect
     *
     * @return true if the specified class corresponds to, or was derived from, the Info class, false otherwise
     */
    static boolean isInfoClass(final Class<?> clz) {
        return INFO_CLASS.isAssignableFrom(clz);
    }

    /**
     * Returns an array of Method objects reflecting all the methods declared by the Info class, including abstract methods.
     * If the Info class has no declared methods, an array of length 0 is returned.
     *
     * @return An array of Method objects reflecting all the methods declared by the Info class
     */
    static Method[] getInfoClassMethods() {
        return INFO_CLASS.getDeclaredMethods();
    }

    /**
     * Returns a Method object that reflects the specified public method of the class or interface represented by the Class clz argument,
     * or of the Info class.
     *
     * @param typeClass the class to inspect
     * @param methodName the name of the method
     *
     * @return the Method object that reflects the specified public method of the class or interface
     * @throws NoSuchMethodException if a matching method is not found.
     */
    static Method getMethodOrInfoClassMethod(final Class<?> typeClass, final String methodName) throws NoSuchMethodException {
        Method method;
        try {
            // Only a no-argument public method is looked up first.
            method = typeClass.getMethod(methodName);
        } catch (final NoSuchMethodException e) {
            // For Info types, a name that has no no-argument form falls back to Info's
            // single-String overload, the attribute getter form. For any other type the original
            // exception is rethrown.
            if (isInfoClass(typeClass)) {
                final Class<?>[] GET_ATTRIBUTE_SIG = {String.class};
                method = INFO_CLASS.getMethod(methodName, GET_ATTRIBUTE_SIG);
            } else {
                throw e;
            }
        }
        return method;

    }

    static boolean isJsonClass(final Class<?> clz) {
        return JSON_CLASS.isAssignableFrom(clz);
    }

    static boolean isJsonArray(final Class<?> clz) {
        return JSON_ARRAY.isAssignableFrom(clz);
    }

    static boolean isListenerClass(final Class<?> clz) {
        return CALLBACK_CLASS.isAssignableFrom(clz);
    }

    static boolean isExceptionClass(final Class<?> clz) {
        return EXCEPTION_CLASS.isAssignableFrom(clz);
    }

    public static boolean isInternalException(final Class<?> clz) {
        return INTERNAL_EXCEPTION_CLASS.isAssignableFrom(clz);
    }

    static boolean isRuntimeExceptionClass(final Class<?> clz) {
        return RUNTIME_EXCEPTION_CLASS.isAssignableFrom(clz);
    }

    static boolean isCollectionClass(final Class<?> clz) {
        return COLLECTION_CLASS.isAssignableFrom(clz);
    }

    static Iterator<?> getCollectionIterator(final Object collection) {
        return ((Collection<?>) collection).iterator();
    }

    static String getCollectionType(final Class<?> clz) {

        if (isCollectionClass(clz)) {
            // List is the only supported collection kind. Sets, queues and any other Collection
            // throw.
            if ( COLLECTION_CLASS_LIST.isAssignableFrom(clz)) {
                return COLLECTION_CLASS_LIST.getName();
            }
        }

        throw new NavAppInternalException("getCollectionType - non supported Collection type ["+clz.getName()+"]");
    }

    /**
     * Any List type, whether an interface or a concrete class such as LinkedList, is materialised
     * as a new ArrayList.
     */
    static Object createCollection(final Class<?> clz) {

        if (isCollectionClass(clz)) {
            if ( COLLECTION_CLASS_LIST.isAssignableFrom(clz)) {

                try {
                    return COLLECTION_CLASS_LIST_ARRAY.newInstance();
                } catch (final InstantiationException e) {
                    throw new NavAppInternalException("Failed instantiating ["+COLLECTION_CLASS_LIST_ARRAY.getName()+"]", e);
                } catch (final IllegalAccessException e) {
                    throw new NavAppInternalException("Can't access constructor for ["+COLLECTION_CLASS_LIST_ARRAY.getName()+"]", e);
                }

            }
        }

        // The message names getCollectionType even though this path is reached from
        // createCollection.
        throw new NavAppInternalException("getCollectionType - non supported Collection type ["+clz.getName()+"]");
    }

    static boolean addObjectToCollection(final Object collection, final Object obj) {

        // This is a runtime check in place of a static type, so the unchecked cast below cannot
        // fail. A null collection throws NullPointerException at getClass().
        if (isCollectionClass(collection.getClass())) {
            final Collection<Object> col = (Collection<Object>) collection;
            return col.add(obj);
        }

        throw new NavAppInternalException("addObjectToCollection - NOT a collection ["+collection.getClass().getName()+"]");
    }

    static boolean isDataObjectHandlerClass(final Class<?> clz) {
        return DATA_OBJ_HANDLER_CLASS.isAssignableFrom(clz);
    }

    static Class<?> getDataClassFromHandler(final Object obj) {

        if (!isDataObjectHandlerClass(obj.getClass())) {
            throw new NavAppInternalException("getDataClassFromHandler - Object ("+obj.getClass().getName()+") is NOT a DataObjectInvocationHandler");
        }
        // The cast is known to succeed because of the check above.
        final DataObjectInvocationHandler doH = DataObjectInvocationHandler.class.cast(obj);
        return doH.getDataClass();
    }

    /**
     * Tells if the parameter name of a method is a listener that will be used to return responses.
     *
     * @param paramTypeName of the parameter of the method involved.
     *
     * @return boolean indicating whether the parameter type name refers to a listener.
     */
    static boolean isListener(final String paramTypeName) {
        // This is a purely textual test on the type name; any type whose name ends in "Listener"
        // counts.
        return (paramTypeName.endsWith("Listener"));
    }

    static boolean isMethodGetter(final String methodName) {
        return methodName.startsWith("get");
    }

    static boolean isMethodInfoClassAttributeGetter(final Class<?> clz, final String methodName) {
        // Both conditions must hold: the class must be Info-derived and the name must start with
        // "getAttribute".
        return isInfoClass(clz) && methodName.startsWith("getAttribute");
    }

    static boolean isMethodSetter(final String methodName) {
        return methodName.startsWith("set");
    }

    /**
     * Returns the text after the last dot, for example "a.b.Foo" gives "Foo". A name without a dot
     * is returned unchanged.
     */
    static String extractClassName(final String packageName) {
        final int index = packageName.lastIndexOf(".");
        if (index != -1) {
            return packageName.substring(index + 1);
        } else {
            return packageName;
        }
    }


    /**
     * Extracts the name of the interface which a method belongs to.
     *
     * @param method the method to get the interface name.
     *
     * @return The name of the class or interface declaring the method.
     */
    static String extractInterfaceNameFromMethod(final Method method) {
        return method.getDeclaringClass().getName();
    }

    /**
     * Generates a String with the canonical name of the class implementation which corresponds the class received as parameter.
     *
     * @param packageName the canonical name of the package where the implementation is located.
     * @param className the name of the class of which the implementation is needed.
     *
     * @return the canonical name of the class implementation
     */
    static String constructFullClassNameImpl(final String packageName, final String className) {
        // Example: ("a.b", "Route") gives "a.b.RouteImpl".
        return (packageName + '.' + className + "Impl");
    }


    /**
     * Tells if newer APIs must be filtered out of data sent to a client with the given API level.
     *
     * @param clientApiLevel client_api_level to be used.
     *
     * @return true for clients with an API level below 3.
     */
    public static boolean clientNeedApiFiltering(final int clientApiLevel) {
        // This is the exact complement of clientSupportsNewProtocol. Level 3 is the boundary:
        // levels 0 to 2 get filtering and levels 3 and above use the new protocol.
        return clientApiLevel < 3;
    }

    /**
     *  The supported protocol by 'new' clients.
     *
     * @param clientApiLevel the API level the client supports
     *
     * @return true if the client supports the new protocol.
     */
    public static boolean clientSupportsNewProtocol(final int clientApiLevel) {
        return clientApiLevel >= 3;
    }


    /**
     * Check if the JSONObject sent contains the new 'API_level' key thus setting the target for 'new' protocol.
     *
     * @param json the JSON object containing the method to call.
     *
     * @return true if it is a method call using the protocol of API level 3 or higher
     */
    static boolean dataObjectWithNewProtocol(final JSONObject json) {
        // A missing "api_level" counts as 0, that is, the old protocol.
        return (json.optInt("api_level", 0) >= 3);
    }


    /**
     * Inspects a JSONObject and return the DataObject API Level.
     *
     * @param json JSONObject to examine
     *
     * @return the version (level) of the data object.
     */
    static int dataObjectProtocolVersion(final JSONObject json) {
        return (json.optInt("api_level", 0));
    }


    /**
     * Creates an 'exception object' for run-time exceptions which classname is received.
     *
     * @param exceptionClass a Class of an exception that is provided at runtime by the service.
     * @param msg the msg the new object will be created with.
     *
     * @return the exception object, or null if it could not be created.
     */
    public static RuntimeException createRuntimeExceptionFromClass(final Class<?> exceptionClass, final String msg) {

        RuntimeException exceptionObj = null;

        // Non-runtime exception classes yield null, and so does any class without a public
        // (String) constructor or any failure while constructing. Every failure is logged and
        // never thrown, so callers must expect null.
        if (isRuntimeExceptionClass(exceptionClass)) {
            final Class<?>[] CONSTRUCTOR_SIG = { String.class };
            try {
                final Constructor<?> exceptionClassConstructor = exceptionClass.getConstructor(CONSTRUCTOR_SIG);
                try {
                    // InvocationTargetException covers an exception thrown by the exception's own
                    // constructor.
                    exceptionObj = (RuntimeException) exceptionClassConstructor.newInstance(msg);
                } catch (final IllegalArgumentException e) {
                    if (Log.E) {
                        Log.e(TAG, "createRuntimeExceptionFromClass wrong arguments ["+msg+"]", e);
                    }
                } catch (final InstantiationException e) {
                    if (Log.E) {
                        Log.e(TAG, "createRuntimeExceptionFromClass failed instantiating", e);
                    }
                } catch (final IllegalAccessException e) {
                    if (Log.E) {
                        Log.e(TAG, "createRuntimeExceptionFromClass failed accessing", e);
                    }
                } catch (final InvocationTargetException e) {
                    if (Log.E) {
                        Log.e(TAG, "createRuntimeExceptionFromClass failed invoking", e);
                    }
                }

            } catch (final NoSuchMethodException e) {
                if (Log.E) {
                    Log.e(TAG, "createRuntimeExceptionFromClass failed finding contructor", e);
                }
            }
        } else if (Log.D) {
            Log.d(TAG, "createRuntimeExceptionFromClass this IS NOT a RuntimeException");
        }

        return exceptionObj;
    }


    /** This generates an exception based on a cause which caused the 'invocation' exception to be throw (on the "service side") */
    public static RuntimeException createExceptionForInvokeError(final Throwable throwable, final JSONObject json, final String calledClass) {

        final String methodName = getMethodName(json);

        //Let's find the root cause:
        Throwable topLevelCause = throwable;

        // Follows getCause() to the deepest cause. The loop assumes the cause chain has no cycle;
        // a self-referencing cause would already stop here, because Throwable.getCause returns
        // null when cause == this.
        Throwable cause = topLevelCause;

        while (cause != null) {
            topLevelCause = cause;
            cause = cause.getCause();
        }

        final StringBuilder msg = new StringBuilder();
        msg.append("when calling \'");
        msg.append(methodName);
        msg.append("\' on class \'");
        msg.append(calledClass);
        msg.append("\', message \'");
        msg.append(topLevelCause.getMessage());
        msg.append("\'");

        // The stack trace of the deepest cause is reused, so the rebuilt exception points at the
        // code that failed on the service side and not at this helper.
        final StackTraceElement[] causeTraceElements = topLevelCause.getStackTrace();

        final String exceptionName = topLevelCause.getClass().getName();
        if (Log.D) {
            Log.d(TAG, "createExceptionForInvokeError - topLevelCause name[" + exceptionName + "] creating Exception with message[" + msg.toString() + "]");
        }

        //Let's try to find out the exception name is an accessible exception:
        final Class<?> exceptionClass = getClassFromName(exceptionName);

        //We will check the desired exception class is a runtime one (because we are within a runtime invocation)
        RuntimeException exceptionObj = createRuntimeExceptionFromClass(exceptionClass, msg.toString());

        if (exceptionObj != null) {
            //We sent the Exception class and it was accepted, so lets use it.
            exceptionObj.setStackTrace(causeTraceElements);
        } else {
            //We couldn't create the Exception class received, so lets use a RuntimeException (generic one).
            msg.insert(0, topLevelCause.getClass().getName() + " ");

            exceptionObj = new RuntimeException(msg.toString());
            exceptionObj.setStackTrace(causeTraceElements);
        }

        return exceptionObj;

    }

    /**
     * Uses the JSON "interface" field as the called class name. That value may be null.
     */
    public static RuntimeException createExceptionForInvokeError(final Throwable throwable, final JSONObject json) {

        final String calledClass = getInterfaceName(json);

        return createExceptionForInvokeError(throwable, json, calledClass);

    }


    /**
     * Compares two {@link Data Data} objects comparing their respective elements.
     * Note that this method is very useful to check remote objects are the same as a local object.
     *
     * @param obj1 the first {@link Data Data} object to compare
     * @param obj2 the second {@link Data Data} object to compare
     *
     * @return true if the objects represent the same data, false otherwise.
     */
    public static boolean compareTwoDataObjects(final Data obj1, final Data obj2) {

        final boolean result;

        if (DEBUG_DATA_OBJECT_COMPARISON) {
            if (Log.V) {
                Log.v("ReflectionUtils", ">> compareTwoDataObjects obj1[" + obj1 + "] obj2[" + obj2 + "]");
            }
        }

        // Two nulls are equal; exactly one null is not.
        if ((obj1 == null) || (obj2 == null)) {
            if (obj1 != obj2) {

                if (Log.V) {
                    Log.v("ReflectionUtils", "compareTwoDataObjects fail obj1[" + obj1 + "] obj2[" + obj2 + "]");
                }

                result = false;
            } else {
                result = true;
            }
        } else if (!isDataClass(obj1.getClass())) {

            if (Log.V) {
                Log.v("ReflectionUtils", "compareTwoDataObjects fail arg 1 [" + obj1 + "] is not a Data object");
            }

            result = false;

        } else if (!isDataClass(obj2.getClass())) {

            if (Log.V) {
                Log.v("ReflectionUtils", "compareTwoDataObjects fail arg 2 [" + obj2 + "] is not a Data object");
            }

            result = false;

        } else if (!obj1.getClass().equals(obj2.getClass())) {

            if (Log.V) {
                Log.v("ReflectionUtils", "compareTwoDataObjects fail Data objects are not the same class");
            }

            result = false;

        } else {

            final Method methods2[] = obj2.getClass().getMethods();
            final Method methods1[] = obj1.getClass().getMethods();

            // This is a cheap pre-check. Since the classes are already equal, it can only fail if
            // getMethods() returns different results for the same class.
            if (methods1.length != methods2.length) {

                if (Log.V) {
                    Log.v("ReflectionUtils", "compareTwoDataObjects fail different number of methods ["
                            + methods1.length + "][" + methods2.length + "]");
                }

                result = false;

            } else {

                Object value1;
                Object value2;

                for (final Method m : methods1) {

                    final String methodName = m.getName();

                    // Only "get*" methods are compared. Methods whose names match public methods
                    // of Proxy are skipped, because they are not data accessors.
                    if (isMethodGetter(methodName) && !isProxyMethod(methodName)) {

                        if (DEBUG_DATA_OBJECT_COMPARISON) {
                            if (Log.V) {
                                Log.v("ReflectionUtils", "   > methodName[" + methodName + "]");
                            }
                        }

                        final Class<?> retTypeClass = m.getReturnType();
                        // Info attribute getters are compared through the proxies' raw JSON rather
                        // than by invoking them.
                        if (isMethodInfoClassAttributeGetter(obj1.getClass(), methodName)) {
                            if (DEBUG_DATA_OBJECT_COMPARISON) {
                                if (Log.V) {
                                    Log.v("ReflectionUtils", "     isAttributeGetter");
                                }
                            }

                            if (!compareTwoAttributeGetterMethods(obj1, obj2, m, methodName)) {
                                return false;
                            }
                        } else {
                            // Reflection failures leave the value null, so an inaccessible getter
                            // on both sides compares as equal. A RuntimeException from the getter
                            // itself is not caught and propagates.
                            value1 = null;
                            try {
                                value1 = invokeMethod(m, obj1);
                            } catch (final NavAppInternalException e) {
                                // Swallows the exception.
                            }

                            value2 = null;
                            try {
                                value2 = invokeMethod(m, obj2);
                            } catch (final NavAppInternalException e) {
                                // Swallows the exception.
                            }

                            // The choice is made by declared return type. Nested Data and
                            // JSONObject values are compared structurally instead of through their
                            // equals().
                            if (isDataClass(retTypeClass)) {
                                if (DEBUG_DATA_OBJECT_COMPARISON) {
                                    if (Log.V) {
                                        Log.v("ReflectionUtils", "     isDataClass[" + retTypeClass + "]");
                                    }
                                }

                                if (!compareTwoDataObjects((Data) value1, (Data) value2)) {
                                    return false;
                                }

                            } else if (isJsonClass(retTypeClass)) {
                                if (DEBUG_DATA_OBJECT_COMPARISON) {
                                    if (Log.V) {
                                        Log.v("ReflectionUtils", "     isJsonClass[" + retTypeClass + "]");
                                    }
                                }

                                if (!compareTwoJSONObjects((JSONObject) value1, (JSONObject) value2)) {
                                    return false;
                                }

                            } else {

                                if (DEBUG_DATA_OBJECT_COMPARISON) {
                                    if (Log.V) {
                                        Log.v("ReflectionUtils", "     comparing [" + value1 + "][" + value2 + "]");
                                    }
                                }

                                // equals() is used only when both values are non-null; otherwise
                                // only null == null passes.
                                if ((value1 != null) && (value2 != null)) {
                                    if (!value1.equals(value2)) {
                                        if (Log.V) {
                                            Log.v("ReflectionUtils", "compareTwoDataObjects fail method[" + methodName
                                                    + "] ret1["
                                                    + value1 + "] ret2[" + value2 + "]");
                                        }
                                        return false;
                                    }
                                } else if (value1 != value2) {
                                    if (Log.V) {
                                        Log.v("ReflectionUtils", "compareTwoDataObjects fail method[" + methodName
                                                + "] ret1["
                                                + value1 + "] ret2[" + value2 + "]");
                                    }
                                    return false;
                                }

                            }
                        }
                    }
                }

                result = true;
            }
        }

        return result;
    }

    /**
     * Runs a linear scan over Proxy's public methods. These include Object methods, so names such
     * as getClass are excluded here.
     */
    private static boolean isProxyMethod(final String methodName) {

        final Method[] methods = Proxy.class.getMethods();
        for (final Method m : methods) {
            if (methodName.equals(m.getName())) {
                return true;
            }
        }

        return false;
    }


    /**
     * Compares two {@link DataObjectInvocationHandler DataObjectInvocationHandler} objects comparing their respective attributes.
     *
     * @param obj1 the first {@link Data Data} object to compare
     * @param obj2 the second {@link Data Data} object to compare
     * @param method the attribute getter method
     * @param methodName the name of the attribute getter method
     *
     * @return true if the objects represent the same data, false otherwise.
     */
    private static boolean compareTwoAttributeGetterMethods(final Data obj1, final Data obj2, final Method method, final String methodName) {

        final boolean result;

        if (DEBUG_DATA_OBJECT_COMPARISON) {
            if (Log.V) {
                Log.v("ReflectionUtils", ">> compareTwoAttributeGetterMethods methodName[" + methodName + "]");
            }
        }

        if (!isMethodInfoClassAttributeGetter(obj1.getClass(), methodName)) {

            if (Log.V) {
                Log.v("ReflectionUtils", "compareTwoAttributeGetterMethods fail arg 1 [" + obj1 + "] is not a AttributeGetter object");
            }

            result = false;

        } else if (!isMethodInfoClassAttributeGetter(obj2.getClass(), methodName)) {

            if (Log.V) {
                Log.v("ReflectionUtils", "compareTwoAttributeGetterMethods fail arg 2 [" + obj2 + "] is not a AttributeGetter object");
            }

            result = false;

        } else {

            final Class<?>[] params = method.getParameterTypes();

            if (DEBUG_DATA_OBJECT_COMPARISON) {
                if (Log.V) {
                    Log.v("ReflectionUtils", "   > params[" + params.length + "]");
                }
            }

            // Only the single-argument form is compared. getAttribute overloads with any other
            // arity are treated as equal without a check.
            if (params.length == 1) { //we know this is a getAttribute(String)
                final DataObjectInvocationHandler handler1 = (DataObjectInvocationHandler) Proxy.getInvocationHandler(obj1);
                // The data is looked up under the method name itself, for example "getAttribute".
                // A missing or non-object entry gives null, and two nulls count as equal.
                final JSONObject json1 = handler1.getData().optJSONObject(methodName);

                final DataObjectInvocationHandler handler2 = (DataObjectInvocationHandler) Proxy.getInvocationHandler(obj2);
                final JSONObject json2 = handler2.getData().optJSONObject(methodName);

                if (!compareTwoJSONObjects(json1, json2)) {
                    return false;
                }
            }

            result = true;
        }

        return result;
    }

    /**
     * Compares two {@link JSONObject JSONObject} objects comparing their respective elements.
     *
     * @param obj1 the first {@link JSONObject JSONObject} object to compare
     * @param obj2 the second {@link JSONObject JSONObject} object to compare
     *
     * @return true if the objects represent the same data, false otherwise.
     */
    private static boolean compareTwoJSONObjects(final JSONObject obj1, final JSONObject obj2) {

        final boolean result;

        if (DEBUG_DATA_OBJECT_COMPARISON) {
            if (Log.V) {
                Log.v("ReflectionUtils", ">> compareTwoJSONObjects obj1[" + obj1 + "] obj2[" + obj2 + "]");
            }
        }

        if ((obj1 == null) || (obj2 == null)) {
            if (obj1 != obj2) {

                if (Log.V) {
                    Log.v("ReflectionUtils", "compareTwoJSONObjects fail obj1[" + obj1 + "] obj2[" + obj2 + "]");
                }

                result = false;
            } else {
                if (Log.V) {
                    Log.v("ReflectionUtils", "compareTwoJSONObjects both are null");
                }
                result = true;
            }
        } else if (!isJsonClass(obj1.getClass())) {

            if (Log.V) {
                Log.v("ReflectionUtils", "compareTwoJSONObjects fail arg 1 [" + obj1 + "] is not a JSONObject");
            }

            result = false;

        } else if (!isJsonClass(obj2.getClass())) {

            if (Log.V) {
                Log.v("ReflectionUtils", "compareTwoJSONObjects fail arg 2 [" + obj2 + "] is not a JSONObject");
            }

            result = false;

        } else if (obj1.length() != obj2.length()) {

            if (Log.V) {
                Log.v("ReflectionUtils", "compareTwoJSONObjects fail different number of keys ["
                        + obj1.length() + "][" + obj2.length() + "]");
            }

            result = false;

        } else {

            result = true;

            Object val1;
            Object val2;

            final Iterator<?> keys1 = obj1.keys();

            while (keys1.hasNext()) {

                final String key1 = (String) keys1.next();

                if (DEBUG_DATA_OBJECT_COMPARISON) {
                    if (Log.V) {
                        Log.v("ReflectionUtils", "   > json-key[" + key1 + "]");
                    }
                }

                val1 = obj1.opt(key1);
                val2 = obj2.opt(key1);

                // opt() returns null for missing keys. JSONObject.NULL is a non-null value and is
                // compared with equals().
                if ((val1 != null) && (val2 != null)) {

                    // If val2 is not a JSONObject while val1 is, the cast throws
                    // ClassCastException.
                    if (isJsonClass(val1.getClass())) {
                        if (DEBUG_DATA_OBJECT_COMPARISON) {
                            if (Log.V) {
                                Log.v("ReflectionUtils", "     isJsonClass[" + val1.getClass() + "]");
                            }
                        }

                        if (!compareTwoJSONObjects((JSONObject) val1, (JSONObject) val2)) {
                            return false;
                        }

                    } else {
                        if (DEBUG_DATA_OBJECT_COMPARISON) {
                            if (Log.V) {
                                Log.v("ReflectionUtils", "     comparing [" + val1 + "][" + val2 + "]");
                            }
                        }

                        // Numbers are compared by boxed equals, so Integer 1 and Long 1 are not
                        // equal.
                        if (!val1.equals(val2)) {
                            if (Log.V) {
                                Log.v("ReflectionUtils", "compareTwoJSONObjects fail method[" + key1 + "] ret1["
                                        + val1 + "] ret2[" + val2 + "]");
                            }
                            return false;
                        }
                    }

                } else {

                    if (DEBUG_DATA_OBJECT_COMPARISON) {
                        if (Log.V) {
                            Log.v("ReflectionUtils", "     comparing [" + val1 + "][" + val2 + "]");
                        }
                    }

                    if (val1 != val2) {
                        if (Log.V) {
                            Log.v("ReflectionUtils", "compareTwoJSONObjects fail method[" + key1 + "] ret1["
                                    + val1 + "] ret2[" + val2 + "]");
                        }

                        return false;
                    }

                }
            }
        }

        return result;

    }


    /**
     * Clears from the proxy's JSON every method name that is absent from the same-named class in
     * the apilevel1 compatibility package, and recurses into nested Data values that are kept.
     * paramObj must be a Proxy whose handler is a DataObjectInvocationHandler. If no compatibility
     * class exists, the object is left untouched.
     */
    public static void filterOutNewAPIs(final Class<?> dataTypeClass, final Object paramObj) {
        if (paramObj != null) {

            final DataObjectInvocationHandler handler = (DataObjectInvocationHandler) Proxy.getInvocationHandler(paramObj);
            final JSONObject paramData = handler.getData();

            final String dataTypeClassName = dataTypeClass.getName();
            final Class<?> compatibilityClass;

            try {
                compatibilityClass = getCompatibilityClass(dataTypeClassName);
            } catch (final NavAppInternalException e) {
                if (Log.I) {
                    Log.i(TAG, "filterOutNewAPIs can't find [" + dataTypeClassName + "]");
                }
                return;
            }

            final Method[] compatibilityMethods = compatibilityClass.getMethods();
            final Method[] methods = dataTypeClass.getMethods();

            for (final Method m : methods) {

                final String methodName = m.getName();

                // Overloads are matched by name only, so one surviving overload keeps every method
                // of that name.
                if (checkIfMethodExist(compatibilityMethods, methodName)) {

                    final Class<?> returnTypeClass = m.getReturnType();
                    if (isDataClass(returnTypeClass)) {
                        // A nested value is fetched by invoking the getter. This assumes that
                        // every Data-returning method kept here takes no arguments.
                        final Object nestedObj = invokeMethod(m, paramObj);

                        if (nestedObj != null) {
                            filterOutNewAPIs(returnTypeClass, nestedObj);
                        }
                    }
                } else {

                    try {
                        if (Log.I) {
                            Log.i(TAG, "filterOutNewAPIs is removing [" + methodName + "] from [" + dataTypeClassName + "]");
                        }
                        // Putting null removes the key from the JSONObject, so the old client
                        // never sees the field.
                        paramData.put(methodName, null);
                    } catch (final JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private static boolean checkIfMethodExist(final Method[] methods, final String methodName) {

        for (final Method m : methods) {
            if (methodName.equals(m.getName())) {
                return true;
            }
        }

        return false;
    }

    private static Class<?> getCompatibilityClass(final String dataTypeClassName) {

        // Only the simple class name is kept. For example, "x.y.Route" maps to
        // "com.obsatro.navapp.compatibility.apilevel1.Route". A name without a dot is used whole,
        // because lastIndexOf returns -1 and +1 makes it 0.
        final String compatibilityClassName = "com.obsatro.navapp.compatibility.apilevel1."+dataTypeClassName.substring(dataTypeClassName.lastIndexOf('.')+1);
        final Class<?> compatibilityClass = getClassFromName(compatibilityClassName);
        return compatibilityClass;

    }

}
