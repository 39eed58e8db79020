/*
 * Generates Java source text for an Android SQLite persistence layer from a sample entity object
 * and prints it to standard output. Each creator reads the entity's declared fields through
 * reflection via getFields. getFields splits every Coordinate-typed field into a latitude and a
 * longitude Double pair. The creators turn those fields into column constants and CREATE TABLE
 * SQL, cursor and ContentValues mappers, DTO converters and a DAO class. All printed pieces derive
 * names the same way, for example KEY_<ENTITY>_<FIELD> in upper snake case, so the separately
 * printed sections refer to each other. generateAllCode runs the creators in a fixed order on a
 * fresh instance, and they share nothing but the output stream.
 */
package com.obvato.commissioningService.helper;

import com.obvato.transportLibV2.entity.ConcreteTime;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds no state of its own. Each creator recomputes the field list from the passed object, so
 * only the object's class matters and its field values are never read.
 */
public class CodingHelpers {

    //region helpers

    private void print(String line, int amount){
        // Prints line amount times with no newline. Zero or a negative amount prints nothing,
        // because the guard and the loop bound both exclude it.
        if (amount > 0){
            for (int i = 0; i < amount; i++){
                print(line);
            }
        }
    }

    private void print(String line){
        System.out.print(line);
    }

    /**
     * Same contract as the print overload, but each repetition ends with a newline.
     */
    private void println(String line, int amount){
        if (amount > 0){
            for (int i = 0; i < amount; i++) {
                println(line);
            }
        }
    }

    private void println(String line) {
        System.out.println(line);
    }

    /**
     * Delegates to emptyln(1), so it prints exactly one blank line.
     */
    private void emptyln(){
        emptyln(1);
    }

    private void emptyln(int amount){
        if (amount > 0){
            for (int i = 0; i < amount; i++){
                System.out.println();
            }
        }
    }

    /**
     * Builds indentation by concatenating tab characters. For example, tab(3) yields three tabs,
     * while zero or a negative amount yields an empty prefix.
     */
    private String tab(int amount){
        String s = "";
        if (amount > 0){
            for (int i = 0; i < amount; i++) {
                s += "\t";
            }
        }
        return s;
    }

    /**
     * Inserts an underscore before each uppercase letter that directly follows a lowercase letter,
     * and lowercases that letter. "ConcreteTime" becomes "Concrete_time", which callers uppercase
     * to "CONCRETE_TIME". "userID" becomes "user_iD", because the D follows an uppercase letter,
     * and it uppercases to "USER_ID".
     */
    private String camelToSnake(String str)
    {
        // Regular Expression: an uppercase char preceded by a lowercase char
        String regex = "(?<=[a-z])[A-Z]";

        // Compile the ReGex
        Pattern p = Pattern.compile(regex);

        // Empty String
        StringBuffer sb = new StringBuffer();

        // Matching the compiled pattern in the String
        Matcher m = p.matcher(str);

        // Finds each uppercase char that follows a lowercase char
        while (m.find()) {

            // Replace it by an underscore and its lowercase form
            m.appendReplacement(sb, "_"
                    + m.group().toLowerCase());
        }
        // appendTail copies the text after the last match. Without it, the trailing part would be
        // lost, for example "ime" in "Concrete_time".
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * substring(0,1) throws StringIndexOutOfBoundsException on an empty string, so callers must
     * pass at least one character.
     */
    private String setFirstCharacterToUpperCase(String string){
        return string.substring(0,1).toUpperCase() + string.substring(1);
    }

    /**
     * Turns a class simple name into a variable name, for example "ConcreteTime" into
     * "concreteTime". It has the same empty-string precondition as the uppercase variant.
     */
    private String setFirstCharacterToLowerCase(String string){
        return string.substring(0,1).toLowerCase() + string.substring(1);
    }

    /**
     * Uses getDeclaredFields, so inherited fields are excluded while static fields of the class
     * itself are included. The order of the returned list decides column order, the primary key
     * and the order of emitted statements.
     */
    private List<MyField> getFields(Object obj){
        //get all declared fields of the entity
        Field fields[] = obj.getClass().getDeclaredFields();
        List<MyField> toReturn = new ArrayList<>();
        //convert the fields to my own reference class
        for (Field f : fields){
            // Matches on the simple class name only, so a class named Coordinate from any package
            // is flattened.
            if (f.getType().getSimpleName().equals("Coordinate")){
                //if the field's type is 'coordinate', we will convert it to another 2 fields: latitude and longitude
                MyField fLati = new MyField();
                MyField fLong = new MyField();

                //save the name and type of the fields
                fLati.setName("latitude" + setFirstCharacterToUpperCase(f.getName()));
                // isEnum is never set for these generated entries, so it keeps its default false.
                fLati.setTypeName("Double");

                //save the name and type of the fields
                fLong.setName("longitude" + setFirstCharacterToUpperCase(f.getName()));
                fLong.setTypeName("Double");

                //add them to the list
                toReturn.add(fLati);
                // Latitude is added directly before longitude. The emitted null checks in the
                // converters are opened at the latitude entry and closed at the longitude entry,
                // so they depend on this adjacency.
                toReturn.add(fLong);
            }
            else {
                MyField myField = new MyField();
                //save the name and type of the field
                myField.setName(f.getName());
                // Stores the simple type name, for example "long", "Long" or "byte[]". The
                // creators' type switches compare against exactly these strings.
                myField.setTypeName(f.getType().getSimpleName());
                // Lets createDatabaseTable map enum-typed fields to an INTEGER column instead of
                // TEXT.
                myField.setIsEnum(f.getType().isEnum());
                //add it to the list
                toReturn.add(myField);
            }
        }
        return toReturn;
    }

    //endregion

    //region creators

    private void createDatabaseTable(Object object){
        //package name
        String package_name = "com.obvato.commissioningServiceLib.constant.db";
        //current database version
        int api_version = 427;

        //object variables
        String objectName = object.getClass().getSimpleName();
        //table name (add prefix TABLE_ and suffix in UPPER)
        String tableName = "TABLE_" + camelToSnake(objectName).toUpperCase();

        //print new lines
        emptyln(2);

        //print object
        println("package " + package_name + ";");
        emptyln();
        println("import android.database.sqlite.SQLiteDatabase;");
        emptyln();
        // The generated table class is named after the entity plus "Table", for example
        // ConcreteTimeTable. The other creators refer to it by that name.
        println("public class " + objectName + "Table {");
        // The SQL table name is the entity name with a lowercase first letter. For example,
        // TABLE_CONCRETE_TIME = "concreteTime".
        println("\tpublic static final String " + tableName + " = \"" + setFirstCharacterToLowerCase(objectName) + "\";");
        emptyln();

        List<MyField> fields = getFields(object);
        for (MyField f : fields){
            String f_name = f.getName();
            // For field startDate on ConcreteTime, this prints KEY_CONCRETE_TIME_START_DATE =
            // "startDate". The column name is the raw field name, and only the constant name is
            // snake-cased.
            println("\tpublic static final String KEY_" + camelToSnake(objectName).toUpperCase() + "_" + camelToSnake(f_name).toUpperCase() + " = \"" + f_name + "\";");
        }

        emptyln();
        // ALL_KEYS lists the same constants in field order. The emitted DAO passes ALL_KEYS as the
        // query projection.
        print("\tpublic static final String[] ALL_KEYS = {");
        int cntr = 0;
        for (MyField f : fields){
            String f_name = f.getName();
            // cntr puts ", " only between entries, so a single field prints as {KEY_X_A} with no
            // leading separator.
            if (cntr != 0){
                print(", ");
            }
            print("KEY_" + camelToSnake(objectName).toUpperCase() + "_" + camelToSnake(f_name).toUpperCase());
            cntr++;
        }
        //close accolade
        println("};");
        emptyln();
        // This constant name equals "CREATE_" plus tableName. That is why the emitted onCreate can
        // reference CREATE_TABLE_<ENTITY>.
        println("\tprivate static final String CREATE_TABLE_" + camelToSnake(objectName).toUpperCase() + " = ");
        // The emitted value is a Java string concatenation. Each column line that follows appends
        // its key constant and SQL type to it.
        println("\t\t\"CREATE TABLE IF NOT EXISTS \" + " + tableName + " + \" (\" +");

        cntr = 0;
        for (MyField f : fields){
            String f_name = f.getName();
            print("\t\t\tKEY_" + camelToSnake(objectName).toUpperCase() + "_" + camelToSnake(f_name).toUpperCase() + " + \" ");
            //add data type
            String fType = f.getTypeName();
            // Comparison is case-sensitive on the simple name. Date and boolean are stored as
            // INTEGER columns.
            switch(fType){
                case "long":
                case "Long":
                case "int":
                case "Integer":
                case "Date":
                case "boolean":
                case "Boolean":
                    {print("INTEGER");} break;
                case "double":
                case "Double":
                    {print("REAL");} break;
                case "byte[]":
                case "Byte[]":
                    {print("BLOB");} break;
                // default shares the String branch, so any unlisted type becomes TEXT, unless the
                // enum flag is set, which makes it INTEGER.
                default:
                case "String": {
                    //check if enum
                    if (f.isEnum()){
                        print("INTEGER");
                    }else { print("TEXT"); }
                }
                    break;
            }
            //first column will become the primary key
            if (cntr == 0){
                // The first entry of the field list becomes the primary key, for whatever field
                // getDeclaredFields reports first.
                print(" PRIMARY KEY");
            }
            // The last column closes both the parenthesis and the string literal. Every earlier
            // column ends with a comma and a concatenation plus sign.
            if (cntr == fields.size() - 1){
                println(");\";");
            }
            else {
                println(", \" +");
            }
            cntr++;
        }

        emptyln();
        //onCreate
        println("\tpublic static void onCreate(SQLiteDatabase database) {");
        // "CREATE_" + "TABLE_CONCRETE_TIME" yields CREATE_TABLE_CONCRETE_TIME, the constant
        // printed earlier.
        println("\t\tdatabase.execSQL(CREATE_" + tableName + ");");
        println("\t}");
        emptyln();
        //onUpgrade
        println("\tpublic static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion){");
        // The emitted upgrade does nothing when the old version is at least api_version. Otherwise
        // it drops the table, losing its rows, and recreates it through onCreate.
        println("\t\tif (oldVersion >= " + api_version + ") { return; }");
        println("\t\tdatabase.execSQL(\"DROP TABLE IF EXISTS \" + " + tableName + ");");
        println("\t\tonCreate(database);");
        println("\t}");
        println("}");
        emptyln();
    }

    /**
     * Prints a static to<Entity>(Cursor) method. The emitted method returns null for a null or
     * empty cursor, and otherwise fills a new entity from the cursor's current row through
     * ContentProviderUtilHelpers getters.
     */
    private void createContentProviderUtil_toObject(Object object){
        //object variables
        String objectName = object.getClass().getSimpleName();
        //object name in lower case
        String objectLCase = setFirstCharacterToLowerCase(objectName);
        //table name
        String tableName = objectName + "Table";

        List<MyField> fields = getFields(object);

        //print to
        println("\tpublic static " + objectName + " to" + objectName +"(Cursor cursor){");
        println("\t\tif (cursor != null && cursor.getCount() > 0) {");
        println("\t\t\t" + objectName +" " + objectLCase + " = new "+ objectName +"();");

        //check if we have a Coordinate field
        int coordinateCounter = 0;
        for (MyField f : fields){
            String f_name = f.getName();
            //skip latitude/longitude
            if (f_name.startsWith("longitude") || f_name.startsWith("latitude")) {
                // Any field whose name starts with latitude or longitude is counted and deferred
                // to the Coordinate pass below instead of getting a direct setter.
                coordinateCounter++;
                continue;
            }

            String columnName = "KEY_" + camelToSnake(objectName).toUpperCase() + "_" + camelToSnake(f_name).toUpperCase();
            String f_type = f.getTypeName();
            //take the suitable 'get from cursor'...
            if (f_type.equalsIgnoreCase("long") || f_type.equalsIgnoreCase("boolean") || f_type.equalsIgnoreCase("double") || f_type.equals("String") || f_type.equals("Date")){
                // The helper name is built from the type, so "long" gives getLongFromCursor and
                // "Double" gives getDoubleFromCursor. The case-insensitive checks let primitive
                // and boxed forms share one helper.
                println("\t\t\t" + objectLCase + ".set"+setFirstCharacterToUpperCase(f_name)+"(ContentProviderUtilHelpers.get"+setFirstCharacterToUpperCase(f_type)+"FromCursor(cursor, "+tableName+"."+columnName+"));");
            }
            else if (f_type.equals("int") || f_type.equals("Integer")){
                // int and Integer are handled separately because capitalizing "int" would give
                // getIntFromCursor, while both need getIntegerFromCursor.
                println("\t\t\t" + objectLCase + ".set"+setFirstCharacterToUpperCase(f_name)+"(ContentProviderUtilHelpers.getIntegerFromCursor(cursor, "+tableName+"."+columnName+"));");
            }
            else {
                println("\t\t\t//todo: don't forget column = " + columnName + " - type = " + f_type + " --> think about null-checks!");
            }
        }

        //handle coordinate
        if (coordinateCounter >> 1 > 0){

            //handle latitude/longitude coordinates
            for (MyField f : fields){
                // Runs only when coordinateCounter >> 1 is positive, which means at least two
                // latitude/longitude fields were seen. A count of 2 gives 1 and passes, while a
                // count of 1 gives 0 and skips the pass.
                String f_name = f.getName();
                String f_type = f.getTypeName();

                String columnName = "KEY_" + camelToSnake(objectName).toUpperCase() + "_" + camelToSnake(f_name).toUpperCase();
                if (f_name.startsWith("latitude")){
                    // Strips the prefix to recover the original field name with its first letter
                    // capitalized. For example, latitudePosition gives Position, which is used as
                    // getPosition().
                    String field = f_name.substring("latitude".length());
                    println("\t\t\tif (" + objectLCase + ".get"+field+"() == null) {");
                    // Creates the Coordinate before setting latitude. The longitude line emitted
                    // afterwards calls the getter without a null check, so it relies on this step
                    // having run first.
                    println("\t\t\t\t"+objectLCase+".set"+field+"(new Coordinate());");
                    println("\t\t\t}");
                    println("\t\t\t"+objectLCase+".get"+field+"().setLatitude(ContentProviderUtilHelpers.get"+setFirstCharacterToUpperCase(f_type)+"FromCursor(cursor, "+tableName+"."+columnName+"));");
                }
                else if (f_name.startsWith("longitude")){
                    String field = f_name.substring("longitude".length());
                    println("\t\t\t"+objectLCase+".get"+field+"().setLongitude(ContentProviderUtilHelpers.get"+setFirstCharacterToUpperCase(f_type)+"FromCursor(cursor, "+tableName+"."+columnName+"));");
                }
            }
        }

        println("\t\t\treturn " + objectLCase + ";");
        println("\t\t} else return null;");
        println("\t}");
    }

    /**
     * Prints a static toValues(entity) method. The emitted method returns an empty ContentValues
     * for a null entity, and otherwise puts each column through
     * ContentProviderUtilHelpers.putValue.
     */
    private void createContentProviderUtil_toValues(Object object){
        //object variables
        String objectName = object.getClass().getSimpleName();
        //object name in lower case
        String objectLCase = setFirstCharacterToLowerCase(objectName);
        //table name
        String tableName = objectName + "Table";

        List<MyField> fields = getFields(object);

        //print toValues
        println("\tpublic static ContentValues toValues("+objectName+" "+objectLCase+") {");
        println("\t\tContentValues values = new ContentValues();");
        println("\t\tif ("+objectLCase+" != null) {");

        int coordinateCounter = 0;
        for (MyField f : fields){
            String f_name = f.getName();
            //skip latitude/longitude
            if (f_name.startsWith("longitude") || f_name.startsWith("latitude")) {
                coordinateCounter++;
                continue;
            }
            String columnName = "KEY_" + camelToSnake(objectName).toUpperCase() + "_" + camelToSnake(f_name).toUpperCase();
            String f_type = f.getTypeName();

            print("\t\t\tContentProviderUtilHelpers.putValue(values, " + tableName + "." + columnName + ", " + objectLCase + ".");
            // Both boolean and Boolean match case-insensitively, so their getters are printed with
            // the "is" prefix and every other type with "get".
            if (f_type.equalsIgnoreCase("boolean")){
                print("is");
            } else {
                print("get");
            }
            println(setFirstCharacterToUpperCase(f_name) + "());");
        }

        //handle coordinate
        if (coordinateCounter >> 1 > 0) {
            //handle latitude/longitude coordinates
            for (MyField f : fields) {
                String f_name = f.getName();

                String columnName = "KEY_" + camelToSnake(objectName).toUpperCase() + "_" + camelToSnake(f_name).toUpperCase();
                if (f_name.startsWith("latitude")) {
                    String field = f_name.substring("latitude".length());
                    println("\t\t\tif (" + objectLCase + ".get" + field + "() != null) {");
                    // The if block opened for the latitude column stays open. It is closed after
                    // the longitude put, so both puts share one null guard on the Coordinate.
                    println("\t\t\t\tContentProviderUtilHelpers.putValue(values, " + tableName + "." + columnName + ", " + objectLCase + ".get" + field + "().getLatitude());");
                } else if (f_name.startsWith("longitude")) {
                    String field = f_name.substring("longitude".length());
                    println("\t\t\t\tContentProviderUtilHelpers.putValue(values, " + tableName + "." + columnName + ", " + objectLCase + ".get" + field + "().getLongitude());");
                    println("\t\t\t}");
                }
            }
        }

        println("\t\t}");
        println("\t\treturn values;");
        println("\t}");
    }

    /**
     * Prints convertTo<Entity>Dto, which returns null for a null entity and otherwise copies each
     * field into a new <Entity>Dto.
     */
    private void createDtoConverter_EntityToDto(Object object){
        //object variables
        String objectName = object.getClass().getSimpleName();
        //object DTO name
        String objectDTOName = objectName + "Dto";
        //object name in lower case
        String objectLCase = setFirstCharacterToLowerCase(objectName);
        //object DTO name in lower case
        String objectDTOLCase = setFirstCharacterToLowerCase(objectName) + "Dto";

        List<MyField> fields = getFields(object);
        //print 2x a new line
        emptyln(2);
        println("\tpublic " + objectDTOName + " convertTo" + objectDTOName + "(" + objectName + " " + objectLCase + "){");
        println("\t\tif (" + objectLCase + " != null){");
        println("\t\t\t" + objectDTOName + " " + objectDTOLCase + " = new " + objectDTOName + "();");

        //check if we have a Coordinate field
        int coordinateCounter = 0;
        for (MyField f : fields){
            String f_name = f.getName();
            String f_type = f.getTypeName();

            //skip latitude/longitude
            if (f_name.startsWith("longitude") || f_name.startsWith("latitude")) {
                coordinateCounter++;
                continue;
            }

            boolean isBoolean = f_type.equalsIgnoreCase("boolean");
            // Only these type names are copied directly. Any other field is wrapped in a call
            // named after the field, not its type. For example, field location gives
            // convertToLocationDto(entity.getLocation()).
            boolean isSimple = f_type.equalsIgnoreCase("double") ||
                    f_type.equalsIgnoreCase("long") ||
                    isBoolean ||
                    f_type.equals("Date") ||
                    f_type.equals("Integer") ||
                    f_type.equals("int") ||
                    f_type.equals("String");

            println("\t\t\t" + objectDTOLCase + ".set" + setFirstCharacterToUpperCase(f_name) + "(" +
                    ((isSimple) ? "" : "convertTo" + setFirstCharacterToUpperCase(f_name) + "Dto(") +
                    objectLCase + "." + (isBoolean ? "is" : "get") + setFirstCharacterToUpperCase(f_name) + "()" +
                    ((isSimple) ? "" : ")") +
                    ");");
        }

        //handle coordinate
        if (coordinateCounter > 0){

            //handle latitude/longitude coordinates
            for (MyField f : fields){
                // This pass runs when even one latitude/longitude field was counted, unlike the
                // halved check used in the ContentProvider creators.
                String f_name = f.getName();

                if (f_name.startsWith("latitude")){
                    String field = f_name.substring("latitude".length());
                    // The printed null check is closed by the longitude branch below. Both DTO
                    // coordinate setters therefore run only when the entity's Coordinate is
                    // present.
                    println("\t\t\tif (" + objectLCase + ".get"+field+"() != null) {");
                    println("\t\t\t\t" + objectDTOLCase + ".setLongitude(" + objectLCase +".get"+field+"().getLongitude());");
                }
                else if (f_name.startsWith("longitude")){
                    String field = f_name.substring("longitude".length());
                    println("\t\t\t\t" + objectDTOLCase + ".setLatitude(" + objectLCase + ".get" + field + "().getLatitude());");
                    println("\t\t\t}");
                }
            }
        }

        println("\t\t\treturn " + objectDTOLCase + ";");
        println("\t\t} else return null;");
        println("\t}");
    }

    /**
     * Prints convertTo<Entity>(<Entity>Dto), the reverse of the DTO converter. It returns null for
     * a null DTO and otherwise builds a new entity.
     */
    private void createDtoConverter_DtoToEntity(Object object){
        //object variables
        String objectName = object.getClass().getSimpleName();
        //object DTO name
        String objectDTOName = objectName + "Dto";
        //object name in lower case
        String objectLCase = setFirstCharacterToLowerCase(objectName);
        //object DTO name in lower case
        String objectDTOLCase = setFirstCharacterToLowerCase(objectName) + "Dto";

        List<MyField> fields = getFields(object);
        //print 2x a new line
        emptyln(2);
        println("\tpublic " + objectName + " convertTo" + objectName + "(" + objectDTOName + " " + objectDTOLCase + "){");
        println("\t\tif (" + objectDTOLCase + " != null){");
        println("\t\t\t" + objectName + " " + objectLCase + " = new " + objectName + "();");

        //check if we have a Coordinate field
        int coordinateCounter = 0;
        for (MyField f : fields){
            String f_name = f.getName();
            String f_type = f.getTypeName();

            //skip latitude/longitude
            if (f_name.startsWith("longitude") || f_name.startsWith("latitude")) {
                coordinateCounter++;
                continue;
            }

            boolean isBoolean = f_type.equalsIgnoreCase("boolean");
            boolean isSimple = f_type.equalsIgnoreCase("double") ||
                    f_type.equalsIgnoreCase("long") ||
                    isBoolean ||
                    f_type.equals("Date") ||
                    f_type.equals("Integer") ||
                    f_type.equals("int") ||
                    f_type.equals("String");

            // Non-simple fields are wrapped in convertTo<Field>(...), the entity-side counterpart
            // of the convertTo<Field>Dto calls.
            println("\t\t\t" + objectLCase + ".set" + setFirstCharacterToUpperCase(f_name) + "(" +
                    ((isSimple) ? "" : "convertTo" + setFirstCharacterToUpperCase(f_name) + "(") +
                    objectDTOLCase + "." + (isBoolean ? "is" : "get") + setFirstCharacterToUpperCase(f_name) + "()" +
                    ((isSimple) ? "" : ")") +
                    ");");
        }

        //handle coordinate
        if (coordinateCounter > 0){

            //handle latitude/longitude coordinates
            for (MyField f : fields){
                String f_name = f.getName();

                // Only latitude entries emit code here, so each Coordinate pair produces one
                // block.
                if (f_name.startsWith("latitude")){
                    String field = f_name.substring("latitude".length());
                    println("\t\t\tif (" + objectDTOLCase + ".getLongitude() != null && " + objectDTOLCase + ".getLatitude() != null){");
                    // The Coordinate is rebuilt only when both flat DTO values are non-null.
                    // Longitude is passed first and latitude second to its two-argument
                    // constructor.
                    println("\t\t\t\t" + objectLCase + ".set" + field + "(new Coordinate("+objectDTOLCase+".getLongitude(), "+objectDTOLCase+".getLatitude()));");
                    println("\t\t\t}");
                }
            }
        }

        println("\t\t\treturn " + objectLCase + ";");
        println("\t\t} else return null;");
        println("\t}");
    }

    /**
     * Prints a DAO class that wraps a Context and performs get, save, update and delete through
     * the content resolver. Each operation addresses rows by URIs built from the
     * CONTENT_URI_<ENTITY> constants.
     */
    private void createDao(Object object){
        //object variables
        String objectName = object.getClass().getSimpleName();
        //content provider name
        String contentProv = "CONTENT_URI_" + camelToSnake(objectName).toUpperCase();

        //print 2x a new line
        emptyln(2);

        println("import android.content.ContentUris;");
        println("import android.content.Context;");
        println("import android.database.Cursor;");
        println("import android.net.Uri;");
        println("import com.obvato.commissioningServiceLib.constant.ObvatoContract;");

        emptyln(2);
        println("public class "+objectName+"Dao {");

        println(tab(1) + "private Context context;");
        emptyln(1);

        println(tab(1) + "public "+objectName+"Dao(Context context){");
        println(tab(2) + "this.context = context;");
        println(tab(1) + "}");
        emptyln(1);

        // The emitted getter returns null when the id is null or when the query yields no row.
        println(tab(1) + "public "+objectName+" get"+objectName+"(Long id){");
        println(tab(2) + objectName+" "+setFirstCharacterToLowerCase(objectName)+" = null;");
        println(tab(2) + "if (id != null) {");
        // Appends the id as a path segment to the CONTENT_URI_<ENTITY>_ID base.
        println(tab(2) + "Uri uri = Uri.withAppendedPath(ObvatoContract."+contentProv+"_ID, String.valueOf(id));");
        println(tab(3) + "Cursor cursor = context.getContentResolver().query(uri, " + objectName + "Table.ALL_KEYS, null, null, null);");
        // Only the first row is mapped, using the to<Entity> method printed by
        // createContentProviderUtil_toObject.
        println(tab(3) + "if (cursor.moveToNext()) {");
        println(tab(4) + setFirstCharacterToLowerCase(objectName) + " = ContentProviderUtil.to" + objectName + "(cursor);");
        println(tab(3) + "}");
        println(tab(3) + "cursor.close();");
        println(tab(2) + "}");
        println(tab(2) + "return "+setFirstCharacterToLowerCase(objectName)+";");
        println(tab(1) + "}");
        emptyln(1);


        // The emitted save updates when the entity already has an id. Otherwise it inserts and
        // returns the id parsed from the URI the resolver returns.
        println(tab(1) + "public Long save"+objectName+"("+objectName+" "+setFirstCharacterToLowerCase(objectName)+"){");
        println(tab(2) + "if (" + setFirstCharacterToLowerCase(objectName) + " != null) {");
        println(tab(3) + "if (" + setFirstCharacterToLowerCase(objectName) + ".getId() != null){");
        println(tab(4) + "return update"+objectName+"(" + setFirstCharacterToLowerCase(objectName) + ");");
        println(tab(3) + "} else {");
        println(tab(4) + "Uri uri = context.getContentResolver().insert(ObvatoContract." + contentProv + ", ContentProviderUtil.toValues( " + setFirstCharacterToLowerCase(objectName) + " ));");
        println(tab(4) + "return ContentUris.parseId(uri);");
        println(tab(3) + "}");
        println(tab(2) + "}");
        println(tab(2) + "return null;");

        println(tab(1) + "}");
        emptyln(1);



        // The emitted update returns the entity's own id rather than the resolver's row count, so
        // save returns an id on both paths.
        println(tab(1) + "private Long update"+objectName+"("+objectName+" "+setFirstCharacterToLowerCase(objectName)+"){");
        println(tab(2) + "if (" + setFirstCharacterToLowerCase(objectName) + " != null) {");
        println(tab(3) + "if (" + setFirstCharacterToLowerCase(objectName) + ".getId() != null){");
        println(tab(4) + "Uri uri = Uri.withAppendedPath(ObvatoContract." + contentProv + "_ID, String.valueOf(" + setFirstCharacterToLowerCase(objectName) +".getId()));");
        println(tab(4) + "context.getContentResolver().update(uri, ContentProviderUtil.toValues("+setFirstCharacterToLowerCase(objectName)+"),null,null);");
        println(tab(4) + "return " + setFirstCharacterToLowerCase(objectName) + ".getId();");
        println(tab(3) + "}");
        println(tab(2) + "}");
        println(tab(2) + "return null;");

        println(tab(1) + "}");
        emptyln(1);



        // The emitted delete does nothing for a null id.
        println(tab(1) + "public void delete"+objectName+"(Long id){");
        println(tab(2) + "if (id != null) {");
        println(tab(3) + "Uri uri = Uri.withAppendedPath(ObvatoContract."+contentProv+"_ID, String.valueOf(id));");
        println(tab(3) + "context.getContentResolver().delete(uri,null,null);");
        println(tab(2) + "}");
        println(tab(1) + "}");
        println("}");
    }

    //endregion

    //region public

    public static void generateAllCode(Object object){
        //create new instance of this class
        CodingHelpers codingHelpers = new CodingHelpers();
        //start executing each creator method
        codingHelpers.createDatabaseTable(object);
        // Each creator prints its section in turn, so this call order is also the order in which
        // the sections appear in the output.
        codingHelpers.createContentProviderUtil_toObject(object);
        codingHelpers.createContentProviderUtil_toValues(object);
        codingHelpers.createDtoConverter_EntityToDto(object);
        codingHelpers.createDtoConverter_DtoToEntity(object);
        // createDao uses the same CONTENT_URI_ naming that ObvatoContract in the generated code is
        // expected to provide.
        codingHelpers.createDao(object);
    }

    //endregion

    //region subclass

    private class MyField {

        //region fields

        private String name;
        /**
         * Holds the Java simple type name, such as "Double" or "byte[]", which the creators' type
         * checks compare against.
         */
        private String typeName;
        /**
         * Stays false unless getFields sets it from Class.isEnum. It is only consulted when the
         * database column type is chosen.
         */
        private boolean isEnum;

        //endregion

        //region getters/setters

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public boolean isEnum() {
            return isEnum;
        }

        public void setIsEnum(boolean anEnum) {
            isEnum = anEnum;
        }

        //endregion
    }

    //endregion

    //region test entry point

    public static void main(String[] args) {
        // Generates all sections for ConcreteTime and prints them to standard output. The instance
        // only supplies its class for reflection.
        CodingHelpers.generateAllCode(new ConcreteTime());
    }

    //endregion
}
