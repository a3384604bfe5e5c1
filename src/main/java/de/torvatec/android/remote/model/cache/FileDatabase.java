/*
 * Persists string values and PNG bitmaps as private files in internal storage, one file per key,
 * overwritten on each save. saveValue appends a tab and the write time, and loadValue reads the
 * whole file back and returns only the text before the first tab, so a missing file yields null
 * while a stored empty value yields an empty string. Value reads and writes are synchronized on
 * the instance. Clearing blanks value files by saving an empty value; only vehicle images are
 * deleted.
 */
package de.torvatec.android.remote.model.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Stores string values and bitmaps as files in the app's internal storage.
 * <p/>
 * Each value is stored as string, followed by a tab and the time it was written.
 */
class FileDatabase {
    private static final String TAG = "FileDatabase";

    private static final String IMG_PREPOSITION = "img";
    private static final String DATATYPE_NOTIFICATION = "notification";

    /**
     * Separates a value from its write time; a value that itself contains a tab is cut at its
     * first tab when loaded.
     */
    @SuppressLint("ParserError")
    private static final String mFileSeperator = "\t";
    private static final String mLineSeperator = System.getProperty("line.separator");
    private final Context mContext;

    public FileDatabase(Context context) {
        mContext = context;
    }

    void saveValue(String datatype, String value) {
        // A null key is ignored; a null value becomes the text null through string concatenation.
        if (datatype != null) {
            writeFileToInternalStorage(datatype, value + mFileSeperator + System.currentTimeMillis());
        }
    }

    /**
     * Loads a value
     */
    String loadValue(String datatype) {
        String str = readFileFromInternalStorage(datatype);

        // Example: file text abc, tab, 123 and a line separator gives abc; an empty stored value
        // leaves a tab, 123 and the separator, so cols[0] is the empty string rather than null.
        if (!str.equals("")) {
            String cols[] = str.split(mFileSeperator);
            return cols[0];
        } else {
            return null;
        }
    }

    private synchronized void writeFileToInternalStorage(String fileName, String cont) {
        BufferedWriter writer = null;
        try {
            // MODE_PRIVATE replaces any earlier content; failures are caught, so the caller is not
            // told that the write was lost.
            writer = new BufferedWriter(new OutputStreamWriter(mContext.openFileOutput(fileName, Context.MODE_PRIVATE)));
            writer.write(cont + mLineSeperator);
        } catch (Exception e) {
            L.error(e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    L.error(e);
                }
            }
        }
    }

    private synchronized String readFileFromInternalStorage(String fileName) {
        StringBuffer buf = new StringBuffer();
        BufferedReader input = null;

        try {
            input = new BufferedReader(new InputStreamReader(mContext.openFileInput(fileName)));
            String line;
            while ((line = input.readLine()) != null) {
                // Each line gets the separator back, so multi-line content survives and the text
                // always ends with a separator.
                buf.append(line).append(mLineSeperator);
            }
        } catch (IOException e) {
            L.debug(TAG, e.getMessage() + " " + fileName);
        } catch (Exception e) {
            L.error(e);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    L.error(e);
                }
            }
        }
        return buf.toString();
    }


    void saveBitmap(Bitmap vehicleImage, String vin) {
        try {
            String imgName = getBitmapFileName(vin);
            FileOutputStream fos = mContext.openFileOutput(imgName, Context.MODE_PRIVATE);
            // PNG is lossless, so the quality value 100 is ignored.
            vehicleImage.compress(CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

        } catch (Exception e) {
            L.error(e);
        }
    }

    Bitmap loadBitmap(String vin) {
        File imgFile = new File(mContext.getFilesDir(), getBitmapFileName(vin));
        // decodeFile returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(imgFile.getAbsolutePath());
    }

    private String getBitmapFileName(String vin) {
        return IMG_PREPOSITION + vin;
    }

    void deleteVehicleFiles(final VehicleList vehicleList) {
        if (vehicleList != null) {
            for (Vehicle vehicle : vehicleList.getVehicleList()) {
                String vin = vehicle.getVin();
                // The history file is blanked rather than deleted; the image file is deleted, and
                // deleteFile returns false when it did not exist.
                saveValue(DataManager.getHistoryFileName(vin), "");
                boolean result = mContext.deleteFile(getBitmapFileName(vin));
                L.info("reset file database", "Deleting file " + getBitmapFileName(vin) + " success:" + result);
            }
        }
    }

    void clearAll(VehicleList vehicleList) {
        // Blanks a fixed set of keys, where vehiclelist is the same key as
        // DataManager.VEHICLE_LIST, then clears per-vehicle files for the given list, which may be
        // null.
        saveValue(DataManager.POI, "");
        saveValue(DATATYPE_NOTIFICATION, "");
        saveValue("profile", "");
        saveValue("efficency", "");
        saveValue("rangespider", "");
        saveValue("userprofile", "");
        saveValue("vehicle", "");
        saveValue("vehiclestatus", "");
        saveValue("availableservices", "");
        saveValue("vehiclelist", "");
        deleteVehicleFiles(vehicleList);

    }

}
