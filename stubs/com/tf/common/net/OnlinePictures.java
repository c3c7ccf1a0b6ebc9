/*
 * Stand-in for the online picture service: it searches a local folder instead of the network.
 */
package com.tf.common.net;

import com.tf.common.manager.PreferenceManager;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** Finds the pictures of the folder of the preference "ONLINE_PICTURES", by default ~/OnlinePictures. */
public class OnlinePictures {
    /** @return the PNG, JPEG and GIF files whose names hold the word, whatever its case */
    public static List<File> search(String word) {
        File[] files = new File(PreferenceManager.getInstance().getString("ONLINE_PICTURES",
                new File(System.getProperty("user.home"), "OnlinePictures").getPath())).listFiles();
        return files == null ? List.of() : Arrays.stream(files).filter(f -> f.getName().toLowerCase()
                .matches(".*" + java.util.regex.Pattern.quote(word.toLowerCase()) + ".*\\.(png|jpe?g|gif)")).sorted().toList();
    }
}
