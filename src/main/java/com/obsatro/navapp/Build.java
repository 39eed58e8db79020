package com.obsatro.navapp;

import java.lang.reflect.Field;

/**
 * {@link Build} contains build information.
 */
public class Build
{
    /**
     * {@link Version} contains build version information.
     */
    public static class Version {
        /**
         * Prevent instantiation of the class.
         */
        private Version() {
            // The constructor throws so that even a reflective call cannot create an instance;
            // this class only holds constants.
            throw new AssertionError();
        }

        /**
         * @hide
         */
        private static final int API_LEVEL_NOT_AVAILABLE = 0;
        /**
         * @hide
         */
        private static final String SDK_VERSION_NOT_AVAILABLE = "-1";

        /**
         * The build API level.
         * @hide
         */
        public static final int API_LEVEL = readApiLevel();

        /**
         * The build version string.
         * @deprecated
         */
        @Deprecated
        public static final String SDK_VERSION = readVersion();

        /**
         * Reads the generated API_LEVEL field from VersionConfig.API_LEVEL
         * @hide
         * @return the API_LEVEL
         */
        private static int readApiLevel() {
            // Stays 0 when the generated VersionConfig class is absent, so callers can tell "no
            // level" from a real one.
            int apiLevel = API_LEVEL_NOT_AVAILABLE;
            try {
                // Looked up by name so this compiles and loads without the generated class; any
                // missing-class case falls back to the default.
                final Class<?> versionConfig = Class.forName("com.obsatro.navapp.internals.VersionConfig");
                final Field field = versionConfig.getField("API_LEVEL");
                // The unboxing cast throws ClassCastException if the generated field is not an
                // Integer, and that is not caught here.
                apiLevel = (Integer) field.get(null);
            } catch (ClassNotFoundException e) {
                // we'll ignore this exception - this file may not exist
            } catch (NoSuchFieldException e) {
                // A present class without the field is a broken build rather than a missing one,
                // so it fails hard instead of defaulting.
                throw new RuntimeException("API_LEVEL field not found in generated code - check SDK/build.xml");
            } catch (IllegalArgumentException e) {
                throw new RuntimeException("Is API_LEVEL field non-static in generated code? - check SDK/build.xml");
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Can't access API_LEVEL field in generated code - check SDK/build.xml");
            }
            return apiLevel;
        }

        /**
         * Reads the generated SDK_VERSION field from VersionConfig.SDK_VERSION
         * @hide
         * @return the SDK_VERSION
         */
        private static String readVersion() {
            // Stays "-1" when VersionConfig is absent; the same fallback rule as readApiLevel.
            String sdkVersion = SDK_VERSION_NOT_AVAILABLE;
            try {
                final Class<?> versionConfig = Class.forName("com.obsatro.navapp.internals.VersionConfig");
                final Field field = versionConfig.getField("SDK_VERSION");
                // A non-String field would throw ClassCastException, which is not caught here.
                sdkVersion = (String) field.get(null);
            } catch (ClassNotFoundException e) {
                // we'll ignore this exception - this file may not exist
            } catch (NoSuchFieldException e) {
                throw new RuntimeException("SDK_VERSION field not found in generated code - check SDK/build.xml");
            } catch (IllegalArgumentException e) {
                throw new RuntimeException("Is SDK_VERSION field non-static in generated code? - check SDK/build.xml");
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Can't access SDK_VERSION field in generated code - check SDK/build.xml");
            }
            return sdkVersion;
        }
    }

    /**
     * Prevent instantiation of the class.
     */
    private Build() {
        throw new AssertionError();
    }
}
