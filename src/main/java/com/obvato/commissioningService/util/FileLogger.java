/*
 * Wraps a log4j Logger for one class and filters each message by a log level read from the default
 * shared preferences on every call, so a changed setting applies at once. Level 1 passes errors
 * and messages flagged includeToNormalLevel, level 2 passes everything, and 0 or less passes
 * nothing. Creating a FileLogger first asks ConfigureLog4J to set up output.
 */
package com.obvato.commissioningService.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obvato.commissioningService.R;
import com.obvato.commissioningService.ObvatoServiceApplication;

import org.apache.log4j.Logger;

public class FileLogger
{
    private Logger logger;

    public FileLogger(Class myClass)
    {
        ConfigureLog4J.configure();
        this.logger = Logger.getLogger(myClass);
    }

    public void logDebug(String line)
    {
        logDebug(line, false);
    }

    // log level 1 is normal, 2 is verbose
    public void logDebug(String line, boolean includeToNormalLevel)
    {
        // Example: at level 1, logDebug("x") needs level 2 and is dropped, while logDebug("x",
        // true) needs level 1 and is written.
        if (getLogLevel() >= (includeToNormalLevel ? 1 : 2))
        {
            logger.debug(line);
        }
    }

    public void logWarning(String line)
    {
        logWarning(line, false);
    }

    public void logWarning(String line, boolean includeToNormalLevel)
    {
        if (getLogLevel() >= (includeToNormalLevel ? 1 : 2))
        {
            logger.warn(line);
        }
    }

    public void logInfo(String line)
    {
        logInfo(line, false);
    }

    public void logInfo(String line, boolean includeToNormalLevel)
    {
        if (getLogLevel() >= (includeToNormalLevel ? 1 : 2))
        {
            logger.info(line);
        }
    }

    public void logError(String line)
    {
        if (getLogLevel() >= 1)
        {
            logger.error(line);
        }
    }

    public void logError(String msg, Throwable throwable)
    {
        if (getLogLevel() >= 1)
        {
            logger.error(msg, throwable);
        }
    }

    private int getLogLevel()
    {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ObvatoServiceApplication.getContext());
        // The preference is stored as a string; when it is absent, the default comes from the
        // set_log_level_default integer resource.
        return Integer.parseInt(sharedPref.getString("log_level",
                String.valueOf(ObvatoServiceApplication.getContext().getResources()
                        .getInteger(R.integer.set_log_level_default))));
    }
}
