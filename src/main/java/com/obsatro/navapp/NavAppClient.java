package com.obsatro.navapp;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * {@link NavAppClient} is the main interface providing access to the NavApp API. Concrete implementations of
 * {@link NavAppClient} can be created using the factory method
 * {@link Factory#make(android.content.Context, com.obsatro.navapp.ErrorCallback)}.
 */
public interface NavAppClient
{
    /**
     * The ACTION string used to launch the NavApp.
     */
    String ACTION_LAUNCH_NAVAPP = "com.obsatro.navapp.ACTION_LAUNCH_NAVAPP";

    /**
     * {@link Factory} allows making concrete implementations of the {@link NavAppClient}.
     */
    static class Factory
    {
        /**
         * Prevent instantiation of the class.
         */
        private Factory() {
            // Thrown so that even a reflective call cannot create a Factory; only the static make
            // is meant to be used.
            throw new AssertionError();
        }
        /**
         * Must match the implementation's public constructor parameter types exactly, in this
         * order, or getConstructor fails with NoSuchMethodException.
         */
        private static final Class<?>[] CONSTRUCTOR_SIG = new Class<?>[] {Context.class, ErrorCallback.class};

        /**
         * Instantiate a concrete implementation of the {@link NavAppClient} interface. The provided type " T " must
         * extend {@link NavAppClient}, and all {@link NavAppClient} implementations must be represented by " T "s that
         * extend {@link NavAppClient}.
         *
         * @param context The {@link Context} passed to the implementation
         * @param listener A {@link ErrorCallback} for error signaling from the {@link NavAppClient}
         * @return an instance of {@link NavAppClient}
         */
        public static <T extends NavAppClient> T make(final Context context, final ErrorCallback listener) {
            // Both arguments are checked before any reflection, so a null fails with
            // IllegalArgumentException rather than surfacing later as a wrapped constructor error.
            if (context == null) {
                throw new IllegalArgumentException("Context is null");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Listener is null");
            }

            @SuppressWarnings("unchecked")
            final T client;
            try {
                // The implementation is found by name at run time, so this interface compiles
                // without it; if the class is absent at run time the result is a RuntimeException,
                // never a null client.
                final Class<?> implementation = Class.forName("com.obsatro.navapp.internals.NavAppClientImpl");

                Constructor<?> ctor = implementation.getConstructor(CONSTRUCTOR_SIG);
                // The cast to T is unchecked; a caller asking for a T the implementation does not
                // extend gets a ClassCastException at its assignment, not here.
                client = (T) ctor.newInstance(context, listener);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("Can't find an implementation for the NavAppClient interface", e);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Can't find a valid constuctor for the NavAppClient implementation", e);
            } catch (IllegalArgumentException e) {
                throw new RuntimeException("Invalid arguments for the NavAppClient - library mismatch?", e);
            } catch (InstantiationException e) {
                throw new RuntimeException("Can't create the NavAppClient", e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Can't access NavAppClient constructor", e);
            } catch (InvocationTargetException e) {
                // Any exception thrown inside the implementation's constructor arrives wrapped
                // here; the original stays reachable through the cause chain.
                throw new RuntimeException("Failed creating the NavAppClient - is NavApp installed?", e);
            }

            return client;
        }
    }

    /**
     * Returns the instance of the {@link TripManager} interface implementation.
     *
     * @return an instance of {@link TripManager}
     */
    public TripManager getTripManager();

    /**
     * Returns the instance of the {@link GeoCoder} interface implementation.
     *
     * @return an instance of {@link GeoCoder}
     */
    public GeoCoder getGeoCoder();

    /**
     * Returns the instance of the {@link Debug} interface implementation.
     *
     * @return an instance of {@link Debug}
     */
    public Debug getDebug();

    /**
     * Returns the instance of the {@link TripEventManager} interface implementation.
     *
     * @return an instance of {@link TripEventManager}
     */
    public TripEventManager getTripEventManager();

    /** Returns the instance of the {@link LocationManager} interface implementation.
     *
     * @return an instance of {@link LocationManager}
     */
    public LocationManager getLocationManager();

    /**
     * Returns the instance of the {@link Utils} interface implementation.
     *
     * @return an instance of {@link Utils}
     */
    public Utils getUtils();

    /**
     * Releases the resources held by this client. Should be called once the client is no longer required.
     */
    public void close();

    /**
     * Helper method used to create an instance of the NavApp {@link Routeable} class.
     * @param latitude The latitude of the route bubble.<br>
     * Range -90.0 to 90.0
     * @param longitude The longitude of the route bubble.<br>
     * Range -180.0 to 180.0
     * @return an instance of a {@link Routeable}
     */
    public Routeable makeRouteable(double latitude, double longitude);

    /**
     * Helper method used to create an instance of the NavApp {@link VehicleProfile} class.
     * @return an instance of a {@link VehicleProfile}
     */
    public VehicleProfile makeVehicleProfile();

    /**
     * Helper method used to create an instance of the NavApp Track class.
     * @return an instance of a {@link Track}
     */
    public Track makeTrack();

}
