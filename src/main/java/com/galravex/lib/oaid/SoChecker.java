/*
 * Reports which entry of a fixed list of native library files is present for the app. checkSo
 * tries each name in order. It looks first in the application's native library directory and
 * otherwise asks checkSoByDynamic, which reads the class loader's own library directories by
 * reflection. The first hit comes back with its prefix and extension stripped; no hit or any
 * thrown error gives an empty string.
 */
package com.galravex.lib.oaid;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Finds which of the known MSA native libraries is present.
 */
public class SoChecker {
    private final static String TAG = "SoChecker";

    /**
     * Checked in array order, so an earlier name wins when several files exist.
     */
    String soName[] = {"libnllvm1623827671.so", "libnllvm1630571663641560568.so", "libmsaoaidsec.so"};

    public String checkSo(Context context) {
        try {
            for (String name : soName) {
                File file = new File(context.getApplicationInfo().nativeLibraryDir, name);
                boolean so = file.exists();
                if (!so) {
                    so = checkSoByDynamic(name);
                }
                if (so) {
                    // Replaces every occurrence, e.g. libmsaoaidsec.so becomes msaoaidsec.
                    return name.replace("lib", "").replace(".so", "");
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    private boolean checkSoByDynamic(String soName) {
        try {
            //First get the context of a path list
            ClassLoader pathClassLoader = getClass().getClassLoader();
            // Reads pathList from the loader's superclass; if that class lacks the field, the
            // catch below returns false.
            Field baseField = pathClassLoader.getClass().getSuperclass().getDeclaredField("pathList");
            baseField.setAccessible(true);
            Object basePathList = baseField.get(pathClassLoader);

            // Read the class loader's native library directories
            Field field = Class.forName("dalvik.system.DexPathList").getDeclaredField("nativeLibraryDirectories");
            field.setAccessible(true);
            Object fileItems = field.get(basePathList);
            File fileItem = null;
            // From API 23 the field holds a List of File, before that a File array, so the cast
            // must match the platform version.
            if (Build.VERSION.SDK_INT >= 23) {
                for (File selectFile : (List<File>) fileItems) {
                    fileItem = selectFile;
                    String ff = fileItem.getAbsolutePath() + "/" + soName;
                    if (new File(ff).exists()) {
                        return true;
                    }
                }
            } else {
                for (File selectFile : (File[]) fileItems) {
                    fileItem = selectFile;
                    String ff = fileItem.getAbsolutePath() + "/" + soName;
                    if (new File(ff).exists()) {
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

}
