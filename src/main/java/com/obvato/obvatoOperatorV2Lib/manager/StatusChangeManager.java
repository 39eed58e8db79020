/*
 * Builds a person's status-change history by reading stored changes and overlaying modification
 * records onto them in memory. getAllPersonChangesIncludingModifications does the merge. The
 * previous-day, before-date and current lookups all run through it, so they see modified values.
 * Deletion reloads a change by id, sets its deleted flag and saves it back, leaving the record
 * stored.
 */
package com.obvato.obvatoOperatorV2Lib.manager;

import android.content.Context;

import com.obvato.commissioningServiceLib.util.DateTimeUtils;
import com.obvato.obvatoOperatorV2Lib.dao.OperatorPersonStatusChangeDao;
import com.obvato.obvatoOperatorV2Lib.dao.OperatorPersonStatusChangeModificationDao;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusChange;
import com.obvato.obvatoOperatorV2Lib.entity.status.OperatorPersonStatusChangeModification;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class StatusChangeManager
{
    private Context context;
    
    private OperatorPersonStatusChangeDao changeDao;
    
    private OperatorPersonStatusChangeModificationDao changeModificationDao;

    public StatusChangeManager(Context context)
    {
        super();
        
        this.context = context;
        
        changeDao = new OperatorPersonStatusChangeDao(context);
        changeModificationDao = new OperatorPersonStatusChangeModificationDao(context);
    }
    
    /**
     * Returns the DAO's list of changes for the day, with the matching modifications' values
     * written into those same objects. Nothing is saved back to storage.
     */
    public List<OperatorPersonStatusChange> getAllPersonChangesIncludingModifications(Date date, Long personId)
    {
        List<OperatorPersonStatusChange> changes =
                        changeDao.getAllOperatorPersonStatusChangesOfDay(date, personId);
        
        List<OperatorPersonStatusChangeModification> modifications =
                        changeModificationDao.getAllOperatorPersonStatusChangeModificationsOfDay(date, personId);
      
        if (modifications != null && !modifications.isEmpty())
        {
            // Modifications are sorted oldest first by modification timestamp, so when several
            // target one change, the newest is applied last and wins. Example: modifications at
            // 09:00 and 10:00 for change 7 leave change 7 holding the 10:00 values.
            Collections.sort(modifications, new Comparator<OperatorPersonStatusChangeModification>()
            {
                @Override
                public int compare(OperatorPersonStatusChangeModification lhs, OperatorPersonStatusChangeModification rhs)
                {
                    return lhs.getModificationTimestamp().compareTo(rhs.getModificationTimestamp());
                }
                
            });
            
            for (OperatorPersonStatusChangeModification modification : modifications)
            {
                Long modificationStatusChangeId = modification.getPersonStatusChangeId();
                // Every change whose id matches is updated, not just the first. The inner loop
                // scans the whole list for each modification.
                for (OperatorPersonStatusChange change : changes)
                {
                    // A change with a null id never matches, even if the modification's change id
                    // is also null.
                    if (change.getId() != null && change.getId().equals(modificationStatusChangeId))
                    {
                        // Only these five fields are copied. Every other field of the change,
                        // including its deleted flag, keeps its stored value.
                        change.setRegistrationTimestamp(modification.getRegistrationTimestamp());
                        change.setPersonStatusDescription(modification.getPersonStatusDescription());
                        change.setSiteId(modification.getSiteId());
                        change.setComment(modification.getComment());
                        change.setAssetIdentifier(modification.getAssetIdentifier());
                    }
                }
            }
        }

        return changes;
    }

    public OperatorPersonStatusChange getYesterdaysLastPersonChangesIncludingModifications(Date date, Long personId)
    {
        // Yesterday is taken relative to the given date, not the current clock.
        Date yesterday = DateTimeUtils.addDays(date, -1);
        
        List<OperatorPersonStatusChange> changes =
                        getAllPersonChangesIncludingModifications(yesterday, personId);
        
        OperatorPersonStatusChange change = null;
        if (changes != null && !changes.isEmpty())
        {
            // Sorted newest first by registration timestamp, after modifications are applied. A
            // modified timestamp therefore decides which change is last, and index 0 is the
            // newest.
            Collections.sort(changes, new Comparator<OperatorPersonStatusChange>()
            {
                @Override
                public int compare(OperatorPersonStatusChange lhs, OperatorPersonStatusChange rhs)
                {
                    return rhs.getRegistrationTimestamp().compareTo(lhs.getRegistrationTimestamp());
                }
                
            });
            
            change = changes.get(0);
        }
        
        return change;
    }
    
    public OperatorPersonStatusChange getLastPersonChangesBeforeDateIncludingModifications(Date date, Long personId)
    {
        // The DAO picks the candidate from stored values only. Modifications can move timestamps,
        // so the day is reloaded below.
        OperatorPersonStatusChange lastChange = changeDao.getLastOperatorPersonStatusChangesBefore(date, personId);
        if (lastChange != null)
        {
            // Looks up the whole day of the last stored change. The result is that day's newest
            // change not after the given date after modifications. It can be a different object, or
            // hold different values, than lastChange.
            List<OperatorPersonStatusChange> changes =
                            getAllPersonChangesIncludingModifications(lastChange.getRegistrationTimestamp(), personId);
            
            OperatorPersonStatusChange latest = null;
            if (changes != null)
            {
                for (OperatorPersonStatusChange change : changes)
                {
                    Date timestamp = change.getRegistrationTimestamp();
                    // A timestamp equal to the date counts as not after it. Because the newer-than
                    // test is strict, on a tie the change found first in the list is kept.
                    if (!timestamp.after(date)
                                    && (latest == null || timestamp.after(latest.getRegistrationTimestamp())))
                    {
                        latest = change;
                    }
                }
            }
            
            // This is null when every change on that day, after modification, lies after the given
            // date.
            return latest;
        }
        
        return null;
    }
    
    public void deleteOperatorPersonStatusChange(Long operatorPersonStatusChangeId)
    {
        if (operatorPersonStatusChangeId != null)
        {
            OperatorPersonStatusChange change =
                            changeDao.getOperatorPersonStatusChange(operatorPersonStatusChangeId);
            
            if (change != null)
            {
                // The change is flagged and saved rather than removed, so it stays stored with
                // deleted set.
                change.setDeleted(true);
  
                changeDao.saveOperatorPersonStatusChange(change);
            }
        }
    }
    
    public OperatorPersonStatusChange getCurrentPersonChange(Long personId)
    {
        // A cutoff one day past now means a change registered any time today, even later than this
        // moment, is a candidate.
        OperatorPersonStatusChange currentChange = getLastPersonChangesBeforeDateIncludingModifications(
                        DateTimeUtils.addDays(new Date(), 1), personId);
        
        return currentChange;
    }

    /**
     * These getters expose this manager's own DAO instances, so callers can run raw queries with
     * no modifications applied.
     */
    public OperatorPersonStatusChangeDao getChangeDao()
    {
        return changeDao;
    }

    public OperatorPersonStatusChangeModificationDao getChangeModificationDao()
    {
        return changeModificationDao;
    }

}
