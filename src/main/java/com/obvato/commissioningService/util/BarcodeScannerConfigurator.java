/*
 * Copies a DataWedge profile database bundled in the app's assets into the device's DataWedge
 * autoimport directory, but only when that directory already exists. initialize stores the context
 * and checks the directory. writeDatawedgeFile then streams the asset into a .tmp file there, and
 * its finally block opens the file's permissions to all users and renames it to the .db name.
 */
package com.obvato.commissioningService.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class BarcodeScannerConfigurator {
    private Context context;

    /**
     * The context must be stored before writeDatawedgeFile runs, because the asset is opened
     * through it.
     */
    public void initialize(Context context) {

        this.context = context;

        File autoimport = new File("/enterprise/device/settings/datawedge/autoimport/");

        if (autoimport.exists() && autoimport.isDirectory()) {

            // write the datawedge profile into the autoimport directory
            writeDatawedgeFile();

        }
    }

    private void writeDatawedgeFile() {

        String dirPath = "/enterprise/device/settings/datawedge/autoimport/";
        String tmpFilePath = "dwprofile_Profile0 (default).tmp";
        String filePath = "dwprofile_Profile0 (default).db";
        File dir = new File(dirPath);
        File tmpFile = new File(dir, tmpFilePath);
        File file = new File(dir, filePath);

        InputStream in = null;
        FileOutputStream out = null;

        try {

            // Copies in 1024-byte chunks until read reports end of stream.
            int read = 0;
            byte[] bytes = new byte[1024];

            in = context.getAssets().open("dwprofile_Profile0 (default).db");

            File datawegeDirectory = new File(dirPath);
            out = new FileOutputStream(tmpFile);
            while ((read = in.read(bytes)) > 0) {
                out.write(bytes, 0, read);
            }
            out.flush();
            out.close();

        } catch (Exception e) {
            // do nothing
        } finally {
            // make the profile accessible and rename it so datawedge picks it up
            tmpFile.setExecutable(true, false);
            tmpFile.setReadable(true, false);
            tmpFile.setWritable(true, false);
            // The rename gives the profile its final .db name in one step, after the copy step has
            // finished.
            tmpFile.renameTo(file);
        }

    }
}
