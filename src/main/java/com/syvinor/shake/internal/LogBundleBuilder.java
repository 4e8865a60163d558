/*
 * Builds a zipped diagnostics bundle. createReport writes a device info text file and a copy of
 * the stored log into the cache directory, then zips both into the report file from
 * ReportFileHelper. The device info text comes from DeviceInfo, with memory and disk figures
 * labelled MB and one line per permission. Failures while writing the info file are swallowed, so
 * zipping still proceeds with whatever the two files hold.
 */
package com.syvinor.shake.internal;

import android.content.Context;

import com.syvinor.shake.internal.domain.models.Permission;
import com.syvinor.shake.internal.domain.models.deviceinfo.DeviceInfo;
import com.syvinor.shake.internal.utils.FileUtils;
import com.syvinor.shake.internal.utils.Logger2;
import com.syvinor.shake.internal.utils.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class LogBundleBuilder {

    private final Context context;
    private final DeviceInfo deviceInfo;

    public LogBundleBuilder(Context context, DeviceInfo deviceInfo) {
        this.context = context;
        this.deviceInfo = deviceInfo;
    }

    /**
     * Returns the zip file, or null if zipping throws IOException. The two cache files use fixed
     * names, so each call overwrites the previous ones.
     */
    public File createReport(String filePath) {
        File attachmentFile = ReportFileHelper.createReportFile(context, filePath);
        File logsFile = new File(context.getCacheDir(), "logs.txt");
        File infoFile = new File(context.getCacheDir(), "info.txt");

        writeDeviceInfo(infoFile);
        writeLogs(logsFile);

        try {
            ZipUtils.zip(
                    new String[]{infoFile.getAbsolutePath(), logsFile.getAbsolutePath()},
                    attachmentFile.getAbsolutePath());
        } catch (IOException ex) {
            Logger2.logDebug("Could not not zip files");
            return null;
        }

        return attachmentFile;
    }

    /**
     * Produces lines such as "Screen Width: 1080", then "Permissions:", followed by each
     * permission's name, a space and its state.
     */
    private StringBuilder buildDeviceInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append("DEVICE INFO")
                .append("\nApplication ID: ")
                .append(deviceInfo.getPackageName())
                .append("\nDevice: ")
                .append(deviceInfo.getDevice())
                .append("\nLocale: ")
                .append(deviceInfo.getLocale())
                .append("\nNetwork type: ")
                .append(deviceInfo.getNetworkType())
                .append("\nOs Version: ")
                .append(deviceInfo.getOSVersion())
                .append("\nScreen Width: ")
                .append(deviceInfo.getScreenWidth())
                .append("\nScreen Height: ")
                .append(deviceInfo.getScreenHeight())
                .append("\nAvailable Memory: ")
                .append(deviceInfo.getAvailableMemory())
                .append("MB")
                .append("\nUsed Memory: ")
                .append(deviceInfo.getUsedMemory())
                .append("MB")
                .append("\nAvailable Disk Space: ")
                .append(deviceInfo.getAvailableDiskSpace())
                .append("MB")
                .append("\nUsed Disk Space: ")
                .append(deviceInfo.getUsedDiskSpace())
                .append("MB")
                .append("\nUsed App Memory: ")
                .append(deviceInfo.getAppUsedMemory())
                .append("MB")
                .append("\nPermissions: ").append("\n");

        for (Permission permission : deviceInfo.getPermissions()) {
            builder.append(permission.getName()).append(" ").append(permission.getState()).append("\n");
        }

        return builder;
    }

    private void writeDeviceInfo(File file) {
        try (FileOutputStream fileOutput = new FileOutputStream(file);
             OutputStreamWriter outputWriter = new OutputStreamWriter(fileOutput)) {

            // No charset is passed to OutputStreamWriter, so the platform default encoding is
            // used.
            outputWriter.append(buildDeviceInfo());
            outputWriter.close();

            fileOutput.flush();
            fileOutput.close();
        } catch (Exception ignored) {
        }
    }

    private void writeLogs(File file) {
        // Copies whatever the LogStorage log file holds at this moment into the cache file that
        // gets zipped.
        FileUtils.copyFile(LogStorage.getLogFile(context), file, false);
    }
}
