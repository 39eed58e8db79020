package com.garmin.android.fleet.api;

import java.io.Serializable;
import java.util.BitSet;
import java.util.HashSet;
import java.util.Set;

/**
 * Abstract VehicleProfile class defines common fields and methods shared by the concrete
 * vehicle profile types.
 */
public abstract class VehicleProfile implements Serializable
{
    /** This version id is used for Serializable interface */
    public static final long serialVersionUID = 0L;

    public static final float ARRIVAL_TIME_SPEED_MAX_VALUE_MPS = 343.0f; // Max speed value in mps allowed
    public static final float UNKNOWN_ARRIVAL_TIME_SPEED       = 0.0f;
    public static final int FAI_INCHES_MIN_VALUE = 0;
    public static final int FAI_INCHES_MAX_VALUE = 12;
    public static final float LENGTH_MAX_VALUE_METERS    = 50.0f;
    public static final float WIDTH_MAX_VALUE_METERS     = 7.5f;
    public static final float HEIGHT_MAX_VALUE_METERS    = 7.9f;
    public static final float WEIGHT_MAX_VALUE_TONS      = 1168.45f;
    public static final int WEIGHT_MAX_VALUE_KILOGRAMS   = 1000000;
    public static final int WEIGHT_MAX_VALUE_POUNDS      = 2000000;
    public static final float WEIGHT_MAX_VALUE_METRIC_TONS = 1060.0f;
    public static final int WIDTH_MAX_VALUE_FAI_FEET = 24;
    public static final int HEIGHT_MAX_VALUE_FAI_FEET = 25;
    public static final int LENGTH_MAX_VALUE_FAI_FEET = 164;

    /** Maximum length for the profile name */
    public static final int PROFILE_NAME_MAX_LENGTH = 48;

    protected static final String DEFAULT_PROFILE_NAME = "Default";

    protected String profileName;

    protected VehicleTypes vehicleType;

    protected VehicleDimension length;

    protected VehicleDimension width;

    protected VehicleDimension height;

    protected Weight grossWeight;

    protected float maxSpeed;

    protected BitSet audibleAdvisories;

    protected boolean alertNoTrucksAllowed;

    protected boolean alertSpeedLimitChange;

    protected static final int STRING_BUF_INITIAL_SIZE = 1024;
    protected static final float EPSILON = 0.1f;

    protected static final float CM_TO_METERS = 100.0f;

    protected static final int HASH_CODE_COMBINE    = 37;
    protected static final int HASH_CODE_INITIALIZE = 17;

    protected static VehicleDimension fromCentimeters(int cm, boolean isMetric)
    {
        VehicleDimension dimension;
        if (!isMetric)
        {
            // Converts through whole inches, rounded half up, then splits into feet and remaining
            // inches; for example 250 cm is 98.425 inches, rounding to 98, which gives 8 feet 2
            // inches.
            int totalInches = (int)Math.round(cm * 39.37 / 100.0); // cm -> inches
            dimension = new VehicleDimension.FeetAndInches(totalInches / 12, totalInches % 12);
        }
        else
        {
            // Metric results stay fractional, so 250 cm becomes 2.5 meters with no rounding.
            dimension = new VehicleDimension.Meters(cm / CM_TO_METERS);
        }
        return dimension;
    }

    /**
     * A blank VehicleProfile contains default data.
     */
    public VehicleProfile()
    {
        profileName      = DEFAULT_PROFILE_NAME;
        vehicleType      = VehicleTypes.TRACTOR;
        length           = new VehicleDimension.FeetAndInches(0, 0); // 0 feet, 0 inches
        width            = new VehicleDimension.FeetAndInches(0, 0); // 0 feet, 0 inches
        height           = new VehicleDimension.FeetAndInches(0, 0); // 0 feet, 0 inches
        grossWeight      = new Weight.Pounds(0);
        maxSpeed         = 0.0f;

        // BitSet is indexed by TruckAudibleAdvisories ordinal, so reordering that enum changes
        // which advisories are stored.
        audibleAdvisories = new BitSet();
        audibleAdvisories.clear();

        alertNoTrucksAllowed= true;
        alertSpeedLimitChange = true;
    }

    /**
     * Constructs a VehicleProfile with given data.
     * @param name name of vehicle
     * @param length length of vehicle
     * @param width width of vehicle
     * @param height height of vehicle
     * @param grossWeight gross weight of vehicle
     */
    public VehicleProfile(String name,
            VehicleDimension length,
            VehicleDimension width,
            VehicleDimension height,
            Weight grossWeight)
    {
        this.profileName    = name;
        this.vehicleType    = VehicleTypes.TRACTOR;
        this.length         = length;
        this.width          = width;
        this.height         = height;
        this.grossWeight    = grossWeight;
        maxSpeed = 0.0f;

        audibleAdvisories = new BitSet();
        audibleAdvisories.clear();

        alertNoTrucksAllowed = true;
        alertSpeedLimitChange = true;
    }

    /**
     * Compares two VehicleProfiles for equality.
     * @param obj object to compare to
     * @return true if objects are equal, false otherwise
     */
    @Override
    public boolean equals(Object obj)
    {
        boolean isEqual = true;

        if (this == obj)
        {
            return true;
        }

        // Ensure obj is not null and is an instance of VehicleProfile class.
        if (obj == null)
        {
            isEqual = false;
        }
        else
        {
            VehicleProfile compareProfile;
            try
            {
                compareProfile = (VehicleProfile) obj;
            }
            catch (final ClassCastException ex)
            {
                return false;
            }

            if (this.vehicleType != compareProfile.vehicleType)
            {
                isEqual = false;
            }
            else if (this.alertNoTrucksAllowed != compareProfile.alertNoTrucksAllowed)
            {
                isEqual = false;
            }
            else if (this.alertSpeedLimitChange != compareProfile.alertSpeedLimitChange)
            {
                isEqual = false;
            }
            else if (Math.abs(this.maxSpeed - compareProfile.maxSpeed) >= EPSILON)
            {
                isEqual = false;
            }
            else if (!(profileName == null ?
                    compareProfile.profileName == null :
                        profileName.equals(compareProfile.profileName)))
            {
                isEqual = false;
            }
            else if (!(length == null ? compareProfile.length == null :
                length.equals(compareProfile.length)))
            {
                isEqual = false;
            }
            else if (!(width == null ? compareProfile.width == null :
                width.equals(compareProfile.width)))
            {
                isEqual = false;
            }
            else if (!(height == null ? compareProfile.height == null :
                height.equals(compareProfile.height)))
            {
                isEqual = false;
            }
            else if ((grossWeight == null ? compareProfile.grossWeight != null :
                    !grossWeight.equals(compareProfile.grossWeight)))
            {
                isEqual = false;
            }
            else if ((audibleAdvisories == null && compareProfile.audibleAdvisories != null) ||
                    (audibleAdvisories != null && compareProfile.audibleAdvisories == null))
            {
                isEqual = false;
            }
            else if (audibleAdvisories != null && compareProfile.audibleAdvisories != null)
            {
                // When this profile has every advisory, the other only needs to count as all set
                // too, so the ALL bit alone equals every individual bit set without it.
                if (isAllAudibleAdvisoriesSet())
                {
                    if (!compareProfile.isAllAudibleAdvisoriesSet())
                    {
                        isEqual = false;
                    }
                }
                else if (!audibleAdvisories.equals(compareProfile.audibleAdvisories))
                {
                    isEqual = false;
                }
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
     * A null enum matches an enum of ordinal zero, so null is treated the same as the first
     * constant; two non-null values must be identical.
     */
    protected <T extends Enum<T>> boolean enumsOrNullEqual(Enum<T> lhs, Enum<T> rhs)
    {
        boolean result;
        if (lhs == null)
        {
            result = (rhs == null || rhs.ordinal() == 0);
        }
        else if (rhs == null)
        {
            result = lhs.ordinal() == 0;
        }
        else
        {
            result = lhs.equals(rhs);
        }
        return result;
    }

    /**
     * Returns the hash code for this object.
     * @return the hash code for this object.
     */
    @Override
    public int hashCode()
    {
        int result = HASH_CODE_INITIALIZE;

        if (profileName == null)
        {
            result = HASH_CODE_COMBINE * result + 0;
        }
        else
        {
            result = HASH_CODE_COMBINE * result + profileName.hashCode();
        }

        // A null vehicle type hashes as ordinal zero, the same as the first constant.
        result = HASH_CODE_COMBINE * result + getVehicleTypeOrdinal();

        if (length == null)
        {
            result = HASH_CODE_COMBINE * result + 0;
        }
        else
        {
            result = HASH_CODE_COMBINE * result + length.hashCode();
        }

        if (width == null)
        {
            result = HASH_CODE_COMBINE * result + 0;
        }
        else
        {
            result = HASH_CODE_COMBINE * result + width.hashCode();
        }

        if (height == null)
        {
            result = HASH_CODE_COMBINE * result + 0;
        }
        else
        {
            result = HASH_CODE_COMBINE * result + height.hashCode();
        }

        if (grossWeight == null)
        {
            result = HASH_CODE_COMBINE * result + 0;
        }
        else
        {
            result = HASH_CODE_COMBINE * result + grossWeight.hashCode();
        }

        // Empty and null advisories hash alike, and any all-set form hashes as 1, matching equals,
        // which treats the ALL bit and every individual bit as the same.
        if (audibleAdvisories == null || audibleAdvisories.isEmpty())
        {
            result = HASH_CODE_COMBINE * result + 0;
        }
        else if (isAllAudibleAdvisoriesSet())
        {
            result = HASH_CODE_COMBINE * result + 1;
        }
        else
        {
            result = HASH_CODE_COMBINE * result + audibleAdvisories.hashCode();
        }

        if (alertNoTrucksAllowed)
        {
            result = HASH_CODE_COMBINE * result + 0;
        }
        else
        {
            result = HASH_CODE_COMBINE * result + 1;
        }

        if (alertSpeedLimitChange)
        {
            result = HASH_CODE_COMBINE * result + 0;
        }
        else
        {
            result = HASH_CODE_COMBINE * result + 1;
        }
        // maxSpeed is compared within EPSILON in equals, so it adds only a constant here
        result = HASH_CODE_COMBINE * result + 0;
        
        return result;
    }

    /**
     * Validates the VehicleProfile fields.
     * Throws InvalidProfileException if validation fails
     * @throws InvalidProfileException if validation fails
     */
    public void validate() throws InvalidProfileException
    {
        // Check for null.
        if (this.getName() == null)
        {
            throw new InvalidProfileException("profile name must not be null");
        }

        // Ensure that the profile name has at least 1 character and at most the max allowed.
        if (this.getName().length() <= 0 || this.getName().length() > PROFILE_NAME_MAX_LENGTH)
        {
            throw new InvalidProfileException(String.format(
                    "Invalid profile name length of %d. Must be > 0 and <= %d.",
                    this.getName().length(), PROFILE_NAME_MAX_LENGTH));
        }

        // Vehicle type must be set.
        if (this.getVehicleType() == null)
        {
            throw new InvalidProfileException("vehicle type must not be null");
        }

        validateDimensions();
        validateWeights();

        // Check maximum speed.
        if (this.maxSpeed < 0.0f || this.maxSpeed > ARRIVAL_TIME_SPEED_MAX_VALUE_MPS)
        {
            throw new InvalidProfileException(String.format(
                    "Max Speed must be between 0 and %.2f", 
                    ARRIVAL_TIME_SPEED_MAX_VALUE_MPS));
        }
    }

    /**
     * Null dimensions are rejected before any per-dimension validate call, which would otherwise
     * throw NullPointerException.
     */
    protected void validateDimensions() throws InvalidProfileException
    {
        if (this.getLength() == null || this.getWidth() == null || this.getHeight() == null)
        {
            throw new InvalidProfileException("length, width and height must not be null");
        }
        this.getLength().validate(VehicleDimension.ValidationType.LENGTH);
        this.getWidth().validate(VehicleDimension.ValidationType.WIDTH);
        this.getHeight().validate(VehicleDimension.ValidationType.HEIGHT);
    }

    /**
     * A null weight is reported as an InvalidProfileException rather than failing on the validate
     * call.
     */
    protected void validateWeights() throws InvalidProfileException
    {
        if (this.getGrossWeight() == null)
        {
            throw new InvalidProfileException("gross weight must not be null");
        }
        this.getGrossWeight().validate();
    }

    /**
     * Gets a String representation of VehicleProfile.
     * 
     * @return a String representation of VehicleProfile
     */
    @Override
    public abstract String toString();

    /**
     * Joins advisory names with '|' and no leading separator; order follows HashSet iteration, so
     * it is not fixed.
     */
    protected void appendAudibleAdvisoriesString(StringBuilder builder)
    {
        boolean seenFirst = false;
        for (TruckAudibleAdvisories audibleAdvisory : this.getAudibleAdvisories())
        {
            if (!seenFirst)
            {
                builder.append(audibleAdvisory.name());
                seenFirst = true;
            }
            else
            {
                builder.append('|').append(audibleAdvisory.name());
            }
        }
    }

    /**
     * Gets the name of the profile
     * @return name of profile
     */
    public String getName()
    {
        return profileName;
    }

    /**
     * Sets the name of the profile
     * @param name name of profile
     */
    public void setName(String name)
    {
        this.profileName = name;
    }

    /**
     * Gets the vehicle type of the profile.
     * @return vehicle type of the profile.
     */
    public VehicleTypes getVehicleType()
    {
        return vehicleType;
    }

    /**
     * Sets the vehicle type of the profile.
     * @param value vehicle type of the profile.
     */
    public void setVehicleType(VehicleTypes value)
    {
        this.vehicleType = value;
    }

    int getVehicleTypeOrdinal()
    {
        if (vehicleType == null)
        {
            return 0;
        }
        else
        {
            return vehicleType.ordinal();
        }
    }

    /**
     * Out-of-range ordinals, including negatives, fall back to TRACTOR rather than throwing.
     */
    void setVehicleType(int vehicleTypeOrdinal)
    {
        // Check against the maximum number of elements in the enum.
        if (vehicleTypeOrdinal >= 0 && vehicleTypeOrdinal < VehicleTypes.values().length)
        {
            setVehicleType(VehicleTypes.values()[vehicleTypeOrdinal]);
        }
        else
        {
            setVehicleType(VehicleTypes.TRACTOR);
        }
    }

    /**
     * Gets gross weight of vehicle.
     * @return gross vehicle weight
     */
    public Weight getGrossWeight()
    {
        return grossWeight;
    }

    /**
     * Sets gross vehicle weight.
     * @param value gross vehicle weight
     */
    public void setGrossWeight(Weight value)
    {
        this.grossWeight = value;
    }

    public float getMaxArrivalTimeSpeed()
    {
        return maxSpeed;
    }

    public void setMaxArrivalTimeSpeed(float value)
    {
        this.maxSpeed = value;
    }

    /**
     * Gets length of vehicle.
     * @return length of vehicle
     */
    public VehicleDimension getLength()
    {
        return length;
    }

    /**
     * Sets length of vehicle.
     * @param value length of vehicle
     */
    public void setLength(VehicleDimension value)
    {
        this.length = value;
    }

    /**
     * Gets width of vehicle.
     * @return width of vehicle
     */
    public VehicleDimension getWidth()
    {
        return width;
    }

    /**
     * Sets width of vehicle.
     * @param value width of vehicle
     */
    public void setWidth(VehicleDimension value)
    {
        this.width = value;
    }

    /**
     * Gets height of vehicle.
     * @return height of vehicle
     */
    public VehicleDimension getHeight()
    {
        return height;
    }

    /**
     * Sets height of vehicle.
     * @param value height of vehicle
     */
    public void setHeight(VehicleDimension value)
    {
        this.height = value;
    }

    void setLength(int cm, boolean isMetric)
    {
        setLength(fromCentimeters(cm, isMetric));
    }

    void setWidth(int cm, boolean isMetric)
    {
        setWidth(fromCentimeters(cm, isMetric));
    }

    void setHeight(int cm, boolean isMetric)
    {
        setHeight(fromCentimeters(cm, isMetric));
    }

    /**
     * Gets the current audible advisories
     * @return current audible advisory set
     */
    public Set<TruckAudibleAdvisories> getAudibleAdvisories()
    {
        // Returns a new set built on each call, so changing it does not change this profile.
        Set<TruckAudibleAdvisories> results =
        	new HashSet<TruckAudibleAdvisories>();

        for (TruckAudibleAdvisories audibleAdvisory : TruckAudibleAdvisories.values())
        {
            if (audibleAdvisories.get(audibleAdvisory.ordinal()))
            {
                results.add(audibleAdvisory);
            }
        }
        return results;
    }

    /**
     * Adds audible advisory notification.
     * 
     * @param audibleAdvisory audible advisory to add
     */
    public void addAudibleAdvisory(TruckAudibleAdvisories audibleAdvisory)
    {
        audibleAdvisories.set(audibleAdvisory.ordinal());
    }

    /**
     * Disables indicated recurring auditory advisory notification.
     * 
     * @param audibleAdvisory audible advisory to remove
     */
    public void removeAudibleAdvisory(TruckAudibleAdvisories audibleAdvisory)
    {
        audibleAdvisories.set(audibleAdvisory.ordinal(), false);
    }

    /**
     * True when the ALL bit is set, or when every other advisory is set individually.
     */
    public boolean isAllAudibleAdvisoriesSet()
    {
        boolean isAllSet = true;

        if (!audibleAdvisories.get(TruckAudibleAdvisories.AUDIBLE_ADVISORIES_ALL.ordinal()))
        {
            for (TruckAudibleAdvisories val : TruckAudibleAdvisories.values())
            {
                if (val != TruckAudibleAdvisories.AUDIBLE_ADVISORIES_ALL)
                {
                    if (!audibleAdvisories.get(val.ordinal()))
                    {
                        isAllSet = false;
                        break;
                    }
                }
            }                        
        }
        return isAllSet;
    }

    /**
     * Values outside the enum range are ignored without error.
     */
    void addAudibleAdvisory(int audibleAdvisoryValue)
    {
        if (audibleAdvisoryValue >= 0 && audibleAdvisoryValue < TruckAudibleAdvisories.values().length)
        {
            addAudibleAdvisory(TruckAudibleAdvisories.values()[audibleAdvisoryValue]);
        }
    }

    /**
     * Only the lowest 32 bits are packed; bit 31 makes the result negative. Bits 0 and 2 set give
     * 5.
     */
    int getAudibleAdvisoriesBitmask()
    {
        int advisoriesBitmask = 0;
        // length() is one past the highest set bit, so an empty set gives 0.
        for (int bit = 0; bit < audibleAdvisories.length() && bit < 32; ++bit)
        {
            advisoriesBitmask += audibleAdvisories.get(bit) ? (1 << bit) : 0;
        }
        return advisoriesBitmask;
    }

    public boolean isAlertNoTrucksAllowed()
    {
        return alertNoTrucksAllowed;
    }

    public void setAlertNoTrucksAllowed(boolean value)
    {
        this.alertNoTrucksAllowed = value;
    }

    public boolean isAlertSpeedLimitChange()
    {
        return alertSpeedLimitChange;
    }

    public void setAlertSpeedLimitChange(boolean value)
    {
        this.alertSpeedLimitChange = value;
    }

}
