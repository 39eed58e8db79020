/*
 * Sets up log4j once per process, sending output both to Logcat and to logs/suivoservice_log.txt
 * under the app's files directory. Every FileLogger constructor calls configure, and the static
 * isConfigured flag turns later calls into no-ops. While storage permission is missing, nothing is
 * configured and the flag stays false, so the next call tries again.
 */
package com.obvato.commissioningService.util;

import android.content.ContextWrapper;

import com.obvato.commissioningService.ObvatoServiceApplication;
import com.obvato.commissioningServiceLib.helper.AndroidPermissionHelper;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;

import org.apache.log4j.Level;

public class ConfigureLog4J
{
    private static boolean isConfigured = false;

    public static void configure()
    {
        if (!isConfigured && AndroidPermissionHelper.hasPermissionStorage(ObvatoServiceApplication.getContext()))
        {
            LogConfigurator logConfigurator = new LogConfigurator();

            ContextWrapper contextWrapper = new ContextWrapper(ObvatoServiceApplication.getContext());

            String folderPath = ObvatoServiceApplication.getContext().getFilesDir() + File.separator +
                    "logs";

            File folder = new File(folderPath);
            // Creates logs and any missing parent folders before log4j opens the file inside it.
            folder.mkdirs();

            String fileName = folderPath + File.separator + "suivoservice_log.txt";
            logConfigurator.setFileName(fileName);

            logConfigurator.setImmediateFlush(true);
            // 5242880 bytes is 5 × 1024 × 1024, so each file holds 5 MiB before it rolls over, and
            // up to three backups are kept.
            logConfigurator.setMaxFileSize(5242880L);
            logConfigurator.setUseLogCatAppender(true);
            logConfigurator.setMaxBackupSize(3);

            // %-5p pads the level to five characters, and %c{1} keeps only the last segment of the
            // logger name, which is the class passed to FileLogger.
            String pattern = "%d{yyyy-MM-dd HH:mm:ss} %-5p %c{1}:%L - %m%n";
            logConfigurator.setLogCatPattern(pattern);
            logConfigurator.setFilePattern(pattern);
            logConfigurator.setRootLevel(Level.ALL);
            logConfigurator.setLevel("org.apache", Level.ALL);
            logConfigurator.configure();

            isConfigured = true;
        }
    }
}
