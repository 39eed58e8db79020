// Stand-in for the TomTom NavApp SDK's internal DataObjectInvocationHandler, not the vendor's code.
package com.obsatro.navapp.internals;

import com.obsatro.navui.api.NavAppInternalException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Backs a proxy of a Data interface with a JSON object whose keys are the getter names: getX()
 * returns the value under "getX", setX(v) stores under "getX", an attribute getter getAttributeX(name)
 * reads the object under "getAttributeX". The optional "uid" key identifies the object.
 */
public class DataObjectInvocationHandler implements InvocationHandler {

    private final Class<?> dataClass;
    private final JSONObject data;

    public DataObjectInvocationHandler(final Class<?> dataClass, final JSONObject data) {
        this.dataClass = dataClass;
        this.data = data != null ? data : new JSONObject();
    }

    public DataObjectInvocationHandler(final Class<?> dataClass, final String json) {
        this(dataClass, parse(json));
    }

    /** An empty data object, with the given UID unless it is 0. */
    public DataObjectInvocationHandler(final Class<?> dataClass, final int uid) {
        this(dataClass, new JSONObject());
        if (uid != 0) {
            setter("uid", uid);
        }
    }

    public Object createProxyInstance() {
        return Proxy.newProxyInstance(dataClass.getClassLoader(), new Class<?>[] { dataClass }, this);
    }

    public void setter(final String key, final Object value) {
        try {
            data.put(key, value != null ? value : JSONObject.NULL);
        } catch (final JSONException e) {
            throw new NavAppInternalException("Cannot set [" + key + "]", e);
        }
    }

    /** Sets one attribute of an attribute getter. */
    public void setter(final String methodName, final String attribute, final Object value) {
        try {
            JSONObject attributes = data.optJSONObject(methodName);
            if (attributes == null) {
                attributes = new JSONObject();
                data.put(methodName, attributes);
            }
            attributes.put(attribute, value != null ? value : JSONObject.NULL);
        } catch (final JSONException e) {
            throw new NavAppInternalException("Cannot set [" + methodName + "/" + attribute + "]", e);
        }
    }

    public JSONObject getData() {
        return data;
    }

    public Class<?> getDataClass() {
        return dataClass;
    }

    /** @return the UID, 0 when none was set */
    public int getUid() {
        return data.optInt("uid");
    }

    @Override
    public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
        final String name = method.getName();
        final int argCount = args == null ? 0 : args.length;
        if (name.equals("toString") && argCount == 0) {
            return dataClass.getSimpleName() + data;
        } else if (name.equals("hashCode") && argCount == 0) {
            return dataClass.hashCode();
        } else if (name.equals("equals") && argCount == 1) {
            return args[0] == proxy || (proxy instanceof Data && args[0] instanceof Data
                    && ReflectionUtils.compareTwoDataObjects((Data) proxy, (Data) args[0]));
        } else if (argCount == 0 && (name.startsWith("get") || name.startsWith("is"))) {
            return convert(data.opt(name), method.getReturnType());
        } else if (argCount == 1 && name.startsWith("getAttribute")) {
            final JSONObject attributes = data.optJSONObject(name);
            return convert(attributes != null ? attributes.opt(String.valueOf(args[0])) : null, method.getReturnType());
        } else if (argCount == 1 && name.startsWith("set")) {
            setter("get" + name.substring(3), args[0]);
            return null;
        }
        throw new NavAppInternalException("Method[" + name + "] not supported by data class[" + dataClass.getName() + "]");
    }

    private static JSONObject parse(final String json) {
        try {
            return new JSONObject(json);
        } catch (final JSONException e) {
            throw new NavAppInternalException("Can't create JSONObject from value[" + json + "]", e);
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Object convert(final Object value, final Class<?> type) {
        final boolean missing = value == null || value == JSONObject.NULL;
        if (type == boolean.class || type == Boolean.class) {
            return missing ? (type.isPrimitive() ? Boolean.FALSE : null) : Boolean.valueOf(String.valueOf(value));
        }
        if (type.isPrimitive() || Number.class.isAssignableFrom(type)) {
            final Number number = missing ? (type.isPrimitive() ? 0 : null)
                    : value instanceof Number ? (Number) value : Double.valueOf(String.valueOf(value));
            if (number == null) {
                return null;
            } else if (type == int.class || type == Integer.class) {
                return number.intValue();
            } else if (type == long.class || type == Long.class) {
                return number.longValue();
            } else if (type == double.class || type == Double.class) {
                return number.doubleValue();
            } else if (type == float.class || type == Float.class) {
                return number.floatValue();
            } else if (type == short.class || type == Short.class) {
                return number.shortValue();
            } else if (type == byte.class || type == Byte.class) {
                return number.byteValue();
            }
            return number;
        }
        if (missing) {
            return null;
        }
        if (type.isEnum() && value instanceof String) {
            return Enum.valueOf((Class<Enum>) type, (String) value);
        }
        return value;
    }
}
