package com.bravonor.irtpms.irtpmsnair;

import java.io.File;

/** Tells picked files that are images (by their extension) from the rest. */
public class ImageFileFilter {

    private static final String[] EXTENSIONS = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};

    public static boolean accept(File file) {
        String name = file.getName().toLowerCase();
        for (String extension : EXTENSIONS) {
            if (name.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }
}
