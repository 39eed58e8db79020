/*
 * Turns JSON messages into reflective method calls. A request names an interface, a method and a
 * typed argument list; the code finds the object and class that serve it, looks up the declared
 * method whose parameter types match the arguments, rebuilds each argument from its single-key
 * {type: value} object, and invokes it. Replies follow the same path, but they invoke a listener
 * interface on a callback object and return quietly when that method is missing. The client API
 * level chooses between passing values through unchanged (5 and above) and parsing them from text
 * and the older data-object layout (below 5).
 */
package com.obsatro.navapp.internals;

import com.obsatro.navapp.Build;
import com.obsatro.navui.api.NavAppInternalException;
import com.obsatro.navui.api.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Invokes interface methods and builds their arguments from JSON messages using reflection.
 */
public class ReflectionInvoker {
    private final static String TAG = "ReflectionInvoker";

    /**
     * Entry point for requests. It reads the interface name, asks ReflectionUtils for the object
     * on navAppClientImpl that serves it, and builds the implementation class name in a fixed impl
     * package from the interface's simple class name. It then delegates to the five-argument
     * overload. A missing interface name or a null implementation fails with
     * NavAppInternalException before any method lookup.
     */
    public static void invokeRequest(Object navAppClientImpl, JSONObject json, Object proxyCallbackListener, int clientApiLevel) throws Throwable {
        String iface = ReflectionUtils.getInterfaceName(json);
        if (iface == null) {
            throw new NavAppInternalException("Interface name not defined in message.");
        }

        // The string concatenation for the debug line runs only when Log.D is set.
        if (Log.D) {
            Log.d(TAG, "invokeRequest interface[" + iface + "] method[" + ReflectionUtils.getMethodName(json) + "]");
        }

        // Resolve InterfaceImpl and invoke the request
        Object implObj = ReflectionUtils.getInterfaceImplFromObject(navAppClientImpl, iface);

        if (implObj == null) {
            throw new NavAppInternalException("NavAppClientImpl doesn't have a method to return a [" + iface + "]");
        }

        // The lookup targets the implementation class because getMethod uses getDeclaredMethod,
        // which sees only methods declared directly in the given class.
        String interfaceImplName = ReflectionUtils.constructFullClassNameImpl("com.obsatro.navui.sigapikit.impl",
                ReflectionUtils.extractClassName(iface));
        invokeRequest(implObj, interfaceImplName, json, proxyCallbackListener, clientApiLevel);
    }

    /**
     * Looks up the method from the name and from the parameter types derived from args, builds the
     * values in the same order, and invokes it on implObj. Listener arguments become proxies that
     * report back through proxyCallbackListener. isReply is false here, so unknown old-layout
     * data-object keys throw instead of being skipped.
     */
    public static void invokeRequest(Object implObj, String iFaceImplName, JSONObject json, Object proxyCallbackListener, int clientApiLevel) throws Throwable {

        if (Log.D) {
            Log.d(TAG, "invokeRequest interfaceImpl[" + iFaceImplName + "] method[" + ReflectionUtils.getMethodName(json) + "]");
        }
        Class<?> interfaceImplClass = ReflectionUtils.getClassFromName(iFaceImplName);

        // getJSONArray throws JSONException when the message has no args array. An empty array
        // means a call with no arguments.
        JSONArray argArray = json.getJSONArray("args");
        int requestId = ReflectionUtils.getRequestId(json);

        // The method is resolved first, so a message naming an unknown method fails before any
        // argument objects or proxies are built.
        Method ifaceMethod = getInterfaceMethod(interfaceImplClass, json, argArray);
        Object[] args = createArgumentArray(argArray, requestId, proxyCallbackListener, false, clientApiLevel);
        ReflectionUtils.invokeMethod(ifaceMethod, implObj, args);
    }

    /**
     * Delivers a reply to a client callback. The interface name is loaded as the listener class
     * itself, and the method is found on it. Arguments are built with isReply true and no callback
     * listener. The method is then invoked on callback after callback is cast to that interface.
     */
    static void invokeReply(JSONObject json, Object callback, int clientApiLevel) throws Throwable {
        String iface = ReflectionUtils.getInterfaceName(json);

        if (Log.D) {
            Log.d(TAG, "invokeReply interface[" + iface + "] method[" + ReflectionUtils.getMethodName(json) + "]");
        }
        Class<?> listenerClass = ReflectionUtils.getClassFromName(iface);

        JSONArray argArray = json.getJSONArray("args");
        int requestId = ReflectionUtils.getRequestId(json);

        Method ifaceMethod;
        try {
            ifaceMethod = getInterfaceMethod(listenerClass, json, argArray);
        } catch (NavAppInternalException e) {
            // Only a missing method is tolerated. The cause is inspected because getMethod wraps
            // NoSuchMethodException inside NavAppInternalException. Any other cause is rethrown
            // unchanged.
            if (NoSuchMethodException.class.isAssignableFrom(e.getCause().getClass())) {
                // Scenario of a client that is compiled against a different API level than device
                // communicating with.
                // Log the problem and return gracefully.
                if (Log.W) {
                    Log.w(TAG, "invokeReply method[" + ReflectionUtils.getMethodName(json) + "] on interface[" + iface
                            + "] NOT found - client is compiled against a different API level[" + clientApiLevel + "] Build[" + Build.Version.API_LEVEL + "]");
                }
                return;
            } else {
                throw e;
            }
        }

        // Because null is passed as proxyCallbackListener, any listener argument in a reply gets a
        // handler built with no callback listener.
        Object[] args = createArgumentArray(argArray, requestId, null, true, clientApiLevel);

        if (Log.REFLECTION_VERBOSE && Log.V) {
            Log.v(TAG, "casting mCallback [" + callback.getClass().getName() + "] to listenerClass [" + listenerClass.getName() + "]");
        }
        // cast throws ClassCastException when callback does not implement the listener interface,
        // so a mismatched callback fails here rather than inside the invoked method.
        Object theCallbackObject = listenerClass.cast(callback);
        ReflectionUtils.invokeMethod(ifaceMethod, theCallbackObject, args);
    }

    /**
     * Wraps the list builder and turns JSONException into NavAppInternalException, so callers see
     * one exception type. The resulting array keeps JSON order, which must match the parameter
     * types used in the method lookup.
     */
    private static Object[] createArgumentArray(JSONArray argArray, int requestId, Object proxyCallbackListener, boolean isReply, int clientApiLevel) {
        if (Log.ENTRY) {
            Log.entry(TAG, "createArgumentArray");
        }
        List<Object> objectArray;
        try {
            if (Log.REFLECTION_VERBOSE && Log.V) {
                Log.v(TAG, "   creating arguments arrayLen[" + argArray.length() + "]");
            }

            objectArray = parseJsonArgumentsIntoList(argArray, requestId, proxyCallbackListener, isReply, clientApiLevel);
        } catch (JSONException e) {
            throw new NavAppInternalException("JSONException when creating argument array", e);
        }

        if (Log.EXIT) {
            Log.exit(TAG, "createArgumentArray");
        }
        return objectArray.toArray();
    }

    /**
     * Each element of args must be a JSON object whose key is the type name and whose value is the
     * argument. For example, [{"int":"3"},{"java.lang.String":"a"}] gives [3, "a"]. Below level 5
     * these values are parsed from text; at 5 and above the raw JSON values are kept. An element
     * with no keys throws. With several keys, only the first one the iterator returns is used.
     */
    private static List<Object> parseJsonArgumentsIntoList(JSONArray argArray, int requestId, Object proxyCallbackListener, boolean isReply, int clientApiLevel)
            throws JSONException {
        List<Object> objectArray = new ArrayList<Object>();

        for (int i = 0; i < argArray.length(); i++) {
            JSONObject jsonArg = argArray.getJSONObject(i);
            Iterator<?> keys = jsonArg.keys();
            if (keys.hasNext()) {
                // process the key(there is only 1 in Json object)
                String type = String.valueOf(keys.next());
                Object o;

                // Listener types are recognised by name alone, and their JSON value is ignored.
                // Each listener argument gets its own proxy tied to requestId.
                if (ReflectionUtils.isListener(type)) {
                    o = createListenerInvocationHandler(type, requestId, proxyCallbackListener, clientApiLevel);
                } else {
                    Object value = jsonArg.opt(type);
                    // opt returns null only for an absent key. An explicit JSON null arrives as
                    // JSONObject.NULL, is handled next, and becomes a null argument.
                    if (value == null) {
                        throw new NavAppInternalException("Malformatted JSONObject - NO value found for type[" + type + "]");
                    }
                    if (JSONObject.NULL.equals(value)) {
                        if (Log.REFLECTION_VERBOSE && Log.V) {
                            Log.v(TAG, "setting arg to null");
                        }
                        o = null;
                    } else {
                        o = createObjectFromTypeValue(type, value, isReply, clientApiLevel);
                    }
                }
                objectArray.add(o);
            } else {
                throw new NavAppInternalException("Malformatted JSONObject");
            }
        }
        return objectArray;
    }

    /**
     * Loads the class for the type name and dispatches in a fixed order: primitive or String, data
     * interface, collection, enum, JSON object, JSON array. The first matching check wins, and any
     * other class throws "Not supported type".
     */
    private static Object createObjectFromTypeValue(String type, Object value, boolean isReply, final int clientApiLevel) throws JSONException {
        Object o;
        Class<?> typeClass = ReflectionUtils.getClassFromName(type);
        if (ReflectionUtils.isPrimitiveOrStringClass(typeClass)) {
            if (Log.REFLECTION_VERBOSE && Log.V) {
                Log.v(TAG, "    found Primitive type[" + type + "]");
            }
            o = createPrimitiveObjectFromName(type, value, clientApiLevel);
        } else if (ReflectionUtils.isDataClass(typeClass)) {
            if (Log.REFLECTION_VERBOSE && Log.V) {
                Log.v(TAG, "    found Data derived class type[" + type + "]");
            }
            o = createDataObject(typeClass, value, isReply, clientApiLevel);
        } else if (ReflectionUtils.isCollectionClass(typeClass)) {
            if (Log.REFLECTION_VERBOSE && Log.V) {
                Log.v(TAG, "    found Collection type[" + type + "]");
            }
            o = createCollectionObject(typeClass, value, isReply, clientApiLevel);
        } else if (ReflectionUtils.isEnumClass(typeClass)) {
            if (Log.REFLECTION_VERBOSE && Log.V) {
                Log.v(TAG, "    found enum of type[" + typeClass.getName() + "]");
            }
            // The constant is matched by the value's string form, so a value "NORTH" needs a
            // constant named exactly NORTH.
            o = createEnumObject(typeClass, value.toString());
        } else if (ReflectionUtils.isJsonClass(typeClass)) {
            if (Log.REFLECTION_VERBOSE && Log.V) {
                Log.v(TAG, "    found JSON class type[" + type + "]");
            }
            // A JSON-object parameter accepts either an already parsed JSONObject or text holding
            // JSON, which is parsed here and throws JSONException if invalid.
            o = (value instanceof JSONObject) ? value : new JSONObject(value.toString());
        } else if (ReflectionUtils.isJsonArray(typeClass)) {
            // A JSON-array parameter receives the value exactly as it came out of the message,
            // without parsing or a type check.
            o = value;
        } else {
            throw new NavAppInternalException("Not supported type[" + type + "]");
        }
        return o;
    }

    private static Object createEnumObject(Class<?> type, String value) {
        // here we cast to Class<Enum>. Class must be enum type (else IllegalArgumentException is
        // thrown)
        @SuppressWarnings("unchecked")
        Class<Enum> cl = (Class<Enum>) type;
        // Enum.valueOf also throws IllegalArgumentException when no constant has that exact name,
        // and that exception propagates uncaught.
        return Enum.valueOf(cl, value);
    }

    /**
     * Creates an empty collection of the requested type via ReflectionUtils, then fills it from a
     * JSON array whose elements use the same single-key {type: value} form as top-level arguments.
     * Only primitive or String, data and primitive-wrapper elements are accepted. Nested
     * collections, enums, listeners and JSON types throw. A JSON null element is added as null.
     */
    private static Object createCollectionObject(Class<?> collectionType, Object collectionValue, boolean isReply, int clientApiLevel) throws JSONException {
        Object collection = ReflectionUtils.createCollection(collectionType);

        // The value may arrive as a parsed JSONArray or as its text. Text is parsed, and invalid
        // text throws JSONException.
        JSONArray collectionArray = (collectionValue instanceof JSONArray) ? (JSONArray) collectionValue : new JSONArray(collectionValue.toString());

        int l = collectionArray.length();
        Object o;
        for (int j = 0; j < l; j++) {
            JSONObject jsonArg = collectionArray.getJSONObject(j);

            Iterator<?> keys = jsonArg.keys();
            if (keys.hasNext()) {
                // process the key(there is only 1 in Json object)
                String type = String.valueOf(keys.next());

                Object value = jsonArg.opt(type);

                if (value == null) {
                    throw new NavAppInternalException("Malformatted JSONObject - NO value found for type[" + type + "]");
                }

                if (JSONObject.NULL.equals(value)) {
                    if (Log.REFLECTION_VERBOSE && Log.V) {
                        Log.v(TAG, "setting obj to null");
                    }
                    o = null;
                } else {

                    Class<?> tClass = ReflectionUtils.getClassFromName(type);
                    if (Log.REFLECTION_VERBOSE && Log.V) {
                        Log.v(TAG, "    getting paramType[" + type + "] val[" + value + "]");
                    }
                    // Element types are checked as primitive or String first, then data, then
                    // wrapper. A wrapper name such as java.lang.Integer is converted by class
                    // rather than by type name.
                    if (ReflectionUtils.isPrimitiveOrStringClass(tClass)) {
                        o = createPrimitiveObjectFromName(type, value, clientApiLevel);
                    } else if (ReflectionUtils.isDataClass(tClass)) {
                        o = createDataObject(tClass, value, isReply, clientApiLevel);
                    } else if (ReflectionUtils.isPrimitiveWrapper(tClass)) {
                        o = createPrimitiveObjectFromWrapper(tClass, value, clientApiLevel);
                    } else {
                        throw new NavAppInternalException("Not supported type[" + type + "] for Collection");
                    }
                }
                ReflectionUtils.addObjectToCollection(collection, o);
            } else {
                throw new NavAppInternalException("Malformatted JSONObject");
            }
        }
        return collection;
    }

    /**
     * Creates a java.lang.reflect.Proxy for a listener interface, backed by a
     * ListenerInvocationHandler.
     * 
     * @param implName
     * @param requestId
     * @param proxyCallbackListener
     * @param clientApiLevel
     * @return the listener proxy
     */
    static Object createListenerInvocationHandler(String implName, int requestId, Object proxyCallbackListener, int clientApiLevel) {
        if (Log.ENTRY) {
            Log.entry(TAG, "createListenerInvokationHandler [" + implName + "]");
        }
        // Both handler classes are loaded by name, and the constructor is found reflectively. Its
        // signature must be (int, ProxyCallbackListener, Class, int), in the same order as
        // requestId, proxyCallbackListener, listenerClass, clientApiLevel.
        Class<?> invokationHandlerClass = ReflectionUtils.getClassFromName("com.obsatro.navapp.internals.ListenerInvocationHandler");
        Class<?> callbackListenerClass = ReflectionUtils.getClassFromName("com.obsatro.navapp.internals.ProxyCallbackListener");
        try {
            Class<?>[] CONSTRUCTOR_SIG = new Class[] { int.class, callbackListenerClass, Class.class, int.class };
            Constructor<?> invokationHandlerConstructor = invokationHandlerClass.getConstructor(CONSTRUCTOR_SIG);

            Class<?> listenerClass = ReflectionUtils.getClassFromName(implName);
            Object invokationHandlerObj = invokationHandlerConstructor.newInstance(requestId, proxyCallbackListener, listenerClass, clientApiLevel);
            Class<?>[] interfacesArray = new Class[] { listenerClass };
            // The proxy uses the listener interface's own class loader and implements only that
            // interface, so calls to the listener's methods are routed to the handler's invoke.
            ClassLoader listenerClassLoader = listenerClass.getClassLoader();
            return Proxy.newProxyInstance(listenerClassLoader, interfacesArray, (InvocationHandler) invokationHandlerObj);

        } catch (NoSuchMethodException e) {
            // Every reflective failure is wrapped in NavAppInternalException. This includes an
            // exception thrown by the handler constructor itself, which arrives as
            // InvocationTargetException.
            throw new NavAppInternalException(e);
        } catch (IllegalArgumentException e) {
            throw new NavAppInternalException(e);
        } catch (InstantiationException e) {
            throw new NavAppInternalException(e);
        } catch (IllegalAccessException e) {
            throw new NavAppInternalException(e);
        } catch (InvocationTargetException e) {
            throw new NavAppInternalException(e);
        }
    }

    /**
     * Chooses the data-object format by API level. At 5 and above, obj is cast to JSONObject and
     * given directly to DataObjectInvocationHandler, and any other value type throws
     * ClassCastException. Below 5, the value's text is parsed, and
     * ReflectionUtils.dataObjectWithNewProtocol decides whether the handler takes that text
     * directly or the key-by-key population runs.
     */
    private static Object createDataObject(Class<?> typeClass, Object obj, boolean isReply, int clientApiLevel) {
        Object o;
        if (clientApiLevel >= 5) {
            DataObjectInvocationHandler dataObjectInvocationHandlerObj = new DataObjectInvocationHandler(typeClass, (JSONObject) obj);
            o = dataObjectInvocationHandlerObj.createProxyInstance();
        } else {
            String value = obj.toString();
            JSONObject json = null;
            try {
                json = new JSONObject(value);
            } catch (JSONException e) {
                throw new NavAppInternalException("Can't create JSONObject from value[" + value + "]", e);
            }
            if (ReflectionUtils.dataObjectWithNewProtocol(json)) {
                DataObjectInvocationHandler dataObjectInvocationHandlerObj = new DataObjectInvocationHandler(typeClass, value);
                o = dataObjectInvocationHandlerObj.createProxyInstance();
            } else {
                o = createDataObjectWithOldProtocol(json, typeClass, isReply);
            }
        }
        return o;
    }

    /**
     * Creates an empty handler and wraps it in a proxy for the data interface, then feeds every
     * JSON key through that same handler's setters. Because the proxy and the population share one
     * handler, values set after the proxy exists are still visible through it. The keys uid and
     * api_level are stored directly. Every other key must resolve through
     * ReflectionUtils.getMethodOrInfoClassMethod.
     */
    private static Object createDataObjectWithOldProtocol(JSONObject json, Class<?> typeClass, boolean isReply) {
        if (Log.V) {
            Log.v(TAG, "createDataObjectWithOldProtocol");
        }
        // create new dynamic proxy object implementing the data interface
        DataObjectInvocationHandler dataObjectInvocationHandlerObj = new DataObjectInvocationHandler(typeClass, 0);

        Class<?>[] interfacesArray = new Class[] { typeClass };
        ClassLoader classLoader = typeClass.getClassLoader();
        Object implObj = Proxy.newProxyInstance(classLoader, interfacesArray, dataObjectInvocationHandlerObj);

        // Populate the proxy object with setter calls
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) { // iterate the entire object
            String t = keys.next();
            Object v;
            try {
                v = json.get(t);
                if ("uid".equals(t) || "api_level".equals(t)) {
                    dataObjectInvocationHandlerObj.setter(t, v);
                } else {
                    Method m = ReflectionUtils.getMethodOrInfoClassMethod(typeClass, t);
                    String methodName = m.getName();
                    if (ReflectionUtils.isMethodInfoClassAttributeGetter(typeClass, methodName)) {
                        populateMethodAttributeGetter(dataObjectInvocationHandlerObj, methodName, v);
                    } else {
                        // Nested values are built with API level 0, so they take the below-5
                        // parsing path whatever the caller's level is.
                        populateMethodGetter(dataObjectInvocationHandlerObj, m, t, v, isReply, 0);
                    }
                }
            } catch (NoSuchMethodException e) {
                // In a reply an unknown key is logged and skipped, so the object still arrives
                // with its known fields. In a request the same key throws.
                if (isReply) {
                    if (Log.I) {
                        Log.i(TAG, "Can't find method[" + t + "] in class[" + typeClass.getName() + "] in a reply");
                    }
                } else {
                    throw new NavAppInternalException("Can't find method[" + t + "] in class[" + typeClass.getName() + "]");
                }
            } catch (JSONException e) {
                throw new NavAppInternalException("Failed to get value for type[" + t + "]", e);
            }
        } // while there are keys
        return implObj;
    }

    /**
     * Stores each attribute of the JSON object against the getter's name. For example,
     * {"a":1,"b":2} for method getX leads to setter(getX, a, 1) and setter(getX, b, 2). A value
     * that is not a JSONObject fails with ClassCastException.
     */
    private static void populateMethodAttributeGetter(DataObjectInvocationHandler dataObjectInvocationHandlerObj, String methodName, Object value) {
        // The value is a JSONObject containing attribute name value pairs
        // Iterate over all attributes in the JSONObject
        JSONObject getAttributeJson = (JSONObject) value;
        Iterator<String> attributeKeys = getAttributeJson.keys();
        while (attributeKeys.hasNext()) {
            String attrKey = attributeKeys.next();
            try {
                Object attrValue = getAttributeJson.get(attrKey);
                dataObjectInvocationHandlerObj.setter(methodName, attrKey, attrValue);
            } catch (JSONException e) {
                throw new NavAppInternalException("Failed to get value for key[" + attrKey + "]", e);
            }
        }
    }

    /**
     * Chooses the storage form from the getter's declared return type. Data types become nested
     * data proxies, collections become lists of data proxies, and any other value is stored as the
     * raw JSON value under its key.
     */
    private static void populateMethodGetter(DataObjectInvocationHandler dataObjectInvocationHandlerObj, Method m, String type, Object value, boolean isReply,
            int clientApiLevel) throws JSONException {
        Class<?> returnType = m.getReturnType();
        if (ReflectionUtils.isDataClass(returnType)) {
            Object dataObj = createDataObject(returnType, value, isReply, clientApiLevel);
            dataObjectInvocationHandlerObj.setter(type, dataObj);
        } else if (ReflectionUtils.isCollectionClass(returnType)) {
            // We have a variation of return types that are collections.
            Object list = createListOfDataObjects(m, value, isReply, clientApiLevel);
            dataObjectInvocationHandlerObj.setter(type, list);
        } else {
            dataObjectInvocationHandlerObj.setter(type, value);
        }
    }

    /**
     * Accepts only a parameterized collection whose first type argument is a data class, such as a
     * getter returning List<Foo> where Foo is a data interface. At level 5 and above, a Collection
     * value is converted item by item. Otherwise the value must be a String holding a JSON array,
     * and each element's text is passed to createDataObject.
     */
    private static Object createListOfDataObjects(Method m, Object value, boolean isReply, int clientApiLevel) throws JSONException {
        Type type = m.getGenericReturnType();
        if (!(type instanceof ParameterizedType)) {
            throw new NavAppInternalException("Not supported collection [" + m.getName() + "]. Only collections of Data objects are supported.");
        }

        ParameterizedType paramType = (ParameterizedType) type;
        // Only the first type argument is read. A wildcard or type variable there is not a Class
        // and fails this cast with ClassCastException.
        Class<?> itemsClass = (Class<?>) paramType.getActualTypeArguments()[0];
        if (!ReflectionUtils.isDataClass(itemsClass)) {
            throw new NavAppInternalException("Not supported collection [" + itemsClass.getName() + "]. Only collections of Data objects are supported.");
        }

        Object list = ReflectionUtils.createCollection(m.getReturnType());

        if ((value instanceof Collection<?>) && clientApiLevel >= 5) {
            Collection<?> collection = (Collection<?>) value;
            for (Object obj : collection) {
                Data item = (Data) createDataObject(itemsClass, obj, isReply, clientApiLevel);
                ReflectionUtils.addObjectToCollection(list, item);
            }
        } else {
            JSONArray jsonArray = new JSONArray((String) value);

            for (int jsonIndex = 0; jsonIndex < jsonArray.length(); ++jsonIndex) {
                Data item = (Data) createDataObject(itemsClass, jsonArray.get(jsonIndex).toString(), isReply, clientApiLevel);
                ReflectionUtils.addObjectToCollection(list, item);
            }
        }

        return list;
    }

    /**
     * Below level 5 the value is parsed from its string form by type name. For example, ("int",
     * "42") gives Integer 42 and ("char", "xyz") gives 'x'. boolean accepts any text, and anything
     * other than a case-insensitive "true" gives false. An unlisted name yields null, and bad
     * numbers throw NumberFormatException. At 5 and above the JSON value is returned unchanged.
     */
    private static Object createPrimitiveObjectFromName(String type, Object obj, int clientApiLevel) {
        if (clientApiLevel < 5) {
            Object implObj = null;
            String value = obj.toString();
            if (type.equals("int")) {
                implObj = Integer.parseInt(value);
            } else if (type.equals("double")) {
                implObj = Double.parseDouble(value);
            } else if (type.equals("long")) {
                implObj = Long.parseLong(value);
            } else if (type.equals("boolean")) {
                implObj = Boolean.parseBoolean(value);
            } else if (type.equals("float")) {
                implObj = Float.parseFloat(value);
            } else if (type.equals("byte")) {
                implObj = Byte.parseByte(value);
            } else if (type.equals("short")) {
                implObj = Short.parseShort(value);
            } else if (type.equals("char")) {
                implObj = value.charAt(0);
            } else if (type.equals("java.lang.String")) {
                implObj = value;
            }
            obj = implObj;
        }

        return obj;
    }

    /**
     * Performs the same conversion keyed by wrapper class instead of name. Because the wrapper
     * classes are final, isAssignableFrom here amounts to an equality check. An unlisted class,
     * such as String, yields null below level 5.
     */
    private static Object createPrimitiveObjectFromWrapper(Class<?> wrapperClass, Object obj, int clientApiLevel) {
        if (clientApiLevel < 5) {
            Object implObj = null;
            String value = obj.toString();
            if (Integer.class.isAssignableFrom(wrapperClass)) {
                implObj = Integer.parseInt(value);
            } else if (Double.class.isAssignableFrom(wrapperClass)) {
                implObj = Double.parseDouble(value);
            } else if (Long.class.isAssignableFrom(wrapperClass)) {
                implObj = Long.parseLong(value);
            } else if (Boolean.class.isAssignableFrom(wrapperClass)) {
                implObj = Boolean.parseBoolean(value);
            } else if (Float.class.isAssignableFrom(wrapperClass)) {
                implObj = Float.parseFloat(value);
            } else if (Byte.class.isAssignableFrom(wrapperClass)) {
                implObj = Byte.parseByte(value);
            } else if (Short.class.isAssignableFrom(wrapperClass)) {
                implObj = Short.parseShort(value);
            } else if (Character.class.isAssignableFrom(wrapperClass)) {
                implObj = value.charAt(0);
            }
            obj = implObj;
        }

        return obj;
    }

    /**
     * Parameter types come from the same args array that later supplies the values, so the lookup
     * and the argument array line up position by position.
     */
    private static Method getInterfaceMethod(Class<?> clz, JSONObject json, JSONArray args) {
        String methodName = ReflectionUtils.getMethodName(json);
        Class<?>[] parameterTypes = ReflectionUtils.getMethodParamsTypes(args);
        return getMethod(clz, methodName, parameterTypes);
    }

    /**
     * getDeclaredMethod needs an exact match of parameter types and ignores inherited methods. A
     * miss is wrapped with the NoSuchMethodException as its cause, which invokeReply checks to
     * tell a missing method apart from other failures.
     */
    private static Method getMethod(Class<?> clz, String methodName, Class<?>[] argTypes) {
        Method method;
        try {
            method = clz.getDeclaredMethod(methodName, argTypes);
        } catch (NoSuchMethodException e) {
            throw new NavAppInternalException("Method[" + methodName + "] not found in class[" + clz.getName() + "]", e);
        }
        return method;
    }

}
