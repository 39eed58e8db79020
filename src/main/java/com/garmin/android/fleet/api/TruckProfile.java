package com.garmin.android.fleet.api;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * This provides a truck profile.
 *
 * You <b>cannot</b> directly use a TruckProfile when dealing with the service.
 * Instead, use the typed send/listener objects available in the fleet library.
 * See the <b>Package Summary</b> for more information and example code.
 */
public final class TruckProfile extends VehicleProfile implements Serializable {

	/** Serialization ID */
	public static final long serialVersionUID = 1L;
	
	
	/** Minimum # of axles that can be specified for a truck vehicle */
	public static final int MIN_NUM_AXLES = 2;
	
	/** Maximum # of axles that can be specified for a truck vehicle */
	public static final int MAX_NUM_AXLES = 255;
	
	/** The number of axles will be set to zero when it is unknown */
	public static final int UNKNOWN_NUM_AXLES = 0;

	/** The arrival time and speed cost will be set to zero if unknown */
	public static final float UNKNOWN_ARRIVAL_TIME_SPEED = 0;

	/**
	 * This is the maximum length of the profile name when returned by the
	 * truck service.
	 */
	public static final int PROFILE_NAME_MAX_LENGTH = 48;

	/** This is the maximum length of the tractor VIN string */
	public static final int TRACTOR_VIN_MAX_LENGTH = 17;

	/** This is the maximum length of the tractor name/number */
	public static final int TRACTOR_NUMBER_MAX_LENGTH = 10;

	/** This is the maximum length of the trailer name/number */
	public static final int TRAILER_NUMBER_MAX_LENGTH = 10;

	/** This is the fractional inches of the maximum truck profile dimension values */
	public static final int FAI_INCHES_MIN_VALUE = 0;
	public static final int FAI_INCHES_MAX_VALUE = 12;

	/** This is the maximum height of a truck in feet and fractional inches */
	public static final int HEIGHT_MAX_VALUE_FAI_FEET = 25;

	/** This is the maximum height of a truck in meters */
	public static final float HEIGHT_MAX_VALUE_METERS = 7.9f;

	/** This is the maximum width of a truck in feet and fractional inches */
	public static final int WIDTH_MAX_VALUE_FAI_FEET = 24;
	
	/** This is the maximum width of a truck in meters */
	public static final float WIDTH_MAX_VALUE_METERS = 7.5f;

	/** This is the maximum length of a truck in feet and fractional inches */
	public static final int LENGTH_MAX_VALUE_FAI_FEET = 164;

	/** This is the maximum length of a truck in meters */
	public static final float LENGTH_MAX_VALUE_METERS = 50.0f;

	/** This is the maximum weight of a truck in pounds */
	public static final int WEIGHT_MAX_VALUE_POUNDS = 2000000;

	/** This is the maximum weight of a truck in kilograms */
	public static final int WEIGHT_MAX_VALUE_KILOGRAMS = 1000000;

	/** This is the maximum weight of a truck in tons */
	public static final float WEIGHT_MAX_VALUE_TONS = 1168.45f;

	/** This is the maximum weight of a truck in metric tons */
	public static final float WEIGHT_MAX_VALUE_METRIC_TONS = 1060f;
	
	/** This is the maximum speed in meters per second for arrival time calculations */
	public static final float ARRIVAL_TIME_SPEED_MAX_VALUE_MPS = 343.0f;

	
	/**
	 * @exclude
	 * This is used internally to quickly construct a truck profile.
	 * The fields outside of the <tt>VehicleProfile</tt> fields are all
	 * initialized to defaults.
	 */
	public TruckProfile() {
		// Both constructors set the same truck defaults; keep the two lists in step so a profile
		// built either way compares equal when the base fields match.
		super();
		// Every profile starts as a tractor; validate() accepts only TRACTOR or STRAIGHT_TRUCK, so
		// any other type set later makes validation fail.
		vehicleType = VehicleTypes.TRACTOR;
		maxWeightPerAxle = null;
		// Zero equals UNKNOWN_NUM_AXLES, which validate() lets through without the 2..255 range
		// check.
		numAxles = 0;
		// The bit set is indexed by TruckHazardousMaterials ordinal, so reordering that enum
		// changes which materials stored bits and bitmasks mean.
		hazardousMaterials = new BitSet();
		hazardousMaterials.clear();
		truckTrailers = TruckTrailers.TRAILERS_ONE;
		tractorVin = null;
		tractorNumber = null;
		trailerNumber = null;
		harmfulForWater = false;
	}

	/**
	 * Construct a new truck profile with the given profile name, dimensions,
	 * and weight characteristics.
	 *
	 * @param profileName
	 *            The name for this profile.  This <b>cannot</b> be null.
	 * @param length
	 *            The vehicle length (see Remarks).  This <b>cannot</b> be null.
	 * @param width
	 *            The vehicle width (see Remarks).  This <b>cannot</b> be null.
	 * @param height
	 *            The vehicle height (see Remarks).  This <b>cannot</b> be null.
	 * @param grossWeight
	 *            The vehicle gross weight (see Remarks).  This <b>cannot</b>
	 *            be null.
	 *
	 * @remarks The <tt>maxWeightPerAxle</tt> field is defaulted to null.
	 * The <tt>hazardousMaterials</tt> field is defaulted to EMPTY.
	 * The <tt>truckTrailers</tt> field is defaulted to <tt>TRAILERS_ONE</tt>.
	 * The <tt>tractorVin</tt> and <tt>trailerNumber</tt> and <tt>tractorNumber</tt>
	 * fields are defaulted to null.
	 * The <tt>harmfulForWater</tt> field is defaulted to false.
	 */
	public TruckProfile(String profileName, VehicleDimension length,
		VehicleDimension width, VehicleDimension height, Weight grossWeight) {

		// The base constructor takes the dimensions and gross weight; the truck-only fields below
		// get the same defaults as the no-argument constructor.
		super(profileName, length, width, height, grossWeight);
		vehicleType = VehicleTypes.TRACTOR;
		maxWeightPerAxle = null;
		numAxles = 0;
		hazardousMaterials = new BitSet();
		hazardousMaterials.clear();
		truckTrailers = TruckTrailers.TRAILERS_ONE;
		tractorVin = null;
		tractorNumber = null;
		trailerNumber = null;
		harmfulForWater = false;
	}

	@Override
	public boolean equals(Object obj) {
		boolean bResultsAreEqual = false;
		// The superclass comparison runs first; the cast is tried only after it returns true.
		if (super.equals(obj)) {
			TruckProfile that;
			try {
				// If the superclass accepts an object of another type, the cast fails and equals
				// returns false instead of throwing.
				that = (TruckProfile) obj;
			}
			catch (ClassCastException e) {
				return bResultsAreEqual;
			}

			// Perform standard comparisons
			if (numAxles == that.numAxles
			&&  truckTrailers == that.truckTrailers
			&&  harmfulForWater == that.harmfulForWater
			&&  ((tractorVin == null) ? (that.tractorVin == null) : tractorVin.equals(that.tractorVin))
			&&  ((tractorNumber == null) ? (that.tractorNumber == null) : tractorNumber.equals(that.tractorNumber))
			&&  ((trailerNumber == null) ? (that.trailerNumber == null) : trailerNumber.equals(that.trailerNumber))
			&&  ((maxWeightPerAxle == null) ? (that.maxWeightPerAxle == null) : maxWeightPerAxle.equals(that.maxWeightPerAxle))
			&&  ((hazardousMaterials == null) ? (that.hazardousMaterials == null) : hazardousMaterials.equals(that.hazardousMaterials))
			&&  enumsOrNullEqual(truckType, that.truckType)
			&&  enumsOrNullEqual(tunnelRestriction, that.tunnelRestriction)
			&&  enumsOrNullEqual(carriageType, that.carriageType)
			&&  enumsOrNullEqual(explosiveMass, that.explosiveMass)) {
				bResultsAreEqual = true;
			}
		}
		return bResultsAreEqual;
	}

	@Override
	public int hashCode() {
		// Each field folds in as seed * 37 + value with int overflow wrapping; two truck-only
		// fields with the same values hash the same, as equals requires.
		int seed = super.hashCode();
		if (maxWeightPerAxle == null) {
			// A null weight adds 0, so a null field and a field whose hash is 0 give the same
			// result.
			seed = seed * 37 + 0;
		}
		else {
			seed = seed * 37 + maxWeightPerAxle.hashCode();
		}
		seed = seed * 37 + numAxles;
		if (hazardousMaterials == null) {
			seed = seed * 37 + 0;
		}
		else {
			seed = seed * 37 + hazardousMaterials.hashCode();
		}
		// A true flag adds 0 and false adds 1; the mapping only has to be fixed, not match
		// Boolean.hashCode().
		if (harmfulForWater) {
			seed = seed * 37 + 0;
		}
		else {
			seed = seed * 37 + 1;
		}
		// truckTrailers is dereferenced with no null check, so setting it to null makes hashCode
		// throw NullPointerException.
		seed = seed * 37 + truckTrailers.ordinal();
		if (tractorVin == null) {
			seed = seed * 37 + 0;
		}
		else {
			seed = seed * 37 + tractorVin.hashCode();
		}
		if (tractorNumber == null) {
			seed = seed * 37 + 0;
		}
		else {
			seed = seed * 37 + tractorNumber.hashCode();
		}
		if (trailerNumber == null) {
			seed = seed * 37 + 0;
		}
		else {
			seed = seed * 37 + trailerNumber.hashCode();
		}
		if (truckType == null) {
			seed = seed * 37 + 0;
		}
		else {
			// Enum fields contribute their ordinal, not Object.hashCode(), so the hash stays the
			// same from run to run; null and ordinal 0 both add 0.
			seed = seed * 37 + truckType.ordinal();
		}
		if (tunnelRestriction == null) {
			seed = seed * 37 + 0;
		}
		else {
			seed = seed * 37 + tunnelRestriction.ordinal();
		}
		if (carriageType == null) {
			seed = seed * 37 + 0;
		}
		else {
			seed = seed * 37 + carriageType.ordinal();
		}
		if (explosiveMass == null) {
			seed = seed * 37 + 0;
		}
		else {
			seed = seed * 37 + explosiveMass.ordinal();
		}
		return seed;
	}

	/**
	 * Returns a string representation of the truck profile.
	 * @return truck profile string
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(1024);
		sb.append("TruckProfile(");
		sb.append(profileName);
		sb.append(", vehicleType=");
		// vehicleType and truckTrailers are read with no null check, so toString throws if either
		// has been set to null.
		sb.append(vehicleType.name());
		sb.append(", length=");
		sb.append(length);
		sb.append(", width=");
		sb.append(width);
		sb.append(", height=");
		sb.append(height);
		sb.append(", grossWeight=");
		sb.append(grossWeight);
		sb.append(", axleWeight=");
		sb.append(maxWeightPerAxle);
		sb.append(", numAxles=");
		sb.append(numAxles);
		sb.append(", maxSpeed=");
		// maxSpeed is printed to two decimals in meters per second, for example 27.78 mps.
		sb.append(String.format("%.2f mps", maxSpeed));
		sb.append(", hazMat=");
		appendHazMatString(sb);
		sb.append(", audibleAlerts=");
		appendAudibleAdvisoriesString(sb);
		sb.append(", noTrucksAllowedAlert=");
		sb.append(alertNoTrucksAllowed);
		sb.append(", speedLimitChangeAlert=");
		sb.append(alertSpeedLimitChange);
		sb.append(", trailers=");
		sb.append(truckTrailers.name());
		sb.append(", tractorVin=");
		sb.append(tractorVin);
		sb.append(", tractorNumber=");
		sb.append(tractorNumber);
		sb.append(", trailerNumber=");
		sb.append(trailerNumber);
		sb.append(')');
		String string = sb.toString();
		return string;
	}

	@Override
	public void validate() throws InvalidProfileException {
		// Perform basic validations first.
		super.validate();

		// check invalid vehicle type of the truck profile
		if (getVehicleType() != VehicleTypes.TRACTOR && getVehicleType() != VehicleTypes.STRAIGHT_TRUCK){
			// The base checks run first, so their messages come before the truck-specific ones.
			throw new InvalidProfileException("vehicle type must be a truck type");
		}
		
		// Now peform truck-specific validations.
		validateWeights();

		// Zero means unknown and passes; otherwise the count must be 2..255. The message says
		// "between 0 and %d", but 1 is rejected too.
		if (numAxles != UNKNOWN_NUM_AXLES && (numAxles < MIN_NUM_AXLES || numAxles > MAX_NUM_AXLES)) {
			throw new InvalidProfileException(
				String.format("Number of Axles must be between 0 and %d", MAX_NUM_AXLES));
		}

		// check Tractor VIN
		if (getTractorVin() != null && getTractorVin().length() > TRACTOR_VIN_MAX_LENGTH) {
			throw new InvalidProfileException(
				String.format("Tractor VIN string is too long. Maximum length is %d.", TRACTOR_VIN_MAX_LENGTH));
		}

		// check Tractor name/number string
		if (getTractorNumber() != null && getTractorNumber().length() > TRACTOR_NUMBER_MAX_LENGTH) {
			throw new InvalidProfileException(
				String.format("Tractor number string is too long. Maximum length is %d.", TRACTOR_NUMBER_MAX_LENGTH));
		}

		// check Trailer number/name string
		if (getTrailerNumber() != null && getTrailerNumber().length() > TRAILER_NUMBER_MAX_LENGTH) {
			throw new InvalidProfileException(
				String.format("Trailer number string is too long. Maximum length is %d.", TRAILER_NUMBER_MAX_LENGTH));
		}
	}

	@Override
	protected void validateWeights() throws InvalidProfileException {
		// Perform super-class validations first
		super.validateWeights();

		// Validate max weight per axle when specified
		if (getMaxWeightPerAxle() != null) {
			// The per-axle weight is optional and is checked only when one has been set.
			getMaxWeightPerAxle().validate();
		}
	}

	/**
	 * Names are joined with '|', for example "A|B". The order follows HashSet iteration, so it is
	 * not guaranteed.
	 */
	private void appendHazMatString(StringBuilder sb) {
		if (hazardousMaterials.isEmpty()) {
			sb.append("EMPTY");
		}
		else {
			boolean bIsFirst = true;
			for (TruckHazardousMaterials hazMat : getHazardousMaterials()) {
				if (bIsFirst) {
					sb.append(hazMat.name());
					bIsFirst = false;
				}
				else {
					sb.append('|').append(hazMat.name());
				}
			}
		}
	}

	/** @return the maxWeightPerAxle */
	public Weight getMaxWeightPerAxle() {
		return maxWeightPerAxle;
	}

	/** @param maxWeightPerAxle the maxWeightPerAxle to set */
	public void setMaxWeightPerAxle(Weight maxWeightPerAxle) {
		this.maxWeightPerAxle = maxWeightPerAxle;
	}

	/** @return the total number of axles */
	public int getNumberOfAxles() {
		return numAxles;
	}

	/** @param numberOfAxles the number of axles to set */
	public void setNumberOfAxles(int numberOfAxles) {
		this.numAxles = numberOfAxles;
	}

	/** @return the number of trailers */
	public TruckTrailers getNumTrailers() {
		return truckTrailers;
	}

	/** @param truckTrailers the truck trailers to set */
	public void setNumTrailers(TruckTrailers truckTrailers) {
		this.truckTrailers = truckTrailers;
	}

	/**
	 * Sets the number of trailers or the b-double state.
	 * @param isB_Double <tt>true</tt> if B-double is enabled; <tt>false</tt> if no B-double
	 * @param numberOfTrailers the number of trailers to set (ignored if B-double is enabled)
	 */
	void setNumTrailers(boolean isB_Double, int numberOfTrailers) {
		TruckTrailers trailers;
		if (isB_Double) {
			trailers = TruckTrailers.TRAILERS_B_DOUBLE;
		}
		else {
			trailers = TruckTrailers.valueOf(numberOfTrailers);
		}
		setNumTrailers(trailers);
	}

	/** @return <tt>true</tt> if using B-double; <tt>false</tt> otherwise */
	boolean isBDouble() {
		return truckTrailers == TruckTrailers.TRAILERS_B_DOUBLE;
	}

	/** @return the number of trailers */
	int getNumberOfTrailers() {
		// A null trailer setting is reported as 0 here. B-double reports -1, the raw value of that
		// constant.
		return truckTrailers == null ? 0 : truckTrailers.getNumberOfTrailers();
	}
	
	/**
	 * @return All selected <tt>TruckHazardousMaterials</tt> types.
	 * If no types apply, an empty (but non-null) set is returned.
	 */
	public Set<TruckHazardousMaterials> getHazardousMaterials() {
		// An empty set is returned as the immutable Collections.emptySet(); otherwise the HashSet
		// is a new copy, so changing it does not change the profile.
		Set<TruckHazardousMaterials> hazardousMaterialsUnmodifiable;
		if (hazardousMaterials.isEmpty()) {
			hazardousMaterialsUnmodifiable = Collections.emptySet();
		}
		else {
			// Create modifiable set for all the hazardous materials
			Set<TruckHazardousMaterials> haz = new HashSet<TruckHazardousMaterials>();
			hazardousMaterialsUnmodifiable = haz;
			for (TruckHazardousMaterials type : TruckHazardousMaterials.values()) {
				// Bits at or past the enum's length are skipped, so stray bits never produce a
				// value.
				if (hazardousMaterials.get(type.ordinal())) {
					haz.add(type);
				}
			}
		}
		return hazardousMaterialsUnmodifiable;
	}

	/** Add the given hazardous material type. */
	public void addHazardousMaterials(TruckHazardousMaterials material) {
		hazardousMaterials.set(material.ordinal());
	}

	/** Remove the given hazardous material type. */
	public void removeHazardousMaterials(TruckHazardousMaterials material) {
		// Clearing an unset bit does nothing.
		hazardousMaterials.set(material.ordinal(), false);
	}

	/** @return the total number of hazardous material types */
	public int getHazardousMaterialsCount() {
		return hazardousMaterials.cardinality();
	}

	/** @param hazMatVal the hazardous material ordinal to set */
	void setSingleHazMat(int hazMatVal) {
		// Any earlier selection is cleared first, so an ordinal outside the enum range leaves the
		// set empty.
		hazardousMaterials.clear();
		if (hazMatVal >= 0 && hazMatVal < TruckHazardousMaterials.values().length) {
			addHazardousMaterials(TruckHazardousMaterials.values()[hazMatVal]);
		}
	}

	/** @param multipleHazMatBitmsak the bitmask containing values for multiple hazardous materials to set */
	void setMultipleHazMat(int multipleHazMatBitmsak) {
		hazardousMaterials.clear();
		for (TruckHazardousMaterials type : TruckHazardousMaterials.values()) {
			// Only bits 0..31 can be tested. An ordinal of 32 or more shifts modulo 32 and would
			// test a lower bit.
			if (((1 << type.ordinal()) & multipleHazMatBitmsak) != 0) {
				addHazardousMaterials(type);
			}
		}
	}

	/** @return the bitmask containing values for hazardous materials */
	int getHazMatBitmask() {
		int hazMat = 0;
		// Only the first 32 bits fit in the int. Bit 31 produces a negative mask, for example 1 <<
		// 31 is -2147483648.
		for (int i = 0; i < hazardousMaterials.length() && i < 32; i++) {
			hazMat += hazardousMaterials.get(i) ? 1 << i : 0;
		}
		return hazMat;
	}

	/** @return All selected <tt>TruckAudibleAdvisories</tt> types. */
	public Set<TruckAudibleAdvisories> getAudibleAdvisories() {
		return super.getAudibleAdvisories();
	}

	/** Add the given audible advisory type. */
	public void addAudibleAdvisory(TruckAudibleAdvisories audibleAdvisory) {
		super.addAudibleAdvisory(audibleAdvisory);
	}

	/** Remove the given audible advisory type. */
	public void removeAudibleAdvisory(TruckAudibleAdvisories audibleAdvisory) {
		super.removeAudibleAdvisory(audibleAdvisory);
	}

	/** @return <tt>true</tt> if all possible audible advisories are all set (and <tt>false</tt> otherwise) */
	public boolean isAllAudibleAdvisoriesSet() {
		return super.isAllAudibleAdvisoriesSet();
	}

	/** @param audibleAdvisory the audible alert ordinal to set */
	void addAudibleAdvisory(int audibleAdvisory) {
		super.addAudibleAdvisory(audibleAdvisory);
	}

	/** @return the bitmask containing values for audible alerts */
	int getAudibleAdvisoriesBitmask() {
		return super.getAudibleAdvisoriesBitmask();
	}

	/** @return the isAlertNoTrucksAllowed */
	public boolean isAlertNoTrucksAllowed() {
		return super.isAlertNoTrucksAllowed();
	}

	/** @param isAlertNoTrucksAllowed the isAlertNoTrucksAllowed to set */
	public void setAlertNoTrucksAllowed(boolean isAlertNoTrucksAllowed) {
		super.setAlertNoTrucksAllowed(isAlertNoTrucksAllowed);
	}

	/** @return the isAlertSpeedLimitChange */
	public boolean isAlertSpeedLimitChange() {
		return super.isAlertSpeedLimitChange();
	}

	/** @param isAlertSpeedLimitChange the isAlertSpeedLimitChange to set */
	public void setAlertSpeedLimitChange(boolean isAlertSpeedLimitChange) {
		super.setAlertSpeedLimitChange(isAlertSpeedLimitChange);
	}

	/** @return the tractorVin */
	public String getTractorVin() {
		return tractorVin;
	}

	/** @param tractorVin the tractorVin to set */
	public void setTractorVin(String tractorVin) {
		this.tractorVin = tractorVin;
	}

	/** @return the tractor name/number */
	public String getTractorNumber() {
		return tractorNumber;
	}

	/** @param tractorNumber the tractor name/number to set */
	public void setTractorNumber(String tractorNumber) {
		this.tractorNumber = tractorNumber;
	}

	/** @return the trailer name/number */
	public String getTrailerNumber() {
		return trailerNumber;
	}

	/** @param trailerNumber the trailer name/number to set */
	public void setTrailerNumber(String trailerNumber) {
		this.trailerNumber = trailerNumber;
	}

	/** @return the truck type */
	public TruckTypes getTruckType() {
		return truckType;
	}

	/** @param truckType the truck type to set */
	public void setTruckType(TruckTypes truckType) {
		this.truckType = truckType;
	}

	/** @return the ordinal value for truck type */
	int getTruckTypeOrdinal() {
		// A null truck type is sent as 0, the same as the first constant, so a round trip through
		// the ordinal turns null into ordinal 0.
		return truckType == null ? 0 : truckType.ordinal();
	}

	/** @param ordinal the ordinal value for truck type to set */
	void setTruckType(int ordinal) {
		TruckTypes truckTypes;
		// An ordinal outside the enum range clears the field to null rather than throwing. The
		// tunnel, carriage and explosive-mass setters do the same.
		if (ordinal < 0 || ordinal >= TruckTypes.values().length) {
			truckTypes = null;
		}
		else {
			truckTypes = TruckTypes.values()[ordinal];
		}
		setTruckType(truckTypes);
	}

	/** @return the tunnel restriction */
	public TunnelRestrictions getTunnelRestriction() {
		return tunnelRestriction;
	}

	/** @param tunnelRestriction the tunnel restriction to set */
	public void setTunnelRestriction(TunnelRestrictions tunnelRestriction) {
		this.tunnelRestriction = tunnelRestriction;
	}

	/** @return the ordinal value for tunnel restriction */
	int getTunnelRestrictionOrdinal() {
		// As with truck type, null is sent as ordinal 0.
		return tunnelRestriction == null ? 0 : tunnelRestriction.ordinal();
	}

	/** @param ordinal the ordinal value for tunnel restriction to set */
	void setTunnelRestriction(int ordinal) {
		TunnelRestrictions tunnelRestrictions;
		if (ordinal < 0 || ordinal >= TunnelRestrictions.values().length) {
			tunnelRestrictions = null;
		}
		else {
			tunnelRestrictions = TunnelRestrictions.values()[ordinal];
		}
		setTunnelRestriction(tunnelRestrictions);
	}

	/** @return the carriage type*/
	public CarriageTypes getCarriageType() {
		return carriageType;
	}

	/** @param carriageType the carriage type to set */
	public void setCarriageType(CarriageTypes carriageType) {
		this.carriageType = carriageType;
	}

	/** @return the ordinal value for carriage type */
	int getCarriageTypeOrdinal() {
		return carriageType == null ? 0 : carriageType.ordinal();
	}

	/** @param ordinal the ordinal value for carriage type to set */
	void setCarriageType(int ordinal) {
		CarriageTypes carriageTypes;
		if (ordinal < 0 || ordinal >= CarriageTypes.values().length) {
			carriageTypes = null;
		}
		else {
			carriageTypes = CarriageTypes.values()[ordinal];
		}
		setCarriageType(carriageTypes);
	}

	/** @return the explosive mass*/
	public ExplosiveMasses getExplosiveMass() {
		return explosiveMass;
	}

	/** @param explosiveMass the explosive mass to set */
	public void setExplosiveMass(ExplosiveMasses explosiveMass) {
		this.explosiveMass = explosiveMass;
	}

	/** @return the ordinal value for explosive mass */
	int getExplosiveMassOrdinal() {
		return explosiveMass == null ? 0 : explosiveMass.ordinal();
	}

	/** @param ordinal the ordinal value for explosive mass to set */
	void setExplosiveMass(int ordinal) {
		ExplosiveMasses explosiveMasses;
		if (ordinal < 0 || ordinal >= ExplosiveMasses.values().length) {
			explosiveMasses = null;
		}
		else {
			explosiveMasses = ExplosiveMasses.values()[ordinal];
		}
		setExplosiveMass(explosiveMasses);
	}

	/** @return the harmful for water */
	public boolean isHarmfulForWater() {
		return harmfulForWater;
	}

	/** @param harmfulForWater the harmful for water to set */
	public void setHarmfulForWater(boolean harmfulForWater) {
		this.harmfulForWater = harmfulForWater;
	}

	/** Hazardous materials bitset */
	protected BitSet hazardousMaterials;

	/** Trailers to specify */
	protected TruckTrailers truckTrailers;

	/** Truck type to specify */
	protected TruckTypes truckType;

	/** Tunnnel restriction to specify */
	protected TunnelRestrictions tunnelRestriction;

	/** Carriage type to specify */
	protected CarriageTypes carriageType;

	/** Explosive mass to specify */
	protected ExplosiveMasses explosiveMass;

	/** Max weight per axle to specify */
	protected Weight maxWeightPerAxle;

	/** Number of axles to specify */
	protected int numAxles;

	/** String containing Tractor Vin to specify */
	protected String tractorVin;

	/** String containing Tractor number*/
	protected String tractorNumber;	

	/** String containing Trailer number*/
	protected String trailerNumber;

	/** Harmful for water */
	protected boolean harmfulForWater;
}
