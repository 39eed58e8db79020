package com.garmin.android.fleet.api;

import java.io.Serializable;

/**
 * Weight class is the base class for serving as a holder for weight values.
 * 
 * Each subclass holds a value in one unit of measurement and validates it
 * against the maximum supported value for that unit. Fractional weights are
 * rounded to two decimal places and compared at that precision.
 */
public abstract class Weight
{
    /**
     * Fractional weights are kept in hundredths, so 12.345 tons is stored as 12.35 and compared as
     * 1235.
     */
    private static final float PRECISION_FACTOR = 100.0f;

    /**
     * Validates instance of Weight class.
     * 
     * @throws InvalidProfileException if validation fails
     */
    public abstract void validate() throws InvalidProfileException;

    // Pounds system
    public final static class Pounds extends Weight implements Serializable
    {
        /** Serialization class UID for Pounds class */
        public static final long serialVersionUID = 0L;

        private int value;

        public Pounds(final int value)
        {
            super();
            this.value = value;
        }

        @Override
        public boolean equals(Object object)
        {
            boolean isEqual = true;

            if (this == object)
            {
                return true;
            }

            // Ensure object is not null and is an instance of Pounds class.
            if (object == null)
            {
                isEqual = false;
            }
            else
            {
                Pounds comparePounds;
                try
                {
                    comparePounds = (Pounds) object;
                }
                catch (final ClassCastException ex)
                {
                    return false;
                }

                if (value != comparePounds.value)
                {
                    isEqual = false;
                }
                else
                {
                    // Everything checks out- evaluation was successful.
                    isEqual = true;
                }
            }

            return isEqual;
        }

        /**
         * Returns the hash code for this object.
         * 
         * @return the hash code for this object.
         */
        @Override 
        public int hashCode()
        {
            // Uses the same formula as Kilograms, so a Pounds and a Kilograms of equal value share
            // a hash, though equals keeps them apart.
            return 629 + value;
        }
        
        public int getValue()
        {
            return value;
        }

        @Override
        public String toString()
        {
            return String.format("%d pounds", value);
        }

        /**
         * Validates the Pounds instance.  Throws InvalidProfileException if the data is invalid.
         * @throws InvalidProfileException if the value is not above zero or exceeds the
         *  maximum pound value.
         */
        @Override
        public void validate() throws InvalidProfileException
        {
            // Zero and negative weights are rejected, and the upper limit is inclusive, so exactly
            // 2000000 pounds passes.
            if (this.getValue() <= 0
                || this.getValue() > VehicleProfile.WEIGHT_MAX_VALUE_POUNDS)
            {
                throw new InvalidProfileException(
                    String.format("Invalid weight of %d pounds. Must be > 0 and <= %d.",
                        this.getValue(), VehicleProfile.WEIGHT_MAX_VALUE_POUNDS));
            }
        }
    }
    
    public final static class Kilograms extends Weight implements Serializable
    {
        /** Serialization class UID for Kilograms class */
        public static final long serialVersionUID = 0L;

        private int value;

        public Kilograms(final int value)
        {
            super();
            this.value = value;
        }

        @Override
        public boolean equals(Object object)
        {
            boolean isEqual = true;

            if (this == object)
            {
                return true;
            }

            // Ensure object is not null and is an instance of Kilograms class.
            if (object == null)
            {
                isEqual = false;
            }
            else
            {
                Kilograms compareKilograms;
                try
                {
                    compareKilograms = (Kilograms) object;
                }
                catch (final ClassCastException ex)
                {
                    return false;
                }

                if (value != compareKilograms.value)
                {
                    isEqual = false;
                }
                else
                {
                    // Everything checks out- evaluation was successful.
                    isEqual = true;
                }
            }

            return isEqual;
        }

        /**
         * Returns the hash code for this object.
         * 
         * @return the hash code for this object.
         */
        @Override 
        public int hashCode()
        {
            return 629 + value;
        }

        public int getValue()
        {
            return value;
        }

        @Override
        public String toString()
        {
            return String.format("%d kilograms", value);
        }

        /**
         * Validates the Kilograms instance.  Throws InvalidProfileException if the data is invalid.
         * @throws InvalidProfileException if the value is not above zero or exceeds the
         *  maximum kilogram value.
         */
        @Override
        public void validate() throws InvalidProfileException
        {
            // The upper limit is inclusive: exactly 1000000 kilograms passes, and 1000001 fails.
            if (this.getValue() <= 0
                || this.getValue() > VehicleProfile.WEIGHT_MAX_VALUE_KILOGRAMS)
            {
                throw new InvalidProfileException(String.format(
                    "Invalid weight of %d kilograms. Must be > 0 and <= %d.",
                    this.getValue(), VehicleProfile.WEIGHT_MAX_VALUE_KILOGRAMS));
            }
        }
    }
    
    public final static class Tons extends Weight implements Serializable
    {
        /** Serialization class UID for Tons class */
        public static final long serialVersionUID = 0L;

        private float value;

        public Tons(final float value)
        {
            super();

            // Round the value to the nearest 2 decimal places.
            this.value = Math.round(value * PRECISION_FACTOR) / PRECISION_FACTOR;
        }

        @Override
        public boolean equals(Object object)
        {
            boolean isEqual = true;

            if (this == object)
            {
                return true;
            }

            // Ensure object is not null and is an instance of Tons class.
            if (object == null)
            {
                isEqual = false;
            }
            else
            {
                Tons compareTons;
                try
                {
                    compareTons = (Tons) object;
                }
                catch (final ClassCastException ex)
                {
                    return false;
                }

                // Compare the values rounded to two decimal places to reduce precision errors.
                if (Math.round(value * PRECISION_FACTOR) !=
                    Math.round(compareTons.value * PRECISION_FACTOR))
                {
                    isEqual = false;
                }
                else
                {
                    // Everything checks out- evaluation was successful.
                    isEqual = true;
                }
            }

            return isEqual;
        }

        /**
         * Returns the hash code for this object.
         * 
         * @return the hash code for this object.
         */
        @Override 
        public int hashCode()
        {
            // Hashes the same hundredths integer that equals compares, so equal weights hash
            // alike.
            return 629 + Math.round(value * PRECISION_FACTOR);
        }

        public float getValue()
        {
            return value;
        }

        @Override
        public String toString()
        {
            return String.format("%.2f tons", value);
        }

        /**
         * Validates the Tons instance.  Throws InvalidProfileException if the data is invalid.
         * @throws InvalidProfileException if the value is not above zero or exceeds the
         *  maximum ton value.
         */
        @Override
        public void validate() throws InvalidProfileException
        {
            // The check runs on the rounded value, so 1168.454 rounds to 1168.45 and passes.
            if (this.getValue() <= 0.0f
                || this.getValue() > VehicleProfile.WEIGHT_MAX_VALUE_TONS)
            {
                throw new InvalidProfileException(
                    String.format("Invalid weight of %.2f tons. Must be > 0.0 and <= %.2f",
                        this.getValue(), VehicleProfile.WEIGHT_MAX_VALUE_TONS));
            }
        }
    }
    
    public final static class MetricTons extends Weight implements Serializable
    {
        /** Serialization class UID for MetricTons class */
        public static final long serialVersionUID = 0L;

        private float value;

        public MetricTons(final float value)
        {
            super();

            // Round the value to the nearest 2 decimal places.
            this.value = Math.round(value * PRECISION_FACTOR) / PRECISION_FACTOR;
        }

        @Override
        public boolean equals(Object object)
        {
            boolean isEqual = true;

            if (this == object)
            {
                return true;
            }

            // Ensure object is not null and is an instance of MetricTons class.
            if (object == null)
            {
                isEqual = false;
            }
            else
            {
                MetricTons compareMetricTons;
                try
                {
                    compareMetricTons = (MetricTons) object;
                }
                catch (final ClassCastException ex)
                {
                    return false;
                }

                // Compare the values rounded to two decimal places to reduce precision errors.
                if (Math.round(this.value * PRECISION_FACTOR) !=
                    Math.round(compareMetricTons.value * PRECISION_FACTOR))
                {
                    isEqual = false;
                }
                else
                {
                    // Everything checks out- evaluation was successful.
                    isEqual = true;
                }
            }

            return isEqual;
        }

        /**
         * Returns the hash code for this object.
         * 
         * @return the hash code for this object.
         */
        @Override 
        public int hashCode()
        {
            // Hashes the same hundredths integer that equals compares, so equal weights hash
            // alike.
            return 629 + Math.round(value * PRECISION_FACTOR);
        }

        public float getValue()
        {
            return value;
        }

        @Override
        public String toString()
        {
            return String.format("%.2f metric tons", value);
        }

        /**
         * Validates the MetricTons instance.  Throws InvalidProfileException if the data is invalid.
         * @throws InvalidProfileException if the value is not above zero or exceeds the
         *  maximum metric ton value.
         */
        @Override
        public void validate() throws InvalidProfileException
        {
            // The check runs on the rounded value, so 0.004 rounds to 0.0 and is rejected as not
            // above zero.
            if (this.getValue() <= 0.0f
                || this.getValue() > VehicleProfile.WEIGHT_MAX_VALUE_METRIC_TONS)
            {
                throw new InvalidProfileException(
                    String.format(
                        "Invalid weight of %.2f metric tons. Must be > 0.0 and <= %.2f.",
                        this.getValue(), VehicleProfile.WEIGHT_MAX_VALUE_METRIC_TONS));
            }
        }
    }
}
