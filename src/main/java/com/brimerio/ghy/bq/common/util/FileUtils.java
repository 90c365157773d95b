package com.brimerio.ghy.bq.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    /** Writes the text to the file (its folder made when missing); false when it cannot. */
    public static boolean writeFileSdcardFile(String fileName, String text) {
        File file = new File(fileName);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            L.e("writeFileSdcardFile " + e);
            return false;
        }
    }

    public static boolean isPng(String fileName) {
        return fileName != null && fileName.toLowerCase().endsWith(".png");
    }
}
