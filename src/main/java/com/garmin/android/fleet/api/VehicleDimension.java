package com.garmin.android.fleet.api;

import java.io.Serializable;

/**
 * This class represents a dimension of a vehicle (length, width, or height).
 */
public abstract class VehicleDimension {

    /**
     * Helper constant to handle the conversion of meters to inches.
     */
    static final double METERS_TO_INCHES = 39.37;

    /**
     * Helper constant to handle the conversion of feet to inches.
     */
    static final int INCHES_PER_FOOT = 12;

    /**
     * Helper constant used internally as a factor of precision in this class.
     */
    private static final float PRECISION_FACTOR = 100f;

    /**
     * Both subclasses round to whole centimeters, giving a common unit for comparing imperial and
     * metric values.
     */
    protected abstract int toCentimeters();

    protected abstract boolean isMetric();

    public abstract void validate(ValidationType type) throws InvalidProfileException;

    /**
     * Represents the dimension of a vehicle using a combination of feet and inches.
     */
    public static final class FeetAndInches extends VehicleDimension implements Serializable {

        public static final long serialVersionUID = 0L;

        private int feet;

        private int inches;

        /**
         * Constructor.
         *
         * @param feet The number of feet in the vehicle dimension.
         * @param inches The number of inches in the vehicle dimension.
         */
        public FeetAndInches(final int feet, final int inches) {
            this.feet = feet;
            this.inches = inches;
        }

        /**
         * Helper method that returns the number of inches only.
         *
         * @return The number of inches in this dimension.
         */
        private int getInchesOnly() {
            // Folds feet into inches so that equal lengths written differently compare equal, e.g.
            // 5 ft 12 in and 6 ft 0 in both give 72.
            return (this.feet * INCHES_PER_FOOT) + this.inches;
        }

        /**
         * Compares this vehicle dimension to another for equality. To be equal, the other result must be of
         * this same type and have the same inches/feet value.
         *
         * @param other The other object to compare.
         * @return <code>true</code> if the objects are equal, false otherwise.
         */
        @Override
        public boolean equals(final Object other) {

            // Same reference short-circuits before any cast.
            if (this == other) {

                return true;

            }

            if (null == other) {

                return false;

            }

            FeetAndInches otherDimension;

            // A failed cast means the other object is not FeetAndInches, so it is unequal; a
            // Meters value never equals a FeetAndInches value even when the lengths match.
            try {

                otherDimension = (FeetAndInches) other;

            } catch (ClassCastException e) {

                return false;

            }

            // Compares total inches, not feet and inches separately, which keeps equals consistent
            // with hashCode.
            return (this.getInchesOnly() == otherDimension.getInchesOnly());

        }

        /**
         * Returns a hash code value for the object. The hash function is based on the result of getInchesOnly().
         *
         * @return A hash code value for this object.
         */
        @Override
        public int hashCode() {
            final int PRIME = 37;
            int result = 17;
            // Hash depends only on total inches, like equals; for 72 inches the result is 37 * 17
            // + 72 = 701.
            result = PRIME * result + this.getInchesOnly();
            return result;
        }

        public int getFeet() {

            return this.feet;

        }

        public int getInches() {

            return this.inches;

        }

        /**
         * Gets the string representation of the dimension of this vehicle.
         *
         * @return the string representation of the dimension
         */
        @Override
        public String toString() {
            return String.format("%d feet %d inches", this.feet, this.inches);
        }

        /**
         * Returns this dimension converted to centimeters.
         *
         * @return The dimension in centimeters.
         */
        @Override
        protected int toCentimeters() {
            // Worked example: 6 ft 0 in is 72 inches, 72 / 39.37 is about 1.8288 m, times 100 is
            // 182.88, which rounds to 183 cm.
            final double inches = (this.feet * INCHES_PER_FOOT) + this.inches;
            final double meters = inches / METERS_TO_INCHES;
            // Math.round on a double returns a long; the int cast is fine for any dimension that
            // passes validate.
            final int centimeters = (int) Math.round(meters * PRECISION_FACTOR);
            return centimeters;
        }

        /**
         * Indicates whether this object represents a metric dimension.
         *
         * @return <code>true</code> if this object is expressed in metrics, <code>false</code> if not.
         */
        @Override
        protected boolean isMetric() {
            return false;
        }

        /**
         * Used to validate an instance of this object.
         *
         * @param type The ValidationType used to validate this dimension.
         * @throws InvalidProfileException if there is a problem with the dimension that is represented by this
         *        object.
         */
        @Override
        public void validate(final VehicleDimension.ValidationType type) throws InvalidProfileException {
            switch (type) {
                case LENGTH:
                    // Inches are checked first, so a bad inch value is reported even when the feet
                    // are also out of range.
                    if (this.getInches() < 0 || this.getInches() > INCHES_PER_FOOT) {
                        throw new InvalidProfileException(String.format(
                                "Invalid length of %d inches. Must be >= %d and <= %d.", this.getInches(), 0,
                                INCHES_PER_FOOT));
                    } else if (!(this.getFeet() > 0) || this.getFeet() > 164
                            || (this.getFeet() == 164 && this.getInches() != 0)) {
                        throw new InvalidProfileException(String.format(
                                "Invalid length of %d feet. Must be > 0 and <= %d.", this.getFeet(), 164));
                    }

                    break;
                case WIDTH:
                    if (this.getInches() < 0 || this.getInches() > INCHES_PER_FOOT) {
                        throw new InvalidProfileException(String.format(
                                "Invalid width of %d inches. Must be >= %d and <= %d.", this.getInches(), 0,
                                INCHES_PER_FOOT));
                    } else if (!(this.getFeet() > 0) || this.getFeet() > 24
                            || (this.getFeet() == 24 && this.getInches() != 0)) {
                        throw new InvalidProfileException(String.format(
                                "Invalid width of %d feet. Must be > 0 and <= %d.", this.getFeet(), 24));
                    }

                    break;
                case HEIGHT:
                    if (this.getInches() < 0 || this.getInches() > INCHES_PER_FOOT) {
                        throw new InvalidProfileException(String.format(
                                "Invalid height of %d inches. Must be >= %d and <= %d.", this.getInches(), 0,
                                INCHES_PER_FOOT));
                    } else if (!(this.getFeet() > 0) || this.getFeet() > 25
                            || (this.getFeet() == 25 && this.getInches() != 0)) {
                        throw new InvalidProfileException(String.format(
                                "Invalid height of %d feet. Must be > 0 and <= %d.", this.getFeet(), 25));
                    }

                    break;
                // With no dimension type, only the inch range and positive feet are enforced, with
                // no upper bound.
                case UNDEFINED:
                default:
                    if (this.getInches() < 0 || this.getInches() > INCHES_PER_FOOT) {
                        throw new InvalidProfileException(String.format(
                                "Invalid dimension of %d inches. Must be >= %d and <= %d.", this.getInches(), 0,
                                INCHES_PER_FOOT));
                    } else if (!(this.getFeet() > 0)) {
                        throw new InvalidProfileException(String.format(
                                "Invalid dimension of %d feet. Must be > 0.", this.getFeet()));
                    }

                    break;
            }

        }

    }

    /**
     * Represents the dimension of a vehicle using meters.
     */
    public static final class Meters extends VehicleDimension implements Serializable {

        public static final long serialVersionUID = 0L;

        private float value;

        /**
         * Constructor.
         *
         * @param value The value of the dimension in meters.
         */
        public Meters(final float value) {
            // Round to centimeter precision, matching equals and hashCode.
            this.value = Math.round(value * PRECISION_FACTOR) / PRECISION_FACTOR;
        }

        /**
         * Compares this vehicle dimension to another for equality. To be equal, the other result must be of
         * this same type and have the same value in meters.
         *
         * @param other The other object to compare.
         * @return <code>true</code> if the objects are equal, false otherwise.
         */
        @Override
        public boolean equals(final Object other) {

            if (this == other) {

                return true;

            }

            if (null == other) {

                return false;

            }

            Meters otherDimension;

            try {

                // As in FeetAndInches, any other type, including FeetAndInches, is unequal.
                otherDimension = (Meters) other;

            } catch (ClassCastException e) {

                return false;

            }

            // Compares whole centimeters rather than raw floats, so values that differ only in
            // float noise below 0.005 m still compare equal.
            return (Math.round(this.value * PRECISION_FACTOR) == Math.round(otherDimension.value
                    * PRECISION_FACTOR));

        }

        /**
         * Returns a hash code value for the object. The hash function is based on the result of
         * getValue() * 100.
         *
         * @return A hash code value for this object.
         */
        @Override
        public int hashCode() {
            final int PRIME = 37;
            int result = 17;
            // Uses the same centimeter rounding as equals, so equal objects always hash alike;
            // 2.35 m gives 37 * 17 + 235 = 864.
            result = PRIME * result + Math.round(this.value * PRECISION_FACTOR);
            return result;
        }

        /**
         * Gets the value of this Meters dimension.
         *
         * @return the dimension in meters
         */
        public float getValue() {
            return this.value;
        }

        /**
         * Gets the string representation of the dimension of this vehicle.
         *
         * @return the string representation of the dimension
         */
        @Override
        public String toString() {
            // Two decimals match the centimeter rounding done in the constructor.
            return String.format("%.2f meters", this.value);
        }

        /**
         * Returns this dimension converted to centimeters.
         *
         * @return The dimension in centimeters.
         */
        @Override
        protected int toCentimeters() {
            // Because the constructor already rounded, this recovers the stored centimeters, e.g.
            // 2.35 gives 235.
            return Math.round(this.value * PRECISION_FACTOR);
        }

        /**
         * Indicates whether this object represents a metric dimension.
         *
         * @return <code>true</code> if this object is expressed in metrics, <code>false</code> if not.
         */
        @Override
        protected boolean isMetric() {
            return true;
        }

        /**
         * Used to validate an instance of this object.
         *
         * @param type The ValidationType used to validate this dimension.
         * @throws InvalidProfileException if there is a problem with the dimension that is represented by this
         *        object.
         */
        @Override
        public void validate(final VehicleDimension.ValidationType type) throws InvalidProfileException {
            switch (type) {
                case LENGTH:
                    // Zero and negatives are rejected; 50 m itself is allowed.
                    if (this.getValue() <= 0 || this.getValue() > 50) {
                        throw new InvalidProfileException(String.format(
                                "Invalid length of %.2f meters. Must be > 0.0 and <= %.2f.", this.getValue(), 50f));
                    }

                    break;
                case WIDTH:
                    // The 7.5 m limit is inclusive; comparison is on the rounded stored float.
                    if (this.getValue() <= 0 || this.getValue() > 7.5f) {
                        throw new InvalidProfileException(String.format(
                                "Invalid width of %.2f meters. Must be > 0.0 and <= %.2f.", this.getValue(), 7.5f));
                    }

                    break;
                case HEIGHT:
                    // The 7.9 m limit is inclusive.
                    if (this.getValue() <= 0 || this.getValue() > 7.9f) {
                        throw new InvalidProfileException(String.format(
                                "Invalid height of %.2f meters. Must be > 0.0 and <= %.2f.", this.getValue(), 7.9f));
                    }

                    break;
                // With no dimension type, only a positive value is required.
                case UNDEFINED:
                default:
                    // Any value that rounds to 0.00 in the constructor fails here, e.g. 0.004 is
                    // stored as 0.
                    if (this.getValue() <= 0) {
                        throw new InvalidProfileException(String.format(
                                "Invalid dimension of %.2f. Must be > 0.0.", this.getValue()));
                    }

                    break;
            }

        }

    }

    /**
     * Enumerated type to aid in the validation of this dimension.
     */
    public enum ValidationType {

        /**
         * Enumeration indicating that no specific type of dimension is being defined.
         */
        UNDEFINED,

        /**
         * Enumeration indicating that the dimension represents the length of the vehicle.
         */
        LENGTH,

        /**
         * Enumeration indicating that the dimension represents the width of the vehicle.
         */
        WIDTH,

        /**
         * Enumeration indicating that the dimension represents the height of the vehicle.
         */
        HEIGHT

    }

}
