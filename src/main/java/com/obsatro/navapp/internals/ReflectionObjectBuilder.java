package com.obsatro.navapp.internals;

import com.obsatro.navui.api.NavAppInternalException;
import com.obsatro.navui.api.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class constructs a JSONObject describing a request to the Service.<br/>
 * Example JSONObject:
 * 
 * <pre>
 * 	{
 * 		"request-id" : requestId,
 * 		"interface" : "AsString.class.getName()",
 * 		"method" : "methodName",
 * 		"args" : [
 * 			{ "className" : "objectValue" },
 * 			{ "int" : intValue },
 * 			{ "className" : null }		&larr; for null object parameters
 * 		]
 * 	}
 * </pre>
 * 
 */
public class ReflectionObjectBuilder {

	private static final String TAG = "ReflectionObjectBuilder";

	/**
	 * Client-side form: no reply filtering, with API level 0.
	 */
	public static JSONObject packJSONObject(final int requestId, final Method method, final Object[] args) {
		return packJSONObject(requestId, method, args, false, 0);
	}

	/**
	 * Construct the JSONObject describing the request the Service.
	 * 
	 * @param requestId
	 *            the identifier for the request
	 * @param method
	 *            the Method used for the request
	 * @param args
	 *            the Arguments used for the request
	 * @param isReplyToClient
	 *            set to true if this is a Data object being sent as a reply. Will do processing to hide newer API
	 *            elements if and only if clientApiLevel is within supported range
	 * @param clientApiLevel
	 *            this is the API level supported by the client if we're replying - will be 0 if being called client side
	 * @return JSONObject details of request to server.
	 */
	public static JSONObject packJSONObject(final int requestId, final Method method, final Object[] args,
			final boolean isReplyToClient, final int clientApiLevel) {
		if (Log.ENTRY)
			Log.entry(TAG, "packJSONObject()");

		// The object is created outside the try. If a JSONException occurs part-way, whatever
		// fields were already put are returned, possibly without "args".
		JSONObject request = new JSONObject();

		try {
			final String iface = ReflectionUtils.extractInterfaceNameFromMethod(method);

			request.put("request-id", requestId);
			request.put("interface", iface);
			request.put("method", method.getName());

			int paramIndex = 0;
			// Temp storage of the method parameters used for the reflection call to the service impl
			final JSONArray argArray = new JSONArray();
			// The loop follows the declared parameter types, so "args" keeps signature order.
			// Extra entries in args beyond the parameter count are ignored.
			for (final Class<?> paramTypeClass : method.getParameterTypes()) {
				// Fewer args than parameters is an error. For example, a two-parameter method
				// given one arg throws with "(1/1)". A method with no parameters never reads args.
				if (paramIndex >= args.length) {
					throw new NavAppInternalException("Mismatch between number of arguments and objects passed in ("
							+ paramIndex + "/" + args.length + ")");
				}
				// Collections are checked first so the entry uses the collection's element type
				// name rather than falling to the argument checks below.
				if (ReflectionUtils.isCollectionClass(paramTypeClass)) {
					addCollectionToArray(argArray, paramTypeClass, args[paramIndex], isReplyToClient, clientApiLevel);
				} else {
					addArgumentToArray(argArray, paramTypeClass, args[paramIndex], isReplyToClient, clientApiLevel);
				}
				paramIndex++;
			} // end for params

			request.put("args", argArray);
		} catch (final JSONException e) {
			e.printStackTrace();
		}

		if (Log.EXIT)
			Log.exit(TAG, "packJSONObject()");
		return request;
	}

	/**
	 * Each element must be a Data proxy or a primitive wrapper; anything else throws. A null
	 * collection is sent as {declaredTypeName: null}, while a non-null one is keyed by
	 * getCollectionType.
	 */
	private static void addCollectionToArray(final JSONArray argArray, final Class<?> paramTypeClass,
			final Object collection, final boolean isReplyToClient, final int clientApiLevel) {
		if (collection != null) {
			// create a JSONArray to collect the nested data objects passed in
			final JSONArray collectionArray = new JSONArray();

			final Iterator<?> i = ReflectionUtils.getCollectionIterator(collection);
			while (i.hasNext()) {
				final Object objProxy = i.next();
				final Class<?> tClass = objProxy.getClass();

				// is a Data class - regular processing
				if (ReflectionUtils.isDataClass(tClass)) {
					if (Log.REFLECTION_VERBOSE && Log.V) {
						Log.v(TAG, "objProxy [" + tClass + "] is a Data class");
					}
					// Data elements are proxies. The handler's data class is used as the type, not
					// the proxy's runtime class.
					final InvocationHandler obj = Proxy.getInvocationHandler(objProxy);
					// A Data element whose handler is not a data object handler is left out of the
					// array with no error.
					if (ReflectionUtils.isDataObjectHandlerClass(obj.getClass())) {
						addArgumentToArray(collectionArray, ReflectionUtils.getDataClassFromHandler(obj), objProxy,
								isReplyToClient, clientApiLevel);
					}

				} else if (ReflectionUtils.isPrimitiveWrapper(tClass)) {
					if (Log.REFLECTION_VERBOSE && Log.V) {
						Log.v(TAG, "objProxy is a primitive wrapper [" + tClass + "]");
					}
					addArgumentToArray(collectionArray, tClass, objProxy, isReplyToClient, clientApiLevel);
				} else {
					throw new NavAppInternalException(
							"Lost only supports primitives or Data derived classes - check [" + tClass + "]");
				}
			}

			// Add the JSONArray of data objects to the JSONArray for the method
			argArray.put(createTypeValueObject(ReflectionUtils.getCollectionType(paramTypeClass), collectionArray));
		} else {
			argArray.put(createTypeValueObject(paramTypeClass.getName(), null));
		}
	}

	/**
	 * The order of checks decides the encoding: value types are put as-is, Data proxies as their
	 * JSON, listeners as a null placeholder, enums via their constant, and exceptions as a
	 * description object.
	 */
	private static void addArgumentToArray(final JSONArray argArray, final Class<?> paramTypeClass,
			final Object paramObj, final boolean isReplyToClient, final int clientApiLevel) {
		final String paramTypeName = paramTypeClass.getName();
		if (Log.ENTRY)
			Log.entry(TAG, "addArgumentToArray[" + paramTypeName + "]");

		// For a parameter
		if (ReflectionUtils.isPrimitiveOrStringClass(paramTypeClass) || ReflectionUtils.isPrimitiveWrapper(paramTypeClass)
				|| ReflectionUtils.isJsonClass(paramTypeClass)) {
			if (Log.REFLECTION_VERBOSE && Log.V) {
				Log.v(TAG, "arg is Primitive, PrimitiveWrapper, String or JSON");
			}
			addTypeValueObjectToArray(argArray, paramTypeName, paramObj);
		} else if (ReflectionUtils.isDataClass(paramTypeClass)) {
			if (Log.REFLECTION_VERBOSE && Log.V) {
				Log.v(TAG, "arg is a Data class");
			}
			addDataClassArgumentToArray(argArray, paramTypeClass, paramTypeName, paramObj, isReplyToClient, clientApiLevel);
		} else if (ReflectionUtils.isListenerClass(paramTypeClass)) {
			// Listeners are not serialized - only a null placeholder of their type is sent
			if (Log.REFLECTION_VERBOSE && Log.V) {
				Log.v(TAG, "arg is a Listener");
			}
			addNullTypeValueObjectToArray(argArray, paramTypeName);
		} else if (ReflectionUtils.isEnumClass(paramTypeClass)) {
			if (Log.REFLECTION_VERBOSE && Log.V) {
				Log.v(TAG, "arg is an enum[" + paramTypeClass.getName() + "]");
			}
			addEnumArgumentToArray(argArray, paramTypeClass, paramTypeName, paramObj);
		} else if (ReflectionUtils.isExceptionClass(paramTypeClass)) {
			if (Log.REFLECTION_VERBOSE && Log.V) {
				Log.v(TAG, "arg is Exception [" + paramObj + "]");
			}
			addExceptionArgumentToArray(argArray, paramTypeName, paramObj);
		} else if (ReflectionUtils.isJsonArray(paramTypeClass)) {
			if (Log.REFLECTION_VERBOSE && Log.V) {
				Log.v(TAG, "arg is JSONArray [" + paramObj + "]");
			}
			addTypeValueObjectToArray(argArray, paramTypeName, paramObj);
		} else {
			throw new NavAppInternalException(
					"API Only supports primitives, enums, Strings, JSON or Data derived classes - check ["
							+ paramTypeClass.getName() + "]");
		}
	}

	private static void addTypeValueObjectToArray(final JSONArray array, final String paramType, final Object obj) {
		array.put(createTypeValueObject(paramType, obj));
	}

	private static void addNullTypeValueObjectToArray(final JSONArray array, final String paramType) {
		array.put(createTypeValueObject(paramType, null));
	}

	/**
	 * Pack the JSON data of a Data proxy, filtering out newer API elements when replying to an older client.
	 */
	private static void addDataClassArgumentToArray(final JSONArray argArray, final Class<?> dataTypeClass,
			final String paramType, final Object paramObj, final boolean isReplyToClient, final int clientApiLevel) {
		if (paramObj != null) {

			// The cast requires the proxy to use DataObjectInvocationHandler; otherwise it throws
			// ClassCastException.
			final DataObjectInvocationHandler handler = (DataObjectInvocationHandler) Proxy.getInvocationHandler(paramObj);
			final JSONObject paramData = handler.getData();

			// Filtering happens only for replies to a client, and only when clientNeedApiFiltering
			// accepts the level. Client-side calls pass false and 0, so they never filter.
			if (isReplyToClient && ReflectionUtils.clientNeedApiFiltering(clientApiLevel)) {
				if (Log.I)
					Log.i(TAG, "Filtering out new APIs, clientApiLevel[" + clientApiLevel + "]");
				ReflectionUtils.filterOutNewAPIs(dataTypeClass, paramObj);
			} else {
				if (Log.REFLECTION_VERBOSE && Log.V)
					Log.v(TAG, ">> NOT Filtering out new APIs, isReplyToClient[" + isReplyToClient + "] clientApiLevel["
							+ clientApiLevel + "]");
			}

			// for a regular Data class!
			argArray.put(createTypeValueObject(paramType, paramData));
		} else {
			// null Data object - send a null
			if (Log.V)
				Log.v(TAG, "Data derived class [" + paramType + "] is null");
			addNullTypeValueObjectToArray(argArray, paramType);
		}
	}

	@SuppressWarnings("unchecked")
	private static void addEnumArgumentToArray(final JSONArray argArray, final Class<?> paramTypeClass,
			final String paramTypeName, final Object paramObj) {
		if (paramObj != null) {
			// package as type-value pair where value is the enum constant
			final Class<Enum> cl = (Class<Enum>) paramTypeClass;
			// The constant is rebuilt from name(), so an enum overriding toString() still resolves.
			argArray.put(createTypeValueObject(paramTypeName, Enum.valueOf(cl, ((Enum<?>) paramObj).name())));
		} else {
			addNullTypeValueObjectToArray(argArray, paramTypeName);
		}
	}

	private static void addExceptionArgumentToArray(final JSONArray argArray, final String paramType, final Object paramObj) {
		if (paramObj != null) {
			final Exception e = (Exception) paramObj;
			if (Log.V)
				Log.v(TAG, "Exception type [" + e.getClass().getName() + "] msg [" + e.getMessage() + "]");
			argArray.put(createExceptionObject(paramType, e));
		} else {
			addNullTypeValueObjectToArray(argArray, paramType);
		}
	}

	/**
	 * Every argument is a one-key object {type: value}. A null value is stored as JSONObject.NULL,
	 * because org.json's put with null removes the key and the slot would vanish.
	 */
	private static JSONObject createTypeValueObject(final String type, final Object value) {
		final JSONObject jsonArg = new JSONObject();
		try {
			if (value != null) {
				jsonArg.put(type, value);
			} else {
				jsonArg.put(type, JSONObject.NULL);
			}

		} catch (final JSONException e) {
			// Should not happen so simply throw an exception wrapping the JSONException
			throw new NavAppInternalException("JSONException creating type-value object type[" + type + "] value["
					+ value + "]", e);
		}
		return jsonArg;
	}

	/**
	 * The resulting shape is {declaredType: {excep_type, excep_msg, ste_total, excep_stack: [{clz,
	 * met, fil, lin}]}}. excep_type holds the runtime class, which may be a subclass of the
	 * declared key.
	 */
	private static JSONObject createExceptionObject(final String exceptionClass, final Exception exception) {
		JSONObject jsonException = new JSONObject();
		JSONObject data = new JSONObject();
		try {
			// add type and message
			data.put("excep_type", exception.getClass().getName());
			// A null message means org.json drops the key, so "excep_msg" is absent rather than
			// null. The same applies to "fil" for frames without a file name.
			data.put("excep_msg", exception.getMessage());

			final StackTraceElement[] stElements = exception.getStackTrace();
			data.put("ste_total", stElements.length);

			// Wrap the array of elements
			final JSONArray jsonElements = new JSONArray();

			// create a json array consisting of the contents of the stack trace
			for (final StackTraceElement stElement : stElements) {
				final JSONObject jsonElement = new JSONObject();
				jsonElement.put("clz", stElement.getClassName());
				jsonElement.put("met", stElement.getMethodName());
				jsonElement.put("fil", stElement.getFileName());
				jsonElement.put("lin", stElement.getLineNumber());
				jsonElements.put(jsonElement);
			}
			data.put("excep_stack", jsonElements);

			// add the json object for the Exception
			jsonException.put(exceptionClass, data);

		} catch (final JSONException e) {
			// failed to create the exception
			if (Log.E)
				Log.e(TAG, "Failed creating Exception object for [" + exceptionClass + "] [" + exception.getMessage()
						+ "]", e);
			// Falling back to a null entry still fills the argument slot, so later arguments keep
			// their positions.
			jsonException = createTypeValueObject(exceptionClass, null);
		}
		return jsonException;
	}

}
