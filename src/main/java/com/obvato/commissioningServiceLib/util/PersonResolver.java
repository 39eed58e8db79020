package com.obvato.commissioningServiceLib.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.obvato.commissioningServiceLib.constant.ObvatoContract;
import com.obvato.commissioningServiceLib.constant.db.IdentifierTable;
import com.obvato.commissioningServiceLib.constant.db.PersonTable;
import com.obvato.commissioningServiceLib.entity.Identifier;
import com.obvato.commissioningServiceLib.entity.IdentifierType;
import com.obvato.commissioningServiceLib.entity.Person;

/**
 * Resolver class to look up a person by id, name or identifier tag.
 *
 */
public class PersonResolver {
	
    /**
     * Handle to application context.
     */
    private Context context;

    public PersonResolver(Context context) {
        this.context = context;
    }
    
    /**
     * @param id
     *            id to find a person for
     * @return a person or null if a person with the given id could not be found
     */
    public Person getPersonById(long id) {
        Person p = null;
        Uri uri = Uri.withAppendedPath(ObvatoContract.CONTENT_URI_PERSON_ID, String.valueOf(id));
        // Only the first row is used. The cursor is closed whenever one was returned.
        Cursor c = context.getContentResolver().query(uri, PersonTable.ALL_KEYS, null, null, null);
        if (c != null) {
            if (c.moveToNext()) {
                p = ContentProviderUtil.toPerson(c);
            }
            c.close();
        }
        return p;
    }

    /**
     * @param name
     *            Name to find a person for
     * @return a {@link Person} or null if a person with the given name could not be found
     */
    public Person getPersonByName(String name) {
        Person p = null;
        String where = "name = ?";
        String[] whereArgs = { name };
        // If several persons share the name, the first row returned wins.
        Cursor c = context.getContentResolver().query(ObvatoContract.CONTENT_URI_PERSONS, PersonTable.ALL_KEYS, where, whereArgs, null);
        if (c != null) {
            if (c.moveToNext()) {
                p = ContentProviderUtil.toPerson(c);
            }
            c.close();
        }
        return p;
    }

    /**
     * @param identifier
     *            Tag to find a person for
     * @return a {@link Person} or null if a person with the given tag could not be found
     */
    public Person getPersonByTag(Identifier identifier) {
        // The identifier must not be null, and neither must its type, since the typed overload
        // reads type.getKey().
        return getPersonByTag(identifier.getValue(), identifier.getType());
    }
    
    /**
     * @param tagValue
     *            Tag to find a person for ( any identifier type )
     * @return a {@link Person} or null if a person with the given tag could not be found
     */
    public Person getPersonByTag(String tagValue) {
        Person person = null;
        // An empty Identifier stands for "no match". Its null person id then leads to a null
        // result.
        Identifier identifier = new Identifier();
        String where = "value = ? ";
        String[] whereArgs = { tagValue };
        Cursor c = context.getContentResolver().query(ObvatoContract.CONTENT_URI_IDENTIFIERS, IdentifierTable.ALL_KEYS, where, whereArgs, null);
        if (c != null) {
            if (c.moveToNext()) {
                identifier = ContentProviderUtil.toIdentifier(c);
            }
            c.close();
        }
        // The lookup is done in two steps: first the identifier row, then the person by its id. A
        // tag with no person id gives null.
        if (identifier.getPersonId() != null) {
            person = this.getPersonById(identifier.getPersonId());
        }
        return person;
    }


    /**
     * @param tagValue
     *            Tag to find a person for
     * @param type
     *            Identifier type of the tag
     * @return a {@link Person} or null if a person with the given tag could not be found
     */
    public Person getPersonByTag(String tagValue, IdentifierType type) {
        Person person = null;
        Identifier identifier = new Identifier();
        String where = "value = ? and type = ? ";
        // The type is matched by its numeric key as a string.
        String[] whereArgs = { tagValue, String.valueOf(type.getKey()) };
        Cursor c = context.getContentResolver().query(ObvatoContract.CONTENT_URI_IDENTIFIERS, IdentifierTable.ALL_KEYS, where, whereArgs, null);
        if (c != null) {
            if (c.moveToNext()) {
                identifier = ContentProviderUtil.toIdentifier(c);
            }
            c.close();
        }
        if (identifier.getPersonId() != null) {
            person = this.getPersonById(identifier.getPersonId());
        }
        return person;
    }
    
    
}
