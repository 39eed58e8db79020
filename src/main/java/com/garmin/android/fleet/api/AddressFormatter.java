/*
 * Turns the Android Address stored on a Place into display text by filling per-country templates.
 * getCountryCode finds a three-letter code in one of three ways: it keeps a three-letter code,
 * maps a two-letter code, or matches the country name against a table. getFormat uses that code to
 * pick one of four template kinds, from maps that AddressFormatReader fills, and falls back to
 * built-in defaults. makeFormattedString and formatAddressLines split a template on "BR" into line
 * segments. parse then splits each segment on spaces and swaps known tokens for address fields,
 * copying other tokens as literal text. The lookup maps are static and shared by all callers, and
 * the shown ones are filled once on first use inside a lock on the map itself.
 */
package com.garmin.android.fleet.api;

import android.location.Address;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Set;

/**
 * Address formatter that uses the country formats read by {@link AddressFormatReader} to create a
 * formatted address.
 * <p>
 * There are four kinds of formats: full address, city region, summary and street. Each format is
 * made of tags that are used during formatting. The tags and their usage can be found from the
 * declaration of FormatFields in this class.
 */
public final class AddressFormatter
{
    /**
     * Log tag for every informational message written through Log.i in this class.
     */
    private static final String TAG = "AddressFormatter";

    /**
     * Token separator for templates in parse, and the only separator parse inserts between a field
     * and what comes before it.
     */
    private static final String SPACE = " ";
    /**
     * Literal token that parse treats specially: a field that follows a bare comma gets a leading
     * space, while a field that follows any other literal token gets none.
     */
    private static final String COMMA = ",";
    /**
     * Line separator in templates. String.split treats it as a regular expression and matches
     * these two letters wherever they occur, so a template segment ends at every occurrence, not
     * only at a standalone token.
     */
    private static final String BR = "BR";
    /**
     * Joins lines in getAddressLines and makeFormattedString, and is what getDataFromAddress maps
     * the BR field to before trimming.
     */
    private static final String NEWLINE = "\n";

    /**
     * Template maps keyed by three-letter country code, one per FormatTypes value. They are passed
     * as a group to AddressFormatReader.parseXmlFile in createIso3ToFormatMap and read only by
     * getFormat.
     */
    private static HashMap<String, String> iso3ToFullAddress = new HashMap<String, String>();
    private static HashMap<String, String> iso3ToCityRegion = new HashMap<String, String>();
    private static HashMap<String, String> iso3ToSummary = new HashMap<String, String>();
    private static HashMap<String, String> iso3ToStreet = new HashMap<String, String>();

    /**
     * Two-letter to three-letter code table, filled on the first call of createIso2ToIso3Map and
     * consulted only by getCountryCode.
     */
    private static HashMap<String, String> iso2ToIso3 = new HashMap<String, String>();
    /**
     * Lowercase long-form country names to three-letter codes, filled on the first call of
     * createCountryToIso3Map and searched by substring in getIso3FromCountryName.
     */
    private static HashMap<String, String> countryToIso3 = new HashMap<String, String>();
    /**
     * Template token to FormatFields constant. Values are stored as Object, so parse casts each
     * lookup result back to FormatFields.
     */
    private static HashMap<String, Object> stringToFormatFields = new HashMap<String, Object>();

    /**
     * Enum used for dividing address into full address, city/region, summary and street.
     */
    private enum FormatTypes
    {
        /**
         * Picks which of the four iso3 maps getFormat reads and which default template it falls
         * back to.
         */
        FullAddress, CityRegion, Summary, Street
    };

    /**
     * Fallback templates, used when no country code was resolved or the resolved code has no
     * entry. The full-address default yields three segments, "STREET", "CITY , R4 Z2" and
     * "COUNTRY", that is street, city with region and postal code, then country.
     */
    private static String defaultFormatFullAddress = "STREET BR CITY , R4 Z2 BR COUNTRY";
    private static String defaultFormatSummary = "STREET BR CITY , R2 Z1";
    private static String defaultFormatCityRegion = "CITY , R2";
    private static String defaultFormatStreet = "STREET";

    /**
     * Enum used for holding the various fields that could be present in the country specific format
     * string.
     */
    private static enum FormatFields
    {
        /**
         * Fields a template token can name. getDataFromAddress maps nine region-like values to the
         * admin area and both postal values to the postal code. County and Place fall to its
         * default branch and produce an empty string, and no token maps to Place.
         */
        Street, Street_No, Street_Name, City, State, Region, Province, Territory, Suburb, Village, Locality, IslandName, Prefecture, County, Place, PCode, Zip, Country, BR
    }

    /**
     * Default private constructor.
     */
    private AddressFormatter()
    {
        // Private so no instance exists; every member is static and is used through the class.
        super();
    }

    /**
     * Gets the iso3 string from the country name.
     *
     * @param country country name.
     * @return ISO3 string.
     */
    private static String getIso3FromCountryName(final String country)
    {
        // Lowercases the name and returns the code of the first key that contains it, in HashMap
        // iteration order. "France" becomes "france", which is inside "france, french republic",
        // so the result is FRA. A name contained in several keys, such as "korea", yields
        // whichever matching key is met first. A null or empty name, or no match, returns null.
        String iso3 = null;
        if ((country != null) && (country.length() > 0))
        {
            Set<String> allKeys = countryToIso3.keySet();

            for (String k : allKeys)
            {
                if (k.contains(country.toLowerCase()))
                {
                    iso3 = countryToIso3.get(k);
                    break;
                }
            }
        }
        return iso3;
    }

    /**
     * Tests a string for being empty or not.
     *
     * @param str String on which performing the empty test.
     * @return <code>true</code> if the string is empty or <code>false</code> if not empty.
     */
    private static boolean isStringEmpty(final String str)
    {
        // Whitespace-only text counts as empty here, unlike TextUtils.isEmpty, which callers
        // elsewhere use and which tests only for null or zero length.
        return str == null || str.trim().length() == 0;
    }

    /**
     * Checks whether the place has data which can be used for preparing an address string.
     *
     * @param place navigation place for which the address is to be found out.
     * @return boolean representing if an address string can be created.
     */
    public static boolean hasAddressToDisplay(final Place place)
    {
        boolean result = false;
        if (AddressAttribute.hasAddress(place))
        {
            Address address = AddressAttribute.getAddress(place);
            if (isStringEmpty(address.getThoroughfare()) && isStringEmpty(address.getLocality())
                    && isStringEmpty(address.getAdminArea()) && isStringEmpty(address.getAddressLine(0)))
            {
                result = false;
            }
            else
            {
                result = true;
            }
        }

        return result;
    }

    /**
     * Use an address formatter to modify the address lines based on the country format.
     *
     * @param place navigation place which contains the address.
     */
    public static void formatAddress(final Place place)
    {
        // The resolved code may be empty or null when the place, its address or every lookup is
        // missing. In that case getFormat supplies the default full-address template.
        formatAddressLines(place, getCountryCode(place));
    }

    /**
     * Use an address formatter to modify the address lines based on the country format.
     *
     * @param place      navigation place whose address lines are filled in.
     * @param countryIso Iso3 for the country.
     */
    private static void formatAddressLines(final Place place, final String countryIso)
    {
        String format = getFormat(countryIso, FormatTypes.FullAddress);
        String[] strings = format.split(BR);
        int tags = strings.length;
        String formattedString;
        int length = 0;

        Address address = AddressAttribute.getAddress(place);
        for (int i = 0; i < tags; i++)
        {
            formattedString = parse(strings[i], place);
            length = formattedString.length();

            if (length > 0 && !TextUtils.isEmpty(formattedString.trim()))
            {
                // Only lines that are still null or empty are written, so text already stored on
                // the address wins. A segment that parses to blank leaves its index untouched
                // rather than shifting later segments down.
                if (address != null && TextUtils.isEmpty(address.getAddressLine(i)))
                {
                    address.setAddressLine(i, formattedString);
                }
            }
        }

        // Stores the same Address object back on the place, even when getAddress returned null and
        // nothing was written.
        AddressAttribute.setAddress(place, address);
    }

    /**
     * Returns the corresponding data from the address for the supplied field name.
     *
     * @param address   address from where the data is to be got.
     * @param fieldName field which should be pulled out from the address.
     * @return the trimmed address text, or an empty string if there is none.
     */
    private static String getDataFromAddress(final Address address, final FormatFields fieldName)
    {
        // Starts from the empty string, so a null address, County, Place and any other unhandled
        // field all return "". A null value returned by a getter also ends as "" at the final
        // line.
        String dataToAdd = "";

        if (address != null)
        {
            switch (fieldName)
            {
                case Street:
                {
                    // Prefers the first stored address line and falls back to the thoroughfare
                    // only when that line is null or has zero length.
                    dataToAdd = address.getAddressLine(0);
                    if (dataToAdd == null || dataToAdd.length() <= 0)
                    {
                        dataToAdd = address.getThoroughfare();
                    }
                    break;
                }
                case Street_No:
                    // House number and street name are read from the address extras bundle under
                    // the keys "street_num" and "street_name", not from the standard Address
                    // getters.
                    dataToAdd = address.getExtras().getString("street_num");
                    break;
                case Street_Name:
                    dataToAdd = address.getExtras().getString("street_name");
                    break;
                case City:
                    dataToAdd = address.getLocality();
                    break;
                case Country:
                    dataToAdd = address.getCountryName();
                    break;
                // Every region-style field reads the same admin area. Template tokens R1 through
                // R9 therefore all produce identical text, for example "KS" for any of them.
                case State: /* fall through */
                case Region: /* fall through */
                case Province: /* fall through */
                case Territory: /* fall through */
                case Suburb: /* fall through */
                case Village: /* fall through */
                case Locality: /* fall through */
                case IslandName: /* fall through */
                case Prefecture:
                    dataToAdd = address.getAdminArea();
                    break;

                // Both postal tokens, Z1 and Z2, read the one postal code.
                case PCode: /* fall through */
                case Zip:
                    dataToAdd = address.getPostalCode();
                    break;
                case BR:
                    dataToAdd = NEWLINE;
                    break;
                default:
                    break;
            }
        }
        // Every returned value is trimmed and never null, which parse depends on when it calls
        // trim on the result.
        return dataToAdd != null ? dataToAdd.trim() : "";
    }

    /**
     * Gets the full address which consists of street, city/region, country, zip, etc.
     *
     * @param place is the navigation {@link Place} for which the address is to be obtained.
     * @return complete address of the supplied place.
     */
    public static String getFullAddress(final Place place)
    {
        // Lines already stored on the address take priority. The full-address template is applied
        // only when no stored line has any text.
        String fullAddress = getAddressLines(place);
        if (TextUtils.isEmpty(fullAddress))
        {
            String countryCode = getCountryCode(place);
            String format = getFormat(countryCode, FormatTypes.FullAddress);
            fullAddress = makeFormattedString(format, place);
        }
        return fullAddress;
    }

    /**
     * Gets the address summary which consists of street and city.
     *
     * @param place is the navigation {@link Place} for which the address summary is to be obtained.
     * @return address summary of the place.
     */
    public static String getSummary(final Place place)
    {
        // Reads the same stored lines as getFullAddress. When any line exists, the summary is
        // identical to the full address, and the summary template is used only when no lines are
        // stored.
        String summary = getAddressLines(place);
        if (TextUtils.isEmpty(summary))
        {
            String countryCode = getCountryCode(place);
            String format = getFormat(countryCode, FormatTypes.Summary);
            summary = makeFormattedString(format, place);
        }
        return summary;
    }

    /**
     * Gets the street part alone from the place.
     *
     * @param place {@link Place} for which the street is to be retrieved.
     * @return street string.
     */
    public static String getStreet(final Place place)
    {
        String street = null;

        if (place != null)
        {
            Address address = AddressAttribute.getAddress(place);
            if (address != null)
            {
                street = address.getAddressLine(0);
                if (!TextUtils.isEmpty(street))
                {
                    return street;
                }
            }
        }

        String countryCode = getCountryCode(place);
        String format = getFormat(countryCode, FormatTypes.Street);
        street = makeFormattedString(format, place);

        return street;
    }

    /**
     * Gets the city and region part alone from the place.
     *
     * @param place {@link Place} for which the city and region should be got.
     * @return city and region string.
     */
    public static String getCityRegion(final Place place)
    {
        // Always builds from the city/region template and ignores stored address lines. With the
        // default "CITY , R2", locality "Olathe" and admin area "KS" give "Olathe, KS".
        String countryCode = getCountryCode(place);
        String format = getFormat(countryCode, FormatTypes.CityRegion);

        return makeFormattedString(format, place);
    }

    /**
     * Creates a string with the address lines fetched from the address included in the place.
     *
     * @param place is the navigation {@link Place} for which the address lines has to be returned.
     * @return address lines as a string.
     */
    private static String getAddressLines(final Place place)
    {
        // getMaxAddressLineIndex is -1 when the address has no lines, so the loop is skipped and
        // "" is returned. The loop bound is inclusive. A newline goes before every non-empty line
        // except index 0. For lines ["", "Olathe", null, "USA"] this builds "\nOlathe\nUSA".
        StringBuilder addressString = new StringBuilder();
        if (place != null)
        {
            Address address = AddressAttribute.getAddress(place);
            if (address != null)
            {
                int noOfLines = address.getMaxAddressLineIndex();
                if (noOfLines != -1)
                {
                    for (int i = 0; i <= noOfLines; i++)
                    {
                        if (!TextUtils.isEmpty(address.getAddressLine(i)))
                        {
                            if (i != 0)
                            {
                                addressString.append(NEWLINE);
                            }
                            addressString.append(address.getAddressLine(i).trim());
                        }

                    }
                }
            }
        }
        return addressString.toString().trim();
    }

    /**
     * Gets the iso3 string from the country code.
     *
     * @param place the {@link Place} for which the address information is to be retrieved.
     * @return ISO3 string.
     */
    public static String getCountryCode(Place place)
    {
        // The result is a three-letter code on success, "" when the place or its address is null,
        // and null when the address exists but no lookup succeeds.
        String iso3CountryCode = "";
        boolean iso3Found = false;
        if (place != null)
        {
            Address address = AddressAttribute.getAddress(place);
            if (address != null)
            {
                String ISO2 = address.getCountryCode();
                if (ISO2 != null)
                {
                    // A three-letter value is returned unchanged, without checking it against any
                    // table or changing its case.
                    if (ISO2.length() == 3)
                    {
                        iso3CountryCode = ISO2;
                        return iso3CountryCode;
                    }
                    else if (!iso3Found && ISO2.length() == 2)
                    {
                        // The lookup is case-sensitive against uppercase keys. "US" gives USA, but
                        // "us" misses and falls through to the country-name search.
                        createIso2ToIso3Map();
                        iso3CountryCode = iso2ToIso3.get(ISO2);
                        if (iso3CountryCode != null)
                        {
                            return iso3CountryCode;
                        }

                        Log.i(TAG, "formatAddress() -> iso3 code not found from iso2.");
                    }
                }

                if (!iso3Found)
                {
                    // Reached when the code is null, is neither two nor three characters long, or
                    // is two characters with no table entry. The name search replaces the earlier
                    // null result.
                    String country = address.getCountryName();
                    createCountryToIso3Map();
                    iso3CountryCode = getIso3FromCountryName(country);
                    // When the name search also fails, iso3CountryCode stays null, so the method
                    // returns null rather than "".
                    if (null != iso3CountryCode)
                    {
                        return iso3CountryCode;
                    }

                    Log.i(TAG, "formatAddress() -> iso3 code not found from Country Name");
                }

                Log.i(TAG, "formatAddress -> iso3 code not found at all.");
            }
            else
            {
                Log.i(TAG, "getCountryCode() -> Null Address.");
            }
        }
        else
        {
            Log.i(TAG, "getCountryCode() -> Null Place.");
        }
        return iso3CountryCode;
    }

    /**
     * Gets the format string for the iso3 code and the format type.
     *
     * @param iso3CountryCode the iso3 of the country that is being currently searched.
     * @param formatType      the type of format which is required.
     * @return the format as string that is required.
     */
    private static String getFormat(final String iso3CountryCode, final FormatTypes formatType)
    {
        // Returns a template for the given kind, taken from the country's entry or from the
        // matching default.
        String format = null;
        // This compares references. It is false for the interned "" literal that getCountryCode
        // returns for a missing place or address, so no lookup happens. A null code still passes,
        // and HashMap.get(null) then finds nothing unless a null key was stored.
        if (iso3CountryCode != "")
        {
            // Asks the reader to fill the four maps on every lookup. This class has no guard of
            // its own around that call.
            createIso3ToFormatMap();

            switch (formatType)
            {
                case FullAddress:
                    format = iso3ToFullAddress.get(iso3CountryCode);
                    break;

                case CityRegion:
                    format = iso3ToCityRegion.get(iso3CountryCode);
                    break;

                case Summary:
                    format = iso3ToSummary.get(iso3CountryCode);
                    break;

                case Street:
                    format = iso3ToStreet.get(iso3CountryCode);
                    break;

                default:
                    break;
            }

        }

        // Covers three cases: no usable code, a code with no entry for this kind, and an entry the
        // reader left absent. Each leads to the built-in default for the requested kind.
        if (format == null)
        {
            if (formatType == FormatTypes.FullAddress)
            {
                format = defaultFormatFullAddress;
            }
            else if (formatType == FormatTypes.CityRegion)
            {
                format = defaultFormatCityRegion;
            }
            else if (formatType == FormatTypes.Street)
            {
                format = defaultFormatStreet;
            }
            else if (formatType == FormatTypes.Summary)
            {
                format = defaultFormatSummary;
            }
            Log.i(TAG, "getFormat() ->Using default format. ");
        }

        return format;
    }

    /**
     * Constructs the formatted string based on the format supplied and the place details.
     *
     * @param form  format of the string to be constructed.
     * @param place the place information contains the data from which the formatted string is to be
     *              constructed.
     * @return the created formatted string.
     */
    private static String makeFormattedString(String form, Place place)
    {
        // Parses each BR segment and joins the non-empty results with newlines. The default full
        // template for "123 Main St", "Olathe", "KS", "66062", "USA" gives "123 Main St\nOlathe,
        // KS 66062\nUSA".
        String formattedString;
        int length = 0;
        int previousLength = 0;

        StringBuilder builder = new StringBuilder();

        // Splitting on BR leaves the surrounding spaces on each segment, such as " CITY , R4 Z2 ".
        // parse must cope with those.
        String[] strings = form.split(BR);
        int tags = strings.length;

        for (int i = 0; i < tags; i++)
        {
            formattedString = parse(strings[i], place);
            formattedString = formattedString.trim();
            length = formattedString.length();
            if (length > 0)
            {
                // A newline is added only when this is not the first segment and the segment just
                // before it produced text.
                if (i != 0 && previousLength > 0)
                {
                    builder.append(NEWLINE);
                }
                builder.append(formattedString);
            }
            // Recorded even when the segment was empty, so a blank segment stops the next one from
            // getting a newline.
            previousLength = length;
        }

        return builder.toString();
    }

    /**
     * Parses the <code>str</code> and creates an address string out of it.
     *
     * @param str   format string that has to be used for constructing the address string.
     * @param place the address information from which the address string is to be constructed.
     * @return a string representing the address.
     */
    private static String parse(String str, Place place)
    {
        // Returns "" when the place or its address is null, since the builder is then never
        // created.
        StringBuilder builder = null;

        FormatFields previousFormatFields = null;
        String previousValue = null;

        createStringToFormatFieldsMap();
        // Splitting on single spaces turns a leading space into an empty first token. Doubled
        // spaces also produce empty tokens. Empty tokens miss the map and append nothing, but they
        // still become previousValue.
        String[] tags = str.split(SPACE);
        int tagCount = tags.length;

        if (place != null)
        {
            Address address = AddressAttribute.getAddress(place);
            if (address != null)
            {
                builder = new StringBuilder();

                for (int i = 0; i < tagCount; i++)
                {
                    // A token that is not in the map, such as "," or "", is copied literally with
                    // no space before it. That keeps a comma directly against the field it
                    // follows.
                    FormatFields fieldName = (FormatFields) stringToFormatFields.get(tags[i]);

                    if (fieldName == null)
                    {
                        builder.append(tags[i]);
                    }
                    else
                    {
                        String dataToAdd = getDataFromAddress(address, fieldName);

                        // A field with no text adds nothing. It is still recorded as the previous
                        // field below, so the next field still gets a space.
                        if (!TextUtils.isEmpty(dataToAdd.trim()))
                        {
                            // A field is separated by a space from a preceding field or comma.
                            if (i != 0)
                            {
                                // Spacing rule: after a field token, always add a space; after a
                                // literal token, add one only if that literal is a comma. For "
                                // CITY , R4 Z2 ": the empty token adds nothing, "Olathe" is
                                // appended, "," is appended, R4 gets a space because a comma
                                // precedes it, and Z2 gets a space because a field precedes it.
                                // The result is "Olathe, KS 66062".
                                if (previousFormatFields == null)
                                {
                                    // previousValue is always set once i is above zero, because
                                    // every loop pass assigns it at the bottom.
                                    if (previousValue.compareTo(COMMA) == 0)
                                    {
                                        builder.append(SPACE);
                                    }
                                }
                                else
                                {
                                    builder.append(SPACE);
                                }
                            }
                            builder.append(dataToAdd);
                        }
                    }
                    previousFormatFields = fieldName;
                    previousValue = tags[i];
                }
            }
            else
            {
                Log.i(TAG, "parse() -> Null Address.");
            }
        }
        else
        {
            Log.i(TAG, "parse() -> Null Place.");
        }

        // The trim removes any leading space that a comma or field rule left when earlier fields
        // were empty.
        return builder != null ? builder.toString().trim() : "";
    }

    /**
     * Initializes the string to formatFields map.
     */
    private static void createStringToFormatFieldsMap()
    {
        // Locks the map itself and checks isEmpty inside the lock, so the map is filled exactly
        // once and later calls return straight away.
        synchronized (stringToFormatFields)
        {
            if (stringToFormatFields.isEmpty())
            {
                stringToFormatFields.put("STREET", FormatFields.Street);
                stringToFormatFields.put("STREET_NO", FormatFields.Street_No);
                stringToFormatFields.put("STREET_NAME", FormatFields.Street_Name);
                stringToFormatFields.put("CITY", FormatFields.City);
                // R1 through R9 name different region constants, but getDataFromAddress reads the
                // admin area for all of them. R10 maps to County, which produces an empty string.
                stringToFormatFields.put("R1", FormatFields.Region);
                stringToFormatFields.put("R2", FormatFields.State);
                stringToFormatFields.put("R3", FormatFields.Province);
                stringToFormatFields.put("R4", FormatFields.Territory);
                stringToFormatFields.put("R5", FormatFields.Suburb);
                stringToFormatFields.put("R6", FormatFields.Village);
                stringToFormatFields.put("R7", FormatFields.Locality);
                stringToFormatFields.put("R8", FormatFields.IslandName);
                stringToFormatFields.put("R9", FormatFields.Prefecture);
                stringToFormatFields.put("R10", FormatFields.County);
                // Z1 and Z2 both resolve to the postal code. "BR" is kept as a token here even
                // though templates are split on it before parse sees them.
                stringToFormatFields.put("Z1", FormatFields.Zip);
                stringToFormatFields.put("Z2", FormatFields.PCode);
                stringToFormatFields.put("COUNTRY", FormatFields.Country);
                stringToFormatFields.put("BR", FormatFields.BR);
            }
        }
    }

    /**
     * Initializes the ISO3 to Format mapping.
     */
    private static void createIso3ToFormatMap()
    {
        // Passes the four template maps in the order full address, city/region, summary, street.
        // The reader's parameter order must match this order for each kind to land in the right
        // map.
        AddressFormatReader.parseXmlFile(iso3ToFullAddress, iso3ToCityRegion, iso3ToSummary,
                iso3ToStreet);
    }

    /**
     * Initializes ISO2 to ISO3 mapping.
     */
    private static void createIso2ToIso3Map()
    {
        // Same lock and isEmpty pattern as the token map, so the table is built once on the first
        // two-letter code seen.
        synchronized (iso2ToIso3)
        {
            if (iso2ToIso3.isEmpty())
            {
                Log.i(TAG, "Iso2 to Iso3 map created.");

                // Keys are uppercase two-letter codes, so getCountryCode matches only uppercase
                // input.
                iso2ToIso3.put("AF", "AFG");
                iso2ToIso3.put("AL", "ALB");
                iso2ToIso3.put("DZ", "DZA");
                iso2ToIso3.put("AS", "ASM");
                iso2ToIso3.put("AD", "AND");
                iso2ToIso3.put("AO", "AGO");
                iso2ToIso3.put("AI", "AIA");
                iso2ToIso3.put("AQ", "ATA");
                iso2ToIso3.put("AG", "ATG");
                iso2ToIso3.put("AR", "ARG");
                iso2ToIso3.put("AM", "ARM");
                iso2ToIso3.put("AW", "ABW");
                iso2ToIso3.put("AU", "AUS");
                iso2ToIso3.put("AT", "AUT");
                iso2ToIso3.put("AZ", "AZE");
                iso2ToIso3.put("BS", "BHS");
                iso2ToIso3.put("BH", "BHR");
                iso2ToIso3.put("BD", "BGD");
                iso2ToIso3.put("BB", "BRB");
                iso2ToIso3.put("BY", "BLR");
                iso2ToIso3.put("BE", "BEL");
                iso2ToIso3.put("BZ", "BLZ");
                iso2ToIso3.put("BJ", "BEN");
                iso2ToIso3.put("BM", "BMU");
                iso2ToIso3.put("BT", "BTN");
                iso2ToIso3.put("BO", "BOL");
                iso2ToIso3.put("BA", "BIH");
                iso2ToIso3.put("BW", "BWA");
                iso2ToIso3.put("BV", "BVT");
                iso2ToIso3.put("BR", "BRA");
                iso2ToIso3.put("IO", "IOT");
                iso2ToIso3.put("VG", "VGB");
                iso2ToIso3.put("BN", "BRN");
                iso2ToIso3.put("BG", "BGR");
                iso2ToIso3.put("BF", "BFA");
                iso2ToIso3.put("BI", "BDI");
                iso2ToIso3.put("KH", "KHM");
                iso2ToIso3.put("CM", "CMR");
                iso2ToIso3.put("CA", "CAN");
                iso2ToIso3.put("CV", "CPV");
                iso2ToIso3.put("KY", "CYM");
                iso2ToIso3.put("CF", "CAF");
                iso2ToIso3.put("TD", "TCD");
                iso2ToIso3.put("CL", "CHL");
                iso2ToIso3.put("CN", "CHN");
                iso2ToIso3.put("CX", "CXR");
                iso2ToIso3.put("CC", "CCK");
                iso2ToIso3.put("CO", "COL");
                iso2ToIso3.put("KM", "COM");
                iso2ToIso3.put("CD", "COD");
                iso2ToIso3.put("CG", "COG");
                iso2ToIso3.put("CK", "COK");
                iso2ToIso3.put("CR", "CRI");
                iso2ToIso3.put("CI", "CIV");
                iso2ToIso3.put("CU", "CUB");
                iso2ToIso3.put("CY", "CYP");
                iso2ToIso3.put("CZ", "CZE");
                iso2ToIso3.put("DK", "DNK");
                iso2ToIso3.put("DJ", "DJI");
                iso2ToIso3.put("DM", "DMA");
                iso2ToIso3.put("DO", "DOM");
                iso2ToIso3.put("EC", "ECU");
                iso2ToIso3.put("EG", "EGY");
                iso2ToIso3.put("SV", "SLV");
                iso2ToIso3.put("GQ", "GNQ");
                iso2ToIso3.put("ER", "ERI");
                iso2ToIso3.put("EE", "EST");
                iso2ToIso3.put("ET", "ETH");
                iso2ToIso3.put("FO", "FRO");
                iso2ToIso3.put("FK", "FLK");
                iso2ToIso3.put("FJ", "FJI");
                iso2ToIso3.put("FI", "FIN");
                iso2ToIso3.put("FR", "FRA");
                iso2ToIso3.put("GF", "GUF");
                iso2ToIso3.put("PF", "PYF");
                iso2ToIso3.put("TF", "ATF");
                iso2ToIso3.put("GA", "GAB");
                iso2ToIso3.put("GM", "GMB");
                iso2ToIso3.put("GE", "GEO");
                iso2ToIso3.put("DE", "DEU");
                iso2ToIso3.put("GH", "GHA");
                iso2ToIso3.put("GI", "GIB");
                iso2ToIso3.put("GR", "GRC");
                iso2ToIso3.put("GL", "GRL");
                iso2ToIso3.put("GD", "GRD");
                iso2ToIso3.put("GP", "GLP");
                iso2ToIso3.put("GU", "GUM");
                iso2ToIso3.put("GT", "GTM");
                iso2ToIso3.put("GN", "GIN");
                iso2ToIso3.put("GW", "GNB");
                iso2ToIso3.put("GY", "GUY");
                iso2ToIso3.put("HT", "HTI");
                iso2ToIso3.put("HM", "HMD");
                iso2ToIso3.put("VA", "VAT");
                iso2ToIso3.put("HN", "HND");
                iso2ToIso3.put("HK", "HKG");
                iso2ToIso3.put("HR", "HRV");
                iso2ToIso3.put("HU", "HUN");
                iso2ToIso3.put("IS", "ISL");
                iso2ToIso3.put("IN", "IND");
                iso2ToIso3.put("ID", "IDN");
                iso2ToIso3.put("IR", "IRN");
                iso2ToIso3.put("IQ", "IRQ");
                iso2ToIso3.put("IE", "IRL");
                iso2ToIso3.put("IL", "ISR");
                iso2ToIso3.put("IT", "ITA");
                iso2ToIso3.put("JM", "JAM");
                iso2ToIso3.put("JP", "JPN");
                iso2ToIso3.put("JO", "JOR");
                iso2ToIso3.put("KZ", "KAZ");
                iso2ToIso3.put("KE", "KEN");
                iso2ToIso3.put("KI", "KIR");
                iso2ToIso3.put("KP", "PRK");
                iso2ToIso3.put("KR", "KOR");
                iso2ToIso3.put("KW", "KWT");
                iso2ToIso3.put("KG", "KGZ");
                iso2ToIso3.put("LA", "LAO");
                iso2ToIso3.put("LV", "LVA");
                iso2ToIso3.put("LB", "LBN");
                iso2ToIso3.put("LS", "LSO");
                iso2ToIso3.put("LR", "LBR");
                iso2ToIso3.put("LY", "LBY");
                iso2ToIso3.put("LI", "LIE");
                iso2ToIso3.put("LT", "LTU");
                iso2ToIso3.put("LU", "LUX");
                iso2ToIso3.put("MO", "MAC");
                iso2ToIso3.put("MK", "MKD");
                iso2ToIso3.put("MG", "MDG");
                iso2ToIso3.put("MW", "MWI");
                iso2ToIso3.put("MY", "MYS");
                iso2ToIso3.put("MV", "MDV");
                iso2ToIso3.put("ML", "MLI");
                iso2ToIso3.put("MT", "MLT");
                iso2ToIso3.put("MH", "MHL");
                iso2ToIso3.put("MQ", "MTQ");
                iso2ToIso3.put("MR", "MRT");
                iso2ToIso3.put("MU", "MUS");
                iso2ToIso3.put("YT", "MYT");
                iso2ToIso3.put("MX", "MEX");
                iso2ToIso3.put("FM", "FSM");
                iso2ToIso3.put("MD", "MDA");
                iso2ToIso3.put("MC", "MCO");
                iso2ToIso3.put("MN", "MNG");
                iso2ToIso3.put("MS", "MSR");
                iso2ToIso3.put("MA", "MAR");
                iso2ToIso3.put("MZ", "MOZ");
                iso2ToIso3.put("MM", "MMR");
                iso2ToIso3.put("NA", "NAM");
                iso2ToIso3.put("NR", "NRU");
                iso2ToIso3.put("NP", "NPL");
                iso2ToIso3.put("AN", "ANT");
                iso2ToIso3.put("NL", "NLD");
                iso2ToIso3.put("NC", "NCL");
                iso2ToIso3.put("NZ", "NZL");
                iso2ToIso3.put("NI", "NIC");
                iso2ToIso3.put("NE", "NER");
                iso2ToIso3.put("NG", "NGA");
                iso2ToIso3.put("NU", "NIU");
                iso2ToIso3.put("NF", "NFK");
                iso2ToIso3.put("MP", "MNP");
                iso2ToIso3.put("NO", "NOR");
                iso2ToIso3.put("OM", "OMN");
                iso2ToIso3.put("PK", "PAK");
                iso2ToIso3.put("PW", "PLW");
                iso2ToIso3.put("PS", "PSE");
                iso2ToIso3.put("PA", "PAN");
                iso2ToIso3.put("PG", "PNG");
                iso2ToIso3.put("PY", "PRY");
                iso2ToIso3.put("PE", "PER");
                iso2ToIso3.put("PH", "PHL");
                iso2ToIso3.put("PN", "PCN");
                iso2ToIso3.put("PL", "POL");
                iso2ToIso3.put("PT", "PRT");
                iso2ToIso3.put("PR", "PRI");
                iso2ToIso3.put("QA", "QAT");
                iso2ToIso3.put("RE", "REU");
                iso2ToIso3.put("RO", "ROU");
                iso2ToIso3.put("RU", "RUS");
                iso2ToIso3.put("RW", "RWA");
                iso2ToIso3.put("SH", "SHN");
                iso2ToIso3.put("KN", "KNA");
                iso2ToIso3.put("LC", "LCA");
                iso2ToIso3.put("PM", "SPM");
                iso2ToIso3.put("VC", "VCT");
                iso2ToIso3.put("WS", "WSM");
                iso2ToIso3.put("SM", "SMR");
                iso2ToIso3.put("ST", "STP");
                iso2ToIso3.put("SA", "SAU");
                iso2ToIso3.put("SN", "SEN");
                iso2ToIso3.put("CS", "SCG");
                iso2ToIso3.put("SC", "SYC");
                iso2ToIso3.put("SL", "SLE");
                iso2ToIso3.put("SG", "SGP");
                iso2ToIso3.put("SK", "SVK");
                iso2ToIso3.put("SI", "SVN");
                iso2ToIso3.put("SB", "SLB");
                iso2ToIso3.put("SO", "SOM");
                iso2ToIso3.put("ZA", "ZAF");
                iso2ToIso3.put("GS", "SGS");
                iso2ToIso3.put("ES", "ESP");
                iso2ToIso3.put("LK", "LKA");
                iso2ToIso3.put("SD", "SDN");
                iso2ToIso3.put("SR", "SUR");
                iso2ToIso3.put("SJ", "SJM");
                iso2ToIso3.put("SZ", "SWZ");
                iso2ToIso3.put("SE", "SWE");
                iso2ToIso3.put("CH", "CHE");
                iso2ToIso3.put("SY", "SYR");
                iso2ToIso3.put("TW", "TWN");
                iso2ToIso3.put("TJ", "TJK");
                iso2ToIso3.put("TZ", "TZA");
                iso2ToIso3.put("TH", "THA");
                iso2ToIso3.put("TL", "TLS");
                iso2ToIso3.put("TG", "TGO");
                iso2ToIso3.put("TK", "TKL");
                iso2ToIso3.put("TO", "TON");
                iso2ToIso3.put("TT", "TTO");
                iso2ToIso3.put("TN", "TUN");
                iso2ToIso3.put("TR", "TUR");
                iso2ToIso3.put("TM", "TKM");
                iso2ToIso3.put("TC", "TCA");
                iso2ToIso3.put("TV", "TUV");
                iso2ToIso3.put("VI", "VIR");
                iso2ToIso3.put("UG", "UGA");
                iso2ToIso3.put("UA", "UKR");
                iso2ToIso3.put("AE", "ARE");
                iso2ToIso3.put("GB", "GBR");
                iso2ToIso3.put("UM", "UMI");
                iso2ToIso3.put("US", "USA");
                iso2ToIso3.put("UY", "URY");
                iso2ToIso3.put("UZ", "UZB");
                iso2ToIso3.put("VU", "VUT");
                iso2ToIso3.put("VE", "VEN");
                iso2ToIso3.put("VN", "VNM");
                iso2ToIso3.put("WF", "WLF");
                iso2ToIso3.put("EH", "ESH");
                iso2ToIso3.put("YE", "YEM");
                iso2ToIso3.put("ZM", "ZMB");
                iso2ToIso3.put("ZW", "ZWE");
            }
        }
    }

    /**
     * Initializes country name to ISO3 mapping.
     */
    private static void createCountryToIso3Map()
    {
        // Locked and filled once, like the other lazily built tables, on the first fallback to a
        // country-name lookup.
        synchronized (countryToIso3)
        {
            if (countryToIso3.isEmpty())
            {
                Log.i(TAG, "Country to Iso3 map created.");

                // Keys are lowercase and often long forms with a trailing description.
                // getIso3FromCountryName matches by containment, so a short name like "germany" or
                // "japan" still finds its entry.
                countryToIso3.put("afghanistan", "AFG");
                countryToIso3.put("albania, people's socialist republic of", "ALB");
                countryToIso3.put("algeria, people's democratic republic of", "DZA");
                countryToIso3.put("american samoa", "ASM");
                countryToIso3.put("andorra, principality of", "AND");
                countryToIso3.put("angola, republic of", "AGO");
                countryToIso3.put("anguilla", "AIA");
                countryToIso3.put("antarctica (the territory south of 60 deg s)", "ATA");
                countryToIso3.put("antigua and barbuda", "ATG");
                countryToIso3.put("argentina, argentine republic", "ARG");
                countryToIso3.put("armenia", "ARM");
                countryToIso3.put("aruba", "ABW");
                countryToIso3.put("australia, commonwealth of", "AUS");
                countryToIso3.put("austria, republic of", "AUT");
                countryToIso3.put("azerbaijan, republic of", "AZE");
                countryToIso3.put("bahamas, commonwealth of the", "BHS");
                countryToIso3.put("bahrain, kingdom of", "BHR");
                countryToIso3.put("bangladesh, people's republic of", "BGD");
                countryToIso3.put("barbados", "BRB");
                countryToIso3.put("belarus", "BLR");
                countryToIso3.put("belgium, kingdom of", "BEL");
                countryToIso3.put("belize", "BLZ");
                countryToIso3.put("benin, people's republic of", "BEN");
                countryToIso3.put("bermuda", "BMU");
                countryToIso3.put("bhutan, kingdom of", "BTN");
                countryToIso3.put("bolivia, republic of", "BOL");
                countryToIso3.put("bosnia and herzegovina", "BIH");
                countryToIso3.put("botswana, republic of", "BWA");
                countryToIso3.put("bouvet island (bouvetoya)", "BVT");
                countryToIso3.put("brazil, federative republic of", "BRA");
                countryToIso3.put("british indian ocean territory (chagos archipelago)", "IOT");
                countryToIso3.put("british virgin islands", "VGB");
                countryToIso3.put("brunei darussalam", "BRN");
                countryToIso3.put("bulgaria, people's republic of", "BGR");
                countryToIso3.put("burkina faso", "BFA");
                countryToIso3.put("burundi, republic of", "BDI");
                countryToIso3.put("cambodia, kingdom of", "KHM");
                countryToIso3.put("cameroon, united republic of", "CMR");
                countryToIso3.put("canada", "CAN");
                countryToIso3.put("cape verde, republic of", "CPV");
                countryToIso3.put("cayman islands", "CYM");
                countryToIso3.put("central african republic", "CAF");
                countryToIso3.put("chad, republic of", "TCD");
                countryToIso3.put("chile, republic of", "CHL");
                countryToIso3.put("china, people's republic of", "CHN");
                countryToIso3.put("christmas island", "CXR");
                countryToIso3.put("cocos (keeling) islands", "CCK");
                countryToIso3.put("colombia, republic of", "COL");
                countryToIso3.put("comoros, union of the", "COM");
                countryToIso3.put("congo, democratic republic of", "COD");
                countryToIso3.put("congo, people's republic of", "COG");
                countryToIso3.put("cook islands", "COK");
                countryToIso3.put("costa rica, republic of", "CRI");
                countryToIso3.put("cote d'ivoire, ivory coast, republic of the", "CIV");
                countryToIso3.put("cuba, republic of", "CUB");
                countryToIso3.put("cyprus, republic of", "CYP");
                countryToIso3.put("czech republic", "CZE");
                countryToIso3.put("denmark, kingdom of", "DNK");
                countryToIso3.put("djibouti, republic of", "DJI");
                countryToIso3.put("dominica, commonwealth of", "DMA");
                countryToIso3.put("dominican republic", "DOM");
                countryToIso3.put("ecuador, republic of", "ECU");
                countryToIso3.put("egypt, arab republic of", "EGY");
                countryToIso3.put("el salvador, republic of", "SLV");
                countryToIso3.put("equatorial guinea, republic of", "GNQ");
                countryToIso3.put("eritrea", "ERI");
                countryToIso3.put("estonia", "EST");
                countryToIso3.put("ethiopia", "ETH");
                countryToIso3.put("faeroe islands", "FRO");
                countryToIso3.put("falkland islands (malvinas)", "FLK");
                countryToIso3.put("fiji, republic of the fiji islands", "FJI");
                countryToIso3.put("finland, republic of", "FIN");
                countryToIso3.put("france, french republic", "FRA");
                countryToIso3.put("french guiana", "GUF");
                countryToIso3.put("french polynesia", "PYF");
                countryToIso3.put("french southern territories", "ATF");
                countryToIso3.put("gabon, gabonese republic", "GAB");
                countryToIso3.put("gambia, republic of the", "GMB");
                countryToIso3.put("georgia", "GEO");
                countryToIso3.put("germany", "DEU");
                countryToIso3.put("ghana, republic of", "GHA");
                countryToIso3.put("gibraltar", "GIB");
                countryToIso3.put("greece, hellenic republic", "GRC");
                countryToIso3.put("greenland", "GRL");
                countryToIso3.put("grenada", "GRD");
                countryToIso3.put("guadaloupe", "GLP");
                countryToIso3.put("guam", "GUM");
                countryToIso3.put("guatemala, republic of", "GTM");
                countryToIso3.put("guinea, revolutionary people's rep'c of", "GIN");
                countryToIso3.put("guinea-bissau, republic of", "GNB");
                countryToIso3.put("guyana, republic of", "GUY");
                countryToIso3.put("haiti, republic of", "HTI");
                countryToIso3.put("heard and mcdonald islands", "HMD");
                countryToIso3.put("holy see (vatican city state)", "VAT");
                countryToIso3.put("honduras, republic of", "HND");
                countryToIso3.put("hong kong, special administrative region of china", "HKG");
                countryToIso3.put("hrvatska (croatia)", "HRV");
                countryToIso3.put("hungary, hungarian people's republic", "HUN");
                countryToIso3.put("iceland, republic of", "ISL");
                countryToIso3.put("india, republic of", "IND");
                countryToIso3.put("indonesia, republic of", "IDN");
                countryToIso3.put("iran, islamic republic of", "IRN");
                countryToIso3.put("iraq, republic of", "IRQ");
                countryToIso3.put("ireland", "IRL");
                countryToIso3.put("israel, state of", "ISR");
                countryToIso3.put("italy, italian republic", "ITA");
                countryToIso3.put("jamaica", "JAM");
                countryToIso3.put("japan", "JPN");
                countryToIso3.put("jordan, hashemite kingdom of", "JOR");
                countryToIso3.put("kazakhstan, republic of", "KAZ");
                countryToIso3.put("kenya, republic of", "KEN");
                countryToIso3.put("kiribati, republic of", "KIR");
                countryToIso3.put("korea, democratic people's republic of", "PRK");
                countryToIso3.put("korea, republic of", "KOR");
                countryToIso3.put("kuwait, state of", "KWT");
                countryToIso3.put("kyrgyz republic", "KGZ");
                countryToIso3.put("lao people's democratic republic", "LAO");
                countryToIso3.put("latvia", "LVA");
                countryToIso3.put("lebanon, lebanese republic", "LBN");
                countryToIso3.put("lesotho, kingdom of", "LSO");
                countryToIso3.put("liberia, republic of", "LBR");
                countryToIso3.put("libyan arab jamahiriya", "LBY");
                countryToIso3.put("liechtenstein, principality of", "LIE");
                countryToIso3.put("lithuania", "LTU");
                countryToIso3.put("luxembourg, grand duchy of", "LUX");
                countryToIso3.put("macao, special administrative region of china", "MAC");
                countryToIso3.put("macedonia, the former yugoslav republic of", "MKD");
                countryToIso3.put("madagascar, republic of", "MDG");
                countryToIso3.put("malawi, republic of", "MWI");
                countryToIso3.put("malaysia", "MYS");
                countryToIso3.put("maldives, republic of", "MDV");
                countryToIso3.put("mali, republic of", "MLI");
                countryToIso3.put("malta, republic of", "MLT");
                countryToIso3.put("marshall islands", "MHL");
                countryToIso3.put("martinique", "MTQ");
                countryToIso3.put("mauritania, islamic republic of", "MRT");
                countryToIso3.put("mauritius", "MUS");
                countryToIso3.put("mayotte", "MYT");
                countryToIso3.put("mexico, united mexican states", "MEX");
                countryToIso3.put("micronesia, federated states of", "FSM");
                countryToIso3.put("moldova, republic of", "MDA");
                countryToIso3.put("monaco, principality of", "MCO");
                countryToIso3.put("mongolia, mongolian people's republic", "MNG");
                countryToIso3.put("montserrat", "MSR");
                countryToIso3.put("morocco, kingdom of", "MAR");
                countryToIso3.put("mozambique, people's republic of", "MOZ");
                countryToIso3.put("myanmar", "MMR");
                countryToIso3.put("namibia", "NAM");
                countryToIso3.put("nauru, republic of", "NRU");
                countryToIso3.put("nepal, kingdom of", "NPL");
                countryToIso3.put("netherlands antilles", "ANT");
                countryToIso3.put("netherlands, kingdom of the", "NLD");
                countryToIso3.put("new caledonia", "NCL");
                countryToIso3.put("new zealand", "NZL");
                countryToIso3.put("nicaragua, republic of", "NIC");
                countryToIso3.put("niger, republic of the", "NER");
                countryToIso3.put("nigeria, federal republic of", "NGA");
                countryToIso3.put("niue, republic of", "NIU");
                countryToIso3.put("norfolk island", "NFK");
                countryToIso3.put("northern mariana islands", "MNP");
                countryToIso3.put("norway, kingdom of", "NOR");
                countryToIso3.put("oman, sultanate of", "OMN");
                countryToIso3.put("pakistan, islamic republic of", "PAK");
                countryToIso3.put("palau", "PLW");
                countryToIso3.put("palestinian territory, occupied", "PSE");
                countryToIso3.put("panama, republic of", "PAN");
                countryToIso3.put("papua new guinea", "PNG");
                countryToIso3.put("paraguay, republic of", "PRY");
                countryToIso3.put("peru, republic of", "PER");
                countryToIso3.put("philippines, republic of the", "PHL");
                countryToIso3.put("pitcairn island", "PCN");
                countryToIso3.put("poland, polish people's republic", "POL");
                countryToIso3.put("portugal, portuguese republic", "PRT");
                countryToIso3.put("puerto rico", "PRI");
                countryToIso3.put("qatar, state of", "QAT");
                countryToIso3.put("reunion", "REU");
                countryToIso3.put("romania, socialist republic of", "ROU");
                countryToIso3.put("russian federation", "RUS");
                countryToIso3.put("rwanda, rwandese republic", "RWA");
                countryToIso3.put("st. helena", "SHN");
                countryToIso3.put("st. kitts and nevis", "KNA");
                countryToIso3.put("st. lucia", "LCA");
                countryToIso3.put("st. pierre and miquelon", "SPM");
                countryToIso3.put("st. vincent and the grenadines", "VCT");
                countryToIso3.put("samoa, independent state of", "WSM");
                countryToIso3.put("san marino, republic of", "SMR");
                countryToIso3.put("sao tome and principe, democratic republic of", "STP");
                countryToIso3.put("saudi arabia, kingdom of", "SAU");
                countryToIso3.put("senegal, republic of", "SEN");
                countryToIso3.put("serbia and montenegro", "SCG");
                countryToIso3.put("seychelles, republic of", "SYC");
                countryToIso3.put("sierra leone, republic of", "SLE");
                countryToIso3.put("singapore, republic of", "SGP");
                countryToIso3.put("slovakia (slovak republic)", "SVK");
                countryToIso3.put("slovenia", "SVN");
                countryToIso3.put("solomon islands", "SLB");
                countryToIso3.put("somalia, somali republic", "SOM");
                countryToIso3.put("south africa, republic of", "ZAF");
                countryToIso3.put("south georgia and the south sandwich islands", "SGS");
                countryToIso3.put("spain, spanish state", "ESP");
                countryToIso3.put("sri lanka, democratic socialist republic of", "LKA");
                countryToIso3.put("sudan, democratic republic of the", "SDN");
                countryToIso3.put("suriname, republic of", "SUR");
                countryToIso3.put("svalbard & jan mayen islands", "SJM");
                countryToIso3.put("swaziland, kingdom of", "SWZ");
                countryToIso3.put("sweden, kingdom of", "SWE");
                countryToIso3.put("switzerland, swiss confederation", "CHE");
                countryToIso3.put("syrian arab republic", "SYR");
                countryToIso3.put("taiwan, province of china", "TWN");
                countryToIso3.put("tajikistan", "TJK");
                countryToIso3.put("tanzania, united republic of", "TZA");
                countryToIso3.put("thailand, kingdom of", "THA");
                countryToIso3.put("timor-leste, democratic republic of", "TLS");
                countryToIso3.put("togo, togolese republic", "TGO");
                countryToIso3.put("tokelau (tokelau islands)", "TKL");
                countryToIso3.put("tonga, kingdom of", "TON");
                countryToIso3.put("trinidad and tobago, republic of", "TTO");
                countryToIso3.put("tunisia, republic of", "TUN");
                countryToIso3.put("turkey, republic of", "TUR");
                countryToIso3.put("turkmenistan", "TKM");
                countryToIso3.put("turks and caicos islands", "TCA");
                countryToIso3.put("tuvalu", "TUV");
                countryToIso3.put("us virgin islands", "VIR");
                countryToIso3.put("uganda, republic of", "UGA");
                countryToIso3.put("ukraine", "UKR");
                countryToIso3.put("united arab emirates", "ARE");
                countryToIso3.put("united kingdom of great britain & n. ireland", "GBR");
                countryToIso3.put("united states minor outlying islands", "UMI");
                // Both keys give USA. Note, though, that "united states" is also contained in the
                // minor outlying islands key, so which code that name returns depends on HashMap
                // iteration order.
                countryToIso3.put("united states of america", "USA");
                countryToIso3.put("united states", "USA");
                countryToIso3.put("uruguay, eastern republic of", "URY");
                countryToIso3.put("uzbekistan", "UZB");
                countryToIso3.put("vanuatu", "VUT");
                countryToIso3.put("venezuela, bolivarian republic of", "VEN");
                countryToIso3.put("viet nam, socialist republic of", "VNM");
                countryToIso3.put("wallis and futuna islands", "WLF");
                countryToIso3.put("western sahara", "ESH");
                countryToIso3.put("yemen", "YEM");
                countryToIso3.put("zambia, republic of", "ZMB");
                countryToIso3.put("zimbabwe", "ZWE");
            }
        }
    }
}
